/*
 * Holds one activity participation message as parsed from JSON, along with the row layout type it
 * inherits. Every field has a plain getter and setter except isPraised and isVoted. Their getters
 * turn null into "no" and "", so callers can compare strings without a null check. The field
 * initializers give the same defaults to objects built through the no-argument constructor.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：活动参与消息（参与用户列表的一行，也是评论页的头部，layoutType 5）。
 * Parsed by Gson (ServiceFactory) and by fastjson (DeepLinkRouter "comment" route).
 */
public class ActivityMessage extends ListItem implements Serializable {

    /**
     * An int, unlike the long ids of Message and BabyDripMessage.
     */
    private int messageId;
    /**
     * Creation time in ms; the last one is the queryTime of the next page.
     */
    private long createDate;
    private String userIcon;
    private String userName;
    /**
     * 1 = VIP user.
     */
    private int isVipUser;
    private String messageTopic;
    private String messageContent;
    /**
     * The three media lists are not defaulted and may be null when absent. Callers must check them
     * before iterating.
     */
    private List<String> messagePics;
    private List<String> messageVideos;
    private List<String> messageVoices;
    private int voiceLength;
    /**
     * The counts are stored as given. Setting isPraised or isVoted does not change praiseCount or
     * voteCount, so a caller toggling one must update the other itself.
     */
    private int commentCount;
    private int praiseCount;
    /**
     * "yes" or "no"; never null.
     */
    private String isPraised = "no";
    /**
     * Empty: the activity has no vote; "no": can vote; anything else: voted.
     */
    private String isVoted = "";
    private int voteCount;

    /**
     * A parser that builds objects with this constructor keeps "no" and "" for missing keys;
     * otherwise the getters still cover null.
     */
    public ActivityMessage() {
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public String getMessageTopic() {
        return messageTopic;
    }

    public void setMessageTopic(String messageTopic) {
        this.messageTopic = messageTopic;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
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

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getIsPraised() {
        // A null from parsing or from setIsPraised(null) still reads as "no", so equals checks on
        // the result never throw.
        return isPraised == null ? "no" : isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public String getIsVoted() {
        // Null reads as "", which falls in the "activity has no vote" case of the field's rule.
        return isVoted == null ? "" : isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
