/*
 * Holds a title, a search text and two step strings that Gson parses from the Title, SearchText,
 * Step1 and Step2 keys, and passes them between Android components as a Parcelable.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectTimezoneItem implements Parcelable {
    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("SearchText")
    @Expose
    private String searchText;

    @SerializedName("Step1")
    @Expose
    private String step1;

    @SerializedName("Step2")
    @Expose
    private String step2;


    /**
     * Reads title, searchText, step1 and step2 in the order writeToParcel writes them; a parcel
     * keeps no field names, so the two sequences must stay identical.
     */
    protected SelectTimezoneItem(Parcel in) {
        title = in.readString();
        searchText = in.readString();
        step1 = in.readString();
        step2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(searchText);
        dest.writeString(step1);
        dest.writeString(step2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectTimezoneItem> CREATOR = new Creator<SelectTimezoneItem>() {
        @Override
        public SelectTimezoneItem createFromParcel(Parcel in) {
            return new SelectTimezoneItem(in);
        }

        @Override
        public SelectTimezoneItem[] newArray(int size) {
            return new SelectTimezoneItem[size];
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

    /**
     * Returns the SearchText value as parsed, or null if the key was absent.
     */
    public String getSearchText() {
        return searchText;
    }
}
