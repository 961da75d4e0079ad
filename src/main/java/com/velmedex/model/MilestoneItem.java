/*
 * Holds one milestone record that Gson fills from JSON keys such as Title, Detail, MilestoneDate,
 * MilestoneFee and numbered Step keys, plus a few fields the app sets itself, and passes it
 * between Android components as a Parcelable. A Parcel stores no field names, so the Parcel
 * constructor and writeToParcel must move the same fields in the same order; CREATOR links the two
 * for Android. Step texts have no setters and stay fixed once parsed. Title, detail, date, fee,
 * ids, position and the new-item flag can be changed through setters.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MilestoneItem implements Parcelable {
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
	@SerializedName("Title")
	private String title;

	@Expose
	@SerializedName("Step5")
	private String step5;

	@Expose
	@SerializedName("Step6")
	private String step6;

	@Expose
	@SerializedName("Step7")
	private String step7;

	@Expose
	@SerializedName("Step8")
	private String step8;

	@Expose
	@SerializedName("Step20")
	private String step9;

	@Expose
	@SerializedName("Step10")
	private String step10;

	@Expose
	@SerializedName("Detail")
	private String detail;

	@Expose
	@SerializedName("MilestoneDate")
	private String milestoneDate;

	@Expose
	@SerializedName("MilestoneFee")
	private String milestoneFee;

	private String milestoneId;
	private String statusId;

	public MilestoneItem() {
	}

	public MilestoneItem(String title) {
		this.title = title;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: steps 1 to 10, title, detail,
	 * date, fee, the two local ids, the new-item flag as one byte, the two server ids, then steps
	 * 11 to 15, 18, 19 and 21 to 25. A field added to only one side, or at a different spot, makes
	 * every later field read another field's value.
	 */
	public MilestoneItem(Parcel in) {
		step1 = in.readString();
		step2 = in.readString();
		step3 = in.readString();
		step4 = in.readString();
		step5 = in.readString();
		step6 = in.readString();
		step7 = in.readString();
		step8 = in.readString();
		step9 = in.readString();
		step10 = in.readString();
		title = in.readString();
		detail = in.readString();
		milestoneDate = in.readString();
		milestoneFee = in.readString();
		milestoneId = in.readString();
		statusId = in.readString();
		// A byte of 1 becomes true, and the 0 written for false becomes false.
		isNewItem = in.readByte() != 0;
		milestoneServerId = in.readString();
		statusMileId = in.readString();
		step11 = in.readString();
		step12 = in.readString();
		step13 = in.readString();
		step14 = in.readString();
		step15 = in.readString();
		step18 = in.readString();
		step19 = in.readString();
		step21 = in.readString();
		step22 = in.readString();
		step23 = in.readString();
		step24 = in.readString();
		step25 = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild an item through the Parcel constructor; newArray
	 * only sizes an array whose slots start as null.
	 */
	public static final Creator<MilestoneItem> CREATOR = new Creator<MilestoneItem>() {
		@Override
		public MilestoneItem createFromParcel(Parcel in) {
			return new MilestoneItem(in);
		}

		@Override
		public MilestoneItem[] newArray(int size) {
			return new MilestoneItem[size];
		}
	};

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStep5() {
		return step5;
	}

	public String getStep6() {
		return step6;
	}

	public String getStep7() {
		return step7;
	}

	public String getStep8() {
		return step8;
	}

	public String getStep9() {
		return step9;
	}

	public String getStep10() {
		return step10;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getMilestoneDate() {
		return milestoneDate;
	}

	public void setMilestoneDate(String milestoneDate) {
		this.milestoneDate = milestoneDate;
	}

	public String getMilestoneFee() {
		return milestoneFee;
	}

	public void setMilestoneFee(String milestoneFee) {
		this.milestoneFee = milestoneFee;
	}

	public String getMilestoneId() {
		return milestoneId;
	}

	public void setMilestoneId(String milestoneId) {
		this.milestoneId = milestoneId;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	/**
	 * position is not written to the Parcel, so an item rebuilt from one starts at 0 until
	 * setPosition is called.
	 */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(step1);
		dest.writeString(step2);
		dest.writeString(step3);
		dest.writeString(step4);
		dest.writeString(step5);
		dest.writeString(step6);
		dest.writeString(step7);
		dest.writeString(step8);
		dest.writeString(step9);
		dest.writeString(step10);
		dest.writeString(title);
		dest.writeString(detail);
		dest.writeString(milestoneDate);
		dest.writeString(milestoneFee);
		dest.writeString(milestoneId);
		dest.writeString(statusId);
		dest.writeByte((byte) (isNewItem ? 1 : 0));
		dest.writeString(milestoneServerId);
		dest.writeString(statusMileId);
		dest.writeString(step11);
		dest.writeString(step12);
		dest.writeString(step13);
		dest.writeString(step14);
		dest.writeString(step15);
		dest.writeString(step18);
		dest.writeString(step19);
		dest.writeString(step21);
		dest.writeString(step22);
		dest.writeString(step23);
		dest.writeString(step24);
		dest.writeString(step25);


	}

	/**
	 * Has no Gson annotation; it crosses a Parcel as a single byte.
	 */
	private boolean isNewItem;

	public boolean isNewItem() {
		return isNewItem;
	}

	public void setNewItem(boolean newItem) {
		isNewItem = newItem;
	}

	/**
	 * Filled from the JSON key MilestoneId, not into milestoneId, which has no JSON mapping.
	 */
	@Expose
	@SerializedName("MilestoneId")
	private String milestoneServerId;

	/**
	 * Returns "-1" when no server id is set, for example on an item built with the title
	 * constructor and never given one; an item holding "12" returns "12". writeToParcel writes the
	 * raw field, not this fallback, so a null stays null across a Parcel.
	 */
	public String getMilestoneServerId() {
		return milestoneServerId == null ? "-1" : milestoneServerId;
	}

	public void setMilestoneServerId(String milestoneServerId) {
		this.milestoneServerId = milestoneServerId;
	}

	/**
	 * Filled from the JSON key StatusId; statusId above is a separate field.
	 */
	@Expose
	@SerializedName("StatusId")
	private String statusMileId;

	public String getStatusMileId() {
		return statusMileId;
	}

	public void setStatusMileId(String statusMileId) {
		this.statusMileId = statusMileId;
	}

	/**
	 * Steps 11 and up are declared after the parcel methods and travel last in the Parcel, after
	 * statusMileId.
	 */
	@Expose
	@SerializedName("Step11")
	private String step11;

	@Expose
	@SerializedName("Step12")
	private String step12;

	@Expose
	@SerializedName("Step13")
	private String step13;

	@Expose
	@SerializedName("Step14")
	private String step14;

	@Expose
	@SerializedName("Step15")
	private String step15;

	@Expose
	@SerializedName("Step18")
	private String step18;

	@Expose
	@SerializedName("Step19")
	private String step19;

	@Expose
	@SerializedName("Step21")
	private String step21;

	@Expose
	@SerializedName("Step22")
	private String step22;

	@Expose
	@SerializedName("Step23")
	private String step23;

	@Expose
	@SerializedName("Step24")
	private String step24;

	@Expose
	@SerializedName("Step25")
	private String step25;

	public String getStep11() {
		return step11;
	}

	public String getStep12() {
		return step12;
	}

	public String getStep13() {
		return step13;
	}

	public String getStep14() {
		return step14;
	}

	public String getStep15() {
		return step15;
	}

	public String getStep18() {
		return step18;
	}

	public String getStep19() {
		return step19;
	}

	public String getStep21() {
		return step21;
	}

	public String getStep22() {
		return step22;
	}

	public String getStep23() {
		return step23;
	}

	public String getStep24() {
		return step24;
	}

	public String getStep25() {
		return step25;
	}
}
