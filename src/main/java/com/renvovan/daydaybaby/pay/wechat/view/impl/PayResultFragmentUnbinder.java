/*
 * Binds PayResultFragment's views from the given source and wires the result button to a debounced
 * click listener that calls gotoNext. unbind nulls the fragment's view fields, removes the click
 * listener and clears the target. Calling unbind a second time throws.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Fills PayResultFragment's bound views and wires the result button to gotoNext. unbind reverses
 * both.
 */
public class PayResultFragmentUnbinder<T extends PayResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View resultButtonView;

  public PayResultFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.iv_payResult = finder.findRequiredViewAsType(source, R.id.iv_payResult, "field 'iv_payResult'", ImageView.class);
    target.tv_payResult = finder.findRequiredViewAsType(source, R.id.tv_payResult, "field 'tv_payResult'", TextView.class);
    target.tv_payResultTip = finder.findRequiredViewAsType(source, R.id.tv_payResultTip, "field 'tv_payResultTip'", TextView.class);
    // The button view is looked up once and used both to fill the field and to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_payResult, "field 'btn_payResult' and method 'gotoNext'");
    target.btn_payResult = finder.castView(view, R.id.btn_payResult, "field 'btn_payResult'", Button.class);
    resultButtonView = view;
    resultButtonView.setOnClickListener(new PayResultClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_payResult = null;
    target.tv_payResult = null;
    target.tv_payResultTip = null;
    target.btn_payResult = null;

    // Removing the listener drops its reference to the fragment.
    resultButtonView.setOnClickListener(null);
    resultButtonView = null;

    this.target = null;
  }
}
