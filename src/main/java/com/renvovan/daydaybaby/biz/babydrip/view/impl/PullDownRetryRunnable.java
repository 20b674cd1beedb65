/*
 * PullToRefreshListener.a posts this runnable one second later when it cannot load; the runnable
 * calls e() on the activity's listView.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

class PullDownRetryRunnable implements Runnable {
    final PullToRefreshListener listener;

    PullDownRetryRunnable(PullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.e();
    }
}
