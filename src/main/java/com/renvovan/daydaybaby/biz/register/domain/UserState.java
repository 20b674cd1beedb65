/*
 * Lists the three user states. Each pairs a numeric code (1, 2 or 3) with the string resource id
 * of its display name, which getState and getStateName return.
 */
package com.renvovan.daydaybaby.biz.register.domain;

import com.renvovan.daydaybaby.R;

/**
 * 用户状态类型
 */
public enum UserState {
    HAS_PREGNANCY(1, R.string.state_has_pregnancy),
    PREPARE_PREGNANCY(2, R.string.state_prepare_pregnancy),
    HAS_CHILD(3, R.string.state_has_child);

    private int state;
    private int stateName;

    private UserState(int state, int stateName) {
        this.state = state;
        this.stateName = stateName;
    }

    public int getState() {
        return state;
    }

    public int getStateName() {
        return stateName;
    }
}
