/*
 * Runnable that calls MainActivity.updateUnreadCount when run, so that refresh can be posted to
 * run later.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

class MainDeferredTask implements Runnable {

    final MainActivity mainActivity;

    MainDeferredTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.updateUnreadCount();
    }
}
