/*
 * Starts message loads for MyBabyDripActivity's list through two callbacks: a reloads from send
 * time 0, and b continues from the send time of the last item in pendingMessages. Both first
 * require a network connection and a selected child. Otherwise each posts a retry runnable one
 * second later and loads nothing.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.widget.ExpandableListView;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.f<ExpandableListView> {
    final MyBabyDripActivity activity;

    PullToRefreshListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ExpandableListView> refreshView) {

        if (!NetworkUtils.isNetworkAvailable(activity.context) || activity.currentChild == null) {

            activity.listView.postDelayed(new PullDownRetryRunnable(this), 1000);
            return;
        }

        // lastSendTime is stored on the activity before the call, so it always holds the cursor of
        // the latest request.
        activity.lastSendTime = 0;
        activity.presenter.loadMessages(activity.currentChild.getChildId(), activity.lastSendTime);

    }

    @Override
    public void b(PullToRefreshBase<ExpandableListView> refreshView) {

        if (!NetworkUtils.isNetworkAvailable(activity.context) || activity.currentChild == null) {

            activity.listView.postDelayed(new PullUpRetryRunnable(this), 1000);

            return;
        }

        // pendingMessages must be non-empty and its last item must be a Message; that item's send
        // time becomes the cursor for the next page.
        activity.lastSendTime = ((BabyDripMessage.MessageInfo.Message) activity.pendingMessages.get(activity.pendingMessages.size() - 1)).getMessageSendTime();
        activity.presenter.loadMessages(activity.currentChild.getChildId(), activity.lastSendTime);
    }
}
