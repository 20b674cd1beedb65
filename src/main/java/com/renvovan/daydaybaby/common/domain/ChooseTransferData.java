package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the image chooser is opened with (extra "transfer_data"): how many pictures may be
 * picked, whether the single pick is cropped, the pictures already selected and the folder the
 * app saves pictures in.
 */
public class ChooseTransferData implements Parcelable {

    private String appSaveImageDir;
    private int maxCount;
    private boolean crop;
    private ArrayList<String> selectedPhoto;

    public ChooseTransferData() {
    }

    protected ChooseTransferData(Parcel in) {
        // same order as writeToParcel
        appSaveImageDir = in.readString();
        maxCount = in.readInt();
        crop = in.readByte() != 0;
        selectedPhoto = in.createStringArrayList();
    }

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public void setAppSaveImageDir(String appSaveImageDir) {
        this.appSaveImageDir = appSaveImageDir;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public ArrayList<String> getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setSelectedPhoto(ArrayList<String> selectedPhoto) {
        this.selectedPhoto = selectedPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appSaveImageDir);
        dest.writeInt(maxCount);
        dest.writeByte(crop ? (byte) 1 : (byte) 0);
        dest.writeStringList(selectedPhoto);
    }

    public static final Creator<ChooseTransferData> CREATOR = new ChooseTransferDataCreator();
}
