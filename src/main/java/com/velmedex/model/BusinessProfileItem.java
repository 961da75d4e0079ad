/*
 * Holds a title and three step strings mapped from JSON by Gson and carried between components as
 * a Parcelable. The Parcel holds four strings in the order title, step1, step2, step3, which
 * writeToParcel writes and the Parcel constructor reads back by position.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProfileItem implements Parcelable {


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
    @SerializedName("Step3")
    private String step3;


    /**
     * The only declared constructor; it expects a Parcel written by writeToParcel and consumes
     * exactly four strings.
     */
    protected BusinessProfileItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
    }

    public static final Creator<BusinessProfileItem> CREATOR = new Creator<BusinessProfileItem>() {
        @Override
        public BusinessProfileItem createFromParcel(Parcel in) {
            return new BusinessProfileItem(in);
        }

        @Override
        public BusinessProfileItem[] newArray(int size) {
            return new BusinessProfileItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeString(step1);
    parcel.writeString(step2);
    parcel.writeString(step3);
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

    public String getStep3() {
        return step3;
    }


    /**
     * Returns 0 since the parcelled content includes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
