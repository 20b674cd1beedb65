/*
 * Carries the settings for one image crop between Android components as a Parcelable: the source
 * path, the destination path and file name, a camera-source flag, a quality value and a rotation
 * degree. A Parcel is read back by position, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR hands reading over to that constructor.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裁剪传输数据类
 */
public class CropTransferData implements Parcelable {
    //输入文件路径（完全路径）
    private String srcImagePath;

    //输出文件路径
    private String destImagePath;

    //输出文件名称(不含路径)
    private String destImageName;

    //是否为来源相机
    private boolean camera = false;

    //转换所需要的图片质量
    private int quality;

    //选定的图片旋转角度
    private int degree = 0;

    public CropTransferData() {
    }

    /**
     * Reads in the exact order writeToParcel writes: source path, destination name, destination
     * path, camera byte, quality, degree. Swapping the two destination reads would silently
     * exchange name and path.
     */
    protected CropTransferData(Parcel in) {
        srcImagePath = in.readString();
        destImageName = in.readString();
        destImagePath = in.readString();
        // The camera flag travels as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        camera = in.readByte() != 0;
        quality = in.readInt();
        degree = in.readInt();
    }

    public static final Creator<CropTransferData> CREATOR = new CropTransferDataCreator();

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getDestImageName() {
        return destImageName;
    }

    public void setDestImageName(String destImageName) {
        this.destImageName = destImageName;
    }

    public String getDestImagePath() {
        return destImagePath;
    }

    public void setDestImagePath(String destImagePath) {
        this.destImagePath = destImagePath;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getSrcImagePath() {
        return srcImagePath;
    }

    public void setSrcImagePath(String srcImagePath) {
        this.srcImagePath = srcImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srcImagePath);
        dest.writeString(destImageName);
        dest.writeString(destImagePath);
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeInt(quality);
        dest.writeInt(degree);
    }
}
