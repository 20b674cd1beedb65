/*
 * Posted through webView.post, it passes the text that the page gave to copyCode on to the
 * activity's onCopyCode listener.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

class CopyCodeRunnable implements Runnable {
  final DuibaJsBridge bridge;
  final String text;

  CopyCodeRunnable(DuibaJsBridge bridge, String text) {
    this.bridge = bridge;
    this.text = text;
  }

  @Override
  public void run() {
    bridge.activity.eventListener.onCopyCode(bridge.activity.webView, text);
  }
}
