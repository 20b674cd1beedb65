/*
 * Comment categories, as three constants: ACTIVITY, ARTICLE and LIVE.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：评论类型
 */
public enum CommentType {

    ACTIVITY, ARTICLE, LIVE
}
