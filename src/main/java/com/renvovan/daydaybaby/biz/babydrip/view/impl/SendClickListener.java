/*
 * Click listener that sends each tap to showEmpty on the MyBabyDripActivity it was created with.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and used by every click.
     */
    final MyBabyDripActivity activity;

    SendClickListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmpty();
    }
}
