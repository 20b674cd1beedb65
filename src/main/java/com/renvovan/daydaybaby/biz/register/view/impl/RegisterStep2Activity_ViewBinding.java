/*
 * Wires the second registration screen's views (number label, code and password fields, get-code
 * label, show-password icon, register button, protocol label) into RegisterStep2Activity's fields.
 * It also gives four of them a RegisterStep2ClickListener each. The constructor finds each view in
 * source through Finder, and unbind clears the activity fields, detaches the listeners and clears
 * target last. RegisterStep2CountdownHandler reads textViewGetVerifyCode on each tick, so its
 * lifetime depends on this binding.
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
 * Binds RegisterStep2Activity's views and routes its clicks to RegisterStep2ClickListener. unbind
 * works only once.
 */
public class RegisterStep2Activity_ViewBinding<T extends RegisterStep2Activity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View buttonRegisterView;
  private View textViewProtocolView;
  private View textViewGetVerifyCodeView;
  private View imageViewShowPwdView;

  public RegisterStep2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.textViewNumber = finder.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.editTextVerifyCode = finder.findRequiredViewAsType(source, R.id.editTextVerifyCode, "field 'editTextVerifyCode'", EditText.class);
    // The get-code label is both a field and a click target, so it is found once and cast rather
    // than looked up twice.
    view = finder.findRequiredView(source, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode' and method 'getVerifyCode'");
    target.textViewGetVerifyCode = finder.castView(view, R.id.textViewGetVerifyCode, "field 'textViewGetVerifyCode'", TextView.class);
    textViewGetVerifyCodeView = view;
    view.setOnClickListener(new RegisterStep2ClickListener(this, target));
    // The password field only needs a field, so it is found and cast in one call and gets no
    // listener here.
    target.editTextPwd = finder.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.imageViewShowPwd, "field 'imageViewShowPwd' and method 'showPwd'");
    target.imageViewShowPwd = finder.castView(view, R.id.imageViewShowPwd, "field 'imageViewShowPwd'", ImageView.class);
    imageViewShowPwdView = view;
    view.setOnClickListener(new RegisterStep2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'register'");
    target.buttonRegister = finder.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    buttonRegisterView = view;
    view.setOnClickListener(new RegisterStep2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.textViewProtocol, "field 'textViewProtocol' and method 'cicadaProtocol'");
    target.textViewProtocol = finder.castView(view, R.id.textViewProtocol, "field 'textViewProtocol'", TextView.class);
    textViewProtocolView = view;
    view.setOnClickListener(new RegisterStep2ClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // RegisterStep2CountdownHandler checks textViewGetVerifyCode for null. After this, a pending
    // tick sees null, goes to its else branch and sends message 2, and that message also finds
    // null. The countdown therefore ends without touching the label.
    target.textViewNumber = null;
    target.editTextVerifyCode = null;
    target.textViewGetVerifyCode = null;
    target.editTextPwd = null;
    target.imageViewShowPwd = null;
    target.buttonRegister = null;
    target.textViewProtocol = null;
    // Listeners are detached before the references are dropped, so the views stop holding listener
    // objects that hold the activity.
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    textViewProtocolView.setOnClickListener(null);
    textViewProtocolView = null;
    textViewGetVerifyCodeView.setOnClickListener(null);
    textViewGetVerifyCodeView = null;
    imageViewShowPwdView.setOnClickListener(null);
    imageViewShowPwdView = null;
    this.target = null;
  }
}
