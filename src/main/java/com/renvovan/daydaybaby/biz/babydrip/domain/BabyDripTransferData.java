/*
 * Carries the selected child and the whole child list between Android components as a Parcelable.
 * writeToParcel writes the current child first and the list second, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook Android uses to rebuild the object.
 */
package com.renvovan.daydaybaby.biz.babydrip.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来传递水滴,生长相关的数据
 */

public class BabyDripTransferData implements Parcelable {
    private ChildInfo curChild;
    private List<ChildInfo> childInfoList;

    public ChildInfo getCurChild() {
        return curChild;
    }

    public void setCurChild(ChildInfo curChild) {
        this.curChild = curChild;
    }

    public List<ChildInfo> getChildInfoList() {
        return childInfoList;
    }

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.curChild, flags);
        dest.writeList(this.childInfoList);
    }

    public BabyDripTransferData() {
    }

    protected BabyDripTransferData(Parcel in) {
        // Reads must mirror writeToParcel: the parcelable child first, then the list. Swapping the
        // order on only one side would misread the parcel.
        this.curChild = in.readParcelable(ChildInfo.class.getClassLoader());
        // readList fills an existing list, so one is created first. After unparceling, the field
        // is a fresh ArrayList rather than the sender's instance.
        this.childInfoList = new ArrayList<>();
        in.readList(this.childInfoList, ChildInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BabyDripTransferData> CREATOR = new Parcelable.Creator<BabyDripTransferData>() {
        @Override
        public BabyDripTransferData createFromParcel(Parcel source) {
            return new BabyDripTransferData(source);
        }

        @Override
        public BabyDripTransferData[] newArray(int size) {
            return new BabyDripTransferData[size];
        }
    };
}
