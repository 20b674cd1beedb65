/*
 * Butter Knife view binder for AttendActivityWithPayActivity: bind casts the untyped target and
 * delegates to bindView, which returns a new AttendActivityViewBinding as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttendActivityWithPayActivity_ViewBinder implements ViewBinder
{

    @Override
    public Unbinder bind(Finder finder, Object activity, Object source)
    {
        return bindView(finder, (AttendActivityWithPayActivity) activity, source);
    }

    public Unbinder bindView(Finder finder, AttendActivityWithPayActivity target, Object source)
    {
        return new AttendActivityViewBinding<>(target, finder, source);
    }

}
