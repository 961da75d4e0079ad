/*
 * Holds a title, four step strings and a placeholder string, mapped from JSON by Gson and passed
 * between components as a Parcelable. The Parcel layout is six strings in the order title, step1,
 * step2, placeHolder, step3, Step4, with the placeholder between the second and third steps. Both
 * the reading constructor and writeToParcel use this order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalculateDistanceItem implements Parcelable {


    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Step1")
    private String step1;

    @Expose
    @SerializedName("Step2")
    private String step2;

    @Expose
    @SerializedName("PlaceHolder")
    private String placeHolder;

    @Expose
    @SerializedName("Step3")
    private String step3;


    /**
     * The field name is capitalised, unlike step1 to step3; JSON mapping uses the SerializedName
     * value, and getStep4 returns the field.
     */
    @Expose
    @SerializedName("Step4")
    private String Step4;


    /**
     * Reads six strings by position; the placeholder is the fourth read, so inserting a field
     * before it would shift it and both later steps.
     */
    protected CalculateDistanceItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        placeHolder = in.readString();
        step3 = in.readString();
        Step4 = in.readString();
    }

    public static final Creator<CalculateDistanceItem> CREATOR = new Creator<CalculateDistanceItem>() {
        @Override
        public CalculateDistanceItem createFromParcel(Parcel in) {
            return new CalculateDistanceItem(in);
        }

        @Override
        public CalculateDistanceItem[] newArray(int size) {
            return new CalculateDistanceItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeString(step1);
    parcel.writeString(step2);
    parcel.writeString(placeHolder);
    parcel.writeString(step3);
    parcel.writeString(Step4);
    }

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return step2;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getStep3() {
        return step3;
    }

    public String getStep4() {
        return Step4;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
