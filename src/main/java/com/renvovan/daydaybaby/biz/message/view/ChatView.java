/*
 * Callbacks for resend, avatar, tap and long-press on a chat message row; ChatActivity hands one
 * to its adapter.
 */
package com.renvovan.daydaybaby.biz.message.view;

import com.hyphenate.chat.EMMessage;

public interface ChatView {

    void onResendClick(EMMessage message);

    void onAvatarClick(String username);

    boolean onMessageClick(EMMessage message);

    void onMessageLongClick(EMMessage message);
}
