/*
 * Long-press handler on a message row that opens the action menu for that message; returning true
 * consumes the long press, so no regular click follows it.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;

class MessageLongClickListener implements View.OnLongClickListener {
    final BabyDripListAdapter adapter;
    final MessageInfo.Message message;

    MessageLongClickListener(BabyDripListAdapter adapter, MessageInfo.Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showMessageActions(message);
        return true;
    }
}
