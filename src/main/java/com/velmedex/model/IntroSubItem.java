/*
 * Holds the title, help text and two option strings that Gson reads from the object under an
 * IntroItem's Step4 key. It parcels them as four strings so the item can be nested inside
 * IntroItem's own parcel.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroSubItem implements Parcelable {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("HelpText")
    @Expose
    private String helpText;
    @SerializedName("Option1")
    @Expose
    private String option1;
    @SerializedName("Option2")
    @Expose
    private String option2;

    /**
     * Reads the four strings in write order: title, helpText, option1, option2; since all are
     * strings, reordering either side would swap values with no error.
     */
    protected IntroSubItem(Parcel in) {
        title = in.readString();
        helpText = in.readString();
        option1 = in.readString();
        option2 = in.readString();
    }

    /**
     * IntroItem's readParcelable finds this CREATOR by class name to rebuild the nested item.
     */
    public static final Creator<IntroSubItem> CREATOR = new Creator<IntroSubItem>() {
        @Override
        public IntroSubItem createFromParcel(Parcel in) {
            return new IntroSubItem(in);
        }

        @Override
        public IntroSubItem[] newArray(int size) {
            return new IntroSubItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(helpText);
        dest.writeString(option1);
        dest.writeString(option2);
    }
}
