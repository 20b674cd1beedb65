/*
 * Back button handler that closes the credit page through closeWithResult, so the caller receives
 * result code 99.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final CreditActivity activity;

  BackClickListener(CreditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeWithResult();
  }
}
