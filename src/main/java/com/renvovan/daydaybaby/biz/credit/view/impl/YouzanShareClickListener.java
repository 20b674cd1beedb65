/*
 * Click listener that asks the activity's browser to share the page it currently shows, whichever
 * view was clicked.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.view.View;

/**
 * 点击事件
 */

class YouzanShareClickListener implements View.OnClickListener {

    final YouzanActivity activity;

    YouzanShareClickListener(YouzanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.browser.sharePage();
    }
}
