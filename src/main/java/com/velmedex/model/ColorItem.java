/*
 * Wraps a single color string taken from the JSON key HexColor, and passes it between Android
 * components as a Parcelable.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorItem implements Parcelable {

    @Expose
    @SerializedName(value = "HexColor")
    private String hexColor;

    /**
     * Reads back the one string that writeToParcel writes; the class has only getHexColor, no
     * setter.
     */
    protected ColorItem(Parcel in) {
        hexColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hexColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel in) {
            return new ColorItem(in);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };

    public String getHexColor() {
        return hexColor;
    }
}
