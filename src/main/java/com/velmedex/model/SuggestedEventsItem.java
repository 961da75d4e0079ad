/*
 * Holds one suggested-event entry (a count, a type name and a type id, all kept as strings). Gson
 * fills it from JSON through the serialized names, and it passes between Android components as a
 * Parcelable.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestedEventsItem implements Parcelable {

	@Expose
	@SerializedName("EventCount")
	private String eventCount;

	@Expose
	@SerializedName("EventType")
	private String eventType;

	@Expose
	@SerializedName("EventTypeId")
	private String eventTypeId;


	/**
	 * Reads the three strings in the same order writeToParcel writes them. Changing either order
	 * alone would put values into the wrong fields.
	 */
	protected SuggestedEventsItem(Parcel in) {
		eventCount = in.readString();
		eventType = in.readString();
		eventTypeId = in.readString();
	}

	public static final Creator<SuggestedEventsItem> CREATOR = new Creator<SuggestedEventsItem>() {
		@Override
		public SuggestedEventsItem createFromParcel(Parcel in) {
			return new SuggestedEventsItem(in);
		}

		@Override
		public SuggestedEventsItem[] newArray(int size) {
			return new SuggestedEventsItem[size];
		}
	};

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(eventCount);
		parcel.writeString(eventType);
		parcel.writeString(eventTypeId);
	}

	public String getEventCount() {
		return eventCount;
	}

	public String getEventType() {
		return eventType;
	}

	public String getEventTypeId() {
		return eventTypeId;
	}
}
