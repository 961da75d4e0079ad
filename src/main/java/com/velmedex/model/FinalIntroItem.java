/*
 * Holds a title, seven step strings and button text, with Gson filling the title and steps from
 * the JSON keys Title and Step1 to Step7, and passes them between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order. buttonText
 * has no JSON mapping, so its value comes only from setButtonText or from a parcel.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalIntroItem implements Parcelable {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Step1")
    @Expose
    private String step1;
    @SerializedName("Step2")
    @Expose
    private String step2;
    @SerializedName("Step3")
    @Expose
    private String step3;
    @SerializedName("Step4")
    @Expose
    private String step4;
    @SerializedName("Step5")
    @Expose
    private String step5;
    @SerializedName("Step6")
    @Expose
    private String step6;
    @SerializedName("Step7")
    @Expose
    private String step7;
    /**
     * Carries no SerializedName or Expose annotation, unlike every other field, so it is filled by
     * setButtonText or by parcel restore.
     */
    private String buttonText;

    /**
     * Reads in exactly the order writeToParcel writes, with buttonText between step4 and step5;
     * moving one read shifts every later string into the wrong field without any error.
     */
    protected FinalIntroItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        buttonText = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
    }

    public static final Creator<FinalIntroItem> CREATOR = new Creator<FinalIntroItem>() {
        @Override
        public FinalIntroItem createFromParcel(Parcel in) {
            return new FinalIntroItem(in);
        }

        @Override
        public FinalIntroItem[] newArray(int size) {
            return new FinalIntroItem[size];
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
    public String getStep3() {
        return step3;
    }
    public String getStep4() {
        return step4;
    }
    public String getButtonText() {
        return buttonText;
    }
    public void setButtonText(String text) {
        buttonText=text;
    }
    public String getStep5() {
        return step5;
    }

    public String getStep6() {
        return step6;
    }

    public String getStep7() {
        return step7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes buttonText after step4 rather than last, to match the reading constructor; any new
     * field must go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(step2);
        dest.writeString(step3);
        dest.writeString(step4);
        dest.writeString(buttonText);
        dest.writeString(step5);
        dest.writeString(step6);
        dest.writeString(step7);
    }
}
