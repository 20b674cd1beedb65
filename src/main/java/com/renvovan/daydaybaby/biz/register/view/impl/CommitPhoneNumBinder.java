/*
 * Binds four views of a CommitPhoneNumActivity layout to the activity's fields and routes clicks
 * on two of them to getVerifyCode and register through debouncing listeners. The two clickable
 * views are kept privately so unbind can detach their listeners; unbind also nulls the activity
 * fields and throws if it is called again.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class CommitPhoneNumBinder<T extends CommitPhoneNumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the two edit texts need no such reference.
   */
  private View getVerifyCodeView;

  private View doneView;

  public CommitPhoneNumBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode' and method 'getVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new CommitPhoneNumVerifyCodeClickListener(this, target));
    // Plain lookups without listeners; both ids must exist in the layout or the Finder fails with
    // the given description.
    target.editTextVerifyCode = finder.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
    target.editTextPhone = finder.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'register'");
    target.buttonDone = finder.castView(view, R.id.buttonDone, "field 'buttonDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new CommitPhoneNumRegisterClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewGetVerifyCode = null;
    target.editTextVerifyCode = null;
    target.editTextPhone = null;
    target.buttonDone = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
