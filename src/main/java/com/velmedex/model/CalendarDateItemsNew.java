/*
 * Holds one calendar day as display strings plus an id and a millisecond value, and passes it
 * between Android components as a Parcelable. Values come in through the public constructor or,
 * through CREATOR, from a Parcel that writeToParcel filled. equals and hashCode use the same five
 * fields, so items with identical values act as one key in hash-based collections.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarDateItemsNew implements Parcelable {

    public String mDayOfWeek;
    public String mDate;
    public String mCurrentDate;
    /**
     * mId and mMilliDate are 64-bit, so hashCode folds each into 32 bits by XORing its high and
     * low halves.
     */
    public long mId;
    public long mMilliDate;

    public CalendarDateItemsNew(long id, String dayOfWeek, String date, String currentDate, long milliDate) {
        this.mId = id;
        this.mDayOfWeek = dayOfWeek;
        this.mDate = date;
        this.mCurrentDate = currentDate;
        this.mMilliDate = milliDate;
    }

    /**
     * Reads the three strings and then the two longs, the same order writeToParcel uses. The
     * public constructor's argument order has no effect on the Parcel layout.
     */
    protected CalendarDateItemsNew(Parcel in) {
        mDayOfWeek = in.readString();
        mDate = in.readString();
        mCurrentDate = in.readString();
        mId = in.readLong();
        mMilliDate = in.readLong();
    }

    /**
     * A Parcel carries no field names, so any new field must be written here and read in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDayOfWeek);
        dest.writeString(mDate);
        dest.writeString(mCurrentDate);
        dest.writeLong(mId);
        dest.writeLong(mMilliDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CalendarDateItemsNew> CREATOR = new Creator<CalendarDateItemsNew>() {
        @Override
        public CalendarDateItemsNew createFromParcel(Parcel in) {
            return new CalendarDateItemsNew(in);
        }

        @Override
        public CalendarDateItemsNew[] newArray(int size) {
            return new CalendarDateItemsNew[size];
        }
    };

    public String getmDayOfWeek() {
        return mDayOfWeek;
    }

    public void setmDayOfWeek(String mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public long getmMilliDate() {
        return mMilliDate;
    }

    public void setmMilliDate(long mMilliDate) {
        this.mMilliDate = mMilliDate;
    }

    public String getmCurrentDate() {
        return mCurrentDate;
    }

    public void setmCurrentDate(String mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    @Override
    public String toString() {
        return "CalendarDateItemsNew {  id " + mId + ", dayOfWeek " + mDayOfWeek + ", date " + mDate
                + ", currentDate " + mCurrentDate + ", milliDate " + mMilliDate + " }";
    }

    /**
     * An identical reference returns true at once, and a null or a different runtime class returns
     * false. Otherwise the longs are compared by value and the strings with String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CalendarDateItemsNew that = (CalendarDateItemsNew) o;

        if (mId != that.mId)
            return false;
        if (!mDayOfWeek.equals(that.mDayOfWeek))
            return false;
        if (!mDate.equals(that.mDate))
            return false;
        if (!mCurrentDate.equals(that.mCurrentDate))
            return false;
        return mMilliDate == that.mMilliDate;

    }

    @Override
    public int hashCode() {
        // Worked example: mId 5 has zero high bits, so 5 ^ 0 stays 5. mId -1 is all ones, and XOR
        // with its upper half clears the low 32 bits, so the cast gives 0.
        int result = (int) (mId ^ (mId >>> 32));
        // Each step multiplies by 31 before adding the next field, so field order changes the
        // result; a null string adds 0.
        result = 31 * result + (mDayOfWeek != null ? mDayOfWeek.hashCode() : 0);
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        result = 31 * result + (mCurrentDate != null ? mCurrentDate.hashCode() : 0);
        result = 31 * result + (int) (mMilliDate ^ (mMilliDate >>> 32));
        return result;
    }
}
