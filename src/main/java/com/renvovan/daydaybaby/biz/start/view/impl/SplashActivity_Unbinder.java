/*
 * Binds SplashActivity's skip label and welcome photo to their views and wires debouncing click
 * listeners. The photo goes to onSplashClick, and the fl_skip container, which has no field, goes
 * to onSkipClick. unbind nulls the fields, removes both listeners and clears the target, and
 * throws IllegalStateException if called again.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class SplashActivity_Unbinder<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View photoViewClickTarget;

  private View skipView;

  public SplashActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_skip = finder.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view = finder.findRequiredView(source, R.id.welcome_photo_view, "field 'photoView' and method 'onSplashClick'");
    target.photoView = finder.castView(view, R.id.welcome_photo_view, "field 'photoView'", ImageView.class);
    photoViewClickTarget = view;
    view.setOnClickListener(new SplashClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fl_skip, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new SkipClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_skip = null;
    target.photoView = null;

    // Removing the listeners drops the views' references to the activity.
    photoViewClickTarget.setOnClickListener(null);
    photoViewClickTarget = null;
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
