package com.renvovan.daydaybaby.biz.register.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Phone number and SMS state handed to the register and password screens as "transferData".
 */
public class RegisterTransferData implements Parcelable {

    private String phone;
    /**
     * SMS business: 1000 register, 2000 reset password.
     */
    private int business;
    /**
     * Seconds of the countdown of the last SMS code sent.
     */
    private int time;
    /**
     * How many codes were sent so far (cycles 1, 2).
     */
    private int getSMSCodeTimes;

    public RegisterTransferData() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getGetSMSCodeTimes() {
        return getSMSCodeTimes;
    }

    public void setGetSMSCodeTimes(int getSMSCodeTimes) {
        this.getSMSCodeTimes = getSMSCodeTimes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.phone);
        dest.writeInt(this.business);
        dest.writeInt(this.time);
        dest.writeInt(this.getSMSCodeTimes);
    }

    protected RegisterTransferData(Parcel in) {
        this.phone = in.readString();
        this.business = in.readInt();
        this.time = in.readInt();
        this.getSMSCodeTimes = in.readInt();
    }

    public static final Creator<RegisterTransferData> CREATOR = new Creator<RegisterTransferData>() {
        @Override
        public RegisterTransferData createFromParcel(Parcel source) {
            return new RegisterTransferData(source);
        }

        @Override
        public RegisterTransferData[] newArray(int size) {
            return new RegisterTransferData[size];
        }
    };
}
