/*
 * Data holder for one collected item, with a getter and setter per field and no checks. As a
 * ListItem it can sit in lists typed on that base.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

/**
 * A collected item (message/personCollection/query). id is the collection record (used to delete
 * it), sourceBizId the collected item; createDate is the paging cursor.
 */
public class UserSaveRecord extends ListItem {

    /**
     * There are two ids here; passing sourceBizId where this one is expected names the collected
     * item instead of the collection record.
     */
    private long id;
    private long sourceBizId;
    /**
     * Stored as a raw long; nothing here converts it.
     */
    private long createDate;
    /**
     * internalUrl and coverImg are raw strings; nothing here checks that they are valid links.
     */
    private String internalUrl;
    private String title;
    /**
     * sourceTitle and sourceIcon are kept apart from title and coverImg, and each getter returns
     * only its own field.
     */
    private String sourceTitle;
    private String sourceIcon;
    private String coverImg;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceBizId() {
        return sourceBizId;
    }

    public void setSourceBizId(long sourceBizId) {
        this.sourceBizId = sourceBizId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getInternalUrl() {
        return internalUrl;
    }

    public void setInternalUrl(String internalUrl) {
        this.internalUrl = internalUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public void setSourceIcon(String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
