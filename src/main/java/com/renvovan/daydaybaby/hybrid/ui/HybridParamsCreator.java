/*
 * Rebuilds HybridParams from a Parcel through its protected constructor, and makes typed arrays,
 * serving as HybridParams.CREATOR.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class HybridParamsCreator implements Parcelable.Creator<HybridParams> {
    @Override
    public HybridParams createFromParcel(Parcel source) {
        return new HybridParams(source);
    }

    @Override
    public HybridParams[] newArray(int size) {
        return new HybridParams[size];
    }
}
