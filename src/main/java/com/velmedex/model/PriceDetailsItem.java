/*
 * Holds one price detail that Gson fills from JSON, an id and a value string tied to an event type
 * id and a vendor type id, and passes it between Android components as a Parcelable with the four
 * strings in declaration order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PriceDetailsItem implements Parcelable {

	@Expose
	@SerializedName("EventTypeId")
	private String eventTypeId;

	@Expose
	@SerializedName("Id")
	private String id;

	@Expose
	@SerializedName("Value")
	private String value;

	@Expose
	@SerializedName("VendorTypeId")
	private String vendorTypeId;

	public String getEventTypeId() {
		return eventTypeId;
	}

	/**
	 * Reads eventTypeId, id, value and vendorTypeId, matching the order in writeToParcel.
	 */
	protected PriceDetailsItem(Parcel in) {
		eventTypeId = in.readString();
		id = in.readString();
		value = in.readString();
		vendorTypeId = in.readString();
	}

	public static final Creator<PriceDetailsItem> CREATOR = new Creator<PriceDetailsItem>() {
		@Override
		public PriceDetailsItem createFromParcel(Parcel in) {
			return new PriceDetailsItem(in);
		}

		@Override
		public PriceDetailsItem[] newArray(int size) {
			return new PriceDetailsItem[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public String getVendorTypeId() {
		return vendorTypeId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(eventTypeId);
		dest.writeString(id);
		dest.writeString(value);
		dest.writeString(vendorTypeId);
	}

	/**
	 * The pattern "#.####" prints up to four fraction digits and drops trailing zeros, so 2.50
	 * formats as "2.5" and 1.23456 as "1.2346". This formatter is neither exposed to Gson nor
	 * written to the Parcel.
	 */
	NumberFormat nf = new DecimalFormat("#.####");
}
