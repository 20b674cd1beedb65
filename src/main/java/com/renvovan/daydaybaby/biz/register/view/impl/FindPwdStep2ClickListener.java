package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renvovan.daydaybaby.R;

/**
 * Forwards the clicks FindPwdStep2Activity_ViewBinding binds to the matching FindPwdStep2Activity
 * method. Repeat clicks are dropped until the debouncing base re-enables clicks.
 */
class FindPwdStep2ClickListener extends DebouncingOnClickListener {
  final FindPwdStep2Activity_ViewBinding binder;
  final FindPwdStep2Activity activity;

  FindPwdStep2ClickListener(FindPwdStep2Activity_ViewBinding binder, FindPwdStep2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.buttonDone:
        activity.done(view);
        break;
      case R.id.textViewGetVerifyCode:
        activity.getVerifyCode(view);
        break;
      case R.id.imageViewShowPwd:
        activity.showPwd(view);
        break;
      default:
        break;
    }
  }
}
