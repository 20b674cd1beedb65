/*
 * Chrome client that mirrors page title and load progress into the activity: titles go to the
 * title view, and progress becomes handler messages.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {
  final CreditActivity activity;

  CreditChromeClient(CreditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    // Titles longer than 8 characters are cut to their first 8 plus "...", and a null title passes
    // through unchanged.
    if (title != null && title.length() > 8) {
      title = title.substring(0, 8) + "...";
    }
    activity.titleView.setText(title);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Progress below 100 is sent as what 0 with the boxed value as obj; exactly 100 sends what 1.
    if (newProgress < 100) {
      activity.handler
          .sendMessage(Message.obtain(activity.handler, 0, Integer.valueOf(newProgress)));
    } else if (newProgress == 100) {
      activity.handler.sendEmptyMessage(1);
    }
  }
}
