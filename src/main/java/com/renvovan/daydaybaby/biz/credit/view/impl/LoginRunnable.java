/*
 * Posted through webView.post, it asks the activity's listener for a login and passes along the
 * WebView's current URL.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

class LoginRunnable implements Runnable {
  final DuibaJsBridge bridge;

  LoginRunnable(DuibaJsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    bridge.activity.eventListener.onLoginRequested(bridge.activity.webView, bridge.activity.webView.getUrl());
  }
}
