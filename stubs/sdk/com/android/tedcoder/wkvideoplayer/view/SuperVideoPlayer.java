// Stand-in for WkVideoPlayer (com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer): not the real library; plays through MediaPlayer.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.a.a_2;

/** A RelativeLayout showing the video on a SurfaceView, with a control bar a tap shows or hides. */
public class SuperVideoPlayer extends RelativeLayout implements SurfaceHolder.Callback {
    /** Player events: a() the full-screen button was pressed (or full screen is left), b() the video ended. */
    public interface c {
        void a();

        void b();
    }

    /** Control bar visibility: a(true) shown, a(false) hidden. */
    public interface b {
        void a(boolean showing);
    }

    private final SurfaceView surfaceView;
    private final TextView statusView;
    private final MediaController controller;
    private SurfaceHolder surface;
    private MediaPlayer player;
    private boolean prepared;
    private boolean wantPlay;
    private a_2 video;
    private String url;
    private int lastSeekTime;
    private MediaController.b pageType = MediaController.b.SHRINK;
    private c playCallback;
    private b showListener;

    final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            controller.update(isPlaying(), prepared ? player.getCurrentPosition() : 0, prepared ? player.getDuration() : 0);
            if (controller.getVisibility() == VISIBLE && player != null) {
                postDelayed(this, 500);
            }
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        LayoutParams surfaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceParams.addRule(CENTER_IN_PARENT);
        addView(surfaceView, surfaceParams);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusParams.addRule(CENTER_IN_PARENT);
        addView(statusView, statusParams);
        controller = new MediaController(context, this);
        controller.setVisibility(GONE);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, barParams);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls(controller.getVisibility() != VISIBLE);
            }
        });
    }

    public void setVideoPlayCallback(c callback) {
        playCallback = callback;
    }

    public void setControllerShowInterface(b listener) {
        showListener = listener;
    }

    public void setPageType(MediaController.b type) {
        pageType = type;
        controller.setPageType(type);
    }

    public boolean isFullScreen() {
        return pageType == MediaController.b.EXPAND;
    }

    /** Leaves full screen: the callback switches the page back. */
    public void d() {
        if (isFullScreen() && playCallback != null) {
            playCallback.a();
        }
    }

    /** Position (ms) where playback was last paused; 0 if nothing has played. */
    public int getLastSeekTime() {
        return lastSeekTime;
    }

    /** Loads the video's first address and plays it from the start. */
    public void a(a_2 video) {
        this.video = video;
        lastSeekTime = 0;
        a(0);
    }

    /** Plays the loaded video's address at urlIndex from the kept position (switching address if it differs). */
    public void a(int urlIndex) {
        String next = video == null || video.getVideoUrl() == null || urlIndex < 0
                || urlIndex >= video.getVideoUrl().size() ? null : video.getVideoUrl().get(urlIndex).getFormatUrl();
        wantPlay = true;
        if (prepared && next != null && next.equals(url)) {
            player.start();
            progressTask.run();
        } else {
            url = next;
            open();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Pauses and keeps the position. */
    public void a() {
        wantPlay = false;
        if (prepared) {
            lastSeekTime = player.getCurrentPosition();
            if (player.isPlaying()) {
                player.pause();
            }
        }
        progressTask.run();
    }

    /** Resumes from the kept position, reopening the video if it was closed. */
    public void b() {
        wantPlay = true;
        if (prepared) {
            player.start();
            progressTask.run();
        } else if (player == null) {
            open();
        }
    }

    /** Closes the video and frees the player. */
    public void c() {
        wantPlay = false;
        release();
    }

    void togglePlay() {
        if (isPlaying()) {
            a();
        } else {
            b();
        }
    }

    void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
            lastSeekTime = ms;
        }
    }

    void fullScreenPressed() {
        if (playCallback != null) {
            playCallback.a();
        }
    }

    private void showControls(boolean show) {
        controller.setVisibility(show ? VISIBLE : GONE);
        removeCallbacks(progressTask);
        progressTask.run();
        if (showListener != null) {
            showListener.a(show);
        }
    }

    private void open() {
        release();
        if (url == null) {
            showStatus("无法播放该视频");
            return;
        }
        showStatus("加载中...");
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                prepared = true;
                showStatus(null);
                if (lastSeekTime > 0) {
                    p.seekTo(lastSeekTime);
                }
                if (wantPlay) {
                    p.start();
                }
                progressTask.run();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                lastSeekTime = 0;
                progressTask.run();
                if (playCallback != null) {
                    playCallback.b();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                release();
                showStatus("播放失败");
                return true;
            }
        });
        try {
            mp.setDataSource(url);
            if (surface != null) {
                mp.setDisplay(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            showStatus("播放失败");
        }
    }

    private void release() {
        removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void showStatus(String text) {
        statusView.setText(text);
        statusView.setVisibility(text == null ? GONE : VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surface = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
