/*
 * Models one suspension record: a time-based flag, dates, ids, unread markers, a title and seven
 * step texts. Gson fills it from JSON, and it travels between components as a Parcelable. The
 * parcel constructor and writeToParcel must keep one field order, the boolean first as a byte and
 * then sixteen strings. The comment list sits beside the JSON fields and is set by callers through
 * setArrComment; it is not part of the parcel.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SuspensionsItem implements Parcelable {

    /**
     * The field name starts with a capital letter, but Gson maps it through SerializedName and
     * callers reach it through isTimeBased.
     */
    @Expose
    @SerializedName("IsTimeBased")
    private boolean IsTimeBased;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("RevokeAfter")
    private String revokeAfter;

    @Expose
    @SerializedName("RevokedOn")
    private String revokedOn;

    @Expose
    @SerializedName("RowId")
    private String rowId;

    @Expose
    @SerializedName("SuspensionDate")
    private String suspensionDate;

    @Expose
    @SerializedName("SuspensionId")
    private String suspensionId;

    /**
     * Both unread markers are kept as the raw JSON string, not parsed to a boolean.
     */
    @Expose
    @SerializedName("UnreadByAdmin")
    private String unreadByAdmin;

    @Expose
    @SerializedName("UnreadByVendor")
    private String unreadByVendor;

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

    /**
     * Has no Gson annotation and starts as an empty list. It is never written to or read from the
     * parcel, so an object rebuilt by CREATOR still holds the empty list from this initializer.
     */
    private ArrayList<CommentsItem> arrComment = new ArrayList<>();

    /**
     * Field initializers run before this body, so arrComment is already an empty list here. The
     * flag is read as one byte, with nonzero meaning true, and then the strings follow in
     * declaration order.
     */
    protected SuspensionsItem(Parcel in) {
        IsTimeBased = in.readByte() != 0;
        reason = in.readString();
        revokeAfter = in.readString();
        revokedOn = in.readString();
        rowId = in.readString();
        suspensionDate = in.readString();
        suspensionId = in.readString();
        unreadByAdmin = in.readString();
        unreadByVendor = in.readString();
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
    }

    public static final Creator<SuspensionsItem> CREATOR = new Creator<SuspensionsItem>() {
        @Override
        public SuspensionsItem createFromParcel(Parcel in) {
            return new SuspensionsItem(in);
        }

        @Override
        public SuspensionsItem[] newArray(int size) {
            return new SuspensionsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag goes out as 1 or 0, and the constructor reads any nonzero byte back as true.
        parcel.writeByte((byte) (IsTimeBased ? 1 : 0));
        parcel.writeString(reason);
        parcel.writeString(revokeAfter);
        parcel.writeString(revokedOn);
        parcel.writeString(rowId);
        parcel.writeString(suspensionDate);
        parcel.writeString(suspensionId);
        parcel.writeString(unreadByAdmin);
        parcel.writeString(unreadByVendor);
        parcel.writeString(title);
        parcel.writeString(step1);
        parcel.writeString(step2);
        parcel.writeString(step3);
        parcel.writeString(step4);
        parcel.writeString(step5);
        parcel.writeString(step6);
        parcel.writeString(step7);
    }

    public boolean isTimeBased() {
        return IsTimeBased;
    }

    public String getReason() {
        return reason;
    }

    public String getRevokeAfter() {
        return revokeAfter;
    }

    public String getRevokedOn() {
        return revokedOn;
    }

    public String getRowId() {
        return rowId;
    }

    public String getSuspensionDate() {
        return suspensionDate;
    }

    public String getSuspensionId() {
        return suspensionId;
    }

    public String getUnreadByAdmin() {
        return unreadByAdmin;
    }

    public String getUnreadByVendor() {
        return unreadByVendor;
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

    public ArrayList<CommentsItem> getArrComment() {
        return arrComment;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getArrComment. Passing null makes getArrComment return null.
     */
    public void setArrComment(ArrayList<CommentsItem> arrComment) {
        this.arrComment = arrComment;
    }


}
