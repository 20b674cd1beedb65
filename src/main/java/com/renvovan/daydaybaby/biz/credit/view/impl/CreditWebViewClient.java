/*
 * WebViewClient that hands every URL load decision to the activity's handleUrl. Returning true
 * stops the WebView from loading that URL itself, and false lets it load.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {

    final CreditActivity activity;

    CreditWebViewClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleUrl(view, url);
    }
}
