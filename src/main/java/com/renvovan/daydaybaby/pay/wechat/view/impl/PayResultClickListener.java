/*
 * Forwards a debounced click on the pay result button to the fragment's gotoNext, passing the
 * clicked view. The base class filters out rapid repeated clicks before doClick runs.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarding to PayResultFragment.gotoNext.
 */
class PayResultClickListener extends DebouncingOnClickListener {
  final PayResultFragmentUnbinder holder;
  final PayResultFragment fragment;

  PayResultClickListener(PayResultFragmentUnbinder holder, PayResultFragment fragment) {
    this.holder = holder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // Runs only for clicks that pass the base class's debounce.
    fragment.gotoNext(p0);
  }
}
