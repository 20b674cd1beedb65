/*
 * Receives chat SDK message events for MessageManager. Each incoming batch is posted whole on the
 * default EventBus, and then each message in it raises a notification through NotificationHelper.
 * Message changes are wrapped in EventBusMsgChangeObj and posted. Command, read-ack and
 * delivery-ack events are ignored.
 */
package com.renvovan.daydaybaby.biz.message;

import com.renvovan.daydaybaby.biz.message.domain.EventBusMsgChangeObj;
import com.renvovan.daydaybaby.biz.message.notification.NotificationHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ChatMessageListener implements EMMessageListener {

    final MessageManager chatClientManager;

    ChatMessageListener(MessageManager chatClientManager) {
        this.chatClientManager = chatClientManager;
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // Subscribers receive the raw List object, so they must subscribe to a List type rather
        // than to single messages.
        EventBus.getDefault().post(messages);
        //循环处理所有的Message数据
        for (EMMessage message : messages) {
            System.out.println("push msg----->"+message.toString());

            //显示通知
            NotificationHelper.showMessageNotification(message);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }
    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
    }
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        // Wraps the message and the SDK change object in one event, so a subscriber gets both.
        EventBus.getDefault().post(new EventBusMsgChangeObj(message, change));
    }
}
