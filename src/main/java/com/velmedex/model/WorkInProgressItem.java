/*
 * Holds one work-in-progress entry that Gson parses from keys such as "Step1", "TotalAmount" and
 * "TotalWIP", and lets that entry pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel are a pair: they must handle the same fields in the same order.
 * CREATOR gives the framework a way to rebuild instances from that stream. The amount getters
 * return "0" in place of an empty value, and totalWIP is the only field with a setter.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkInProgressItem implements Parcelable {


    @SerializedName("Step1")
    @Expose
    private   String step1;
    @SerializedName("Step2")
    @Expose
    private   String step2;
    @SerializedName("Step3")
    @Expose
    private   String step3;
    @SerializedName("Step4")
    @Expose
    private   String step4;
    @SerializedName("AmountReceived")
    @Expose
    private String amountReceived;
    @SerializedName("CustomerEvent")
    @Expose
    private   String customerEvent;

    @SerializedName("EventType")
    @Expose
    private   String eventType;
    @SerializedName("InviteId")
    @Expose
    private   String inviteId;

    @SerializedName("TotalAmount")
    @Expose
    private  String totalAmount;

    @SerializedName("VendorType")
    @Expose
    private   String vendorType;


    @SerializedName("VendorTypeId")
    @Expose
    private   String vendorTypeId;

    @SerializedName("TotalWIP")
    @Expose
    private   String totalWIP;

    /**
     * Read from "IsTaxPayableByVendor"; if the key is absent, the flag stays false.
     */
    @SerializedName("IsTaxPayableByVendor")
    @Expose
    private   boolean isTaxPayableByVendor;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. step4 comes after totalWIP
     * rather than after step3, so moving a line on one side without the other shifts every later
     * value.
     */
    protected WorkInProgressItem(Parcel in) {
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        amountReceived = in.readString();
        customerEvent = in.readString();
        eventType = in.readString();
        inviteId = in.readString();
        totalAmount = in.readString();
        vendorType = in.readString();
        vendorTypeId = in.readString();
        totalWIP = in.readString();
        step4 = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isTaxPayableByVendor = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(step1);
        dest.writeString(step2);
        dest.writeString(step3);
        dest.writeString(amountReceived);
        dest.writeString(customerEvent);
        dest.writeString(eventType);
        dest.writeString(inviteId);
        dest.writeString(totalAmount);
        dest.writeString(vendorType);
        dest.writeString(vendorTypeId);
        dest.writeString(totalWIP);
        dest.writeString(step4);
        dest.writeByte((byte) (isTaxPayableByVendor ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this public static field to rebuild objects and to
     * allocate typed arrays of them.
     */
    public static final Creator<WorkInProgressItem> CREATOR = new Creator<WorkInProgressItem>() {
        @Override
        public WorkInProgressItem createFromParcel(Parcel in) {
            return new WorkInProgressItem(in);
        }

        @Override
        public WorkInProgressItem[] newArray(int size) {
            return new WorkInProgressItem[size];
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

    public String getAmountReceived() {
        // TextUtils.isEmpty is true for both null and "", so a missing or blank amount reads as
        // "0", while "250" passes through unchanged.
        return TextUtils.isEmpty(amountReceived)?"0":amountReceived;
    }

    public String getCustomerEvent() {
        return customerEvent;
    }

    public String getEventType() {
        return eventType;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getTotalAmount() {
        // Uses the same default as getAmountReceived. getTotalWIP, by contrast, returns the raw
        // value, which may be null.
        return TextUtils.isEmpty(totalAmount)?"0":totalAmount;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getVendorTypeId() {
        return vendorTypeId;
    }

    public String getTotalWIP() {
        return totalWIP;
    }

    /**
     * After parsing, totalWIP is the only field that can be changed, and a later writeToParcel
     * sends on the new value.
     */
    public void setTotalWIP(String totalWIP) {
        this.totalWIP = totalWIP;
    }

    public boolean isTaxPayableByVendor() {
        return isTaxPayableByVendor;
    }
}
