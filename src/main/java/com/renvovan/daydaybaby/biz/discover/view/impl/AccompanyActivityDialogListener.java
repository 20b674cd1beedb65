/*
 * Dialog button listener tied to one AccompanyActivity, which is stored at construction; onClick
 * receives the dialog and the index of the pressed button.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.DialogInterface;

class AccompanyActivityDialogListener implements android.content.DialogInterface.OnClickListener {
  final AccompanyActivity activity;

  AccompanyActivityDialogListener(AccompanyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
