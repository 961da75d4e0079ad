/*
 * Holds a title and eleven step strings that Gson parses from Title and numbered Step keys,
 * together with an alreadyLogIn string that has no JSON key and is set through its setter. The
 * item travels between Android components as a Parcelable, with alreadyLogIn carried in the middle
 * of the step values.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpItem implements Parcelable {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Step1")
    @Expose
    private String step1;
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
    private String alreadyLogIn;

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
    @SerializedName("Step12")
    @Expose
    private String Step12;

    /**
     * Parcel order is title, step1, Step2 through Step5, alreadyLogIn, Step6 through Step10,
     * Step12. writeToParcel uses the same order, and the two must stay identical.
     */
    protected SignUpItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        Step2 = in.readString();
        Step3 = in.readString();
        Step4 = in.readString();
        Step5 = in.readString();
        // AlreadyLogIn sits between Step5 and Step6 in the parcel, not at the end, and its
        // writeString call must stay at the same position.
        alreadyLogIn = in.readString();
        Step6 = in.readString();
        Step7 = in.readString();
        Step8 = in.readString();
        Step9 = in.readString();
        Step10 = in.readString();
        // Step12 follows Step10 directly, so the parcel holds thirteen strings in all.
        Step12 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(Step2);
        dest.writeString(Step3);
        dest.writeString(Step4);
        dest.writeString(Step5);
        dest.writeString(alreadyLogIn);
        dest.writeString(Step6);
        dest.writeString(Step7);
        dest.writeString(Step8);
        dest.writeString(Step9);
        dest.writeString(Step10);
        dest.writeString(Step12);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignUpItem> CREATOR = new Creator<SignUpItem>() {
        @Override
        public SignUpItem createFromParcel(Parcel in) {
            return new SignUpItem(in);
        }

        @Override
        public SignUpItem[] newArray(int size) {
            return new SignUpItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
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

    public String getAlreadyLogIn() {
        return alreadyLogIn;
    }

    /**
     * Replaces the value in place; call it before the item is written to a parcel, or the copy
     * read on the other side keeps the old value.
     */
    public void setAlreadyLogIn(String alreadyLogIn) {
        this.alreadyLogIn = alreadyLogIn;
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

    public String getStep9() {
        return Step9;
    }

    public String getStep10() {
        return Step10;
    }

    public String getStep12() {
        return Step12;
    }
}
