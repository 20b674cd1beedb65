/*
 * Keeps the message it was bound with, so a tap on the vote button votes for that message. This
 * holds even after the adapter's message field has changed.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;

class VoteClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final ActivityMessage message;

    VoteClickListener(ActivityMessageAdapter activityMessageAdapter, ActivityMessage message) {
        this.adapter = activityMessageAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.vote(this.message);
    }
}
