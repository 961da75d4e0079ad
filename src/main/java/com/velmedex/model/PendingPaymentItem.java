/*
 * Holds one pending payment as Gson parses it: seven step texts plus amount, business and customer
 * names, event title, payment date and status, vendor type, event id and row id, all as strings.
 * It passes between Android components as a Parcelable, with the Parcel constructor and
 * writeToParcel moving the seventeen strings in one shared order. No setters exist, so an instance
 * cannot be changed once built.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingPaymentItem implements Parcelable {

	/**
	 * eventId and rowId are declared first but travel last in the Parcel.
	 */
	@Expose
	@SerializedName("EventId")
	private String eventId;

	@Expose
	@SerializedName("RowId")
	private String rowId;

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
	@SerializedName("Step6")
	private String step6;

	@Expose
	@SerializedName("Step7")
	private String step7;

	/**
	 * amount is kept as the raw JSON string and is not parsed here, so a caller that converts it
	 * to a number must handle null or non-numeric text.
	 */
	@Expose
	@SerializedName("Amount")
	private String amount;

	@Expose
	@SerializedName("BusinessName")
	private String businessName;

	@Expose
	@SerializedName("CustFName")
	private String custFName;

	@Expose
	@SerializedName("CustLName")
	private String custLName;

	@Expose
	@SerializedName("EventTitle")
	private String eventTitle;

	@Expose
	@SerializedName("PaymentDate")
	private String paymentDate;

	@Expose
	@SerializedName("PaymentStatus")
	private String paymentStatus;

	@Expose
	@SerializedName("VendorType")
	private String vendorType;


	/**
	 * Order: steps 1 to 7, amount, businessName, custFName, custLName, eventTitle, paymentDate,
	 * paymentStatus, vendorType, eventId, rowId. Because a Parcel stores no names and every field
	 * is a string, reordering only one side swaps values between fields with no error.
	 */
	protected PendingPaymentItem(Parcel in) {
		step1 = in.readString();
		step2 = in.readString();
		step3 = in.readString();
		step4 = in.readString();
		step5 = in.readString();
		step6 = in.readString();
		step7 = in.readString();
		amount = in.readString();
		businessName = in.readString();
		custFName = in.readString();
		custLName = in.readString();
		eventTitle = in.readString();
		paymentDate = in.readString();
		paymentStatus = in.readString();
		vendorType = in.readString();
		eventId = in.readString();
		rowId = in.readString();
	}

	/**
	 * createFromParcel rebuilds through the protected constructor, and newArray returns null
	 * slots.
	 */
	public static final Creator<PendingPaymentItem> CREATOR = new Creator<PendingPaymentItem>() {
		@Override
		public PendingPaymentItem createFromParcel(Parcel in) {
			return new PendingPaymentItem(in);
		}

		@Override
		public PendingPaymentItem[] newArray(int size) {
			return new PendingPaymentItem[size];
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

	public String getStep5() {
		return step5;
	}

	public String getStep6() {
		return step6;
	}

	public String getStep7() {
		return step7;
	}

	public String getAmount() {
		return amount;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getCustFName() {
		return custFName;
	}

	public String getCustLName() {
		return custLName;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public String getPaymentDate() {
		return paymentDate;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getVendorType() {
		return vendorType;
	}
	public String getEventId() {
		return eventId;
	}

	public String getRowId() {
		return rowId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Follows the Parcel constructor's order exactly, so a new field must go at the same position
	 * in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(step1);
		dest.writeString(step2);
		dest.writeString(step3);
		dest.writeString(step4);
		dest.writeString(step5);
		dest.writeString(step6);
		dest.writeString(step7);
		dest.writeString(amount);
		dest.writeString(businessName);
		dest.writeString(custFName);
		dest.writeString(custLName);
		dest.writeString(eventTitle);
		dest.writeString(paymentDate);
		dest.writeString(paymentStatus);
		dest.writeString(vendorType);
		dest.writeString(eventId);
		dest.writeString(rowId);
	}
}
