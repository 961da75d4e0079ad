/*
 * Holds a setting entry: a title and fourteen step strings that Gson parses from Title and Step1
 * to Step14, plus an int id that has no JSON key. Items are either parsed or built locally from a
 * title and an id. Both kinds travel between Android components as a Parcelable, with the id
 * written last.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Its Parcel constructor is public, unlike those of the other models here, so other code can
 * rebuild an item directly from a Parcel.
 */
public class SettingItem implements Parcelable {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Step1")
    @Expose
    private String Step1;
    @SerializedName("Step2")
    @Expose
    private String Step2;
    @SerializedName("Step3")
    @Expose
    private String Step3;
    @SerializedName("Step4")
    @Expose
    private String Step4;
    @SerializedName("Step5")
    @Expose
    private String Step5;

    @SerializedName("Step6")
    @Expose
    private String Step6;
    @SerializedName("Step7")
    @Expose
    private String Step7;
    @SerializedName("Step8")
    @Expose
    private String Step8;

    @SerializedName("Step9")
    @Expose
    private String Step9;
    @SerializedName("Step10")
    @Expose
    private String Step10;
    @SerializedName("Step11")
    @Expose
    private String Step11;

    @SerializedName("Step12")
    @Expose
    private String Step12;
    @SerializedName("Step13")
    @Expose
    private String Step13;
    @SerializedName("Step14")
    @Expose
    private String Step14;


    private int id;


    /**
     * Builds an item locally and leaves every Step field null, so the step getters return null for
     * such items.
     */
    public SettingItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Reads title, then Step1 through Step14, as fifteen strings, then the id, in the same order
     * writeToParcel writes them. Any change to that sequence must be made in both places.
     */
    public SettingItem(Parcel in) {
        title = in.readString();
        Step1 = in.readString();
        Step2 = in.readString();
        Step3 = in.readString();
        Step4 = in.readString();
        Step5 = in.readString();
        Step6 = in.readString();
        Step7 = in.readString();
        Step8 = in.readString();
        Step9 = in.readString();
        Step10 = in.readString();
        Step11 = in.readString();
        Step12 = in.readString();
        Step13 = in.readString();
        Step14 = in.readString();
        // The id is an int and is read with readInt, to match the writeInt at the end of
        // writeToParcel.
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same sixteen values the Parcel constructor reads, with title first and id
        // last.
        dest.writeString(title);
        dest.writeString(Step1);
        dest.writeString(Step2);
        dest.writeString(Step3);
        dest.writeString(Step4);
        dest.writeString(Step5);
        dest.writeString(Step6);
        dest.writeString(Step7);
        dest.writeString(Step8);
        dest.writeString(Step9);
        dest.writeString(Step10);
        dest.writeString(Step11);
        dest.writeString(Step12);
        dest.writeString(Step13);
        dest.writeString(Step14);
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds items through this CREATOR, which calls the public Parcel constructor.
     */
    public static final Creator<SettingItem> CREATOR = new Creator<SettingItem>() {
        @Override
        public SettingItem createFromParcel(Parcel in) {
            return new SettingItem(in);
        }

        @Override
        public SettingItem[] newArray(int size) {
            return new SettingItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return Step1;
    }

    public String getStep2() {
        return Step2;
    }

    public String getStep3() {
        return Step3;
    }

    public String getStep4() {
        return Step4;
    }

    public String getStep5() {
        return Step5;
    }

    public String getStep6() {
        return Step6;
    }

    public String getStep7() {
        return Step7;
    }

    public String getStep8() {
        return Step8;
    }

    public int getId() {
        return id;
    }

    public String getStep9() {
        return Step9;
    }

    public String getStep10() {
        return Step10;
    }

    public String getStep11() {
        return Step11;
    }

    public String getStep12() {
        return Step12;
    }

    public String getStep13() {
        return Step13;
    }

    public String getStep14() {
        return Step14;
    }
}
