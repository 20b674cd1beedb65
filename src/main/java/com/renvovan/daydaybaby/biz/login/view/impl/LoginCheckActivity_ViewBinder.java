/*
 * Binder that ButterKnife uses for LoginCheckActivity. bind forwards to bindTarget, which creates
 * the unbinder that finds the views and attaches the listeners.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginCheckActivity_ViewBinder implements ViewBinder<LoginCheckActivity> {

    @Override
    public Unbinder bind(Finder finder, LoginCheckActivity target, Object source) {
        return bindTarget(finder, target, source);
    }

    public Unbinder bindTarget(Finder finder, LoginCheckActivity target, Object source) {
        return new LoginCheckActivityUnbinder<>(target, finder, source);
    }
}
