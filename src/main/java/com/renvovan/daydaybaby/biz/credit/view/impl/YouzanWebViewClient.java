/*
 * WebViewClient that keeps the default page-finished handling and then dismisses the activity's
 * wait dialog each time a page finishes loading.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient
 */
class YouzanWebViewClient extends WebViewClient {

    final YouzanActivity activity;

    YouzanWebViewClient(YouzanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //隐藏加载中等待view
        activity.dismissWaitDialog();
    }
}
