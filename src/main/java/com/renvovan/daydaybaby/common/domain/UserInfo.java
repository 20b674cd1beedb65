/*
 * Serializable bean for one parent of a child: the parent's user id, display name and relation to
 * the child, held in plain fields with a getter and setter each.
 */
package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * A parent linked to a child (element of UserChildInfo.parentInfos).
 */
public class UserInfo implements Serializable {

    /**
     * Fixed version id, so serialized copies stay readable as long as the field set matches.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    private String userName;
    private String relation;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
