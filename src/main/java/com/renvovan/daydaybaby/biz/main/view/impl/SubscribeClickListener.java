/*
 * Handles a tap on a topic row's subscribe button by showing the fragment's wait dialog and asking
 * its presenter to toggle that row's subscription. TopicItemListFragment.refreshTopic dismisses
 * the dialog when a RefreshTopicEvent arrives.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.biz.main.domain.TopicData;

class SubscribeClickListener implements View.OnClickListener {

    final TopicItemListFragment fragment;
    final TopicData.TopicInfoUserable userable;

    SubscribeClickListener(TopicItemListFragment fragment, TopicData.TopicInfoUserable userable) {
        this.fragment = fragment;
        this.userable = userable;
    }

    @Override
    public void onClick(View v) {
        fragment.showWaitDialog();
        fragment.presenter.toggleSubscribe(userable);
    }
}
