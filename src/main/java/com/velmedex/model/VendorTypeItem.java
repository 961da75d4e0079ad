/*
 * Lists a vendor type with a vendor id, title and pricing type from JSON, plus two in-memory flags
 * for selection and for whether the item can be changed. Only the three strings go into the
 * parcel, so an unparcelled item starts unselected and with the change flag true.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorTypeItem implements Parcelable {

	@Expose
	@SerializedName("VendorId")
	private String vendorId;

	@Expose
	@SerializedName("Title")
	private String title;

	@Expose
	@SerializedName("PricingType")
	private String pricingType;

	private boolean isSelected;

	/**
	 * Starts true; canBeChanged() returns this flag and canBeChanged(boolean) overwrites it.
	 */
	private boolean isReadOnlyMode = true;

	/**
	 * Field initializers run first, so isSelected is false and isReadOnlyMode is true when this
	 * body runs.
	 */
	protected VendorTypeItem(Parcel in) {
		vendorId = in.readString();
		title = in.readString();
		pricingType = in.readString();
	}

	public static final Creator<VendorTypeItem> CREATOR = new Creator<VendorTypeItem>() {
		@Override
		public VendorTypeItem createFromParcel(Parcel in) {
			return new VendorTypeItem(in);
		}

		@Override
		public VendorTypeItem[] newArray(int size) {
			return new VendorTypeItem[size];
		}
	};

	public String getVendorId() {
		return vendorId;
	}

	public String getTitle() {
		return title;
	}

	public String getPricingType() {
		return pricingType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(vendorId);
		parcel.writeString(title);
		parcel.writeString(pricingType);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public boolean canBeChanged() {
		return isReadOnlyMode;
	}

	public void canBeChanged(boolean canBeChanged) {
		isReadOnlyMode = canBeChanged;
	}
}
