package com.renvovan.daydaybaby.biz.userCenter.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

/**
 * One call record. type 1 marks a teacher's received list, whose reciverType is the list state
 * (1 answered, 0 missed); createDate is the paging cursor.
 */
public class UserCallBell extends ListItem {

    private int type;
    private int reciverType;
    private long createDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReciverType(int reciverType) {
        this.reciverType = reciverType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
