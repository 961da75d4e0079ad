/*
 * Holds a title and two step strings, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserConfirmationItem implements Parcelable {

	@Expose
	@SerializedName("Title")
	private String title;

	/**
	 * The step fields start with a capital letter; Gson still maps them by the serialized names,
	 * not the field names.
	 */
	@Expose
	@SerializedName("Step1")
	private String Step1;

	@Expose
	@SerializedName("Step2")
	private String Step2;

	/**
	 * Reads title, Step1 and Step2 in the order writeToParcel writes them, so the two methods must
	 * change together.
	 */
	protected UserConfirmationItem(Parcel in) {
		title = in.readString();
		Step1 = in.readString();
		Step2 = in.readString();
	}

	public static final Creator<UserConfirmationItem> CREATOR = new Creator<UserConfirmationItem>() {
		@Override
		public UserConfirmationItem createFromParcel(Parcel in) {
			return new UserConfirmationItem(in);
		}

		@Override
		public UserConfirmationItem[] newArray(int size) {
			return new UserConfirmationItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeString(Step1);
		parcel.writeString(Step2);
	}

	public String getTitle() {
		return title;
	}

	public String getStep1() {
		return Step1;
	}

	public String getStep2() {
		return Step2;
	}
}
