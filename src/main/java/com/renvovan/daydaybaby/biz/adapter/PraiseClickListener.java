/*
 * Forwards each tap on a message row's praise area to the owning adapter's onPraiseClick, which
 * acts on the adapter's current message.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;

    PraiseClickListener(ActivityMessageAdapter activityMessageAdapter) {
        this.adapter = activityMessageAdapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.onPraiseClick();
    }
}
