/*
 * Dialog button handler that dismisses the dialog whichever button index arrives in which.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final MyBabyDripActivity activity;

  DialogDismissListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
