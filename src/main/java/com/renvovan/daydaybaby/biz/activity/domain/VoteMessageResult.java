/*
 * Result holder that carries a single integer vote count through its getter and setter.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：评论点赞封装
 */
public class VoteMessageResult {

    private int voteCount;

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
