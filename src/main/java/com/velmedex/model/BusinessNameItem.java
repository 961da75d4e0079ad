/*
 * Stores a title and three step labels, each paired with a placeholder string, read from JSON
 * through Gson and passed between components as a Parcelable. The Parcel layout interleaves them
 * as title, Step1, placeHolder, Step2, placeHolder2, Step3, placeHolder3, and both the reading
 * constructor and writeToParcel follow that order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessNameItem implements Parcelable {


    @Expose
    @SerializedName("Title")
    private String title;

    /**
     * The capitalised field names Step1 to Step3 do not affect JSON mapping, which uses the
     * SerializedName values; the getters expose them as getStep1 to getStep3.
     */
    @Expose
    @SerializedName("Step1")
    private String Step1;

    @Expose
    @SerializedName("PlaceHolder")
    private String placeHolder;

    @Expose
    @SerializedName("Step2")
    private String Step2;


    @Expose
    @SerializedName("PlaceHolder2")
    private String placeHolder2;


    @Expose
    @SerializedName("Step3")
    private String Step3;

    @Expose
    @SerializedName("PlaceHolder3")
    private String placeHolder3;


    /**
     * Each step is followed by its placeholder; swapping a pair here without the same change in
     * writeToParcel would silently exchange label and placeholder text, since both are strings.
     */
    protected BusinessNameItem(Parcel in) {
        title = in.readString();
        Step1 = in.readString();
        placeHolder = in.readString();
        Step2 = in.readString();
        placeHolder2 = in.readString();
        Step3 = in.readString();
        placeHolder3 = in.readString();
    }

    public static final Creator<BusinessNameItem> CREATOR = new Creator<BusinessNameItem>() {
        @Override
        public BusinessNameItem createFromParcel(Parcel in) {
            return new BusinessNameItem(in);
        }

        @Override
        public BusinessNameItem[] newArray(int size) {
            return new BusinessNameItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeString(Step1);
    parcel.writeString(placeHolder);
    parcel.writeString(Step2);
    parcel.writeString(placeHolder2);
    parcel.writeString(Step3);
    parcel.writeString(placeHolder3);
    }

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return Step1;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getStep2() {
        return Step2;
    }

    public String getPlaceHolder2() {
        return placeHolder2;
    }

    public String getStep3() {
        return Step3;
    }

    public String getPlaceHolder3() {
        return placeHolder3;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
