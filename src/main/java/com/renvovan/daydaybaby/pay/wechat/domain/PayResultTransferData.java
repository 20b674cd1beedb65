/*
 * Parcelable carrier for a payment outcome (success flag, item name and order type), so the
 * outcome can travel in a Bundle to the result screen.
 */
package com.renvovan.daydaybaby.pay.wechat.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultTransferData implements Parcelable {
    private boolean paySuccess;
    private String payItemName;
    private int orderType;

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPayItemName() {
        return payItemName;
    }

    public void setPayItemName(String payItemName) {
        this.payItemName = payItemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false, because Parcel has no
        // boolean slot here and is read back strictly by position.
        dest.writeByte(this.paySuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.payItemName);
        dest.writeInt(this.orderType);
    }

    public PayResultTransferData() {
    }

    /**
     * Fields must be read in the same order writeToParcel wrote them. Reordering either side
     * shifts every later value, e.g. the name would be read where the byte was written.
     */
    protected PayResultTransferData(Parcel in) {
        this.paySuccess = in.readByte() != 0;
        this.payItemName = in.readString();
        this.orderType = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public static
     * and keep the name CREATOR.
     */
    public static final Creator<PayResultTransferData> CREATOR = new Creator<PayResultTransferData>() {
        @Override
        public PayResultTransferData createFromParcel(Parcel source) {
            return new PayResultTransferData(source);
        }

        @Override
        public PayResultTransferData[] newArray(int size) {
            return new PayResultTransferData[size];
        }
    };
}
