/*
 * Hybrid web page for the discover tab: initView titles the header with the find string and hides
 * its left icon. Each sticky LiveApiStub event from EventBus is handled on the main thread by
 * notifying the web client with page.discover and topic; being sticky, the last posted stub also
 * reaches a subscriber when it registers. onDestroy destroys the web view and unregisters from
 * EventBus after the base cleanup.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.discover.api.LiveApiStub;
import com.renvovan.daydaybaby.hybrid.ui.HybridFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends HybridFragment {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setViewTitle(getString(R.string.find));
        headerView.leftIv.setVisibility(View.GONE);
    }

    @Override
    protected void freeResources() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeEvent(LiveApiStub discoverStub) {
        notifyWebClient("page.discover", "topic");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        EventBus.getDefault().unregister(this);
    }
}
