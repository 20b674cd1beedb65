/*
 * Packs the state of an image preview into a Parcelable: the current index, the list of image file
 * paths, a save folder and two display flags. The thumbnail path list is kept in a static field
 * instead, so it is never written to the Parcel and is shared by every instance in the process. A
 * receiver sees that list only if it was set through the static setter in the same process.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PreviewTransferData implements Parcelable {

    //当前位置
    private int curPosition;

    //图片文件路径列表
    private ArrayList<String> imageFilePathList;

    //缩略图文件路径列表（不参与序列化）
    private static ArrayList<String> imageThumbFilePathList;

    //app保存文件的根路径
    private String appSaveImageDir;

    //是否显示删除按钮
    private boolean showDelete;

    private boolean save;

    public String getAppSaveImageDir() {
        return appSaveImageDir;
    }

    public void setAppSaveImageDir(String appSaveImageDir) {
        this.appSaveImageDir = appSaveImageDir;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public ArrayList<String> getImageFilePathList() {
        return imageFilePathList;
    }

    public void setImageFilePathList(ArrayList<String> imageFilePathList) {
        this.imageFilePathList = imageFilePathList;
    }

    public static ArrayList<String> getImageThumbFilePathList() {
        return imageThumbFilePathList;
    }

    /**
     * Replaces the list for all instances at once, so a later call overwrites whatever an earlier
     * caller stored.
     */
    public static void setImageThumbFilePathList(ArrayList<String> imageThumbFilePathList) {
        PreviewTransferData.imageThumbFilePathList = imageThumbFilePathList;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(curPosition);
        dest.writeStringList(imageFilePathList);
        dest.writeString(appSaveImageDir);
        dest.writeByte((byte) (showDelete?1:0));
        dest.writeByte(save ? (byte) 1 : (byte) 0);
    }

    public PreviewTransferData() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The thumbnail list is not restored
     * here and keeps whatever the static field already holds.
     */
    protected PreviewTransferData(Parcel in) {
        curPosition = in.readInt();
        // createStringArrayList returns a new ArrayList, or null when writeStringList was given
        // null.
        imageFilePathList = in.createStringArrayList();
        appSaveImageDir = in.readString();
        showDelete = in.readByte()!=0;
        save = in.readByte() != 0;
    }

    public static final Creator<PreviewTransferData> CREATOR = new PreviewTransferDataCreator();
}
