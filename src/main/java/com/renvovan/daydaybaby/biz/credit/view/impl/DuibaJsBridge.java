/*
 * Object exposed to page JavaScript as duiba_app. Each method checks that the activity has an
 * event listener and posts a runnable to the WebView, because bridge calls arrive off the UI
 * thread while the listener works with the WebView.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.webkit.JavascriptInterface;

class DuibaJsBridge {
  final CreditActivity activity;

  DuibaJsBridge(CreditActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void login() {
    if (activity.eventListener != null) {
      activity.webView.post(new LoginRunnable(this));
    }
  }

  // 调用复制内容功能
  @JavascriptInterface
  public void copyCode(final String callback) {
    if (activity.eventListener != null) {
      activity.webView.post(new CopyCodeRunnable(this, callback));
    }
  }

  // 本地刷新接口
  @JavascriptInterface
  public void localRefresh(final String redirectUrl) {
    if (activity.eventListener != null) {
      activity.webView.post(new LocalRefreshRunnable(this, redirectUrl));
    }
  }
}
