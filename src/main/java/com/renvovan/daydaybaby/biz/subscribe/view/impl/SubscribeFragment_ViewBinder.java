/*
 * Binds a SubscribeFragment by building a new SubscribeFragmentBinding from the finder and source,
 * and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeFragment_ViewBinder implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type fails here with ClassCastException.
        return bindFragment(finder, (SubscribeFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, SubscribeFragment target, Object source) {
        return new SubscribeFragmentBinding<>(target, finder, source);
    }
}
