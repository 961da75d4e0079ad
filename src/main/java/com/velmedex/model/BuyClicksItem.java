/*
 * Describes a click purchase record: purchase and end dates, amount, clicks bought and consumed,
 * rate, row and vendor click ids, user and name, plus a title and twelve step label strings, all
 * mapped from JSON by Gson and made Parcelable. The Parcel layout mixes strings and longs in a
 * fixed sequence that the Parcel constructor documents and writeToParcel follows. Title is written
 * last there, although it is declared first. Only title and userId have setters, and the numeric
 * getters return boxed Long values that are never null.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyClicksItem implements Parcelable {


    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;

    /**
     * Kept as a primitive long, so an Amount absent from the JSON stays 0 rather than null.
     */
    @Expose
    @SerializedName("Amount")
    private long amount;

    @Expose
    @SerializedName("UserId")
    private String userId;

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

    @Expose
    @SerializedName("ClicksConsumed")
    private long clicksConsumed;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * Clicks, ClicksConsumed and Rate are separate JSON values; this class stores them as given
     * and derives nothing from them, for example no remaining-clicks figure.
     */
    @Expose
    @SerializedName("Clicks")
    private long clicks;

    @Expose
    @SerializedName("Rate")
    private long rate;


    @Expose
    @SerializedName("RowId")
    private long rowId;

    @Expose
    @SerializedName("VendorClickId")
    private long vendorClickId;

    @Expose
    @SerializedName("Step8")
    private String step8;

    @Expose
    @SerializedName("Step9")
    private String step9;

    @Expose
    @SerializedName("Step10")
    private String step10;

    @Expose
    @SerializedName("Step11")
    private String step11;

    @Expose
    @SerializedName("Step12")
    private String step12;

    @Expose
    @SerializedName("EndDate")
    private String endDate;

    /**
     * Leaves every string null and every long at 0; only title and userId can be changed
     * afterwards, through their setters.
     */
    public BuyClicksItem() {
    }


    /**
     * Layout: dateOfPurchase, amount, userId, step1–step7, clicksConsumed, name, clicks, rate,
     * rowId, vendorClickId, step8–step12, endDate, title. writeToParcel must emit exactly this sequence.
     */
    protected BuyClicksItem(Parcel in) {
        dateOfPurchase = in.readString();
        // amount is read as a long right after the first string; reading it with readString or at
        // another position would misalign every later field.
        amount = in.readLong();
        userId = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
        clicksConsumed = in.readLong();
        name = in.readString();
        clicks = in.readLong();
        rate = in.readLong();
        // rowId and vendorClickId follow rate directly, giving four consecutive longs from clicks
        // to vendorClickId that must stay in this order.
        rowId = in.readLong();
        vendorClickId = in.readLong();
        step8 = in.readString();
        step9 = in.readString();
        step10 = in.readString();
        step11 = in.readString();
        step12 = in.readString();
        endDate = in.readString();
        // title is read last because writeToParcel writes it last, even though it is declared
        // first.
        title = in.readString();
    }

    public static final Creator<BuyClicksItem> CREATOR = new Creator<BuyClicksItem>() {
        @Override
        public BuyClicksItem createFromParcel(Parcel in) {
            return new BuyClicksItem(in);
        }

        @Override
        public BuyClicksItem[] newArray(int size) {
            return new BuyClicksItem[size];
        }
    };

    /**
     * Mirrors the Parcel constructor's layout one call for one; a type change on any field, for
     * example long to String, has to be made in both places together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dateOfPurchase);
        parcel.writeLong(amount);
        parcel.writeString(userId);
        parcel.writeString(step1);
        parcel.writeString(step2);
        parcel.writeString(step3);
        parcel.writeString(step4);
        parcel.writeString(step5);
        parcel.writeString(step6);
        parcel.writeString(step7);
        parcel.writeLong(clicksConsumed);
        parcel.writeString(name);
        parcel.writeLong(clicks);
        parcel.writeLong(rate);
        parcel.writeLong(rowId);
        parcel.writeLong(vendorClickId);
        parcel.writeString(step8);
        parcel.writeString(step9);
        parcel.writeString(step10);
        parcel.writeString(step11);
        parcel.writeString(step12);
        parcel.writeString(endDate);
        parcel.writeString(title);
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the long autoboxed, so callers comparing two results with == compare Long objects
     * rather than values outside the small cached range.
     */
    public Long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public Long getClicksConsumed() {
        return clicksConsumed;
    }

    public Long getClicks() {
        return clicks;
    }

    public Long getRate() {
        return rate;
    }

    public Long getRowId() {
        return rowId;
    }

    public Long getVendorClickId() {
        return vendorClickId;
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

    public String getStep11() {
        return step11;
    }

    public String getStep12() {
        return step12;
    }

    public String getEndDate() {
        return endDate;
    }


    /**
     * Returns 0; no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
