/*
 * Holds one child's profile and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the eight fields in the same fixed order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildInfo implements Parcelable {

    private long childId;
    private String childIcon;
    private String childName;
    /**
     * UserChildsView's pager uses this value to pick an icon: 0 gives one sex icon and any other
     * value gives the other.
     */
    private int childSex;
    private long childBirth;
    /**
     * Shown as-is in the pager's age text; nothing in this class derives it from childBirth.
     */
    private String childBirthStr;
    /**
     * The pager shows this count followed by a fixed suffix.
     */
    private int childMessageNum;
    private String relation;

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    public long getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(long childBirth) {
        this.childBirth = childBirth;
    }

    public String getChildBirthStr() {
        return childBirthStr;
    }

    public void setChildBirthStr(String childBirthStr) {
        this.childBirthStr = childBirthStr;
    }

    public int getChildMessageNum() {
        return childMessageNum;
    }

    public void setChildMessageNum(int childMessageNum) {
        this.childMessageNum = childMessageNum;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields back one for one, in this order. Adding,
        // removing or reordering a field here without the same change there shifts every later
        // value.
        dest.writeLong(this.childId);
        dest.writeString(this.childIcon);
        dest.writeString(this.childName);
        dest.writeInt(this.childSex);
        dest.writeLong(this.childBirth);
        dest.writeString(this.childBirthStr);
        dest.writeInt(this.childMessageNum);
        dest.writeString(this.relation);
    }

    public ChildInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A String that was null when
     * written comes back null.
     */
    protected ChildInfo(Parcel in) {
        this.childId = in.readLong();
        this.childIcon = in.readString();
        this.childName = in.readString();
        this.childSex = in.readInt();
        this.childBirth = in.readLong();
        this.childBirthStr = in.readString();
        this.childMessageNum = in.readInt();
        this.relation = in.readString();
    }

    /**
     * The Parcelable contract requires a static field with this exact name; Android looks it up to
     * unparcel ChildInfo objects and arrays.
     */
    public static final Creator<ChildInfo> CREATOR = new Creator<ChildInfo>() {
        @Override
        public ChildInfo createFromParcel(Parcel source) {
            return new ChildInfo(source);
        }

        @Override
        public ChildInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new ChildInfo[size];
        }
    };
}
