/*
 * Debounced click handler for the add-channel button, created by SubscribeFragmentBinding; each
 * click it accepts is forwarded to the fragment's onAddChanel with the clicked view.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddChannelClickListener extends DebouncingOnClickListener {
    final SubscribeFragmentBinding binder;
    final SubscribeFragment fragment;

    AddChannelClickListener(SubscribeFragmentBinding binder, SubscribeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onAddChanel(view);
    }
}
