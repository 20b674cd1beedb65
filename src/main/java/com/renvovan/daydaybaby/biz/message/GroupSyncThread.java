/*
 * Fetches the joined-group list from the chat server on its own thread and records the outcome in
 * MessageManager's shared sync flags. It then notifies the sync listeners and the optional
 * callback. Every exit path clears isSyncingGroups, which is what lets syncGroupsWithServer start
 * another sync later.
 */
package com.renvovan.daydaybaby.biz.message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class GroupSyncThread extends Thread {

    final MessageManager chatClientManager;
    final EMCallBack callback;

    GroupSyncThread(MessageManager chatClientManager, EMCallBack callback) {
        this.chatClientManager = chatClientManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            //从服务器获取已加入的群组列表
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

            // in case that logout already before server returns, we should return immediately
            if (!chatClientManager.isLoggedIn()) {
                // If the user logged out while the request was in flight, the result is treated as
                // a failure. The callback is not invoked on this path, only the sync listeners.
                chatClientManager.isGroupsSyncedWithServer = false;
                chatClientManager.isSyncingGroups = false;
                chatClientManager.notifySyncListeners(false);
                return;
            }

            chatClientManager.isGroupsSyncedWithServer = true;
            chatClientManager.isSyncingGroups = false;
            chatClientManager.notifySyncListeners(true);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (com.hyphenate.exceptions.HyphenateException e) {
            // On an SDK failure both flags are cleared, and the callback gets the SDK error code
            // together with the exception text.
            chatClientManager.isGroupsSyncedWithServer = false;
            chatClientManager.isSyncingGroups = false;
            chatClientManager.notifySyncListeners(false);
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.toString());
            }
        }
    }
}
