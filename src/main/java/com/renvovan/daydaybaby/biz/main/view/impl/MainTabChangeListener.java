/*
 * On each bottom-tab switch, records a TCAgent event named with the new tab id appended to a fixed
 * prefix, and stores that id in MainActivity.tag.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.widget.TabHost;

import com.tendcloud.tenddata.TCAgent;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity mainActivity;

    MainTabChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        TCAgent.onEvent(mainActivity, "底部栏-" + tabId);
        mainActivity.tag = tabId;
    }
}
