/*
 * Describes a vendor type with a title, placeholder, id, name, type id and description from JSON,
 * plus a value field that has no Gson annotations. It can be built empty through the public
 * constructor and filled with setters, or rebuilt from a parcel, where all seven strings,
 * including value, travel in one fixed order. getTitle and getValue never return null.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorType implements Parcelable {

	@Expose
	@SerializedName("Title")
	private String title;

	@Expose
	@SerializedName("PlaceHolder")
	private String placeHolder;

	@Expose
	@SerializedName("Id")
	private String id;

	private String value;

	@Expose
	@SerializedName("Name")
	private String name;

	@Expose
	@SerializedName("VendorTypeId")
	private String vendorTypeId;

	@Expose
	@SerializedName("Description")
	private String description;


	public VendorType() {
	}

	protected VendorType(Parcel in) {
		title = in.readString();
		placeHolder = in.readString();
		id = in.readString();
		value = in.readString();
		name = in.readString();
		vendorTypeId = in.readString();
		description = in.readString();
	}

	public static final Creator<VendorType> CREATOR = new Creator<VendorType>() {
		@Override
		public VendorType createFromParcel(Parcel in) {
			return new VendorType(in);
		}

		@Override
		public VendorType[] newArray(int size) {
			return new VendorType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeString(placeHolder);
		parcel.writeString(id);
		parcel.writeString(value);
		parcel.writeString(name);
		parcel.writeString(vendorTypeId);
		parcel.writeString(description);
	}

	public String getTitle() {
		// A null title comes back as an empty string, so callers can use it as text without a null
		// check.
		return title == null ? "" : title;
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

	public String getValue() {
		// TextUtils.isEmpty is true for both null and "", so either case yields "0". A value of "
		// " is not empty and is returned as it is.
		return TextUtils.isEmpty(value) ? "0" : value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getVendorTypeId() {
		return vendorTypeId;
	}

	public String getDescription() {
		return description;
	}
}
