/*
 * Butter Knife view binder for AboutAppFragment. bind casts the target and delegates to
 * createUnbinder, which returns an AboutAppFragmentBinder built from the target, finder and
 * source.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutAppFragment_ViewBinder implements ViewBinder   {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Throws ClassCastException if target is not an AboutAppFragment.
        Unbinder unbinder = createUnbinder(finder, (AboutAppFragment) target, source);

        return unbinder;
    }

    public Unbinder createUnbinder(Finder finder, AboutAppFragment target,
                                                       Object source) {
        return new AboutAppFragmentBinder<>(target, finder, source);
    }
}
