// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** One chat message. Send messages are made by the create*SendMessage factories and go out through EMChatManager.sendMessage. */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    final String msgId;
    final long msgTime;
    final Type type;
    final Direct direct;
    final String from;
    final String to;
    final EMMessageBody body;
    final Map<String, Object> attributes = new HashMap<String, Object>();
    volatile ChatType chatType = ChatType.Chat;
    volatile Status status = Status.CREATE;
    volatile int progress;
    volatile int error;
    volatile boolean acked;
    volatile boolean listened;
    volatile boolean unread;
    volatile EMCallBack statusCallback;

    EMMessage(String msgId, long msgTime, Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    private static EMMessage send(Type type, String to, EMMessageBody body) {
        long now = System.currentTimeMillis();
        return new EMMessage(now + "-" + SEQUENCE.incrementAndGet(), now, type, Direct.SEND,
                EMClient.getInstance().getCurrentUser(), to, body);
    }

    private static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return send(Type.TXT, to, new EMTextMessageBody(content));
    }

    /** Null when the recorded file does not exist. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return isFile(filePath) ? send(Type.VOICE, to, new EMVoiceMessageBody(filePath, timeLength)) : null;
    }

    /** Null when the image file does not exist. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return isFile(filePath) ? send(Type.IMAGE, to, new EMImageMessageBody(filePath, sendOriginalImage)) : null;
    }

    /** Null when the video file does not exist. */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return isFile(videoPath) ? send(Type.VIDEO, to, new EMVideoMessageBody(videoPath, thumbPath, timeLength)) : null;
    }

    /** The copy the addressed user receives: same id, time, body content and attributes. */
    EMMessage receivedCopy() {
        // Delivery happens in memory: the receiver gets a copy already marked received, sent and
        // unread, where the SDK gets it from its server.
        EMMessage copy = new EMMessage(msgId, msgTime, type, Direct.RECEIVE, from, to, body.copy());
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.progress = 100;
        copy.unread = true;
        return copy;
    }

    public void setAttribute(String name, String value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public void setAttribute(String name, boolean value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    /** The attribute as text; throws when the message has no such attribute. */
    public String getStringAttribute(String name) throws HyphenateException {
        Object value;
        synchronized (attributes) {
            value = attributes.get(name);
        }
        if (value == null) {
            throw new HyphenateException(EMError.MESSAGE_ATTRIBUTE_NOT_FOUND, "attribute " + name + " not found");
        }
        return String.valueOf(value);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Answered with the progress and the end of sending (or of a download) of this message. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public int progress() {
        return progress;
    }

    /** EMError code of the last failure, 0 when none. */
    public int getError() {
        return error;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    void progress(int value, String state) {
        progress = value;
        EMCallBack callback = statusCallback;
        if (callback != null) {
            callback.onProgress(value, state);
        }
    }

    void succeed() {
        error = EMError.EM_NO_ERROR;
        progress = 100;
        status = Status.SUCCESS;
        EMCallBack callback = statusCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void fail(int code, String description) {
        error = code;
        status = Status.FAIL;
        EMCallBack callback = statusCallback;
        if (callback != null) {
            callback.onError(code, description);
        }
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", " + type + " " + direct + " " + chatType + ", from:" + from + ", to:" + to
                + ", time:" + msgTime + ", status:" + status + ", attrs:" + attributes + ", body:" + body + "}";
    }
}
