/*
 * Describes one time zone choice: its value, abbreviation, integer offset, daylight-saving flag
 * and display text, read from JSON by Gson, plus a selection flag set in code. Unlike the other
 * non-JSON flags in these models, the selection flag is also written to the parcel, so a passed
 * item keeps its selected state.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimezoneItem implements Parcelable {

	@Expose
	@SerializedName("value")
	private String value;

	@Expose
	@SerializedName("abbr")
	private String abbr;

	@Expose
	@SerializedName("offset")
	private int offset;

	@Expose
	@SerializedName("isdst")
	private boolean isdst;

	@Expose
	@SerializedName("text")
	private String text;

	private boolean isSelected;

	/**
	 * The order here must match writeToParcel: two strings, an int, a byte flag, a string, then
	 * the selection byte.
	 */
	protected TimezoneItem(Parcel in) {
		value = in.readString();
		abbr = in.readString();
		offset = in.readInt();
		isdst = in.readByte() != 0;
		text = in.readString();
		isSelected = in.readByte() != 0;
	}

	public static final Creator<TimezoneItem> CREATOR = new Creator<TimezoneItem>() {
		@Override
		public TimezoneItem createFromParcel(Parcel in) {
			return new TimezoneItem(in);
		}

		@Override
		public TimezoneItem[] newArray(int size) {
			return new TimezoneItem[size];
		}
	};

	public String getValue() {
		return value;
	}

	public String getAbbr() {
		return abbr;
	}

	public int getOffset() {
		return offset;
	}

	public boolean isIsdst() {
		return isdst;
	}

	public String getText() {
		return text;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(value);
		parcel.writeString(abbr);
		parcel.writeInt(offset);
		parcel.writeByte((byte) (isdst ? 1 : 0));
		parcel.writeString(text);
		parcel.writeByte((byte) (isSelected ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Changes only this item's in-memory flag; nothing here clears the selection of other items.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
