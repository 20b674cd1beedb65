/*
 * Rebuilds CropTransferData objects from a Parcel through their protected constructor, and makes
 * typed arrays for the Android Parcelable framework.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class CropTransferDataCreator implements
        Parcelable.Creator<CropTransferData> {
    @Override
    public CropTransferData createFromParcel(Parcel in) {
        return new CropTransferData(in);
    }

    @Override
    public CropTransferData[] newArray(int size) {
        return new CropTransferData[size];
    }
}
