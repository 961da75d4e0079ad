/*
 * Carries a title and two step strings that Gson reads from the JSON keys Title, Step1 and Step2,
 * and makes them Parcelable so they can be passed in a Bundle or Intent.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordItem implements Parcelable {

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
     * Reads title, step1 and step2 in the order writeToParcel writes them; since all three are
     * strings, a mismatch would swap values silently.
     */
    protected ForgotPasswordItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<ForgotPasswordItem> CREATOR = new Creator<ForgotPasswordItem>() {
        @Override
        public ForgotPasswordItem createFromParcel(Parcel in) {
            return new ForgotPasswordItem(in);
        }

        @Override
        public ForgotPasswordItem[] newArray(int size) {
            return new ForgotPasswordItem[size];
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
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(step2);
    }
}
