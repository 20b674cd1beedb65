// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Voice and video calls of the logged-in user, one at a time. A call reaches the addressed user
 * only when that user is the one logged in here (a loopback call, which rings here and is
 * answered, refused or paused here); any other user is not online in this process, so the call
 * ends at once with ERROR_UNAVAILABLE. States change at once (so answerCall may follow
 * makeVideoCall directly); listeners hear them in order on the worker thread.
 */
public class EMCallManager {
    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private EMLocalSurfaceView localView;
    private EMOppositeSurfaceView oppositeView;
    private String peer;
    private boolean video;
    private boolean videoPaused;
    private boolean frontCamera = true;
    private EMCallStateChangeListener.CallState state;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** The views a video call shows the own camera and the other party in. */
    public synchronized void setSurfaceView(EMLocalSurfaceView local, EMOppositeSurfaceView opposite) {
        localView = local;
        oppositeView = opposite;
        render();
    }

    public void makeVideoCall(String username) throws HyphenateException {
        makeCall(username, true);
    }

    public void makeVoiceCall(String username) throws HyphenateException {
        makeCall(username, false);
    }

    private synchronized void makeCall(String username, boolean withVideo) throws HyphenateException {
        String self = client.getCurrentUser();
        if (self == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (username == null || username.length() == 0) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "no user to call");
        }
        if (peer != null) {
            throw new HyphenateException(EMError.CALL_BUSY, "already in a call with " + peer);
        }
        peer = username;
        video = withVideo;
        videoPaused = false;
        report(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        if (username.equals(self)) {
            report(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        } else {
            report(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
        }
    }

    private void requireCall(boolean ringing) throws HyphenateException {
        if (peer == null || (ringing && state != EMCallStateChangeListener.CallState.CONNECTED)) {
            throw new HyphenateException(EMError.CALL_NO_ACTIVE, ringing ? "no ringing call" : "no active call");
        }
    }

    /** Answers the ringing call: ACCEPTED, then ANSWERING. */
    public synchronized void answerCall() throws HyphenateException {
        requireCall(true);
        report(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        report(EMCallStateChangeListener.CallState.ANSWERING, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /** Refuses the ringing call: DISCONNECTED with REJECTED. */
    public synchronized void rejectCall() throws HyphenateException {
        requireCall(true);
        report(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.REJECTED);
    }

    /** Hangs up the current call: DISCONNECTED with ERROR_NONE. */
    public synchronized void endCall() throws HyphenateException {
        requireCall(false);
        report(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /** Stops sending own video; the other party (here in a loopback call) hears VIDEO_PAUSE. */
    public synchronized void pauseVideoTransfer() throws HyphenateException {
        requireCall(false);
        if (!videoPaused) {
            videoPaused = true;
            report(EMCallStateChangeListener.CallState.VIDEO_PAUSE, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /** Sends own video again; the other party (here in a loopback call) hears VIDEO_RESUME. */
    public synchronized void resumeVideoTransfer() throws HyphenateException {
        requireCall(false);
        if (videoPaused) {
            videoPaused = false;
            report(EMCallStateChangeListener.CallState.VIDEO_RESUME, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /** Switches between the front and back camera: the own view shows the other one (mirrored for the front one). */
    public synchronized void switchCamera() {
        frontCamera = !frontCamera;
        final EMLocalSurfaceView view = localView;
        if (view != null) {
            final float scale = frontCamera ? 1f : -1f;
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setScaleX(scale);
                }
            });
        }
    }

    synchronized void endOnLogout() {
        if (peer != null) {
            report(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /** Takes the state now (pause/resume keep the talking state) and tells the listeners in order on the worker thread. */
    private void report(final EMCallStateChangeListener.CallState newState, final EMCallStateChangeListener.CallError error) {
        if (newState != EMCallStateChangeListener.CallState.VIDEO_PAUSE && newState != EMCallStateChangeListener.CallState.VIDEO_RESUME) {
            state = newState;
        }
        if (newState == EMCallStateChangeListener.CallState.DISCONNECTED) {
            peer = null;
            state = null;
        }
        render();
        client.execute(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener listener : listeners) {
                    listener.onCallStateChanged(newState, error);
                }
            }
        });
    }

    /** Both views stream while a video call is being talked in and its video is not paused (in a loopback call both ends are here). */
    private void render() {
        boolean streaming = video && !videoPaused && state == EMCallStateChangeListener.CallState.ANSWERING;
        if (localView != null) {
            localView.getRenderer().setStreaming(streaming);
        }
        if (oppositeView != null) {
            oppositeView.getRenderer().setStreaming(streaming);
        }
    }
}
