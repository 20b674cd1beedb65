/*
 * Debounced click handler that forwards each accepted tap on the view_leavemessage view to the
 * activity's leaveMessageOnClick method; the base class drops rapid repeat taps.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeaveMessageClickListener extends DebouncingOnClickListener {
  final AccompanyActivityViewBinding binding;
  final AccompanyActivity activity;

  LeaveMessageClickListener(AccompanyActivityViewBinding binding, AccompanyActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.leaveMessageOnClick(view);
  }
}
