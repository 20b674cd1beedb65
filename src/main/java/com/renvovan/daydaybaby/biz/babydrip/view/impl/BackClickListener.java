/*
 * Click handler that closes the current activity through the shared ActivityStack singleton
 * instead of calling finish on the activity it holds.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.common.update.ActivityStack;

class BackClickListener implements View.OnClickListener {
  final MyBabyDripActivity activity;

  BackClickListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ActivityStack.getInstance().finishCurrentActivity();
  }
}
