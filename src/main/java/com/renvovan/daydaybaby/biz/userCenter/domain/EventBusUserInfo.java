package com.renvovan.daydaybaby.biz.userCenter.domain;

/**
 * EventBus event about the user's data: what changed ({@link UserInfoEnum}) and the object that
 * carries the change (a UserInfo, ChildInfo, SignInInfo, Favorite, an id, or null).
 */
public class EventBusUserInfo {

    /**
     * Kinds of user data change posted on the EventBus.
     */
    public enum UserInfoEnum {
        USER_LOGIN,
        USER_INFO_ENUM,
        CHILD_INFO_ENUM,
        CHILD_INFO_UPDATE,
        BABY_DRIP_NUM,
        SIGN,
        INTEGRATION_CHANGE,
        VIPSTATE_CHANGE,
        FAVIORITER_NUM,
        SEND_NUM,
        BANLANCE,
        NoTIFICATION_NUM,
        COMMENT_PRAISE,
        COMMENT_VOTE,
        COMMENT_SUCCESS,
        SEND_COMMENT
    }

    private final Object obj;
    private final UserInfoEnum type;

    public EventBusUserInfo(Object obj, UserInfoEnum type) {
        this.obj = obj;
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public UserInfoEnum getType() {
        return type;
    }
}
