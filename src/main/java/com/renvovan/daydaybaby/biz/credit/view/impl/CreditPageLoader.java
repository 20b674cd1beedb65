/*
 * Runnable that, when run, asks the activity's event listener to request login for the web view's
 * current URL.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

class CreditPageLoader implements Runnable {

    final CreditActivity activity;

    CreditPageLoader(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.eventListener.onLoginRequested(activity.webView, activity.webView.getUrl());
    }
}
