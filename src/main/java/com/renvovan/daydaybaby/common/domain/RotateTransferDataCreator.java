/*
 * Recreates RotateTransferData from a Parcel through its protected constructor, and allocates
 * typed arrays for the Android Parcelable framework.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class RotateTransferDataCreator implements
        Parcelable.Creator<RotateTransferData> {
    @Override
    public RotateTransferData createFromParcel(Parcel in) {
        return new RotateTransferData(in);
    }

    @Override
    public RotateTransferData[] newArray(int size) {
        return new RotateTransferData[size];
    }
}
