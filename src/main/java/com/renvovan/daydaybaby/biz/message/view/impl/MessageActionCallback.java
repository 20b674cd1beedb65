package com.renvovan.daydaybaby.biz.message.view.impl;

import android.text.TextUtils;

import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;
import com.hyphenate.chat.EMMessage;

/**
 * Bridges chat rows to ChatActivity. Only onResendClick and onMessageLongClick act; the other callbacks
 * do nothing.
 */
class MessageActionCallback implements ChatView {
    final ChatActivity activity;

    MessageActionCallback(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onResendClick(EMMessage message) {
        activity.resendMessage(message);
    }

    @Override
    public boolean onMessageClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageLongClick(EMMessage message) {
        String action = "";
        try {
            action = message.getStringAttribute("msgType");
        } catch (com.hyphenate.exceptions.HyphenateException e) {
            // no "msgType" attribute: keep the empty action
        }
        boolean copy = false;

        // Copy is offered only for TXT messages without a "msgType" attribute (plain user text).
        // MessageMenuOperation.onCopy casts the body to EMTextMessageBody, so this check guards
        // that cast.
        if (TextUtils.isEmpty(action) && message.getType() == EMMessage.Type.TXT) {
            copy = true;
        }

        OperationMenuDialog dialog = new OperationMenuDialog(activity.context, 0, false, copy, true, false, false);
        dialog.setOperationInterface(new MessageMenuOperation(this, message));
        dialog.show();
    }
}
