package com.renvovan.daydaybaby.biz.discover.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

import java.util.List;

/**
 * Answer of topic/live/commentList: one page of comments, newest first. The next page is asked
 * with the createTime of the last comment; a page shorter than pageSize is the last one.
 */
public class LiveComments {

    private List<CommentInfosBean> commentInfos;
    private int pageSize;

    public List<CommentInfosBean> getCommentInfos() {
        return commentInfos;
    }

    public void setCommentInfos(List<CommentInfosBean> commentInfos) {
        this.commentInfos = commentInfos;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * One comment (also a row of the comment lists: layout type 6). createTime is in ms; isVip is 1
     * when the writer is a VIP member.
     */
    public static class CommentInfosBean extends ListItem {
        private long id;
        private String userName;
        private String userIcon;
        private String content;
        private long createTime;
        private int isVip;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
