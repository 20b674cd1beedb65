/*
 * Records a voice message with the platform MediaRecorder while the user holds a button, and shows
 * the recording overlay. onPressToSpeakBtnTouch drives the flow: ACTION_DOWN calls startRecording,
 * and ACTION_UP either hands the file to the listener via stopRecording or drops it via
 * discardRecording. A background LevelWatcher thread polls the recorder and posts level (11) and
 * time-limit (10) messages to RecorderHandler. The volatile recording flag and the recorder field
 * are shared between that thread and the UI thread, and stopRecording removes queued 10 and 11
 * messages.
 */
package com.renvovan.daydaybaby.biz.message.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.VoicePlayer;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

import java.io.File;

/**
 * The overlay shown while a voice message is recorded with the "press to speak" button: a
 * microphone whose image follows the input level and a hint. Pressing starts recording, sliding
 * above the button and releasing cancels, releasing on it hands the file and its length in
 * seconds to the listener. Recording stops by itself after 60 s (RecorderHandler what 10).
 */
public class ChatVoiceRecorderView extends LinearLayout {

    /** longest voice message, seconds */
    static final int MAX_SECONDS = 60;

    /** a recording shorter than this (seconds) is dropped */
    static final int MIN_SECONDS = 1;

    /** how a finished recording is handed on (also used by RecorderHandler on time-out) */
    interface RecorderCallback {
        /**
         * Gets the absolute file path and a length already capped at MAX_SECONDS; from ACTION_UP
         * it is only called when the length is at least MIN_SECONDS.
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    /** the chat screen's receiver of a recorded voice message */
    public interface VoiceRecordListener {
        void onVoiceRecorded(String voiceFilePath, int voiceTimeLength);
    }

    ImageView micImage;
    TextView recordingHint;
    /**
     * Level images indexed from 0; LevelWatcher scales the amplitude by this array's length, so
     * adding images adds levels.
     */
    Drawable[] micImages;
    /**
     * The button of the current press, kept so a failed start can unpress it.
     */
    View recordButton;
    /**
     * Replaced on every ACTION_DOWN, so it wraps that press's listener.
     */
    RecorderCallback recorderCallback;
    /**
     * Reset to false by each startRecording; when true, ACTION_UP only hides the overlay.
     */
    boolean recordTimeout;

    private final RecorderHandler handler;
    private MediaRecorder recorder;
    /**
     * Set to null after a failed start or a delete, which makes getVoiceFilePath return null.
     */
    private File voiceFile;
    /**
     * elapsedRealtime at start, used for both the time limit and the returned length, so
     * wall-clock changes do not affect them.
     */
    private long startTime;
    /**
     * Volatile because LevelWatcher reads it on its own thread; false tells that loop to end.
     */
    private volatile boolean recording;

    public ChatVoiceRecorderView(Context context) {
        this(context, null);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.voice_recorder_background);
        // 16 dp in pixels, e.g. density 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        micImages = new Drawable[]{
                getResources().getDrawable(R.drawable.record_mic_level_1),
                getResources().getDrawable(R.drawable.record_mic_level_2),
                getResources().getDrawable(R.drawable.record_mic_level_3),
                getResources().getDrawable(R.drawable.record_mic_level_4)};
        micImage = new ImageView(context);
        micImage.setImageDrawable(micImages[0]);
        addView(micImage);
        recordingHint = new TextView(context);
        recordingHint.setText(R.string.move_up_to_cancel);
        recordingHint.setTextColor(getResources().getColor(R.color.white));
        addView(recordingHint);

