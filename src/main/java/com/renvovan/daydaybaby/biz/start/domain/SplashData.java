package com.renvovan.daydaybaby.biz.start.domain;

/**
 * Welcome page shown on the splash screen between beginTime and endTime (epoch milliseconds).
 * url is a router link opened when the photo is tapped.
 */
public class SplashData {

    private long beginTime;
    private long endTime;
    private String photoUrl;
    private String url;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
