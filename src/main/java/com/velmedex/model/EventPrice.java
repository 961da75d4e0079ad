/*
 * Holds one price entry: a title, placeholder and id from JSON, plus four values that exist only
 * in code. These are an event type id, the entered value, a vendor item id and a second title.
 * Every field has a setter and a public no-argument constructor exists, so an instance can be
 * built empty and filled step by step. All seven strings go through the Parcel in declaration
 * order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPrice implements Parcelable {

    public static final Creator<EventPrice> CREATOR = new Creator<EventPrice>() {
        @Override
        public EventPrice createFromParcel(Parcel in) {
            return new EventPrice(in);
        }

        @Override
        public EventPrice[] newArray(int size) {
            return new EventPrice[size];
        }
    };
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("PlaceHolder")
    private String placeHolder;
    @Expose
    @SerializedName("Id")
    private String id;
    /**
     * These four fields have no JSON key, so parsing leaves them null until a setter is called.
     */
    private String eventTypeId;
    private String value;
    private String vendorItemId;
    private String titleEvent;

    public EventPrice() {
    }

    protected EventPrice(Parcel in) {
        title = in.readString();
        placeHolder = in.readString();
        id = in.readString();
        eventTypeId = in.readString();
        value = in.readString();
        vendorItemId = in.readString();
        titleEvent = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getValue() {
        // Returns "0" in place of null, so a value that was never set reads as "0", while a set
        // value such as "150" comes back unchanged.
        return value == null ? "0" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVendorItemId() {
        return vendorItemId;
    }

    public void setVendorItemId(String vendorItemId) {
        this.vendorItemId = vendorItemId;
    }

    public String getTitleEvent() {
        return titleEvent;
    }

    public void setTitleEvent(String titleEvent) {
        this.titleEvent = titleEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(placeHolder);
        dest.writeString(id);
        dest.writeString(eventTypeId);
        // Writes the raw field rather than getValue(), so an unset value stays null after the
        // round trip and still reads as "0" through the getter.
        dest.writeString(value);
        dest.writeString(vendorItemId);
        dest.writeString(titleEvent);
    }
}
