package com.renvovan.daydaybaby.biz.userCenter.domain;

/**
 * Collect state change posted with FAVIORITER_NUM: id of the collected item, state 1 added,
 * 0 removed.
 */
public class Favorite {

    private long id;
    private int state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
