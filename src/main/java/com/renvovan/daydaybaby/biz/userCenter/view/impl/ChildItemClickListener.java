/*
 * Opens the baby detail screen for one child when its pager page is tapped. It passes both the
 * tapped child and the adapter's whole child list to the outer view.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;

class ChildItemClickListener implements View.OnClickListener {
    final UserChildsView.ChildPagerAdapter pagerAdapter;
    final ChildInfo info;

    ChildItemClickListener(UserChildsView.ChildPagerAdapter childPagerAdapter, ChildInfo childInfo) {
        this.pagerAdapter = childPagerAdapter;
        this.info = childInfo;
    }

    public void onClick(View view) {
        this.pagerAdapter.outer.openBabyDrip(this.info, this.pagerAdapter.childInfos);
    }
}
