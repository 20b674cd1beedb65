/*
 * Supplies the message-list screen with its two fixed conversations, customer service first and
 * then praise-and-comment, looked up by their CustomConversation ids. It also computes an unread
 * badge total. loadConversations pushes that list to the ConversationListView and returns the same
 * list. getUnreadMsgCountTotal walks every conversation the SDK holds.
 */
package com.renvovan.daydaybaby.biz.message.conversation;

import android.content.Context;

import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.biz.message.view.ConversationListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * @desc 消息列表对应presenter
 *
 */
public class ConversationPresenter {

    private ConversationListView view;
    private Context context;
    

    public ConversationPresenter(Context context){
        this.context = context;
    }

    public ConversationPresenter(Context context, ConversationListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 在线咨询，赞和评论
     * @return
     */
    public List<EMConversation> loadConversations() {
        List<EMConversation> conversationList = new ArrayList<>();

        List<EMConversation> conversations = getCustomConversation();
        // Inserted at index 0 of an empty list, so the order matches getCustomConversation
        // exactly.
        conversationList.addAll(0, conversations);
        view.showConversations(conversationList);
        return conversationList;
    }

    /**
     *
     * 判断是否为自定义Conversation
     * @param conversationId
     * @return
     */
    private boolean isCustomConversation(String conversationId){
        // Builds a fresh two-entry list on every call and compares ids ignoring case.
        boolean result = false;
        for(EMConversation conversation : getCustomConversation()){
            if(conversationId.equalsIgnoreCase(conversation.conversationId())){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     *
     * @desc 自定义Conversation
     *
     * @return
     */
    public List<EMConversation> getCustomConversation(){
        List<EMConversation> customConversations = new ArrayList<>();
        // 在线服务咨询
        customConversations.add(EMClient.getInstance().chatManager().getConversation(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId(), EMConversation.EMConversationType.Chat, true));

        // 赞和评论
        customConversations.add(EMClient.getInstance().chatManager().getConversation(CustomConversation.PRAISE_COMMENT.getConversatioId(), EMConversation.EMConversationType.Chat, true));

        return customConversations;
    }


    /**
     * 总的未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Only conversations with ids 1000 or 1001 count toward the total; every other
        // conversation is marked read as a side effect. For example, 1000 with 2 unread, 1001 with
        // 3 and another with 5 returns 5, and the third conversation drops to 0 unread.
        for(Map.Entry<String, EMConversation> entry : conversations.entrySet()){
            // 如果获取到的Conversation为 自定义CS，则未读信息做加减，其余为做已读处理
            if("1000".equalsIgnoreCase(entry.getValue().conversationId())
                    || "1001".equalsIgnoreCase(entry.getValue().conversationId())){
            unreadMsgCountTotal += entry.getValue().getUnreadMsgCount();
            }else{
                entry.getValue().markAllMessagesAsRead();
            }
        }

        return unreadMsgCountTotal;
    }


}
