/*
 * Holds one notification that Gson fills from JSON keys such as Id, IsRead, NotifyText, NotifyType
 * and MeetingDateTime, and carries it between Android components as a Parcelable. The Parcel
 * constructor reads in the exact order writeToParcel writes, which differs from the declaration
 * order, and CREATOR ties the two together. Only the read flag can change after creation, through
 * setRead.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem implements Parcelable {
	/**
	 * statusId is an int, so a JSON object without StatusId leaves it at 0.
	 */
	@Expose
	@SerializedName("StatusId")
	private int statusId;

	@Expose
	@SerializedName("IsExpired")
	private boolean isExpired;
	@Expose
	@SerializedName("Id")
	private String Id;

	@Expose
	@SerializedName("IsRead")
	private boolean IsRead;

	@Expose
	@SerializedName("NotifyDate")
	private String NotifyDate;

	@Expose
	@SerializedName("LanguageId")
	private String LanguageId;

	@Expose
	@SerializedName("NotifyLogId")
	private String NotifyLogId;

	@Expose
	@SerializedName("NotifyText")
	private String NotifyText;

	@Expose
	@SerializedName("NotifyType")
	private String NotifyType;

	@Expose
	@SerializedName("Title")
	private String title;

	@Expose
	@SerializedName("Step1")
	private String step1;

	@Expose
	@SerializedName("DetailedText")
	private String detailedText;

	@Expose
	@SerializedName("MeetingDateTime")
	private String meetingDateTime;

	@Expose
	@SerializedName("Step2")
	private String step2;


	/**
	 * Order: Id, read flag as a byte, LanguageId, NotifyDate, NotifyLogId, NotifyText, NotifyType,
	 * title, step1, detailedText, statusId as an int, meetingDateTime, step2, expired flag as a
	 * byte. A change to one side without the other shifts every later field.
	 */
	protected NotificationItem(Parcel in) {
		Id = in.readString();
		IsRead = in.readByte() != 0;
		LanguageId = in.readString();
		NotifyDate = in.readString();
		NotifyLogId = in.readString();
		NotifyText = in.readString();
		NotifyType = in.readString();
		title = in.readString();
		step1 = in.readString();
		detailedText = in.readString();
		statusId = in.readInt();
		meetingDateTime = in.readString();
		step2 = in.readString();
		isExpired = in.readByte() != 0;
	}

	public static final Creator<NotificationItem> CREATOR = new Creator<NotificationItem>() {
		@Override
		public NotificationItem createFromParcel(Parcel in) {
			return new NotificationItem(in);
		}

		@Override
		public NotificationItem[] newArray(int size) {
			return new NotificationItem[size];
		}
	};

	public String getId() {
		return Id;
	}

	public boolean isRead() {
		return IsRead;
	}

	public String getLanguageId() {
		return LanguageId;
	}

	public String getNotifyDate() {
		return NotifyDate;
	}

	public String getNotifyLogId() {
		return NotifyLogId;
	}

	public String getNotifyText() {
		return NotifyText;
	}

	public String getNotifyType() {
		return NotifyType;
	}

	public String getTitle() {
		return title;
	}

	public String getStep1() {
		return step1;
	}

	public String getDetailedText() {
		return detailedText;
	}

	public int getStatusId() {
		return statusId;
	}

	public String getMeetingDateTime() {
		return meetingDateTime;
	}

	public String getStep2() {
		return step2;
	}

	public boolean isExpired() {
		return isExpired;
	}

	/**
	 * Returns the same static CREATOR instance on every call.
	 */
	public static Creator<NotificationItem> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Booleans go out as 1 or 0 bytes, which the Parcel constructor reads back with != 0.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Id);
		parcel.writeByte((byte) (IsRead ? 1 : 0));
		parcel.writeString(LanguageId);
		parcel.writeString(NotifyDate);
		parcel.writeString(NotifyLogId);
		parcel.writeString(NotifyText);
		parcel.writeString(NotifyType);
		parcel.writeString(title);
		parcel.writeString(step1);
		parcel.writeString(detailedText);
		parcel.writeInt(statusId);
		parcel.writeString(meetingDateTime);
		parcel.writeString(step2);
		parcel.writeByte((byte) (isExpired ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Public no-argument constructor for building an item outside a Parcel; Gson calls a
	 * no-argument constructor when one exists.
	 */
	public NotificationItem() {
	}

	/**
	 * The only setter; it marks the notification read or unread locally and leaves every other
	 * field unchanged.
	 */
	public void setRead(boolean read) {
		IsRead = read;
	}
}
