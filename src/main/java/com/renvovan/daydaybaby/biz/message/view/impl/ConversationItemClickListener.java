/*
 * Routes taps in the conversation list. The praise-and-comment conversation opens
 * CommentAndPraiseActivity directly, and any other conversation opens the chat deep link with its
 * id and a display name. Long presses are left unhandled.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.tendcloud.tenddata.TCAgent;

class ConversationItemClickListener implements MessageAdapter.OnItemClickListener {
    final MessageFragment fragment;

    ConversationItemClickListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object tag, int position) {
        // The position indexes the fragment's conversations list, so that list must match what the
        // adapter shows.
        EMConversation conversation = (EMConversation) fragment.conversations.get(position);
        // Ids are compared with case ignored against the fixed ids in CustomConversation.
        if (CustomConversation.PRAISE_COMMENT.getConversatioId().equalsIgnoreCase(conversation.conversationId())) {
            fragment.startActivity(new Intent(fragment.getActivity(), CommentAndPraiseActivity.class));
        } else {
            // By default the chat title is the raw conversation id. Only the customer-service
            // conversation gets a localized name from resources, and that name is also logged as a
            // TCAgent event.
            String name = conversation.conversationId();
            if (CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId().equalsIgnoreCase(conversation.conversationId())) {
                name = fragment.getResources().getString(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationName());
                TCAgent.onEvent(fragment.context, name);
            }
            Bundle bundle = new Bundle();
            bundle.putString("to_chat_id", conversation.conversationId());
            bundle.putString("to_chat_name", name);
            DeepLinkRouter.openLink(fragment.getActivity(), "daydaybb://chat", bundle, 13);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object tag, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
