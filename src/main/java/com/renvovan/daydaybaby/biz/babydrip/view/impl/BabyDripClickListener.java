/*
 * Forwards a click on its view to the activity's showChildSelector, passing the clicked view
 * along.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class BabyDripClickListener implements View.OnClickListener {
  final MyBabyDripActivity activity;

  BabyDripClickListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showChildSelector(view);
  }
}
