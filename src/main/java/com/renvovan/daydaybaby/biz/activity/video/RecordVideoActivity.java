/*
 * Records a short MP4 clip from the camera with a live preview and hands it back to the caller.
 * The camera opens only once the preview surface exists and a start has been requested.
 * prepareRecorder unlocks the camera into a MediaRecorder, and on success a Timer task ticks every
 * 100 ms. stopRecording resets progress, releases the recorder and flags clips with a duration
 * under 3000 unless a cancel is pending. saveAndFinish then deletes a flagged file, or writes a
 * thumbnail and returns the MediaObject as the "mediaObj" result. Camera failures, from opening or
 * from the error callback, end in a non-cancelable dialog that closes the screen.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.ui.view.ProgressView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

/**
 * 描述:短视频录制Activity
 */
public class RecordVideoActivity extends BaseActivity implements Camera.PreviewCallback,
        MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener,
        SurfaceHolder.Callback {

    @BindView(R.id.sv_record_preview)
    SurfaceView videoPreView;

    @BindView(R.id.btn_start_record)
    Button startRecordBtn;

    @BindView(R.id.record_tip)
    TextView tipView;

    @BindView(R.id.time_view)
    ProgressView progressView;

    private Timer timer;

    /**
     * A value of -1 means the camera reported no frame rates, and prepareRecorder then leaves the
     * recorder's frame rate unset.
     */
    private int frameRate = -1;
    public static final int FRAME_RATE = 15;

    /**
     * Chosen in setCameraParameters and reused by prepareRecorder as the video size, so the
     * preview and the recording share one size.
     */
    private int previewWidth, previewHeight;
    public static final int VIDEO_WIDTH = 640;
    public static final int VIDEO_HEIGHT = 480;
    public static final int VIDEO_BITRATE = 384 * 1024;

    private MediaRecorder mediaRecorder;
    private Camera camera;
    private SurfaceHolder surfaceHolder;

    /**
     * openCamera needs surfaceReady and cameraRequested both true. Whichever of surfaceCreated or
     * startCameraIfReady happens last triggers it, and cameraStarted blocks a second open.
     */
    private boolean surfaceReady;
    private boolean cameraRequested;
    private boolean cameraStarted;

    /**
     * Set by startRecording once the recorder has started, and cleared by stopRecording.
     */
    boolean recording;

    private Camera.ErrorCallback cameraErrorCallback = new CameraErrorCallback(this);
    private View.OnTouchListener touchListener = new RecordTouchListener(this);

    MediaObject mediaObject;

    boolean cancelPending;
    /**
     * Reset to 0 when a recording starts and whenever the timer is cancelled or reset.
     */
    int elapsedTime;

    Handler handler = new RecordHandler(this);

    boolean stopRequested = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video1);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        tipView.setVisibility(View.GONE);
        // The maximum evaluates to 7000.
        progressView.setMax(10 * 1000 - 3 * 1000);
        surfaceHolder = videoPreView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // SURFACE_TYPE_PUSH_BUFFERS is ignored on newer platforms, but older ones need it for a
        // camera preview surface.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        // If the surface does not exist yet, this only sets cameraRequested, and surfaceCreated
        // opens the camera later.
        startCameraIfReady();

        startRecordBtn.setOnTouchListener(touchListener);
    }

    @OnClick(R.id.btn_start_record)
    public void onStartRecord(View view) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        surfaceHolder = holder;
        if (cameraRequested && !cameraStarted) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera is released together with the surface. Clearing cameraStarted lets the next
        // surfaceCreated reopen it, since cameraRequested stays true.
        releaseCamera();
        cameraStarted = false;
    }

    private void startCameraIfReady() {
        cameraRequested = true;
        if (surfaceReady) {
            openCamera();
        }
    }

    private void openCamera() {
        if (cameraStarted || surfaceHolder == null || !cameraRequested) {
            return;
        }
        // Set before opening, so any later call returns early, even after a failed open.
        cameraStarted = true;
        try {
            Camera.Parameters parameters;
            camera = Camera.open();
            // A failed setPreviewDisplay is only logged, and parameter setup and startPreview
            // still go ahead.
            try {
                camera.setErrorCallback(cameraErrorCallback);
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                Logger.logError(" ", "setPreviewDisplay fail " + e.getMessage());
            }
            // Frame rate, focus and preview size are set on this parameters object and take effect
            // only in the single setParameters call before startPreview.
            parameters = camera.getParameters();
            setCameraParameters(parameters);
            setPreviewCallback(parameters);
            // Rotates the preview 90 degrees, matching the recorder's setOrientationHint(90).
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception ex) {
            Logger.logError(" ", "startPreview fail :" + ex.getMessage());
            showCameraError();
        }
    }

    final void showCameraError() {
        CommonDialog dialog = new CommonDialog
                .ConfirmDialogBuilder(this)
                .setMessage(getString(R.string.camera_error))
                .setPositiveButton(getString(R.string.yes), new CameraErrorDialogListener(this)).create();
        // The dialog can't be dismissed by touch or back, so its button is the only way out, and
        // that button finishes the current activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setCameraParameters(Camera.Parameters parameters) {
        List<Integer> frameRates = parameters.getSupportedPreviewFrameRates();
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is used only when the camera lists it, and otherwise the focus
        // mode is left as it was.
        if (!CollectionUtils.isEmpty(supportedFocusModes) && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // The target is 15 fps if supported, else the lowest rate. For example, [30, 24, 10] sorts
        // to [10, 24, 30], 15 is absent, and frameRate becomes 10.
        if (frameRates != null && frameRates.size() > 0) {
            Collections.sort(frameRates);
            boolean contaninsFramRate = false;
            for (int i = 0; i < frameRates.size(); i++) {
                if (frameRates.get(i) == FRAME_RATE) {
                    contaninsFramRate = true;
                }
            }
            if (contaninsFramRate) {
                frameRate = FRAME_RATE;
            } else {
                frameRate = frameRates.get(0);
            }
        }
        //Preview Size
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // With no reported sizes this returns early, so no preview size is set and previewWidth
        // and previewHeight keep their earlier values.
        if (previewSizes == null || previewSizes.size() <= 0) {
            return;
        }
        // Sorted ascending by height and then width, so the middle index below picks a mid-sized
        // entry.
        Collections.sort(previewSizes, new SizeComparator());

        boolean contains = false;
        // An exact 640x480 match wins whenever the camera offers it.
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
            if (size != null && size.width == VIDEO_WIDTH && size.height == VIDEO_HEIGHT) {
                previewWidth = size.width;
                previewHeight = size.height;
                contains = true;
                break;
            }
        }

        // Without 640x480, the middle entry is used. For example, with five sizes, index 5 / 2 = 2
        // is taken, the third smallest.
        if (!contains) {
            int middIndex = previewSizes.size() / 2;
            if (middIndex >= previewSizes.size()) {
                middIndex = previewSizes.size() - 1;
            }
            previewWidth = previewSizes.get(middIndex).width;
            previewHeight = previewSizes.get(middIndex).height;
        }
        parameters.setPreviewSize(previewWidth, previewHeight);
    }

    protected void setPreviewCallback(Camera.Parameters parameters) {
        Camera.Size size = parameters.getPreviewSize();
        if (size != null) {
            PixelFormat pixelFormatInfo = new PixelFormat();
            PixelFormat.getPixelFormatInfo(parameters.getPreviewFormat(), pixelFormatInfo);
            // One frame's byte count. For example, 640 x 480 in a format of 12 bits per pixel
            // gives 640 * 480 * 12 / 8 = 460800 bytes.
            int bufSize = size.width * size.height * pixelFormatInfo.bitsPerPixel / 8;
            try {
                camera.addCallbackBuffer(new byte[bufSize]);
                camera.setPreviewCallbackWithBuffer(this);
            } catch (OutOfMemoryError oom) {
                Logger.logException(" ", "startPreview...setPreviewCallback...", oom);
            }
        } else {
            // With no preview size known, no buffer is queued and frames arrive through the plain
            // callback.
            camera.setPreviewCallback(this);
        }

    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Hands the single buffer back to the camera. In buffered mode, frames are dropped while
        // no buffer is queued, so without this the callbacks stop after the first frame.
        camera.addCallbackBuffer(bytes);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    final void updateTipView() {
        tipView.setVisibility(View.VISIBLE);

        // Shows "松开取消" on a red background while a cancel is pending, and a blank tip otherwise.
        if (cancelPending) {
            tipView.setBackgroundResource(R.color.toolbar_title_color_red);
            tipView.setText("松开取消");
        } else {
            tipView.setBackgroundResource(R.drawable.bg_record_tip);
            tipView.setText("");
        }
    }

    final void stopRecording() {

        // Progress is reset and the recorder released before the end time is stamped and
        // saveAndFinish runs.
        resetRecordProgress();
        releaseRecorder();
        recording = false;
        if (mediaObject != null) {
            long endtime = System.currentTimeMillis();
            mediaObject.setEndTime(endtime);
            long duration = mediaObject.getDuration();
            // For example, a duration of 2500 is below 3000, so unless a cancel is pending the
            // user sees "视频时间太短" and the clip is flagged for deletion.
            if (duration < 3 * 1000 && duration < 3 * 1000 && !cancelPending) {
                ToastUtils.show(this, "视频时间太短", 0);
                mediaObject.setRemove(true);
            }
        }
        // Called even when mediaObject is null, in which case saveAndFinish does nothing.
        saveAndFinish();
    }

    /**
     * Unlike cancelTimer, this keeps the timer reference, zeroes the progress view and posts
     * message 0 to handler.
     */
    final void resetRecordProgress() {
        if (timer != null) {
            elapsedTime = 0;
            timer.cancel();
            timer.purge();
            progressView.setProgress(0);
            progressView.setRemove(false);
            handler.sendEmptyMessage(0);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            elapsedTime = 0;
            timer.cancel();
            timer = null;
        }
    }

    final void startRecording() {
        // prepareRecorder returns true on failure, so the timer and the recording flag are set
        // only when the recorder actually started.
        if (!prepareRecorder()) {
            recording = true;
            elapsedTime = 0;
            timer = new Timer();
            // The first tick runs at once and then every 100 ms on the timer's own thread.
            timer.schedule(new RecordProgressTask(this), 0, 100);
        }
    }

    private boolean prepareRecorder() {
        // Starts as true and is cleared only after start() returns without throwing.
        boolean failed = true;

        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        try {

            // reset returns a reused recorder to its initial state before it is configured again.
            mediaRecorder.reset();

            // The camera must be unlocked before MediaRecorder can use it. The calls after this
            // keep MediaRecorder's required order: sources, then output format, then encoders and
            // size, then output file, prepare and start.
            if (camera != null) {
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            mediaRecorder.setOnErrorListener(this);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            mediaRecorder.setVideoSize(previewWidth, previewHeight);

            mediaRecorder.setVideoEncodingBitRate(VIDEO_BITRATE);
            mediaRecorder.setOrientationHint(90);

            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

            // The frame rate is left unset when setCameraParameters found none.
            if (frameRate != -1) {
                mediaRecorder.setVideoFrameRate(frameRate);
            }
            // mediaObject must be set before recording starts, or this throws and the catch below
            // releases the recorder.
            mediaRecorder.setOutputFile(mediaObject.getOutputVideoPath());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            failed = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception releases the recorder, so the next attempt creates a new one.
            releaseRecorder();
        }
        return failed;
    }

    private void saveAndFinish() {
        if (mediaObject != null) {
            // A flagged clip has its file deleted and the activity stays open. Otherwise a
            // thumbnail is written and the object is returned with RESULT_OK.
            if (mediaObject.isRemove()) {
                FileUtils.deleteFile(mediaObject.getOutputVideoPath());
            } else {
                createVideoThumbnail();
                Intent intent = new Intent();
                intent.putExtra("mediaObj", mediaObject);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void createVideoThumbnail() {
        String videoPath = mediaObject.getOutputVideoPath();
        File fileDir = AppContext.getCacheImageDir();
        // The current milliseconds are part of the name, so repeated recordings write separate
        // thumbnail files.
        String name = "thvideo" + System.currentTimeMillis();
        File file = new File(fileDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // If no thumbnail can be produced, the exception is caught below and both URLs
                // stay unset, but saveAndFinish still returns the object.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                thumb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            mediaObject.setVideoThumbUrl(file.getAbsolutePath());
            mediaObject.setVideoUrl(mediaObject.getOutputVideoPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void releaseRecorder() {
        if (mediaRecorder != null) {
            // Nulling the field after release makes prepareRecorder build a fresh recorder next
            // time.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releaseCamera() {
        // Exceptions from stopPreview or release are swallowed, and camera is set to null only
        // when both succeed.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAll();
    }

    /**
     * Frees the camera, the recorder, the timer and any queued handler messages when the activity
     * is destroyed.
     */
    private void releaseAll() {
        releaseCamera();
        releaseRecorder();
        cancelTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Orders sizes ascending by height, and by width when heights tie.
     */
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size pre, Camera.Size next) {
            int compareSizes;
            if (pre.height != next.height) {
                // For example, 640x480 against 1280x720 gives 480 - 720 = -240, so 640x480 sorts
                // first. 640x480 against 800x480 falls to the widths, 640 - 800.
                compareSizes = pre.height - next.height;
            } else {
                compareSizes = pre.width - next.width;
            }
            return compareSizes;
        }
    }
}
