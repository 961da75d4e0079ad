/*
 * Holds one meeting's step strings, meeting date-time, schedule id and notes, filled by Gson from
 * the keys named in @SerializedName. It moves between Android components as a Parcelable. Every
 * field is a String, so writeToParcel writes ten strings and the Parcel constructor reads them
 * back in the same order. CREATOR is how Android rebuilds an instance.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingItem implements Parcelable {

    /**
     * Step1 through Step7 are stored as the raw JSON strings; nothing in this class interprets
     * their contents.
     */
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
    @SerializedName("MeetingDateTime")
    private String meetingDateTime;

    @Expose
    @SerializedName("MeetingScheduleId")
    private String meetingScheduleId;

    @Expose
    @SerializedName("Notes")
    private String notes;

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them. Swapping two reads
     * would not fail, because every value is a String; instead the values would silently land in
     * the wrong fields.
     */
    protected MeetingItem(Parcel in) {
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
        meetingDateTime = in.readString();
        meetingScheduleId = in.readString();
        notes = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the values in declaration order. Any field added here needs a read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(step1);
        dest.writeString(step2);
        dest.writeString(step3);
        dest.writeString(step4);
        dest.writeString(step5);
        dest.writeString(step6);
        dest.writeString(step7);
        dest.writeString(meetingDateTime);
        dest.writeString(meetingScheduleId);
        dest.writeString(notes);
    }

    /**
     * Android looks up this public static final field by name to unparcel a MeetingItem, including
     * the elements of typed lists.
     */
    public static final Creator<MeetingItem> CREATOR = new Creator<MeetingItem>() {
        @Override
        public MeetingItem createFromParcel(Parcel in) {
            return new MeetingItem(in);
        }

        @Override
        public MeetingItem[] newArray(int size) {
            return new MeetingItem[size];
        }
    };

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

    public String getMeetingDateTime() {
        return meetingDateTime;
    }

    public String getMeetingScheduleId() {
        return meetingScheduleId;
    }

    public String getNotes() {
        return notes;
    }
}
