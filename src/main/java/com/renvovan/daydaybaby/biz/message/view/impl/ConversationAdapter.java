/*
 * Conversation list adapter with no binding logic of its own. Each row is filled by
 * MessageFragment.setHolderData with the conversation and its position, so changes to a row's
 * contents belong in the fragment.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.Context;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMConversation;

import java.util.List;

class ConversationAdapter extends RecyclerAdapter<EMConversation> {
    final MessageFragment fragment;

    ConversationAdapter(MessageFragment messageFragment, Context context, int i, List list) {
        super(context, i, list);
        fragment = messageFragment;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, EMConversation emConversation, int position) {
        fragment.setHolderData(holder, emConversation, position);
    }
}
