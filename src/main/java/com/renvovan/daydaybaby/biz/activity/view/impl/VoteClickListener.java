/*
 * Sends a vote-button tap with its message to the adapter's onVote, which passes it to the
 * screen's listener.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;

class VoteClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final ActivityMessage message;

    VoteClickListener(ActivityMessageAdapter adapter, ActivityMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.onVote(message);
    }
}
