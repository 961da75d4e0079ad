/*
 * Pairs an event type id with its name, filled by Gson from JSON and copied between components
 * through Android's Parcelable mechanism; there is no public constructor, so instances come from
 * parsing or from CREATOR.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event type chosen by the vendor ({EventTypeId, Name}), as in the profile and submitted changes.
 */
public class EventTypes implements Parcelable {

    @Expose
    @SerializedName("EventTypeId")
    private String eventTypeId;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Reads in the same order writeToParcel writes, id then name; changing one side without the
     * other swaps the two values.
     */
    protected EventTypes(Parcel in) {
        eventTypeId = in.readString();
        name = in.readString();
    }

    public static final Creator<EventTypes> CREATOR = new Creator<EventTypes>() {
        @Override
        public EventTypes createFromParcel(Parcel in) {
            return new EventTypes(in);
        }

        @Override
        public EventTypes[] newArray(int size) {
            return new EventTypes[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventTypeId);
        parcel.writeString(name);
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getName() {
        return name;
    }
}
