// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

/**
 * Told of each state of the current call, on the SDK's worker thread. An outgoing call goes
 * CONNECTING, then CONNECTED (ringing) or DISCONNECTED (ERROR_UNAVAILABLE); an answered call
 * goes ACCEPTED, then ANSWERING (talking); VIDEO_PAUSE/VIDEO_RESUME when video is paused or
 * resumed; DISCONNECTED ends every call (ERROR_NONE when hung up, REJECTED when refused).
 */
public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, ANSWERING, DISCONNECTED, VIDEO_PAUSE, VIDEO_RESUME }

    enum CallError { ERROR_NONE, REJECTED, ERROR_UNAVAILABLE }

    void onCallStateChanged(CallState callState, CallError error);
}
