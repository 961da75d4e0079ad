/*
 * Holds a title and five step texts that Gson fills from JSON and passes them between Android
 * components as a Parcelable, with no setters after creation.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordItem implements Parcelable {
	@Expose
	@SerializedName("Step1")
	private String step1;

	@Expose
	@SerializedName("Step2")
	private String step2;

	@Expose
	@SerializedName("Step3")
	private String step3;

	@Expose
	@SerializedName("Step4")
	private String step4;

	@Expose
	@SerializedName("Step5")
	private String step5;

	@Expose
	@SerializedName("Title")
	private String title;

	/**
	 * title is read first although it is declared last; writeToParcel also writes it first, then
	 * steps 1 to 5, and the two orders must stay matched or each string lands in the wrong field.
	 */
	protected PasswordItem(Parcel in) {
		title = in.readString();
		step1 = in.readString();
		step2 = in.readString();
		step3 = in.readString();
		step4 = in.readString();
		step5 = in.readString();
	}

	/**
	 * Android uses createFromParcel to rebuild through the protected constructor; newArray returns
	 * an array of nulls.
	 */
	public static final Creator<PasswordItem> CREATOR = new Creator<PasswordItem>() {
		@Override
		public PasswordItem createFromParcel(Parcel in) {
			return new PasswordItem(in);
		}

		@Override
		public PasswordItem[] newArray(int size) {
			return new PasswordItem[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public String getStep1() {
		return step1;
	}

	public String getStep2() {
		return step2;
	}

	public String getStep3() {
		return step3;
	}

	public String getStep4() {
		return step4;
	}

	public String getStep5() {
		return step5;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(step1);
		dest.writeString(step2);
		dest.writeString(step3);
		dest.writeString(step4);
		dest.writeString(step5);
	}
}
