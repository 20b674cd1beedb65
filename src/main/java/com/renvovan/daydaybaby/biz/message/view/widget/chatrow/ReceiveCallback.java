/*
 * SDK status listener for a received message's attachment. Progress is posted to the UI thread to
 * update the row's percentage text. Success and error both call the row's refreshAdapter.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import com.hyphenate.EMCallBack;

class ReceiveCallback implements EMCallBack {
    final BaseChatRow chatRow;

    ReceiveCallback(BaseChatRow row) {
        this.chatRow = row;
    }

    public void onSuccess() {
        this.chatRow.refreshAdapter();
    }

    public void onProgress(int progress, String status) {
        this.chatRow.activity.runOnUiThread(new ReceiveProgressRunnable(this, progress));
    }

    public void onError(int code, String message) {
        this.chatRow.refreshAdapter();
    }
}
