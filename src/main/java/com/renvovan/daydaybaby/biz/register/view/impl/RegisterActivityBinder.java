/*
 * Binds seven views of a RegisterActivity layout to the activity's fields and sends clicks on four
 * of them through debouncing listeners to cicadaProtocol, getVerifyCode, showPwd and register. The
 * constructor must run before any handler can fire. unbind reverses it once: it nulls the activity
 * fields, removes the four listeners and clears target, so a second call throws.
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

public class RegisterActivityBinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The four private View fields keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View protocolView;

  private View getVerifyCodeView;

  private View showPwdView;

  private View registerView;

  /**
   * Each lookup is required: a missing id or wrong view type makes the Finder fail with the given
   * description, so the layout must hold all seven ids.
   */
  public RegisterActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.textViewProtocol, "field 'textViewProtocol' and method 'cicadaProtocol'");
    target.textViewProtocol = finder.castView(view, R.id.textViewProtocol, "field 'textViewProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new RegisterProtocolClickListener(this, target));
    // textViewNumber, editTextVerifyCode and editTextPwd are looked up as typed fields only and
    // get no click listener.
    target.textViewNumber = finder.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode' and method 'getVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new RegisterVerifyCodeClickListener(this, target));
    target.editTextVerifyCode = finder.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.imageViewShowPwd, "field 'imageViewShowPwd' and method 'showPwd'");
    target.imageViewShowPwd = finder.castView(view, R.id.imageViewShowPwd, "field 'imageViewShowPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new RegisterShowPwdClickListener(this, target));
    target.editTextPwd = finder.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'register'");
    target.buttonRegister = finder.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new RegisterSubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewProtocol = null;
    target.textViewNumber = null;
    target.textViewGetVerifyCode = null;
    target.editTextVerifyCode = null;
    target.imageViewShowPwd = null;
    target.editTextPwd = null;
    target.buttonRegister = null;

    // Removing the listeners drops their references to the activity, so clicks after unbind reach
    // nothing.
    protocolView.setOnClickListener(null);
    protocolView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
