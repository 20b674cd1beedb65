/*
 * Rebuilds PreviewTransferData from a Parcel through its protected constructor, and allocates
 * typed arrays for the Android Parcelable framework.
 */
package com.renvovan.daydaybaby.common.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class PreviewTransferDataCreator implements
        Parcelable.Creator<PreviewTransferData> {
    @Override
    public PreviewTransferData createFromParcel(Parcel in) {
        return new PreviewTransferData(in);
    }

    @Override
    public PreviewTransferData[] newArray(int size) {
        return new PreviewTransferData[size];
    }
}
