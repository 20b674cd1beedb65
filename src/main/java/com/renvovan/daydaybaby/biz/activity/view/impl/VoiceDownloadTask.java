package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.os.AsyncTask;

import java.io.File;

import com.renvovan.daydaybaby.common.http.download.FileDownloader;

/**
 * Downloads a received clip in the background, then plays it on the UI thread.
 */
class VoiceDownloadTask extends AsyncTask<Void, Void, Void> {
    final VoiceDisplayView voiceView;
    final String voicePath;
    final String localPath;

    VoiceDownloadTask(VoiceDisplayView voiceView, String voicePath, String fullLocalPath) {
        this.voiceView = voiceView;
        this.voicePath = voicePath;
        this.localPath = fullLocalPath;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileDownloader fileDownloader = FileDownloader.getInstance();
        fileDownloader.download(voicePath, localPath);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The path is kept only when the file exists, so the next tap plays it directly. If the
        // download failed, playVoice returns because the file is missing.
        if (new File(localPath).exists()) {
            voiceView.voiceObject.setVoiceLocalPath(localPath);
        }
        voiceView.playVoice(localPath);
    }
}
