/*
 * Holds a title and two step strings that Gson parses from the Title, Step1 and Step2 keys, and
 * passes them between Android components as a Parcelable.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectCategoryItem implements Parcelable {
    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Step1")
    @Expose
    private String step1;

    @SerializedName("Step2")
    @Expose
    private String step2;


    /**
     * Reads the three strings in the order writeToParcel writes them; a parcel keeps no field
     * names, so swapping two lines would silently swap the values.
     */
    protected SelectCategoryItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(step2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds items through this CREATOR; newArray only allocates, and every slot starts
     * null.
     */
    public static final Creator<SelectCategoryItem> CREATOR = new Creator<SelectCategoryItem>() {
        @Override
        public SelectCategoryItem createFromParcel(Parcel in) {
            return new SelectCategoryItem(in);
        }

        @Override
        public SelectCategoryItem[] newArray(int size) {
            return new SelectCategoryItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return step2;
    }
}
