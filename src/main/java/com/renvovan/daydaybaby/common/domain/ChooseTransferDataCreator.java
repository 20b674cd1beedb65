/*
 * Rebuilds ChooseTransferData from a parcel for its CREATOR, reading fields through the protected
 * constructor in the order writeToParcel wrote them.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

class ChooseTransferDataCreator implements Parcelable.Creator<ChooseTransferData> {

    @Override
    public ChooseTransferData createFromParcel(Parcel in) {
        return new ChooseTransferData(in);
    }

    @Override
    public ChooseTransferData[] newArray(int size) {
        return new ChooseTransferData[size];
    }
}
