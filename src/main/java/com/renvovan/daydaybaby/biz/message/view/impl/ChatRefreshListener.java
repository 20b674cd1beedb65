/*
 * Each pull-to-refresh gesture on the chat posts a RefreshLoadTask to run 3000 ms later, on a
 * Handler tied to the calling thread's looper.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new RefreshLoadTask(this), 3000);
    }
}
