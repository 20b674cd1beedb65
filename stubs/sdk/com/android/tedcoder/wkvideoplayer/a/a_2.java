// Stand-in for WkVideoPlayer (com.android.tedcoder.wkvideoplayer.a.a_2, the video model): not the real library.
package com.android.tedcoder.wkvideoplayer.a;

import java.util.ArrayList;

public class a_2 {
    private String videoName;
    private ArrayList<b> videoUrl = new ArrayList<>();

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /** The addresses of the video, first one played. */
    public ArrayList<b> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<b> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
