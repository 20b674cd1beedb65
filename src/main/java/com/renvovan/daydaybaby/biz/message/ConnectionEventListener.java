/*
 * Reacts to chat connection changes for MessageManager. On disconnect, code 207 makes it open
 * MainActivity with the account_removed extra and 206 with the conflict extra; other codes do
 * nothing. On connect it starts a group sync unless groups are already synced.
 */
package com.renvovan.daydaybaby.biz.message;

import com.hyphenate.EMConnectionListener;

class ConnectionEventListener implements EMConnectionListener {

    final MessageManager chatClientManager;

    ConnectionEventListener(MessageManager chatClientManager) {
        this.chatClientManager = chatClientManager;
    }

    /**
     * 网络断开连接
     *
     * @param error
     */
    @Override
    public void onDisconnected(int error) {
        if (error == 207) {
            // 显示帐号已经被移除
            chatClientManager.notifyAccountRemoved();
        } else if (error == 206) {
            // 显示帐号在其他设备登录
            chatClientManager.notifyConflict();
        }
    }

    @Override
    public void onConnected() {
        // already synced: only log; otherwise sync groups with server
        if (chatClientManager.isGroupsSyncedWithServer()) {
            com.hyphenate.util.d.a("DemoHelper", "group and contact already synced with servre");
        } else {
            if (!chatClientManager.isGroupsSyncedWithServer()) {
                // syncGroupsWithServer itself drops the call while a sync is running, so repeated
                // reconnects start at most one sync thread at a time.
                chatClientManager.syncGroupsWithServer(null);
            }
        }
    }
}
