/*
 * SDK status listener for an outgoing message. Progress updates the row's percentage text on the
 * UI thread. Success and error both call refreshAdapter, which also shows the failure toast.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import com.hyphenate.EMCallBack;

class SendCallback implements EMCallBack {
    final BaseChatRow chatRow;

    SendCallback(BaseChatRow row) {
        this.chatRow = row;
    }

    public void onSuccess() {
        this.chatRow.refreshAdapter();
    }

    public void onProgress(int progress, String status) {
        this.chatRow.activity.runOnUiThread(new SendProgressRunnable(this, progress));
    }

    public void onError(int code, String message) {
        this.chatRow.refreshAdapter();
    }
}
