/*
 * Adapts ButterKnife's ViewBinder to UserTabFragment: bind casts the target, and bindTarget
 * returns a new UserTabFragmentBinder built from target, finder and source as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTabFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindTarget(finder, (UserTabFragment) target, source);
    }

    public Unbinder bindTarget(Finder finder, UserTabFragment target, Object source) {
        return new UserTabFragmentBinder<>(target, finder, source);
    }
}
