/*
 * Handles a tap on the add-baby entry of the child pager. It logs an analytics event with the
 * outer view's context, then asks that outer view to open user-info editing.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class AddBabyClickListener implements View.OnClickListener {
    final UserChildsView.ChildPagerAdapter pagerAdapter;

    AddBabyClickListener(UserChildsView.ChildPagerAdapter childPagerAdapter) {
        this.pagerAdapter = childPagerAdapter;
    }

    public void onClick(View view) {
        TCAgent.onEvent(this.pagerAdapter.outer.context, "我-添加宝贝btn");
        this.pagerAdapter.outer.openEditUserInfo();
    }
}
