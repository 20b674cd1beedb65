/*
 * Keeps the childs view's point indicator in step with the pager by moving it to each newly
 * selected page. Scroll progress and scroll state changes are ignored.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.support.v4.view.ViewPager;

class ChildsPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserChildsView view;

    ChildsPageChangeListener(UserChildsView userChildsView) {
        this.view = userChildsView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.view.pointIndicator.setCurrentPoint(position);
    }
}
