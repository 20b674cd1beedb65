package com.renvovan.daydaybaby.biz.register.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User (or child) profile carried between the login, register and profile screens as the
 * "transferData" extra. It is also stored as JSON (fastjson) in AppPreferences' third-party user
 * info, so it keeps a public no-arg constructor and plain getters and setters.
 */
public class UserInfoTransferData implements Parcelable {

    /**
     * User id as a string: the third-party uid, the server user id, or a child id when a child is
     * edited.
     */
    private String uid;
    private String userName;
    private String userIcon;
    /**
     * 0 male, 1 female.
     */
    private int userSex;
    /**
     * 1 preparing, 2 pregnant, 3 has a child.
     */
    private int userState;
    /**
     * -1 none chosen, 0 boy, 1 girl, 11 both.
     */
    private int childSex;
    /**
     * Birth time in epoch milliseconds, kept as a string.
     */
    private String childBirth;
    private String relation;
    /**
     * 0 phone, 1 WeChat, 2 QQ, 3 Weibo.
     */
    private int channel;

    public UserInfoTransferData() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    public String getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(String childBirth) {
        this.childBirth = childBirth;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.userIcon);
        dest.writeInt(this.userSex);
        dest.writeInt(this.userState);
        dest.writeInt(this.childSex);
        dest.writeString(this.childBirth);
        dest.writeString(this.relation);
        dest.writeInt(this.channel);
    }

    protected UserInfoTransferData(Parcel in) {
        this.uid = in.readString();
        this.userName = in.readString();
        this.userIcon = in.readString();
        this.userSex = in.readInt();
        this.userState = in.readInt();
        this.childSex = in.readInt();
        this.childBirth = in.readString();
        this.relation = in.readString();
        this.channel = in.readInt();
    }

    public static final Creator<UserInfoTransferData> CREATOR = new Creator<UserInfoTransferData>() {
        @Override
        public UserInfoTransferData createFromParcel(Parcel source) {
            return new UserInfoTransferData(source);
        }

        @Override
        public UserInfoTransferData[] newArray(int size) {
            return new UserInfoTransferData[size];
        }
    };
}
