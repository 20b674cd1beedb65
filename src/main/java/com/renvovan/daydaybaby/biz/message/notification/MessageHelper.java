/*
 * Turns Hyphenate EMMessage objects into display text: a one-line digest for conversation lists,
 * and the title, text and ticker of a notification. Both paths switch on the message type. For
 * text messages they also read the "msgType" extension attribute: no type shows the body as it is,
 * "bizNotify" parses the body as JSON into BizNotifyMessage, and the other types parse it into
 * CommentPraise. Non-text types map to fixed string resources, and a generic notification string
 * is the fallback. The class also builds outgoing big-expression messages and maps numeric chat
 * types to conversation types.
 */
package com.renvovan.daydaybaby.biz.message.notification;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.domain.BizNotifyMessage;
import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

public class MessageHelper {

    /**
     * The body is the expression name in square brackets, so the name "smile" gives "[smile]". The
     * id attribute is added only when it is not null, while the big-expression flag is always set.
     */
    public static EMMessage createExpressionMessage(String toChatId, String name, String expressionId){
        EMMessage message = EMMessage.createTxtSendMessage("[" + name + "]", toChatId);
        if (expressionId != null){
            message.setAttribute("em_expression_id", expressionId);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    /**
     * 1 maps to one-to-one Chat and 2 to GroupChat. Every other value, including 0 or a negative
     * number, falls through to ChatRoom.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /**
     * 获取会话中最后一条消息的摘要，没有消息时返回空字符串
     */
    public static String getMessageDigest(EMConversation emConversation) {
    	String digest = "";
    	// The count check means the EMMessage overload, which dereferences its argument, is
    	// reached only when the conversation holds messages.
    	if(emConversation.getAllMsgCount() != 0){
    		EMMessage message = emConversation.getLastMessage();
    		digest = getMessageDigest(message);
    	}
    	return digest;
    }
	public static String getMessageDigest(EMMessage message) {
	    // Starts from the generic notification text, so types not handled below, such as location
	    // or file messages, keep it.
	    String digest = AppContext.getContext().getResources().getString(R.string.notification_message);
	    switch (message.getType()) {
	        case IMAGE: //图片消息
	            digest = AppContext.getContext().getResources().getString(R.string.picture);
	            break;
	        case VOICE: //语音消息
	            digest = AppContext.getContext().getResources().getString(R.string.voice_prefix);
	            break;
	        case VIDEO: //视频消息
	            digest = AppContext.getContext().getResources().getString(R.string.video_prefix);
	            break;
	        case TXT: //文本消息
	            // An empty result means no extension type, which is treated as plain user text.
	            String msgType = getExtMsgType(message);
                if(TextUtils.isEmpty(msgType)){ 
                    //用户发送的其他消息
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = txtBody.getMessage(); 
                }else if("bizNotify".equalsIgnoreCase(msgType)){
                    //系统通知消息
                    BizNotifyMessage bnm = getBizNotifyMessage(message);
                    // A null result from an empty body leaves the generic text in place.
                    if(bnm != null) {
                        digest = bnm.getContent();
                    }
                }else{
                    // Other typed messages get a digest only when the sender is the comment/praise
                    // conversation. Otherwise, or when the body or its content is empty, the generic text stays.
                    if(CustomConversation.PRAISE_COMMENT.getConversatioId().equalsIgnoreCase(message.getFrom())){
                        CommentPraise cp = getBizMessageObj(message, CommentPraise.class);
                        if(cp != null && cp.getContent() != null) {
                            digest = cp.getContent();
                        }
                    }
                }
	            break;
	    }
	    return digest;
	}

	/**
	 * If reading the attribute throws HyphenateException, the exception is swallowed and "" is
	 * returned, which callers read as "no type".
	 */
	public static String getExtMsgType(EMMessage msg){
        String msgType = "";
	    try {
            msgType = msg.getStringAttribute("msgType");
        } catch (HyphenateException e) {
        }
	    return msgType;
	}
	
	/**
	 * Casts the body to EMTextMessageBody, so callers must only pass TXT messages. An empty body
	 * gives null, and JSON parse failures are not caught here.
	 */
	public static BizNotifyMessage getBizNotifyMessage(EMMessage msg){
	    EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
        String bizBody = txtBody.getMessage(); 
        BizNotifyMessage bnm = null;
        if(!TextUtils.isEmpty(bizBody)) {
            bnm = JSON.parseObject(bizBody, BizNotifyMessage.class);
        }
	    return bnm;
	}
	/**
	 * Same contract as getBizNotifyMessage for any target class, parsed through JsonUtils: TXT
	 * messages only, and null for an empty body.
	 */
	public static <T> T getBizMessageObj(EMMessage msg, Class<T> c){
        EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
        String bizBody = txtBody.getMessage(); 
        T bnm = null;
        if(!TextUtils.isEmpty(bizBody)) {
            bnm = JsonUtils.jsonToObject(bizBody, c);
        }
        return bnm;
    }
	/**
	 * Uses the same type switch as getMessageDigest but writes into the builder. Here comment,
	 * vote and praise messages are recognised by msgType rather than by sender, and they supply
	 * both a title and the text. A title or text is applied only when it is non-empty; otherwise
	 * the builder keeps its earlier value, which is the app name set by NotificationHelper's base
	 * builder.
	 */
	public static void applyNotificationContent(EMMessage message, NotificationCompat.Builder builder) {
	    String content = AppContext.getContext().getResources().getString(R.string.notification_message);
	    String title = "";
	    switch (message.getType()) {
	        case IMAGE: //图片消息
	            content = AppContext.getContext().getResources().getString(R.string.picture);
	            break;
	        case VOICE: //语音消息
	            content = AppContext.getContext().getResources().getString(R.string.voice_prefix);
	            break;
	        case VIDEO: //视频消息
	            content = AppContext.getContext().getResources().getString(R.string.video_prefix);
	            break;
	        case TXT: //文本消息
	            String msgType = getExtMsgType(message);
                if(TextUtils.isEmpty(msgType)){ 
                    //用户发送的其他消息
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    content = txtBody.getMessage(); 
                }else if("bizNotify".equalsIgnoreCase(msgType)){
                    //系统通知消息
                    BizNotifyMessage bnm = getBizNotifyMessage(message);
                    if(bnm != null) {
                        content = bnm.getContent();
                    }
                }else if("comment".equalsIgnoreCase(msgType) || "vote".equalsIgnoreCase(msgType) || "praise".equalsIgnoreCase(msgType)){
                    CommentPraise cp = getBizMessageObj(message, CommentPraise.class);
                    if(cp != null) {
                        title = cp.getTitle(); //这里取的是评论的标题
                        content = cp.getNotifyContent();  //这里取的是评论的内容
                    }
                }
	            break;
	    }
	    if(!TextUtils.isEmpty(title)) {
	        builder.setContentTitle(title);
	    }
	    // The same string is used as the ticker, so the text scrolled in the status bar matches
	    // the body.
	    if(!TextUtils.isEmpty(content)) {
	        builder.setContentText(content);
	        builder.setTicker(content);
	    }
	}
	
	
}
