/*
 * Holds one event record from the server: names, date, venue, guest count, location text, vendor
 * type, zip code, images, customer and row ids, a color object and an unread message count. Gson
 * fills every field from its annotated JSON key, including the nested ColorItem, and the object is
 * passed between Android components as a Parcelable. Only cid and unreadCount can change later,
 * through setters. The Parcel holds twenty values in one order shared by the constructor and
 * writeToParcel: the boolean as a byte, the color as a nested Parcelable and the count as an int.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventItem implements Parcelable {
    public static final Creator<EventItem> CREATOR = new Creator<EventItem>() {
        @Override
        public EventItem createFromParcel(Parcel in) {
            return new EventItem(in);
        }

        @Override
        public EventItem[] newArray(int size) {
            return new EventItem[size];
        }
    };
    @Expose
    @SerializedName("BackgroundImage")
    private String backgroundImage;
    @Expose
    @SerializedName("BrideName")
    private String brideName;
    @Expose
    @SerializedName("CustomerEventId")
    private String customerEventId;
    @Expose
    @SerializedName("EventDate")
    private String eventDate;
    @Expose
    @SerializedName("EventVenue")
    private String eventVenue;
    @Expose
    @SerializedName("GroomName")
    private String groomName;
    /**
     * Kept as the raw JSON string, so a caller that needs a number must parse it.
     */
    @Expose
    @SerializedName("Guests")
    private String guests;
    @Expose
    @SerializedName("IsSameSexWedding")
    private boolean isSameSexWedding;
    /**
     * A single string as received; this class does not split it into separate coordinates.
     */
    @Expose
    @SerializedName("LatLng")
    private String LatLng;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("VendorType")
    private String vendorType;
    @Expose
    @SerializedName("VendorTypeId")
    private String vendorTypeId;
    @Expose
    @SerializedName("ZipCode")
    private String zipCode;
    /**
     * Nested object that Gson parses from "Color"; it is null when the key is absent.
     */
    @Expose
    @SerializedName("Color")
    private ColorItem color;
    @Expose
    @SerializedName("CustomerName")
    private String customerName;
    @Expose
    @SerializedName("Cid")
    private String cid;
    @Expose
    @SerializedName("CustomerId")
    private String customerId;
    @Expose
    @SerializedName("EventCoverImage")
    private String eventCoverImage;
    @Expose
    @SerializedName("RowId")
    private String rowId;
    /**
     * Filled from "UnreadMsgCount" and 0 when the key is missing. setUnreadCount overwrites it
     * with any int, without checks.
     */
    @Expose
    @SerializedName("UnreadMsgCount")
    private int unreadCount;

    protected EventItem(Parcel in) {
        backgroundImage = in.readString();
        brideName = in.readString();
        customerEventId = in.readString();
        eventDate = in.readString();
        eventVenue = in.readString();
        groomName = in.readString();
        guests = in.readString();
        isSameSexWedding = in.readByte() != 0;
        LatLng = in.readString();
        title = in.readString();
        vendorType = in.readString();
        vendorTypeId = in.readString();
        zipCode = in.readString();
        // Uses ColorItem's class loader so the nested object can be rebuilt; a null color written
        // by writeParcelable comes back as null.
        color = in.readParcelable(ColorItem.class.getClassLoader());
        customerName = in.readString();
        cid = in.readString();
        customerId = in.readString();
        eventCoverImage = in.readString();
        rowId = in.readString();
        unreadCount = in.readInt();
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBrideName() {
        return brideName;
    }

    public String getCustomerEventId() {
        return customerEventId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public String getGroomName() {
        return groomName;
    }

    public String getGuests() {
        return guests;
    }

    public boolean isSameSexWedding() {
        return isSameSexWedding;
    }

    public String getLatLng() {
        return LatLng;
    }

    public String getTitle() {
        return title;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getVendorTypeId() {
        return vendorTypeId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public ColorItem getColor() {
        return color;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCid() {
        return cid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEventCoverImage() {
        return eventCoverImage;
    }

    public String getRowId() {
        return rowId;
    }

    /**
     * Replaces the cid taken from the JSON key "Cid"; the Parcel carries cid in the sixteenth
     * position.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundImage);
        dest.writeString(brideName);
        dest.writeString(customerEventId);
        dest.writeString(eventDate);
        dest.writeString(eventVenue);
        dest.writeString(groomName);
        dest.writeString(guests);
        dest.writeByte((byte) (isSameSexWedding ? 1 : 0));
        dest.writeString(LatLng);
        dest.writeString(title);
        dest.writeString(vendorType);
        dest.writeString(vendorTypeId);
        dest.writeString(zipCode);
        // Passes the same flags to ColorItem, which writes its own data inside this Parcel between
        // zipCode and customerName.
        dest.writeParcelable(color, flags);
        dest.writeString(customerName);
        dest.writeString(cid);
        dest.writeString(customerId);
        dest.writeString(eventCoverImage);
        dest.writeString(rowId);
        dest.writeInt(unreadCount);
    }
}