        handler = new RecorderHandler(this);
        // When built from code (no attributes), the overlay starts hidden until startRecording
        // shows it.
        if (attrs == null) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Touch handling of the "press to speak" button.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, final VoiceRecordListener listener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // a voice being played stops while recording
                if (VoicePlayer.isPlaying && VoicePlayer.playingVoice != null) {
                    VoicePlayer.playingVoice.stopPlayback();
                }
                recordButton = v;
                recorderCallback = new RecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        if (listener != null) {
                            listener.onVoiceRecorded(voiceFilePath, voiceTimeLength);
                        }
                    }
                };
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the pressed button, so a negative value means the finger is
                // above its top edge.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // !recording also covers a start that failed, so no stop is attempted then.
                if (recordTimeout || !recording) {
                    // already handed over by the time limit
                    setVisibility(INVISIBLE);
                    return true;
                }
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // Holding for 2500 ms gives 2 and is handed on; 900 ms gives 0, which takes
                    // the too-short branch and deletes the file.
                    int length = stopRecording();
                    if (length >= MIN_SECONDS) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
                        }
                    } else {
                        deleteVoiceFile();
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.the_recording_time_is_too_short), Toast.LENGTH_SHORT);
                    }
                }
                return true;
            // Any other action, such as ACTION_CANCEL, ends the recording, deletes its file and
            // returns false.
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    /** Starts a new recording into a fresh file; shows the overlay. */
    public void startRecording() {
        // Stops a previous recording and deletes its file before the new one starts.
        discardRecording();
        recordTimeout = false;
        File dir = new File(getContext().getFilesDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each start its own file name.
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            voiceFile = null;
            if (recordButton != null) {
                recordButton.setPressed(false);
            }
            ToastUtils.showToast(getContext(), getContext().getString(R.string.recording_without_permission), Toast.LENGTH_SHORT);
            return;
        }
        // Set only after start succeeded, so LevelWatcher and ACTION_UP act only on a running
        // recorder.
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        setVisibility(VISIBLE);
        showMoveUpToCancelHint();
        // The watcher runs until recording turns false, the recorder is released, or the time
        // limit is reached.
        new Thread(new LevelWatcher(), "voice-level").start();
    }

    /**
     * Stops the recording and returns its length in whole seconds (0 when nothing was recorded).
     */
    public int stopRecording() {
        // Hidden first, so the overlay goes away even when nothing was recording.
        setVisibility(INVISIBLE);
        if (!recording) {
            return 0;
        }
        // Cleared before stop so LevelWatcher's loop ends; that loop reads recorder into a local
        // and breaks on a RuntimeException.
        recording = false;
        // Drops time-limit (10) and level (11) messages already queued, so they cannot act after
        // the stop.
        handler.removeMessages(10);
        handler.removeMessages(11);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too early: no data
            releaseRecorder();
            return 0;
        }
        releaseRecorder();
        if (voiceFile == null || !voiceFile.exists()) {
            return 0;
        }
        // Whole seconds, truncated: 61800 ms gives 61, which the cap lowers to 60.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        return Math.min(seconds, MAX_SECONDS);
    }

    /** Stops any recording and deletes its file. */
    public void discardRecording() {
        // Only a running recording's file is deleted; after stopRecording the file stays for the
        // listener.
        if (recording) {
            stopRecording();
            deleteVoiceFile();
        }
        setVisibility(INVISIBLE);
    }

    public String getVoiceFilePath() {
        return voiceFile == null ? null : voiceFile.getAbsolutePath();
    }

    private void deleteVoiceFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        voiceFile = null;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void showMoveUpToCancelHint() {
        recordingHint.setText(R.string.move_up_to_cancel);
        recordingHint.setBackgroundColor(0);
    }

    private void showReleaseToCancelHint() {
        recordingHint.setText(R.string.release_to_cancel);
        recordingHint.setBackgroundResource(R.color.text_color_red);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the microphone if the view leaves the window mid-recording.
        discardRecording();
    }

    /**
     * Reports the input level every 100 ms (what 11, obj = image index) and the time limit (what 10).
     */
    private class LevelWatcher implements Runnable {
        @Override
        public void run() {
            while (recording) {
                // Local copy because the UI thread may set recorder to null through
                // releaseRecorder between checks.
                MediaRecorder current = recorder;
                if (current == null) {
                    break;
                }
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                // At 60000 ms or more, message 10 is sent once and the loop ends without further
                // level messages.
                if (elapsed >= MAX_SECONDS * 1000L) {
                    handler.sendEmptyMessage(10);
                    break;
                }
                int level;
                try {
                    // getMaxAmplitude gives the peak since the previous call (0 to 32767);
                    // multiplied by 4 images and divided by 32768 this gives 0 to 3, e.g. 20000
                    // gives 2.
                    level = current.getMaxAmplitude() * micImages.length / 32768;
                } catch (RuntimeException e) {
                    break;
                }
                // The clamp keeps the index within the image array whatever the amplitude.
                level = Math.max(0, Math.min(micImages.length - 1, level));
                handler.sendMessage(handler.obtainMessage(11, level));
                // The 100 ms pause between polls sets the image update rate.
                SystemClock.sleep(100);
            }
        }
    }
}
