/*
 * A Serializable pair of a pick-up card's number and its holder's name, both plain strings set and
 * read through accessors.
 */
package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * A kindergarten pick-up card of a child (element of UserChildInfo.cardInfos).
 */
public class PickupCardInfo implements Serializable {

    /**
     * Fixed, so forms serialized earlier stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String cardNo;
    private String holderName;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }
}
