package com.renvovan.daydaybaby.biz.video;

import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * Told of every state of the current call (on the SDK's thread); the call screen implements it
 * and is registered by VideoCallManager.getInstance(screen).
 */
public interface VideoCallCallback {

    void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error);
}
