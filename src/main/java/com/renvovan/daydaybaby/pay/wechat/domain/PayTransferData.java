/*
 * Carries the details of a purchase between screens as a Parcelable. The Parcel constructor and
 * writeToParcel move the five fields in one fixed order, and CREATOR lets Android rebuild the
 * object from a Parcel. Setters fill it before sending.
 */
package com.renvovan.daydaybaby.pay.wechat.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to buy, passed to PayActivity under the "transferData" extra: order type (OrderType),
 * product id, the VIP package type as numeric text, the credit the order uses and a phone number.
 */
public class PayTransferData implements Parcelable {

    private int orderType;
    /**
     * Numeric text rather than an int, so the receiver must parse it.
     */
    private String packageType;
    private String productId;
    private int credit;
    private String phoneNum;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public PayTransferData() {
    }

    /**
     * Reads must follow writeToParcel's order exactly (int, string, string, int, string); changing
     * either side alone shifts every later field.
     */
    protected PayTransferData(Parcel in) {
        this.orderType = in.readInt();
        this.packageType = in.readString();
        this.productId = in.readString();
        this.credit = in.readInt();
        this.phoneNum = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderType);
        dest.writeString(this.packageType);
        dest.writeString(this.productId);
        dest.writeInt(this.credit);
        dest.writeString(this.phoneNum);
    }

    /**
     * Android uses this to rebuild the object on the receiving side; the field must stay public
     * static and be named CREATOR.
     */
    public static final Creator<PayTransferData> CREATOR = new Creator<PayTransferData>() {
        @Override
        public PayTransferData createFromParcel(Parcel source) {
            return new PayTransferData(source);
        }

        @Override
        public PayTransferData[] newArray(int size) {
            return new PayTransferData[size];
        }
    };
}
