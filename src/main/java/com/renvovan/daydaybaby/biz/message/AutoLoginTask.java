/*
 * Runnable that logs in on whatever thread runs it, using the stored user id as the chat id, no
 * listener, and up to three attempts.
 */
package com.renvovan.daydaybaby.biz.message;

import com.renvovan.daydaybaby.common.preferences.AppPreferences;

class AutoLoginTask implements Runnable {

    final MessageManager chatClientManager;

    AutoLoginTask(MessageManager chatClientManager) {
        this.chatClientManager = chatClientManager;
    }

    @Override
    public void run() {
        // 使用环信Id和统一的密码进行登录
        MessageManager.getInstance().login(String.valueOf(AppPreferences.getInstance().getUserId()), null, 3);
    }
}
