package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

/**
 * Records the add-baby event through TCAgent, then opens user info editing. Unlike
 * ChildsAddClickListener, it does not check for a tourist login.
 */
class AddBabyClickListener implements View.OnClickListener {
    final UserChildsView.ChildPagerAdapter holder;

    AddBabyClickListener(UserChildsView.ChildPagerAdapter childPagerAdapter) {
        this.holder = childPagerAdapter;
    }

    public void onClick(View view) {
        TCAgent.onEvent(this.holder.outer.context, "我-添加宝贝btn");
        this.holder.outer.openEditUserInfo();
    }
}
