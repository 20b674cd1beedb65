/*
 * Collects a message the user is composing before it is sent. MessageType decides whether id is an
 * activity or a child. The getters and setters store and return lists as given, so a list stays
 * shared with whoever set it. Nothing here keeps the local lists and the uploaded ones in step or
 * of equal length.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

import java.util.List;

/**
 * 描述：待发送的消息（活动参与或宝贝点滴）。id is the activityId or the childId, per type.
 * The local* lists hold the files picked or recorded; after upload the message* lists hold their URLs.
 */
public class Message {

    /**
     * A long, so it can hold either kind of id.
     */
    private long id;
    /**
     * Independent of messageType. This enum picks the target of id, while messageType is the 1/2
     * content code; setting one does not set the other.
     */
    private MessageType type;
    private String content;
    private String messageTopic;
    /**
     * 1 = text or photos, 2 = video.
     */
    private int messageType;
    private int voiceLength;
    /**
     * Local file paths. Each list is null until something is picked or recorded.
     */
    private List<String> localMessagePics;
    private List<String> localMessageVideos;
    private List<String> localMessageVoices;
    /**
     * URLs after upload, in the order of the matching local list if the uploader keeps it. Null
     * before upload.
     */
    private List<String> messagePics;
    private List<String> messageVideos;
    private List<String> messageVoices;

    /**
     * All fields start null or 0; type must be set before id means anything.
     */
    public Message() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageTopic() {
        return messageTopic;
    }

    public void setMessageTopic(String messageTopic) {
        this.messageTopic = messageTopic;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public List<String> getLocalMessagePics() {
        return localMessagePics;
    }

    public void setLocalMessagePics(List<String> localMessagePics) {
        this.localMessagePics = localMessagePics;
    }

    public List<String> getLocalMessageVideos() {
        return localMessageVideos;
    }

    public void setLocalMessageVideos(List<String> localMessageVideos) {
        this.localMessageVideos = localMessageVideos;
    }

    public List<String> getLocalMessageVoices() {
        return localMessageVoices;
    }

    public void setLocalMessageVoices(List<String> localMessageVoices) {
        this.localMessageVoices = localMessageVoices;
    }

    public List<String> getMessagePics() {
        return messagePics;
    }

    public void setMessagePics(List<String> messagePics) {
        this.messagePics = messagePics;
    }

    public List<String> getMessageVideos() {
        return messageVideos;
    }

    public void setMessageVideos(List<String> messageVideos) {
        this.messageVideos = messageVideos;
    }

    public List<String> getMessageVoices() {
        return messageVoices;
    }

    public void setMessageVoices(List<String> messageVoices) {
        this.messageVoices = messageVoices;
    }
}
