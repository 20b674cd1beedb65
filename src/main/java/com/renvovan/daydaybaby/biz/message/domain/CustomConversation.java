/*
 * Maps the two fixed conversation ids, "1000" and "1001", to the drawable and string resources
 * that MessageFragment shows instead of a generic avatar and the raw id.
 */
package com.renvovan.daydaybaby.biz.message.domain;

import com.renvovan.daydaybaby.R;

/**
 * Package : com.renvovan.daydaybaby.biz.message.domain
 * 自定义会话列表名称和头像
 * <p>
 * 客服   1000
 * 赞和评论  1001
 */
public enum  CustomConversation {
    DAYDAY_BABY_CUSTOMER_SERVICES("1000", R.drawable.icon_dayday_baby_customer_service, R.string.dayday_baby_customer_service),
    PRAISE_COMMENT("1001", R.drawable.icon_praise_and_comment, R.string.praise_and_comment);

    /**
     * MessageFragment.setHolderData compares this id with EMConversation ids, ignoring case.
     */
    private String conversatioId;
    private int conversationIcon;
    /**
     * A string resource id, not text; callers pass it to getString.
     */
    private int conversationName;

    CustomConversation(String conversatioId, int conversationIcon, int conversationName) {
        this.conversatioId = conversatioId;
        this.conversationIcon = conversationIcon;
        this.conversationName = conversationName;
    }

    public String getConversatioId() {
        return conversatioId;
    }

    public int getConversationIcon() {
        return conversationIcon;
    }

    public int getConversationName() {
        return conversationName;
    }
}
