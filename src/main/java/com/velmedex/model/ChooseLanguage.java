/*
 * Holds a language selection screen's title and Step1 text, the list of Language entries, and
 * Message and Status strings from JSON. As a Parcelable it carries the title, Step1 and the
 * language list, in that order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChooseLanguage implements Parcelable {

    @Expose
    @SerializedName(value = "Title")
    private String title;

    @Expose
    @SerializedName(value = "Step1")
    private String Step1;


    /**
     * The list is created when the object is built, so the Parcel constructor has a non-null list
     * to read into.
     */
    @Expose
    @SerializedName(value = "Languages")
    private ArrayList<Language> arrLanguage = new ArrayList<>();


    @Expose
    @SerializedName(value = "Message")
    private String message;


    @Expose
    @SerializedName(value = "Status")
    private String status;

    /**
     * readTypedList fills the existing arrLanguage using Language.CREATOR; it must follow the two
     * strings, because writeToParcel writes the list last.
     */
    protected ChooseLanguage(Parcel in) {
        title = in.readString();
        Step1 = in.readString();
        in.readTypedList(arrLanguage, Language.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(Step1);
        dest.writeTypedList(arrLanguage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChooseLanguage> CREATOR = new Creator<ChooseLanguage>() {
        @Override
        public ChooseLanguage createFromParcel(Parcel in) {
            return new ChooseLanguage(in);
        }

        @Override
        public ChooseLanguage[] newArray(int size) {
            return new ChooseLanguage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return Step1;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<Language> getArrLanguage() {
        return arrLanguage;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
