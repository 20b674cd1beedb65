/*
 * Describes one child linked to a user: VIP status and expiry value, name, id, sex, icon, class
 * and school, a QR code text, relation, watch phone number and birth value, plus lists of pickup
 * cards, classes and parent users. It is Serializable and prints itself as JSON through fastjson.
 * The getters for name, sex, icon, class name and relation turn null into an empty string. The
 * getters for school name, QR code and watch phone number return the stored value as it is.
 */
package com.renvovan.daydaybaby.common.domain;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserChildInfo implements Serializable{
    
    /**
     * A fixed serial version lets Java serialization accept stored forms of this class. Changing
     * it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;
    
    private int isVipChild;

    private long vipExpireTime;

    private String childName;
    private long childId;
    private String childSex;
    private String childIcon;
    private String childClassName;
    private String childSchoolName;
    private String qrCode;
    private String relation;
    private String watchPhoneNum;
    private long childBirth;
    /**
     * All three lists start empty, so a new object returns non-null lists until a setter stores
     * null.
     */
    private List<PickupCardInfo> cardInfos = new ArrayList<>();
    
    private List<ClassInfo> childClassInfos = new ArrayList<>();
    private List<UserInfo> parentInfos = new ArrayList<>();
    public int getIsVipChild() {
        return isVipChild;
    }

    public void setIsVipChild(int isVipChild) {
        this.isVipChild = isVipChild;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getChildName() {
        return childName == null ? "" : childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * The primitive id is boxed into a Long on return, so this never returns null; an id that was
     * never set reads as 0.
     */
    public Long getChildId() {
        return childId;
    }

    /**
     * The Long is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getChildSex() {
        return childSex == null ? "" : childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getChildIcon() {
        return childIcon == null ? "" : childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public String getChildClassName() {
        return childClassName == null ? "" : childClassName;
    }

    public void setChildClassName(String childClassName) {
        this.childClassName = childClassName;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Builds the text with fastjson's JSON.toJSONString, so the result is a JSON object and not a
     * plain list of fields.
     */
    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }

    public String getChildSchoolName() {
        return childSchoolName;
    }

    public void setChildSchoolName(String childSchoolName) {
        this.childSchoolName = childSchoolName;
    }

    public List<PickupCardInfo> getCardInfos() {
        return cardInfos;
    }

    public void setCardInfos(List<PickupCardInfo> cardInfos) {
        this.cardInfos = cardInfos;
    }

    public List<ClassInfo> getChildClassInfos() {
        return childClassInfos;
    }

    public void setChildClassInfos(List<ClassInfo> childClassInfos) {
        this.childClassInfos = childClassInfos;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public List<UserInfo> getParentInfos() {
        return parentInfos;
    }

    public void setParentInfos(List<UserInfo> parentInfos) {
        this.parentInfos = parentInfos;
    }


    public long getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(long childBirth) {
        this.childBirth = childBirth;
    }

    public String getWatchPhoneNum() {
        return watchPhoneNum;
    }

    public void setWatchPhoneNum(String watchPhoneNum) {
        this.watchPhoneNum = watchPhoneNum;
    }
}
