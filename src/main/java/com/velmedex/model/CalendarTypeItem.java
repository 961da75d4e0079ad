/*
 * Describes one calendar type, with its title, colors, owner, creation date and two flags, as read
 * from JSON keys. It passes between Android components as a Parcelable. Besides the Parcel
 * constructor it has a public no-argument constructor, and setters only for the type id, title and
 * user id.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarTypeItem implements Parcelable {


    /**
     * Active and IsPublic are booleans bound to the JSON keys Active and IsPublic; getters
     * isActive and isPublic return them.
     */
    @Expose
    @SerializedName(value = "Active")
    private boolean Active;


    @Expose
    @SerializedName(value = "CalendarTypeId")
    private String calendarTypeId;


    /**
     * color and rGBColor are filled from the separate keys Color and RGBColor and stored
     * independently.
     */
    @Expose
    @SerializedName(value = "Color")
    private String color;


    @Expose
    @SerializedName(value = "DateCreated")
    private String dateCreated;

    @Expose
    @SerializedName(value = "IsPublic")
    private boolean IsPublic;

    @Expose
    @SerializedName(value = "RGBColor")
    private String rGBColor;

    @Expose
    @SerializedName(value = "Title")
    private String title;

    @Expose
    @SerializedName(value = "UserId")
    private String userId;

    @Expose
    @SerializedName(value = "Step1")
    private String step1;

    /**
     * Leaves every field at its default: null strings and false flags.
     */
    public CalendarTypeItem() {
    }

    /**
     * Reads a byte, four strings, a byte, then three strings, matching writeToParcel exactly;
     * nonzero bytes become true.
     */
    protected CalendarTypeItem(Parcel in) {
        Active = in.readByte() != 0;
        calendarTypeId = in.readString();
        color = in.readString();
        dateCreated = in.readString();
        IsPublic = in.readByte() != 0;
        rGBColor = in.readString();
        title = in.readString();
        userId = in.readString();
        step1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0, and the order here must stay in step with the Parcel
        // constructor.
        dest.writeByte((byte) (Active ? 1 : 0));
        dest.writeString(calendarTypeId);
        dest.writeString(color);
        dest.writeString(dateCreated);
        dest.writeByte((byte) (IsPublic ? 1 : 0));
        dest.writeString(rGBColor);
        dest.writeString(title);
        dest.writeString(userId);
        dest.writeString(step1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarTypeItem> CREATOR = new Creator<CalendarTypeItem>() {
        @Override
        public CalendarTypeItem createFromParcel(Parcel in) {
            return new CalendarTypeItem(in);
        }

        @Override
        public CalendarTypeItem[] newArray(int size) {
            return new CalendarTypeItem[size];
        }
    };

    public boolean isActive() {
        return Active;
    }

    public String getCalendarTypeId() {
        return calendarTypeId;
    }

    public void setCalendarTypeId(String calendarTypeId) {
        this.calendarTypeId = calendarTypeId;
    }

    public String getColor() {
        return color;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public String getrGBColor() {
        return rGBColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStep1() {
        return step1;
    }

}
