/*
 * Carries the options for opening a hybrid web page: its URL and whether refresh and a loading
 * indicator are on. It can be written to a Parcel and read back through CREATOR.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class HybridParams implements Parcelable {
    private String url;
    private boolean hasRefresh;
    private boolean hasLoading;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    public void setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public boolean isHasLoading() {
        return hasLoading;
    }

    public void setHasLoading(boolean hasLoading) {
        this.hasLoading = hasLoading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Each boolean takes one byte, 1 for true and 0 for false; the Parcel constructor must
        // read url, hasRefresh and hasLoading in this same order.
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoading ? (byte) 1 : (byte) 0);
    }

    public HybridParams() {
    }

    protected HybridParams(Parcel in) {
        this.url = in.readString();
        // Any nonzero byte reads back as true.
        this.hasRefresh = in.readByte() != 0;
        this.hasLoading = in.readByte() != 0;
    }

    /**
     * Android finds this static field to rebuild instances from a Parcel.
     */
    public static final Creator<HybridParams> CREATOR = new HybridParamsCreator();
}
