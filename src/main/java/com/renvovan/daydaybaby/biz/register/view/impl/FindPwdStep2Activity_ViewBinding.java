/*
 * Wires FindPwdStep2Activity's code and password fields, the number label and three clickable
 * views (get-code label, show-password icon, done button) by id from source. Each clickable view
 * gets its own FindPwdStep2ClickListener, which routes by view id, and is kept in a field so
 * unbind can detach it. unbind nulls the six activity fields before the listeners, then clears
 * target, so any later unbind throws. Once unbound, textViewGetVerifyCode is null, which
 * FindPwdStep2Handler checks before updating it.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Binds FindPwdStep2Activity's views and routes its clicks to FindPwdStep2ClickListener. unbind
 * works only once.
 */
public class FindPwdStep2Activity_ViewBinding<T extends FindPwdStep2Activity> implements Unbinder {
  protected T target;

  private View buttonDoneView;
  private View textViewGetVerifyCodeView;
  private View imageViewShowPwdView;

  public FindPwdStep2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.editTextVerifyCode = finder.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
    // Required lookup that also casts: a missing view or one of the wrong type makes binding fail.
    view = finder.findRequiredView(source, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode' and method 'getVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode'", TextView.class);
    textViewGetVerifyCodeView = view;
    view.setOnClickListener(new FindPwdStep2ClickListener(this, target));
    target.editTextPwd = finder.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.imageViewShowPwd, "field 'imageViewShowPwd' and method 'showPwd'");
    target.imageViewShowPwd = finder.castView(view, R.id.imageViewShowPwd, "field 'imageViewShowPwd'", ImageView.class);
    imageViewShowPwdView = view;
    view.setOnClickListener(new FindPwdStep2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'done'");
    target.buttonDone = finder.castView(view, R.id.buttonDone, "field 'buttonDone'", Button.class);
    buttonDoneView = view;
    view.setOnClickListener(new FindPwdStep2ClickListener(this, target));
    // Display only: it gets no listener, so unbind has nothing to detach for it.
    target.textViewNumber = finder.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editTextVerifyCode = null;
    target.textViewGetVerifyCode = null;
    target.editTextPwd = null;
    target.imageViewShowPwd = null;
    target.buttonDone = null;
    target.textViewNumber = null;
    // Listeners are removed through the kept views, because the activity fields were already
    // nulled above.
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
    textViewGetVerifyCodeView.setOnClickListener(null);
    textViewGetVerifyCodeView = null;
    imageViewShowPwdView.setOnClickListener(null);
    imageViewShowPwdView = null;
    this.target = null;
  }
}
