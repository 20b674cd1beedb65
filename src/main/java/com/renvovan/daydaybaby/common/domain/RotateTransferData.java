/*
 * Holds the request to rotate one image as a Parcelable: the full input and output paths, the
 * app's image folder and a rotation degree. The three strings start as empty strings rather than
 * null when the no-argument constructor is used. The Parcel constructor restores the fields in the
 * order writeToParcel writes them: input, output, folder, then degree.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class RotateTransferData implements Parcelable {
    //输入文件路径（全路径）
    private String strInputFilePath = "";
    //输出文件路径（全路径）
    private String strOutputFilePath = "";
    //app保存照片的跟文件夹
    private String appSaveImageDir = "";
    //旋转角度
    private int degree = 0;

    public RotateTransferData() {
    }

    /**
     * A string that the sender wrote as null reads back as null here, replacing the empty-string
     * default.
     */
    protected RotateTransferData(Parcel in) {
        strInputFilePath = in.readString();
        strOutputFilePath = in.readString();
        appSaveImageDir = in.readString();
        degree = in.readInt();
    }

    public static final Creator<RotateTransferData> CREATOR = new RotateTransferDataCreator();

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public void setAppSaveImageDir(String appSaveImageDir) {
        this.appSaveImageDir = appSaveImageDir;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getStrInputFilePath() {
        return strInputFilePath;
    }

    public void setStrInputFilePath(String strInputFilePath) {
        this.strInputFilePath = strInputFilePath;
    }

    public String getStrOutputFilePath() {
        return strOutputFilePath;
    }

    public void setStrOutputFilePath(String strOutputFilePath) {
        this.strOutputFilePath = strOutputFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strInputFilePath);
        dest.writeString(strOutputFilePath);
        dest.writeString(appSaveImageDir);
        dest.writeInt(degree);
    }

}
