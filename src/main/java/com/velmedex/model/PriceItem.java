/*
 * Holds price-list data from Gson, a list of vendor types from EventQuestion and a list of event
 * prices from EventsPrice, together with fields the app sets after parsing: titles, a view type, a
 * chosen vendor type, ids and a mandatory flag. Everything, including the nested lists and item,
 * travels as a Parcelable through the Parcel constructor and writeToParcel, which share one field
 * order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceItem implements Parcelable {

	/**
	 * Codes 1 and 2 for ViewType; a new PriceItem holds 0, equal to neither, until setViewType is
	 * called.
	 */
	public static int VIEW_TYPE_CATEGORY = 1;
	public static int VIEW_TYPE_EVENT = 2;

	private String mainTitle;

	@Expose
	@SerializedName("EventQuestion")
	private  ArrayList<VendorType> arrVendorType = new ArrayList<>();

	@Expose
	@SerializedName("EventsPrice")
	private ArrayList<EventPrice> arrEvent = new ArrayList<>();
	private String eventSpecificTitle;

	private int ViewType;

	private VendorType item;

	private String 	vendorItemId;
	private boolean isEventMandatory;
	private String eventTypeId;

	/**
	 * Parcel order is mainTitle, the event list, the vendor type list, then the title, item, ids,
	 * view type and mandatory flag. The event list comes first here although it is declared second, so writeToParcel must
	 * keep the same order. A list written as null reads back as null, not as the empty list from
	 * the initializer.
	 */
	protected PriceItem(Parcel in) {
		mainTitle = in.readString();
		arrEvent = in.createTypedArrayList(EventPrice.CREATOR);
		arrVendorType = in.createTypedArrayList(VendorType.CREATOR);
		eventSpecificTitle = in.readString();
		item = in.readParcelable(VendorType.class.getClassLoader());
		vendorItemId = in.readString();
		eventTypeId = in.readString();
		ViewType = in.readInt();
		isEventMandatory = in.readByte() != 0;
	}

	public static final Creator<PriceItem> CREATOR = new Creator<PriceItem>() {
		@Override
		public PriceItem createFromParcel(Parcel in) {
			return new PriceItem(in);
		}

		@Override
		public PriceItem[] newArray(int size) {
			return new PriceItem[size];
		}
	};

	public PriceItem() {

	}
	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this item and in
	 * what writeToParcel later writes.
	 */
	public ArrayList<EventPrice> getArrEvent() {
		return arrEvent;
	}

	public void setArrEvent(ArrayList<EventPrice> arrEvent) {
		this.arrEvent = arrEvent;
	}

	public String getEventSpecificTitle() {
		return eventSpecificTitle;
	}

	public void setEventSpecificTitle(String eventSpecificTitle) {
		this.eventSpecificTitle = eventSpecificTitle;
	}

	public int getViewType() {
		return ViewType;
	}

	public void setViewType(int viewType) {
		ViewType = viewType;
	}

	public VendorType getItem() {
		return item;
	}

	public void setItem(VendorType item) {
		this.item = item;
	}

	/**
	 * Also returns the live list; there is no setter, so only Gson or the Parcel constructor
	 * replaces it.
	 */
	public ArrayList<VendorType> getArrVendorType() {
		return arrVendorType;
	}

	public String getVendorItemId() {
		return vendorItemId;
	}

	public void setVendorItemId(String vendorItemId) {
		this.vendorItemId = vendorItemId;
	}

	public boolean isEventMandatory() {
		return isEventMandatory;
	}

	public void setEventMandatory(boolean eventMandatory) {
		isEventMandatory = eventMandatory;
	}

	public String getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * For a null item, writeParcelable writes a marker that readParcelable turns back into null,
	 * so an unset item comes back unset.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mainTitle);
		dest.writeTypedList(arrEvent);
		dest.writeTypedList(arrVendorType);
		dest.writeString(eventSpecificTitle);
		dest.writeParcelable(item, flags);
		dest.writeString(vendorItemId);
		dest.writeString(eventTypeId);
		dest.writeInt(ViewType);
		dest.writeByte((byte) (isEventMandatory ? 1 : 0));
	}
}
