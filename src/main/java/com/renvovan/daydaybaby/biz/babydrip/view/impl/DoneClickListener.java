/*
 * Click handler for the health-info dialog's done button; the ButterKnife base class filters rapid
 * repeat clicks, then doClick hands the view to the dialog's onDoneEvent.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
  final HealthInfoInputDialogBinding binding;
  final HealthInfoInputDialog dialog;

  DoneClickListener(HealthInfoInputDialogBinding binding, HealthInfoInputDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onDoneEvent(view);
  }
}
