/*
 * Message categories, as three constants: ACTIVITY, BABYDRIP and COMMENT_PRAISE.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：消息类型
 */
public enum MessageType {

    ACTIVITY, BABYDRIP, COMMENT_PRAISE
}
