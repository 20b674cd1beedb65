/*
 * Fills the header views of one chat list row: setChatMessageSendTime decides whether a send-time
 * label shows, and setUserInfo picks the avatar for the row. Both are static and write straight
 * into the RecyclerViewHolder passed in, so an adapter calls them while binding each row. A time
 * label appears only for a successfully sent message that is first in the list or more than five
 * minutes from the previous message. The avatar is the customer-service icon, a default drawable,
 * or the logged-in user's stored icon URL.
 */
package com.renvovan.daydaybaby.biz.message.notification;

import android.text.TextUtils;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatMessageBinder {

    /**
     * Takes the whole list and an index because the decision compares with the previous message,
     * so pos must be a valid index when the list is not empty. For example, a reported gap of 7
     * minutes shows the label and a gap of 3 leaves it hidden.
     */
    public static void setChatMessageSendTime(List<EMMessage> messages, int pos, RecyclerViewHolder holder) {
        String sendTimeStr = "";
        if(CollectionUtils.isNotEmpty(messages)) {
            EMMessage message = messages.get(pos);
            // With any status other than SUCCESS the string stays empty, so the timestamp is
            // hidden.
            if(EMMessage.Status.SUCCESS == message.status()) {
                //判断消息发送时间，符合规律再显示时间 start
                if(pos == 0) {
                    // The first row has no previous message to compare with, so a sent first
                    // message always gets its time.
                    sendTimeStr = DateUtils.getDateToStringSpecialC(AppContext.getContext(), DateUtils.getTimeStampToDate(message.getMsgTime()));
                }else{
                    EMMessage previousMessage = messages.get(pos-1);
                    long dateDifferenceMinutes = DateUtils.getDateDifferenceMinutes(
                                DateUtils.getTimeStampToDate(message.getMsgTime()), 
                                DateUtils.getTimeStampToDate(previousMessage.getMsgTime()));
                    if (dateDifferenceMinutes > 5) {
                        //间隔超出5分钟显示时间
                        sendTimeStr = DateUtils.getDateToStringSpecialC(AppContext.getContext(), DateUtils.getTimeStampToDate(message.getMsgTime()));
                    }
                }
                //判断消息发送时间，符合规律再显示时间 end
            }
        }
        // The empty string covers every skipped case: an empty list, an unsent message, or a gap
        // of 5 minutes or less. Visibility is set both ways because recycled row views keep the
        // state of the row they last showed.
        if(TextUtils.isEmpty(sendTimeStr)){
            //时间内容为空的时候不显示
            holder.setVisible(R.id.timestamp, false);
        }else{
            holder.setVisible(R.id.timestamp, true);
            holder.setText(R.id.timestamp, sendTimeStr);
        }
    
    }

    /**
     * Only received messages get an avatar based on the sender. A message sent by the local user
     * shows the icon URL stored in AppPreferences, cropped to a circle.
     */
    public static void setUserInfo(EMMessage message, RecyclerViewHolder holder, EMConversation conversation) {
        if(EMMessage.Direct.RECEIVE == message.direct()){
            if(conversation.isGroup()) {
                holder.setVisible(R.id.tv_username, true);
                holder.setText(R.id.tv_username, conversation.getUserName());
                // 暂不显示用户名称
                holder.setVisible(R.id.tv_username, false);
            }
            // The sender id is compared with the customer-service conversation id to choose its
            // own icon, and any other sender gets the default drawable.
            boolean isSystem = CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId().equals(message.getFrom());
            if(isSystem){
                //系统客服
                holder.setImageResource(R.id.iv_userhead, CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationIcon()); 
            }else{
                //其他用户显示默认头像
                holder.setImageResource(R.id.iv_userhead, R.drawable.default_icon_male_with_shadow); 
            }
        }else{
            holder.setImageUrl(R.id.iv_userhead, AppPreferences.getInstance().getUserIcon(), new CircleCropTransformation(AppContext.getContext()));
        }
    
    }
    
    
}
