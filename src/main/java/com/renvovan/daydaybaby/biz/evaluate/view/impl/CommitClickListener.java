/*
 * Debounced click listener that EvaluateActivityUnbinder puts on the commit button; each click
 * that gets through the debounce is forwarded to EvaluateActivity.commit with the clicked view.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitClickListener extends DebouncingOnClickListener {
    final EvaluateActivityUnbinder unbinder;
    final EvaluateActivity activity;

    CommitClickListener(EvaluateActivityUnbinder unbinder, EvaluateActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.commit(view);
    }
}
