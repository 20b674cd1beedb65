// Stand-in for the Youzan SDK (com.youzan.sdk.YouzanUser): not the real SDK; the app user synced to the shop.
package com.youzan.sdk;

public class YouzanUser {
    String userId;
    String userName;
    String nickName;
    String avatar;
    String telephone;
    int gender;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
