/*
 * Carries a title and two step strings mapped by Gson from the keys Title, Step1 and Step2, and
 * parcels them in that same order; its fields and parcel layout match ForgotPasswordItem field for
 * field.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroductionItem implements Parcelable {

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
     * Reads title, step1 and step2 in the order writeToParcel writes them; all are strings, so a
     * reordering would swap text silently.
     */
    protected IntroductionItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
    }

    public static final Creator<IntroductionItem> CREATOR = new Creator<IntroductionItem>() {
        @Override
        public IntroductionItem createFromParcel(Parcel in) {
            return new IntroductionItem(in);
        }

        @Override
        public IntroductionItem[] newArray(int size) {
            return new IntroductionItem[size];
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
