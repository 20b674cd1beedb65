package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renvovan.daydaybaby.R;

/**
 * Forwards the clicks FindPwdStep1Activity_ViewBinding binds to the matching FindPwdStep1Activity
 * method. Repeat clicks are dropped until the debouncing base re-enables clicks.
 */
class FindPwdStep1ClickListener extends DebouncingOnClickListener {
  final FindPwdStep1Activity_ViewBinding binder;
  final FindPwdStep1Activity activity;

  FindPwdStep1ClickListener(FindPwdStep1Activity_ViewBinding binder, FindPwdStep1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.buttonVerify:
        activity.verify(view);
        break;
      default:
        break;
    }
  }
}
