/*
 * Receives a finished voice recording and passes its file path and length, unchanged, through the
 * input-menu listener to ChatActivity.sendVoiceMessage.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;

class VoiceRecordCallback implements ChatVoiceRecorderView.VoiceRecordListener {

    final InputMenuListener listener;

    VoiceRecordCallback(InputMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVoiceRecorded(String voiceFilePath, int voiceTimeLength) {

        listener.activity.sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }
}
