/*
 * Holds a single int flag, isGifting, with a plain getter and setter.
 */
package com.renvovan.daydaybaby.biz.teacher.domain;

public class GiftCounpon {

    private int isGifting;

    public int getIsGifting() {
        return isGifting;
    }

    public void setIsGifting(int isGifting) {
        this.isGifting = isGifting;
    }
}
