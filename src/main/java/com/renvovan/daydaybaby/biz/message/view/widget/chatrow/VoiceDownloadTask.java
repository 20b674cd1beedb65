/*
 * Downloads a voice message's attachment through the chat manager on the AsyncTask background
 * thread. Afterwards it refreshes the row's adapter on the UI thread, so the list redraws with the
 * new state.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;

class VoiceDownloadTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayer row;

    VoiceDownloadTask(VoicePlayer row) {
        this.row = row;
    }

    protected Void doInBackground(Void... params) {
        EMClient.getInstance().chatManager().downloadAttachment(row.message);
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.row.adapter.refresh();
    }
}
