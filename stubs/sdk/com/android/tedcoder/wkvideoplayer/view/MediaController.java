// Stand-in for WkVideoPlayer (com.android.tedcoder.wkvideoplayer.view.MediaController): not the real library; the control bar.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/** Play/pause, position bar, time and full-screen button of a SuperVideoPlayer. */
public class MediaController extends LinearLayout {
    /** Page type: SHRINK = in the page, EXPAND = full screen. */
    public enum b {
        SHRINK, EXPAND
    }

    final TextView playButton;
    final SeekBar seekBar;
    final TextView timeView;
    final TextView fullScreenButton;

    MediaController(Context context, final SuperVideoPlayer player) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        playButton = text(context, "播放");
        seekBar = new SeekBar(context);
        timeView = text(context, "00:00/00:00");
        fullScreenButton = text(context, "全屏");
        addView(playButton);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeView);
        addView(fullScreenButton);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.togglePlay();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.fullScreenPressed();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                player.removeCallbacks(player.progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                player.post(player.progressTask);
            }
        });
    }

    private static TextView text(Context context, String s) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(12, 0, 12, 0);
        view.setText(s);
        return view;
    }

    void setPageType(b type) {
        fullScreenButton.setText(type == b.EXPAND ? "退出全屏" : "全屏");
    }

    void update(boolean playing, int positionMs, int durationMs) {
        playButton.setText(playing ? "暂停" : "播放");
        seekBar.setMax(Math.max(durationMs, 0));
        seekBar.setProgress(positionMs);
        timeView.setText(time(positionMs) + "/" + time(durationMs));
    }

    private static String time(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
