package com.renvovan.daydaybaby.biz.activity.domain;

import java.io.File;
import java.io.Serializable;

/**
 * 描述：视频对象。A recorded clip (key and output dir, start/end time, removed flag) or a video to
 * play (video URL or local path, and its thumbnail URL or path).
 */
public class MediaObject implements Serializable {

    private static final String VIDEO_SUFFIX = ".mp4";

    private String key;
    private String outputDir;
    private long startTime;
    private long endTime;
    /**
     * Set when the user slid off the record button or the clip was too short: the file is deleted.
     */
    private boolean remove;
    private String videoUrl;
    private String videoThumbUrl;

    public MediaObject() {
    }

    public MediaObject(String key, String outputDir) {
        this.key = key;
        this.outputDir = outputDir;
    }

    /**
     * The file the recorder writes: key.mp4 in the output dir.
     */
    public String getOutputVideoPath() {
        if (key == null || outputDir == null) {
            return null;
        }
        return outputDir + File.separator + key + VIDEO_SUFFIX;
    }

    public String getKey() {
        return key;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Length of the recording in ms (end − start).
     */
    public long getDuration() {
        return endTime - startTime;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }
}
