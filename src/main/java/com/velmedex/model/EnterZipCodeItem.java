/*
 * Carries four label strings read from JSON by Gson and passes them between Android components as
 * a Parcelable: a title, a step text, and a dropdown title with its placeholder. The strings are
 * written and read in declaration order. Only getters are provided, so nothing here changes the
 * values after creation.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnterZipCodeItem implements Parcelable {
    public static final Creator<EnterZipCodeItem> CREATOR = new Creator<EnterZipCodeItem>() {
        @Override
        public EnterZipCodeItem createFromParcel(Parcel in) {
            return new EnterZipCodeItem(in);
        }

        @Override
        public EnterZipCodeItem[] newArray(int size) {
            return new EnterZipCodeItem[size];
        }
    };
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Step1")
    private String step1;
    @Expose
    @SerializedName("DropdownTitle")
    private String dropdownTitle;
    /**
     * The JSON key is "DropdownPlaceHolder" with a capital H, while the field and getter spell it
     * Placeholder.
     */
    @Expose
    @SerializedName("DropdownPlaceHolder")
    private String dropdownPlaceholder;

    protected EnterZipCodeItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        dropdownTitle = in.readString();
        dropdownPlaceholder = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getDropdownTitle() {
        return dropdownTitle;
    }

    public String getDropdownPlaceholder() {
        return dropdownPlaceholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(dropdownTitle);
        dest.writeString(dropdownPlaceholder);
    }
}
