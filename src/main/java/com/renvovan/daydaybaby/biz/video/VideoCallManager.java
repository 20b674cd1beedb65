package com.renvovan.daydaybaby.biz.video;

import android.content.Context;
import android.media.AudioManager;

import com.renvovan.daydaybaby.biz.video.domain.EventBusLive;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import org.greenrobot.eventbus.EventBus;

/**
 * The one call of the app (video or voice) on the IM SDK's call manager: starts or answers it,
 * hangs up, switches speaker and camera. Each state the screens care about (ANSWERING,
 * DISCONNECTED, VIDEO_PAUSE, VIDEO_RESUME) is posted sticky as EventBusLive(error, state) to the
 * call fragments, and every state goes to the VideoCallCallback (the call screen) that asked for
 * the manager last.
 */
public class VideoCallManager implements EMCallStateChangeListener {

    private static final String TAG = "VideoCallManager";

    private static VideoCallManager instance;

    private final Context appContext;
    private final AudioManager audioManager;
    private VideoCallCallback callback;

    private CallMode callMode = CallMode.VIDEO;
    private boolean comingCall;
    private boolean answered;
    private boolean inCall;

    private VideoCallManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
    }

    /**
     * The manager; a context that is a VideoCallCallback (the call screen) becomes the callback.
     */
    public static synchronized VideoCallManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCallManager(context);
        }
        if (context instanceof VideoCallCallback) {
            instance.callback = (VideoCallCallback) context;
        }
        return instance;
    }

    /** The views the own camera and the other side are shown in (video calls). */
    public void setSurfaceViews(EMLocalSurfaceView localView, EMOppositeSurfaceView oppositeView) {
        EMClient.getInstance().callManager().setSurfaceView(localView, oppositeView);
    }

    /**
     * Starts an outgoing call to user, or (isComingCall) takes over the ringing call from user,
     * which then waits for answer() or hangUp().
     */
    public void startCall(String user, boolean isComingCall, CallMode mode) {
        // states of an earlier call must not reach the new screens
        EventBus.getDefault().removeStickyEvent(EventBusLive.class);
        callMode = mode;
        comingCall = isComingCall;
        answered = false;
        inCall = true;
        if (isComingCall) {
            return;
        }
        try {
            if (mode == CallMode.VIDEO) {
                EMClient.getInstance().callManager().makeVideoCall(user);
            } else {
                EMClient.getInstance().callManager().makeVoiceCall(user);
            }
        } catch (HyphenateException e) {
            Logger.log(TAG, "call to " + user + " failed: " + e.getMessage());
            inCall = false;
            // the screens close as for a call that ended unanswered
            onCallStateChanged(CallState.DISCONNECTED, CallError.ERROR_UNAVAILABLE);
        }
    }

    /** Answers the ringing incoming call. */
    public void answer() {
        try {
            EMClient.getInstance().callManager().answerCall();
        } catch (HyphenateException e) {
            Logger.log(TAG, "answer failed: " + e.getMessage());
        }
    }

    /**
     * The hang-up button: refuses a ringing incoming call, ends any other.
     */
    public void hangUp() {
        if (comingCall && !answered) {
            try {
                EMClient.getInstance().callManager().rejectCall();
                return;
            } catch (HyphenateException e) {
                Logger.log(TAG, "reject failed: " + e.getMessage());
            }
        }
        endCall();
    }

    /** Ends the current call, if any. */
    public void endCall() {
        if (!inCall) {
            return;
        }
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (HyphenateException e) {
            Logger.log(TAG, "end call failed: " + e.getMessage());
            inCall = false;
        }
    }

    /**
     * Called by the screen once the call is being talked in: audio goes to communication mode.
     */
    public void handleCallAnswered() {
        answered = true;
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    public void openSpeaker() {
        if (audioManager != null) {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    public void closeSpeaker() {
        if (audioManager != null) {
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /** Voice call: sound from the loudspeaker. */
    public void enableHandsfree() {
        openSpeaker();
    }

    /** Voice call: sound from the earpiece. */
    public void disableHandsfree() {
        closeSpeaker();
    }

    /** Video call: own camera on (pictures sent again) or off (paused). */
    public void setCameraOn(boolean on) {
        try {
            if (on) {
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } else {
                EMClient.getInstance().callManager().pauseVideoTransfer();
            }
        } catch (HyphenateException e) {
            Logger.log(TAG, "camera switch failed: " + e.getMessage());
        }
    }

    /** Video call: front/back camera. */
    public void switchCamera() {
        EMClient.getInstance().callManager().switchCamera();
    }

    public boolean isAnswered() {
        return answered;
    }

    public CallMode getCallMode() {
        return callMode;
    }

    /**
     * The call screen is gone: ends a call still going, gives the audio back and forgets the
     * screen; the next getInstance starts anew.
     */
    public void release() {
        endCall();
        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
        EMClient.getInstance().callManager().setSurfaceView(null, null);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        callback = null;
        // the ended call's states must not reach the screens of the next one
        EventBus.getDefault().removeStickyEvent(EventBusLive.class);
        synchronized (VideoCallManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {
            case ANSWERING:
                answered = true;
                EventBus.getDefault().postSticky(new EventBusLive<>(error, callState));
                break;
            case DISCONNECTED:
                inCall = false;
                EventBus.getDefault().postSticky(new EventBusLive<>(error, callState));
                break;
            case VIDEO_PAUSE:
            case VIDEO_RESUME:
                EventBus.getDefault().postSticky(new EventBusLive<>(error, callState));
                break;
            default:
                break;
        }
        VideoCallCallback current = callback;
        if (current != null) {
            current.onCallStateChanged(callState, error);
        }
    }
}
