/*
 * Plays a short video from a MediaObject passed in the intent under "media_Object", showing its
 * thumbnail and a circular progress view first. onCreate wires the VideoView listeners and, when
 * the network is available, runs VideoLoadTask. onPreExecute shows the thumbnail and sets the
 * video URI, the background step advances progress on a fixed timer, and onPostExecute hides the
 * overlay and starts playback. Each completion restarts the video so it loops, and onDestroy stops
 * playback and cancels the task.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.CircleProgressView;

/**
 * 描述：短视频播放
 */
public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private VideoLoadTask loadTask;
    /**
     * Number of times playback has reached the end.
     */
    private int completedCount = 0;

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.circle_progress)
    CircleProgressView progressView;

    @BindView(R.id.video_root)
    View rootView;

    @BindView(R.id.video_thumb_view)
    ImageView videoThumbView;

    private View.OnTouchListener touchListener = new VideoPlayerTouchListener(this);

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread, and doInBackground
     * runs on a worker thread.
     */
    private class VideoLoadTask extends AsyncTask<Void, Integer, Void> {
        private MediaObject mediaObject;
        /**
         * Advanced by the worker loop and reset to 0 by showVideo.
         */
        private int progress = 0;

        public VideoLoadTask(MediaObject mediaObject) {
            this.mediaObject = mediaObject;
        }

        @Override
        protected void onPreExecute() {
            progressView.setVisibility(View.VISIBLE);
            videoThumbView.setVisibility(View.VISIBLE);
            // The thumbnail view is shown in any case, but an image is loaded into it only when
            // the thumbnail URL is non-empty.
            if (!TextUtils.isEmpty(mediaObject.getVideoThumbUrl())) {
                GlideImageDisplayer
                        .displayImage(VideoPlayerActivity.this,
                                videoThumbView, mediaObject.getVideoThumbUrl());
            }
            // The URI is set before the timed progress starts, so the VideoView already has its
            // source when showVideo calls start.
            videoView.setVideoURI(Uri.parse(mediaObject.getVideoUrl()));
        }

        @Override
        protected Void doInBackground(Void... params) {
            return simulateLoading(params);
        }

        protected Void simulateLoading(Void... params) {
            // Progress goes 2, 4 … 52 in 26 steps 100 ms apart, about 2.6 seconds. It follows a
            // fixed timer, not actual loading.
            while (progress <= 50) {
                progress += 2;
                publishProgress(progress);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, so the loop carries on until progress passes
                    // 50.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void updateProgress(Integer... values) {
            // The max is 100, so the final value of 52 fills about half the circle.
            progressView.setProgress(values[0]);
        }

        /**
         * AsyncTask skips onPostExecute for a cancelled task, so playback isn't started after
         * onDestroy cancels it.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            showVideo(aVoid);
        }

        protected void showVideo(Void dummy) {
            progress = 0;
            progressView.setVisibility(View.GONE);
            videoThumbView.setVisibility(View.GONE);
            videoView.start();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setToolbarVisible(false);
        initListeners();
        // Loading starts only after the listeners are set, so completion and error events reach
        // this activity.
        loadVideo();
    }

    private void initListeners() {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);

        progressView.setMax(100);

        rootView.setOnTouchListener(touchListener);
    }

    private void loadVideo() {
        // Without a network only a toast is shown, and no task is created, so loadTask stays null.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), getString(R.string.app_exception_network_no), 0);
        } else {
            Intent intent = getIntent();
            // The caller must put the MediaObject under the key "media_Object".
            MediaObject mediaObj = (MediaObject) intent.getSerializableExtra("media_Object");
            loadTask = new VideoLoadTask(mediaObj);
            loadTask.execute();
        }
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (loadTask != null) {
            // Cancelling with interruption keeps onPostExecute from running after the activity is
            // gone.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completedCount++;
        // The count is incremented first, so the "点击关闭" toast appears after every completion.
        if (completedCount >= 1) {
            ToastUtils.show(this, "点击关闭", 0);
        }
        // Restarting on completion makes the video loop until the screen is closed.
        videoView.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }
}
