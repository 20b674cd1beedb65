package com.renvovan.daydaybaby.biz.start.view.impl;

import com.hyphenate.chat.EMClient;

/**
 * Loads the logged-in user's groups and conversations of the messaging client from its local
 * store. It runs on a plain background thread started by SplashActivity and touches no view.
 */
class UserInfoLoadTask implements Runnable {

    final SplashActivity activity;

    UserInfoLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }
}
