/*
 * Holds one comment to post: the target id, its text and the CommentType saying which kind of id
 * it is.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：评论信息。id is the articleId or the liveId, per type.
 */
public class CommentInfo {

    private int id;
    private String content;
    /**
     * Null until set, and id cannot be read correctly without it.
     */
    private CommentType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentType getType() {
        return type;
    }

    public void setType(CommentType type) {
        this.type = type;
    }
}
