/*
 * Carries one payment collection record from JSON: screen labels Step1 to Step13, plus event type,
 * milestone, payment date, vendor type, payment id, share and amount values, a tax flag and a fee.
 * It passes between Android components as a Parcelable. Apart from the empty constructor, its
 * values come only from deserialization or a Parcel, since it has getters but no setters.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionItem implements Parcelable{


    @Expose
    @SerializedName(value = "Step1")
    private String step1;

    @Expose
    @SerializedName(value = "Step2")
    private String step2;


    @Expose
    @SerializedName(value = "Step3")
    private String step3;


    @Expose
    @SerializedName(value = "Step4")
    private String step4;


    @Expose
    @SerializedName(value = "Step5")
    private String step5;


    @Expose
    @SerializedName(value = "Step6")
    private String step6;

    @Expose
    @SerializedName(value = "Step7")
    private String step7;

    @Expose
    @SerializedName(value = "Step8")
    private String step8;

    @Expose
    @SerializedName(value = "Step9")
    private String step9;

    @Expose
    @SerializedName(value = "Step10")
    private String step10;


    /**
     * The event and payment values below are Strings, as are the share and amount fields, so any
     * arithmetic on them has to parse them first.
     */
    @Expose
    @SerializedName(value = "EventType")
    private String eventType;

    @Expose
    @SerializedName(value = "Milestone")
    private String milestone;

    @Expose
    @SerializedName(value = "PaymentDate")
    private String paymentDate;

    @Expose
    @SerializedName(value = "VendorType")
    private String vendorType;

    @Expose
    @SerializedName(value = "EventPaymentId")
    private String eventPaymentId;

    /**
     * The key IDSShare maps to idsShare and IDSConvFee to iDSConvFee, so search by JSON key when
     * tracing these values.
     */
    @Expose
    @SerializedName(value = "IDSShare")
    private String idsShare;

    @Expose
    @SerializedName(value = "VendorShare")
    private String vendorShare;

    @Expose
    @SerializedName(value = "PaymentAmount")
    private String paymentAmount;

    @Expose
    @SerializedName(value = "SalesTaxShare")
    private String salesTaxShare;

    @Expose
    @SerializedName(value = "Step11")
    private String step11;

    /**
     * The one boolean field, written to a Parcel as a single byte.
     */
    @Expose
    @SerializedName(value = "IsTaxPayableByVendor")
    private boolean isTaxPayableByVendor;

    @Expose
    @SerializedName(value = "Step12")
    private String step12;

    @Expose
    @SerializedName(value = "Step13")
    private String step13;

    /**
     * The one float field; it keeps its value through a Parcel because writeFloat and readFloat
     * carry all 32 bits.
     */
    @Expose
    @SerializedName(value = "IDSConvFee")
    private float iDSConvFee;

    /**
     * Leaves every String null, the flag false and the fee 0.0.
     */
    public CollectionItem() {
    }

    /**
     * Reads 20 strings, one byte, two strings and one float, in exactly the order writeToParcel
     * writes them. A Parcel has no field names, so any change in order on one side shifts every
     * later value.
     */
    protected CollectionItem(Parcel in) {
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
        eventType = in.readString();
        milestone = in.readString();
        paymentDate = in.readString();
        vendorType = in.readString();
        eventPaymentId = in.readString();
        idsShare = in.readString();
        vendorShare = in.readString();
        paymentAmount = in.readString();
        salesTaxShare = in.readString();
        step11 = in.readString();
        // A nonzero byte gives true, the inverse of the 1 or 0 written for the flag.
        isTaxPayableByVendor = in.readByte() != 0;
        step12 = in.readString();
        step13 = in.readString();
        iDSConvFee = in.readFloat();
    }

    /**
     * Must mirror the Parcel constructor line for line; a field added to the class but left out
     * here comes back with its default value after unparcelling.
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
        dest.writeString(step8);
        dest.writeString(step9);
        dest.writeString(step10);
        dest.writeString(eventType);
        dest.writeString(milestone);
        dest.writeString(paymentDate);
        dest.writeString(vendorType);
        dest.writeString(eventPaymentId);
        dest.writeString(idsShare);
        dest.writeString(vendorShare);
        dest.writeString(paymentAmount);
        dest.writeString(salesTaxShare);
        dest.writeString(step11);
        dest.writeByte((byte) (isTaxPayableByVendor ? 1 : 0));
        dest.writeString(step12);
        dest.writeString(step13);
        dest.writeFloat(iDSConvFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by name when unparcelling single items and arrays, so it must
     * remain public, static and named CREATOR.
     */
    public static final Creator<CollectionItem> CREATOR = new Creator<CollectionItem>() {
        @Override
        public CollectionItem createFromParcel(Parcel in) {
            return new CollectionItem(in);
        }

        @Override
        public CollectionItem[] newArray(int size) {
            return new CollectionItem[size];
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

    public String getStep8() {
        return step8;
    }

    public String getStep9() {
        return step9;
    }

    public String getStep10() {
        return step10;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMilestone() {
        return milestone;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getEventPaymentId() {
        return eventPaymentId;
    }

    public String getIdsShare() {
        return idsShare;
    }

    public String getVendorShare() {
        return vendorShare;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getSalesTaxShare() {
        return salesTaxShare;
    }

    public String getStep11() {
        return step11;
    }

    public boolean isTaxPayableByVendor() {
        return isTaxPayableByVendor;
    }

    public String getStep12() {
        return step12;
    }

    public String getStep13() {
        return step13;
    }

    /**
     * Returns the fee exactly as stored, with no rounding or conversion.
     */
    public float getiDSConvFee() {
        return iDSConvFee;
    }

}
