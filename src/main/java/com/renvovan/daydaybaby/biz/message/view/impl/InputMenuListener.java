/*
 * Forwards input-menu events into ChatActivity. Typed text and chosen emoji go straight to the
 * matching send method. Each voice-button touch goes to the recorder view with a new
 * VoiceRecordCallback, which turns the recorded file into a voice message.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.view.MotionEvent;
import android.view.View;

import com.renvovan.daydaybaby.biz.message.view.widget.ChatInputMenu;
import com.renvovan.daydaybaby.chat.domain.EaseEmojicon;

class InputMenuListener implements ChatInputMenu.ChatInputMenuListener {
    final ChatActivity activity;

    InputMenuListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSend(String message) {
        activity.sendTextMessage(message);
    }

    @Override
    public boolean onVoiceTouch(View v, MotionEvent event) {

        VoiceRecordCallback callback = new VoiceRecordCallback(this);
        return activity.voiceRecorderView.onPressToSpeakBtnTouch(v, event, callback);
    }

    @Override
    public void onEmojiSelected(EaseEmojicon emojiCon) {

        activity.sendEmojiMessage(emojiCon.getName(), emojiCon.getIdentityCode());
    }
}
