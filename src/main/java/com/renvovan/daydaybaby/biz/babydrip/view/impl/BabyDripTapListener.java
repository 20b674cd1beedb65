/*
 * Click handler that behaves exactly like BabyDripClickListener: each click calls
 * showChildSelector on the activity with the tapped view.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class BabyDripTapListener implements View.OnClickListener {
  final MyBabyDripActivity activity;

  BabyDripTapListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.showChildSelector(view);
  }
}
