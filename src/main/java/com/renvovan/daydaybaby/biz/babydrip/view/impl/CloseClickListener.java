/*
 * Forwards clicks on the beginner dialog's close view to the dialog's onCloseEvent.
 * DebouncingOnClickListener's onClick filters out repeated taps before it calls doClick.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final BabyDripBeginnerDialogBinding binding;
    final BabyDripBeginnerDialog dialog;

    CloseClickListener(BabyDripBeginnerDialogBinding binding, BabyDripBeginnerDialog dialog) {

        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCloseEvent(view);
    }
}
