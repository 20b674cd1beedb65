package com.renvovan.daydaybaby.biz.message.domain;

/**
 * Body of a comment, vote or praise notice sent by the conversation "1001": the TXT message
 * carries this object as JSON (parsed with Gson through JsonUtils). img and shortVod are JSON
 * arrays of URLs kept as strings; messageId is the id of the commented message, opened by the
 * comment page.
 */
public class CommentPraise {

    /** notification title */
    private String title;
    /** notification text */
    private String notifyContent;
    /** the comment text shown in the list */
    private String content;
    private String userIcon;
    private String userName;
    /** "praise", "comment" or "vote" */
    private String action;
    /** JSON array of image URLs of the commented message */
    private String img;
    /** JSON array of short video URLs of the commented message */
    private String shortVod;
    /** voice URL of the commented message */
    private String voice;
    /** text of the commented message */
    private String txt;
    private int messageId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShortVod() {
        return shortVod;
    }

    public void setShortVod(String shortVod) {
        this.shortVod = shortVod;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
