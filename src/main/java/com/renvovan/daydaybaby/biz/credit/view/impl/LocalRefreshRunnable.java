/*
 * Posted through webView.post, it passes the redirect URL from the page's localRefresh call to the
 * activity's onLocalRefresh listener.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

class LocalRefreshRunnable implements Runnable {
  final DuibaJsBridge bridge;
  final String text;

  LocalRefreshRunnable(DuibaJsBridge bridge, String text) {
    this.bridge = bridge;
    this.text = text;
  }

  @Override
  public void run() {
    bridge.activity.eventListener.onLocalRefresh(bridge.activity.webView, text);
  }
}
