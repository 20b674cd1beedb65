/*
 * Aggregates what a user center screen needs: the user's profile, VIP state, the children and
 * counts of published and collected items. It is a plain container. The list is stored and
 * returned as the same reference, so changes made through either side are shared.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import java.util.ArrayList;

public class UserCenterInfo {
    private UserInfo userInfo;
    /**
     * UserChildsView.setChildsData takes a list of this type and shows its empty view for null or
     * an empty list.
     */
    private ArrayList<ChildInfo> childInfos;
    private VipInfo vipInfo;
    private int publishCount;
    private int collectionCount;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ArrayList<ChildInfo> getChildInfos() {
        return childInfos;
    }

    public void setChildInfos(ArrayList<ChildInfo> childInfos) {
        this.childInfos = childInfos;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }
}
