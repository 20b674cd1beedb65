package com.renvovan.daydaybaby.biz.message.view.widget;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {
    final ChatVoiceRecorderView view;

    RecorderHandler(ChatVoiceRecorderView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // recording reached its time limit: stop and hand over the file
                view.recordTimeout = true;
                view.stopRecording();
                if (view.recorderCallback != null) {
                    view.recorderCallback.onVoiceRecordComplete(view.getVoiceFilePath(), ChatVoiceRecorderView.MAX_SECONDS);
                }
                view.recordButton.setPressed(false);
                break;
            case 11:
                // msg.obj holds the index of the microphone level image
                int level = (Integer) msg.obj;
                view.micImage.setImageDrawable(view.micImages[level]);
                break;
        }
    }
}
