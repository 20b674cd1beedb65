/*
 * Binds LoginActivity's view fields and click handlers. The constructor finds each view in source,
 * stores it in the activity and attaches a debouncing listener; unbind reverses these steps. The
 * views are also kept here so that unbind can remove their listeners.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class  LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    protected T target;

    private View buttonLoginView;
    private View imageViewShowPwdView;
    private View textViewForgetPwdView;

    public LoginActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editTextPwd = finder.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    target.textViewNumber = finder.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'login'");
    target.buttonLogin = finder.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    view.setOnClickListener(new LoginButtonClickListener(this,target));
    view = finder.findRequiredView(source, R.id.imageViewShowPwd, "field 'imageViewShowPwd' and method 'showPwd'");
    target.imageViewShowPwd = finder.castView(view, R.id.imageViewShowPwd, "field 'imageViewShowPwd'", ImageView.class);
    imageViewShowPwdView = view;
    view.setOnClickListener(new ShowPwdClickListener(this,target));
    // Only a listener is attached here; the forgot-password view has no field on the activity.
    view = finder.findRequiredView(source, R.id.textViewForgetPwd, "method 'forgetPwd'");
    textViewForgetPwdView = view;
    view.setOnClickListener(new ForgetPwdClickListener(this,target));
}

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.editTextPwd = null;
        target.textViewNumber = null;
        target.buttonLogin = null;
        target.imageViewShowPwd = null;


        // Removing each listener drops its reference to the activity.
        buttonLoginView.setOnClickListener(null);
        buttonLoginView = null;
        imageViewShowPwdView.setOnClickListener(null);
        imageViewShowPwdView = null;
        textViewForgetPwdView.setOnClickListener(null);
        textViewForgetPwdView = null;

        this.target = null;
    }
}
