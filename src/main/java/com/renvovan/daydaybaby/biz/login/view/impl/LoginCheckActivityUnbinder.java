/*
 * Binds LoginCheckActivity's account field, its Next button and the three social-login buttons.
 * The constructor finds each view in source and attaches a debouncing listener that forwards to
 * the matching activity method; unbind clears the fields and listeners. The social buttons have no
 * activity field, so their views are kept here only so their listeners can be removed later.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class LoginCheckActivityUnbinder<T extends LoginCheckActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    protected T target;

    private View buttonNextView;
    private View wechatLoginView;
    private View qqLoginView;
    private View weiboLoginView;

    public LoginCheckActivityUnbinder(final T target,  Finder finder, Object source) {
    this.target = target;

    View view;
    target.editTextAccount = finder.findRequiredViewAsType(source, R.id.editTextAccount, "field 'editTextAccount'", EditText.class);
    // Next is found once as a plain view for the listener and then cast to Button for the field;
    // castView fails if that id is not a Button.
    view = finder.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'next'");
    target.buttonNext = finder.castView(view, R.id.buttonNext, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new NextClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_wechat_login, "method 'onWeChatLogin'");
    wechatLoginView = view;
    view.setOnClickListener(new WeChatClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_qq_login, "method 'onQQLogin'");
    qqLoginView = view;
    view.setOnClickListener(new QqClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_weibo_login, "method 'onWeiBoLogin'");
    weiboLoginView = view;
    view.setOnClickListener(new WeiboLoginClickListener(this,target));
}

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.editTextAccount = null;
        target.buttonNext = null;

        // Removing each listener drops its reference to the activity.
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        weiboLoginView.setOnClickListener(null);
        weiboLoginView = null;

        this.target = null;
    }
}
