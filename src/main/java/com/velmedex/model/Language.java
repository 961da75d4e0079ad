/*
 * Holds one language entry, read from JSON keys by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor reads four strings in the same order that writeToParcel
 * writes them, and CREATOR is how Android rebuilds an instance.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language implements Parcelable {

    @Expose
    @SerializedName("LanguageId")
    private String languageId;

    @Expose
    @SerializedName("Language")
    private String language;

    @Expose
    @SerializedName("Image")
    private String image;

    @Expose
    @SerializedName("DisplayName")
    private String displayName;

    /**
     * The reads must follow the write order exactly, since a Parcel keeps only position and no
     * field names; a null string written comes back null.
     */
    protected Language(Parcel in) {
        languageId = in.readString();
        language = in.readString();
        image = in.readString();
        displayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageId);
        dest.writeString(language);
        dest.writeString(image);
        dest.writeString(displayName);
    }

    /**
     * Found by its fixed name when Android unparcels a Language or rebuilds a typed list of them.
     */
    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguage() {
        return language;
    }

    public String getImage() {
        return image;
    }

    public String getDisplayName() {
        return displayName;
    }
}
