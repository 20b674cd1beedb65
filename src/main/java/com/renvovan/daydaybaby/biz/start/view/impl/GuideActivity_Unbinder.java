/*
 * Connects GuideActivity's annotated fields and click handlers to its views, and undoes that on
 * unbind. The constructor looks up each id as a required view and stores it in the activity's
 * field. It also attaches a debouncing listener to the enter button, the tourist text and the
 * login button. unbind nulls those fields, detaches the listeners and clears the target, so it can
 * run only once per instance.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class GuideActivity_Unbinder<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View enterButtonView;

  private View rouristView;

  /**
   * The login button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View loginButtonView;

  public GuideActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mGuidePager = finder.findRequiredViewAsType(source, R.id.viewpagerGuide, "field 'mGuidePager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.buttonEnter, "field 'buttonEnter' and method 'enter'");
    target.buttonEnter = finder.castView(view, R.id.buttonEnter, "field 'buttonEnter'", Button.class);
    enterButtonView = view;
    view.setOnClickListener(new EnterClickListener(this, target));
    target.linearLayoutUnLogin = finder.findRequiredViewAsType(source, R.id.linearLayoutUnLogin, "field 'linearLayoutUnLogin'", LinearLayout.class);
    target.radioGroupBanner = finder.findRequiredViewAsType(source, R.id.radioGroupBanner, "field 'radioGroupBanner'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.tv_rourist, "field 'tv_rourist' and method 'buttonRourist'");
    target.tv_rourist = finder.castView(view, R.id.tv_rourist, "field 'tv_rourist'", TextView.class);
    rouristView = view;
    view.setOnClickListener(new RouristClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttonLogin, "method 'Login'");
    loginButtonView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuidePager = null;
    target.buttonEnter = null;
    target.linearLayoutUnLogin = null;
    target.radioGroupBanner = null;
    target.tv_rourist = null;

    // Listeners are removed as well as fields, because each listener holds the activity and would
    // keep it reachable from the views.
    enterButtonView.setOnClickListener(null);
    enterButtonView = null;
    rouristView.setOnClickListener(null);
    rouristView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
