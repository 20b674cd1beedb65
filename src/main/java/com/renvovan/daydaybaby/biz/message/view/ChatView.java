package com.renvovan.daydaybaby.biz.message.view;

import com.hyphenate.chat.EMMessage;

/**
 * ChatActivity hands an implementation of this to its message adapter.
 */
public interface ChatView {

    void sendMessage(EMMessage message);

    void sendText(String content);

    boolean onMessageLongClick(EMMessage message);

    void resendMessage(EMMessage message);
}
