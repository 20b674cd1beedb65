/*
 * Holds one teacher's data for lists and detail screens. It extends ListItem, so instances can go
 * wherever that base type is expected, such as shared list adapters. Every field has a getter and
 * setter, and absent values stay at the Java defaults: 0 for numbers and null for strings.
 */
package com.renvovan.daydaybaby.biz.teacher.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

/**
 * A teacher (infant-care expert): profile texts, special (comma-separated specialities), answered
 * calls, score, price per minute and isAccepting (0 not taking calls). infantcareId identifies her.
 */
public class TeacherInfo extends ListItem {

    /**
     * A long, so ids beyond the int range survive; requests such as getInfo and getAcceptingStatus
     * identify the teacher by this value.
     */
    private long infantcareId;
    private String icon;
    private String name;
    private String title;
    private String intro;
    private String cover;
    private String special;
    private int totalAccept;
    /**
     * score and price are doubles, so any display rounding or currency formatting happens where
     * they are shown.
     */
    private double score;
    private double price;
    /**
     * An int flag rather than a boolean; 0 means not taking calls, and other values are passed
     * through unchanged.
     */
    private int isAccepting;

    public long getInfantcareId() {
        return infantcareId;
    }

    public void setInfantcareId(long infantcareId) {
        this.infantcareId = infantcareId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public int getTotalAccept() {
        return totalAccept;
    }

    public void setTotalAccept(int totalAccept) {
        this.totalAccept = totalAccept;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsAccepting() {
        return isAccepting;
    }

    public void setIsAccepting(int isAccepting) {
        this.isAccepting = isAccepting;
    }
}
