/*
 * Butter Knife view binder for MessageSendActivity: bind casts the target and delegates to
 * bindView, which returns a new MessageSendActivityViewBinding as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSendActivity_ViewBinder implements ViewBinder
{
    @Override
    public Unbinder bind(Finder finder, Object activity, Object source)
    {
        return bindView(finder, (MessageSendActivity) activity, source);
    }

    public Unbinder bindView(Finder finder, MessageSendActivity target, Object source)
    {
        return new MessageSendActivityViewBinding<>(target, finder, source);
    }
}
