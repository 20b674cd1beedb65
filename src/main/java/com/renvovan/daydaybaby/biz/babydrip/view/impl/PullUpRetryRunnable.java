/*
 * PullToRefreshListener.b posts this runnable after one second; like PullDownRetryRunnable, it
 * calls e() on the activity's listView.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

class PullUpRetryRunnable implements Runnable {
    final PullToRefreshListener listener;

    PullUpRetryRunnable(PullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.e();
    }
}
