/*
 * Runs on the UI thread and shows an outgoing transfer's progress in the row's status text, for
 * example 80 as "80%". Rows without that view are skipped.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

class SendProgressRunnable implements Runnable {
    final SendCallback sendCallback;
    final int progress;

    SendProgressRunnable(SendCallback sendCallback, int progress) {
        this.sendCallback = sendCallback;
        this.progress = progress;
    }

    public void run() {
        if (sendCallback.chatRow.statusText != null) {
            sendCallback.chatRow.statusText.setText(this.progress + "%");
        }
    }
}
