/*
 * Holds a title plus eleven step strings, Step1 through Step11, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. Every field is a String, so the Parcel layout
 * is twelve consecutive strings, title first and step11 last. The reading constructor relies on
 * that exact position for each field. There are no setters, so the object cannot be changed
 * through its methods once built.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingItem implements Parcelable {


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

    @Expose
    @SerializedName("Step4")
    private String step4;

    @Expose
    @SerializedName("Step5")
    private String step5;

    @Expose
    @SerializedName("Step6")
    private String step6;

    @Expose
    @SerializedName("Step7")
    private String step7;

    @Expose
    @SerializedName("Step8")
    private String step8;

    @Expose
    @SerializedName("Step9")
    private String step9;

    @Expose
    @SerializedName("Step10")
    private String step10;

    @Expose
    @SerializedName("Step11")
    private String step11;


    /**
     * Reads the twelve strings back in write order; moving or removing one read shifts every later
     * field to the wrong value instead of failing, since all entries have the same type.
     */
    protected BillingItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
        step8 = in.readString();
        step9 = in.readString();
        step10 = in.readString();
        step11 = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances, for example when one is placed in an Intent or Bundle
     * as a Parcelable.
     */
    public static final Creator<BillingItem> CREATOR = new Creator<BillingItem>() {
        @Override
        public BillingItem createFromParcel(Parcel in) {
            return new BillingItem(in);
        }

        @Override
        public BillingItem[] newArray(int size) {
            return new BillingItem[size];
        }
    };

    /**
     * Must stay in step with the Parcel constructor; a new step field has to be appended at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeString(step1);
    parcel.writeString(step2);
    parcel.writeString(step3);
    parcel.writeString(step4);
    parcel.writeString(step5);
    parcel.writeString(step6);
    parcel.writeString(step7);
    parcel.writeString(step8);
    parcel.writeString(step9);
    parcel.writeString(step10);
    parcel.writeString(step11);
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

    public String getStep4() {
        return step4;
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

    public String getStep8() {
        return step8;
    }

    public String getStep9() {
        return step9;
    }

    public String getStep10() {
        return step10;
    }

    public String getStep11() {
        return step11;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
