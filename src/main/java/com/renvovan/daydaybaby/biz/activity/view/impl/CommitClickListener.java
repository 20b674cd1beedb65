/*
 * Forwards a commit-button tap to the activity's commit; the debouncing base ignores repeated taps
 * in quick succession, so one press submits once.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {
    final AttendActivityViewBinding binding;
    final AttendActivityWithPayActivity activity;

    CommitClickListener(AttendActivityViewBinding binding, AttendActivityWithPayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.commit(view);
    }
}
