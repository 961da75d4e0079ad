/*
 * Carries one calendar entry read from a JSON payload, with screen labels (MainTitle, SubTitle,
 * Step1 to Step7, Step13, Step14) next to the event's own data. Every field except date is bound
 * to a JSON key by @SerializedName, and date is the one value the class lets callers change. The
 * class passes between Android components as a Parcelable, and its only constructor rebuilds an
 * item from a Parcel, field by field, in the order writeToParcel wrote it.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarItem implements Parcelable {

    @Expose
    @SerializedName("MainTitle")
    private String screenTitle;

    @Expose
    @SerializedName("SubTitle")
    private String subTitle;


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
    @SerializedName(value = "Active")
    private String active;


    @Expose
    @SerializedName(value = "CalendarId")
    private String calendarId;


    @Expose
    @SerializedName(value = "CalendarTypeId")
    private String calendarTypeId;


    @Expose
    @SerializedName(value = "EventName")
    private String eventName;


    @Expose
    @SerializedName(value = "FromDate")
    private String fromDate;


    /**
     * isAllDay is the only boolean here; every other value, including isPublic and active, is kept
     * as a String exactly as received.
     */
    @Expose
    @SerializedName(value = "IsAllDay")
    private boolean isAllDay;


    @Expose
    @SerializedName(value = "IsPublic")
    private String isPublic;


    @Expose
    @SerializedName(value = "Location")
    private String location;


    @Expose
    @SerializedName(value = "Notes")
    private String notes;


    @Expose
    @SerializedName(value = "Title")
    private String title;

    @Expose
    @SerializedName(value = "ToDate")
    private String toDate;

    @Expose
    @SerializedName(value = "UserId")
    private String userId;

    @Expose
    @SerializedName(value = "UserName")
    private String userName;

    @Expose
    @SerializedName(value = "Step7")
    private String step7;

    @Expose
    @SerializedName(value = "CalendarType")
    private String calendarType;

    @Expose
    @SerializedName(value = "Color")
    private String color;


    @Expose
    @SerializedName(value = "Step13")
    private String step13;

    // Set locally, not read from the JSON payload
    private String date;

    @Expose
    @SerializedName(value = "Step14")
    private String step14;

    /**
     * Reads in exactly the sequence writeToParcel writes: 26 strings and one byte. Adding,
     * removing or reordering a field on one side only shifts every later read onto the wrong
     * value.
     */
    protected CalendarItem(Parcel in) {
        screenTitle = in.readString();
        subTitle = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        active = in.readString();
        calendarId = in.readString();
        calendarTypeId = in.readString();
        eventName = in.readString();
        fromDate = in.readString();
        // The flag travels as one byte; any nonzero byte reads back as true, matching the 1 or 0
        // written below.
        isAllDay = in.readByte() != 0;
        isPublic = in.readString();
        location = in.readString();
        notes = in.readString();
        title = in.readString();
        toDate = in.readString();
        userId = in.readString();
        userName = in.readString();
        step7 = in.readString();
        calendarType = in.readString();
        color = in.readString();
        step13 = in.readString();
        // date is read between step13 and step14 because writeToParcel writes it there, and not in
        // the order the fields are declared.
        date = in.readString();
        step14 = in.readString();
    }

    /**
     * Parcel order is fixed here and must mirror the Parcel constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenTitle);
        dest.writeString(subTitle);
        dest.writeString(step1);
        dest.writeString(step2);
        dest.writeString(step3);
        dest.writeString(step4);
        dest.writeString(step5);
        dest.writeString(step6);
        dest.writeString(active);
        dest.writeString(calendarId);
        dest.writeString(calendarTypeId);
        dest.writeString(eventName);
        dest.writeString(fromDate);
        // Parcel is given a byte here for the boolean, 1 for true and 0 for false, which the
        // constructor turns back into a boolean.
        dest.writeByte((byte) (isAllDay ? 1 : 0));
        dest.writeString(isPublic);
        dest.writeString(location);
        dest.writeString(notes);
        dest.writeString(title);
        dest.writeString(toDate);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(step7);
        dest.writeString(calendarType);
        dest.writeString(color);
        dest.writeString(step13);
        dest.writeString(date);
        dest.writeString(step14);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel items and arrays of them, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CalendarItem> CREATOR = new Creator<CalendarItem>() {
        @Override
        public CalendarItem createFromParcel(Parcel in) {
            return new CalendarItem(in);
        }

        @Override
        public CalendarItem[] newArray(int size) {
            return new CalendarItem[size];
        }
    };

    /**
     * The getters return the stored values unchanged; nothing is parsed or defaulted, so a key
     * absent from the JSON shows up as null.
     */
    public String getScreenTitle() {
        return screenTitle;
    }

    public String getSubTitle() {
        return subTitle;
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

    public String getActive() {
        return active;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public String getCalendarTypeId() {
        return calendarTypeId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getLocation() {
        return location;
    }

    public String getNotes() {
        return notes;
    }

    public String getTitle() {
        return title;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStep7() {
        return step7;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public String getColor() {
        return color;
    }

    public String getStep13() {
        return step13;
    }

    public String getDate() {
        return date;
    }

    /**
     * The only setter in the class, for the date field that has no JSON key.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getStep14() {
        return step14;
    }

}
