package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

class VoiceDisplayDismissListener implements VoiceDisplayView.VoiceCloseListener {
    final MessageSendActivity activity;

    VoiceDisplayDismissListener(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Closing the preview brings back the tool bar and releases and discards the voice, so it
        // is not sent. The submit check runs last, once the voice is gone.
        activity.voiceDisplayView.setVisibility(View.GONE);
        activity.toolsBarView.setVisibility(View.VISIBLE);
        activity.releaseVoiceView();
        activity.voiceObject = null;
        activity.updateSubmitState();
    }
}
