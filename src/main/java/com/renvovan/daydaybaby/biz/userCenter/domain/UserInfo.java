package com.renvovan.daydaybaby.biz.userCenter.domain;

/**
 * The signed-in user's base info (part of UserCenterInfo, from uc/user/getUserBaseInfo). Read and
 * written by Gson and fastjson through the getters and setters.
 */
public class UserInfo {

    private long userId;
    private String userName;
    private String userIcon;
    private int userSex;
    private String phoneNum;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
