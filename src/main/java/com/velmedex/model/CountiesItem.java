/*
 * Pairs a numeric county id with its name, built either from JSON or with the public constructor,
 * and parcels the two values as an int followed by a string.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountiesItem implements Parcelable {
    public static final Creator<CountiesItem> CREATOR = new Creator<CountiesItem>() {
        @Override
        public CountiesItem createFromParcel(Parcel in) {
            return new CountiesItem(in);
        }

        @Override
        public CountiesItem[] newArray(int size) {
            return new CountiesItem[size];
        }
    };
    @Expose
    @SerializedName("CountyId")
    private int countyId;
    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * For entries made in code rather than parsed; both values are stored as given, without
     * checks.
     */
    public CountiesItem(int countyId, String name) {
        this.countyId = countyId;
        this.name = name;
    }

    /**
     * Reads the int first and the name second, the same order writeToParcel uses.
     */
    protected CountiesItem(Parcel in) {
        countyId = in.readInt();
        name = in.readString();
    }

    public int getCountyId() {
        return countyId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countyId);
        dest.writeString(name);
    }
}
