/*
 * Holds one notification setting that Gson fills from Step1, Step2, ByDevice and ByEmail, all kept
 * as strings, and passes it between Android components as a Parcelable. There are no setters, so
 * values stay fixed once parsed or read from a Parcel.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSettingItem implements Parcelable {
	@Expose
	@SerializedName("Step1")
	private String step1;

	@Expose
	@SerializedName("Step2")
	private String step2;

	@Expose
	@SerializedName("ByDevice")
	private String byDevice;

	@Expose
	@SerializedName("ByEmail")
	private String byEmail;


	/**
	 * Reads the four strings in the order writeToParcel writes them, so both sides must change
	 * together.
	 */
	protected NotificationSettingItem(Parcel in) {
		step1 = in.readString();
		step2 = in.readString();
		byDevice = in.readString();
		byEmail = in.readString();
	}

	/**
	 * createFromParcel rebuilds through the protected constructor, and newArray returns an array
	 * of nulls.
	 */
	public static final Creator<NotificationSettingItem> CREATOR = new Creator<NotificationSettingItem>() {
		@Override
		public NotificationSettingItem createFromParcel(Parcel in) {
			return new NotificationSettingItem(in);
		}

		@Override
		public NotificationSettingItem[] newArray(int size) {
			return new NotificationSettingItem[size];
		}
	};

	public String getStep1() {
		return step1;
	}

	public String getStep2() {
		return step2;
	}

	public String getByDevice() {
		return byDevice;
	}

	public String getByEmail() {
		return byEmail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(step1);
		dest.writeString(step2);
		dest.writeString(byDevice);
		dest.writeString(byEmail);
	}
}
