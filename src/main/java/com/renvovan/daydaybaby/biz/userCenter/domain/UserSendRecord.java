/*
 * Plain data holder for one published-message row, a ListItem with seven fields and a getter and
 * setter for each. No setter checks its value, so null strings and any long are stored as given.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

/**
 * A message the user published (message/myMessage/query). publishTime is the paging cursor;
 * internalUrl is the deep link opened on tap; pic, video or voice picks how the row shows.
 */
public class UserSendRecord extends ListItem {

    /**
     * A long, so a record whose time was never set reads 0.
     */
    private long publishTime;
    private String internalUrl;
    private String content;
    private String sourceTitle;
    /**
     * The three media fields are independent: setting one leaves the other two as they were, so
     * several can be set at once.
     */
    private String pic;
    private String video;
    private String voice;

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getInternalUrl() {
        return internalUrl;
    }

    public void setInternalUrl(String internalUrl) {
        this.internalUrl = internalUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
