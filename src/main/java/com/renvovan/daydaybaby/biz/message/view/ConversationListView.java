/*
 * Receives the conversation list to display; MessageFragment implements it.
 */
package com.renvovan.daydaybaby.biz.message.view;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public interface ConversationListView {

     void showConversations(List<EMConversation> conversationList);
}
