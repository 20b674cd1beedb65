/*
 * Receives a finished voice recording from ChatVoiceRecorderView and turns it into a VoiceObject,
 * which it hands to the activity for display. The object gets the local file path and the recorded
 * length from the recorder.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import com.renvovan.daydaybaby.biz.activity.domain.VoiceObject;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;
import com.hyphenate.chat.EMMessage;

class VoiceRecordListener implements ChatVoiceRecorderView.VoiceRecordListener {
    final MessageSendActivity activity;

    VoiceRecordListener(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRecorded(String voicePath, int voiceTimeLength) {
        VoiceObject vo = new VoiceObject();
        vo.setVoiceLocalPath(voicePath);
        vo.setVoiceTimeLength(voiceTimeLength);
        // The voice is marked as an outgoing message, using the direction type from the Hyphenate
        // chat library.
        vo.setDirect(EMMessage.Direct.SEND);

        activity.showVoiceMessage(vo);
    }
}
