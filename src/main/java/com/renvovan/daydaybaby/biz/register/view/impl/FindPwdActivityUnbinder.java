/*
 * Binds FindPwdActivity's six view fields from the layout and attaches debounced click listeners
 * to its three clickable views, which forward to getVerifyCode, done and showPwd; unbind() clears
 * those fields and listeners. Each bind constructs one binder, and a second unbind throws because
 * target is already null.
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

public class FindPwdActivityUnbinder<T extends FindPwdActivity> implements Unbinder {
  protected T target;

  private View viewGetVerifyCode;

  private View viewDone;

  private View viewShowPwd;

  public FindPwdActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textViewNumber = finder.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    // A view that is both a field and a click target is found once as a View and then cast for the
    // field, so the field and the listener share one lookup.
    View view = finder.findRequiredView(source, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode' and method 'getVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new FindPwdGetCodeListener(this, target));
    target.editTextVerifyCode = finder.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
    target.editTextPwd = finder.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'done'");
    target.buttonDone = finder.castView(view, R.id.buttonDone, "field 'buttonDone'", Button.class);
    viewDone = view;
    view.setOnClickListener(new FindPwdDoneListener(this, target));
    view = finder.findRequiredView(source, R.id.imageViewShowPwd, "field 'imageViewShowPwd' and method 'showPwd'");
    target.imageViewShowPwd = finder.castView(view, R.id.imageViewShowPwd, "field 'imageViewShowPwd'", ImageView.class);
    viewShowPwd = view;
    view.setOnClickListener(new FindPwdShowPwdListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; by then the view fields below are null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewNumber = null;
    target.textViewGetVerifyCode = null;
    target.editTextVerifyCode = null;
    target.editTextPwd = null;
    target.buttonDone = null;
    target.imageViewShowPwd = null;

    // Detaching the listeners drops their references to the activity, so the views cannot keep it
    // alive.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;

    // Marks the binder as spent for the check above.
    this.target = null;
  }
}
