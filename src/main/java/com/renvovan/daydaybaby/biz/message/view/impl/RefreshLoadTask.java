/*
 * Loads one page of older chat messages after a pull-to-refresh, working entirely through the
 * ChatActivity it reaches via its listener. It pages back 20 messages from the adapter's first
 * message, then scrolls and updates hasMore and isLoadingMore. Every path ends with the spinner
 * stopped.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class RefreshLoadTask implements Runnable {

    final ChatRefreshListener refreshListener;

    RefreshLoadTask(ChatRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // When a load is already running or hasMore is false, only a no-more-messages toast is
        // shown.
        if (!refreshListener.activity.isLoadingMore && refreshListener.activity.hasMore) {
            List<EMMessage> newMessages = null;
            try {
                if (refreshListener.activity.chatType == 1) {
                    //类型判断

                    newMessages = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
                } else {
                    newMessages = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
                }
            } catch (Exception e1) {
                // Any exception from the lookup or the database load stops the spinner and returns
                // with both flags unchanged.
                refreshListener.activity.refreshLayout.setRefreshing(false);
                return;
            }
            if (newMessages.size() > 0) {
                //刷新UI 载入下面一页数据
                refreshListener.activity.adapter.scrollToPosition(newMessages.size() - 1);

                // For example, 12 loaded messages scroll to position 11 and set hasMore to false,
                // while exactly 20 keep hasMore true for another pull.
                if (newMessages.size() != 20) {
                    refreshListener.activity.hasMore = false;
                }
            } else {
                refreshListener.activity.hasMore = false;
            }
            refreshListener.activity.isLoadingMore = false;
        } else {
            ToastUtils.showToast(refreshListener.activity.context, refreshListener.activity.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT);
        }
        if (refreshListener.activity.refreshLayout != null) {
            refreshListener.activity.refreshLayout.setRefreshing(false);
        }
    }
}
