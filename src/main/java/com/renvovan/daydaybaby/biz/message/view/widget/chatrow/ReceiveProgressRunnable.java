/*
 * Runs on the UI thread and writes a progress value into the row's status text, for example 37 as
 * "37%". Rows without that view are skipped.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

class ReceiveProgressRunnable implements Runnable {
    final ReceiveCallback receiveCallback;
    final int progress;

    ReceiveProgressRunnable(ReceiveCallback receiveCallback, int progress) {
        this.receiveCallback = receiveCallback;
        this.progress = progress;
    }

    public void run() {
        if (receiveCallback.chatRow.statusText != null) {
            receiveCallback.chatRow.statusText.setText(this.progress + "%");
        }
    }
}
