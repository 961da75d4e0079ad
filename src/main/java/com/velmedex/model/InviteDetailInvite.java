/*
 * Holds one invite's details as received in JSON and carries them between Android components
 * inside a Parcel. Gson fills each field from the JSON key named in its @SerializedName, and
 * callers read the values through getters; the contract item list is the only field with a setter.
 * The Parcel constructor and writeToParcel are a matched pair that must handle the same fields in
 * the same order. CREATOR is how Android rebuilds an instance, whether it is parcelled alone or
 * inside another object or list. The nested milestone, contract item and color objects are
 * parcelled through their own CREATOR or class loader.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InviteDetailInvite implements Parcelable {

    /**
     * Step1 through Step16 are kept exactly as the JSON strings arrive; nothing in this class
     * parses them. They are declared in two separate groups, and the parcel layout follows
     * declaration order, so a new step field needs its read and write placed at the matching
     * position in both parcel methods.
     */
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
    @SerializedName("Step8")
    private String step8;

    @Expose
    @SerializedName("Step9")
    private String step9;

    @Expose
    @SerializedName("BrideName")
    private String brideName;

    @Expose
    @SerializedName("EventDate")
    private String eventDate;

    @Expose
    @SerializedName("EventType")
    private String eventType;

    @Expose
    @SerializedName("EventTypeId")
    private String eventTypeId;

    @Expose
    @SerializedName("EventVenue")
    private String eventVenue;

    @Expose
    @SerializedName("GroomName")
    private String groomName;

    @Expose
    @SerializedName("Guests")
    private String guests;

    /**
     * Fees, percentages, amounts and the rating are float, so a value such as 12.10 is held as the
     * nearest binary float and not as an exact decimal.
     */
    @Expose
    @SerializedName("IDSFee")
    private float IDSFee;

    @Expose
    @SerializedName("IDSSharePercent")
    private float IDSSharePercent;

    @Expose
    @SerializedName("InviteId")
    private String inviteId;

    /**
     * Booleans cross the Parcel as a single byte, 1 for true and 0 for false, because Parcel is
     * read here with readByte.
     */
    @Expose
    @SerializedName("IsSameSexWedding")
    private boolean isSameSexWedding;

    @Expose
    @SerializedName("LatLng")
    private String latLng;

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("TotalFee")
    private float totalFee;

    @Expose
    @SerializedName("VendorFee")
    private float VendorFee;

    @Expose
    @SerializedName("VendorId")
    private String vendorId;

    @Expose
    @SerializedName("VendorType")
    private String vendorType;

    /**
     * Typed as float even though eventTypeId is a String, so it is parcelled with writeFloat and
     * readFloat; a JSON value of 3 is held as 3.0f.
     */
    @Expose
    @SerializedName("VendorTypeId")
    private float vendorTypeId;

    @Expose
    @SerializedName("ZipCode")
    private String zipCode;

    @Expose
    @SerializedName("Comments")
    private String comments;

    @Expose
    @SerializedName("Rating")
    private float rating;

    @Expose
    @SerializedName("CustomerEventId")
    private String customerEventId;

    @Expose
    @SerializedName("CustomerId")
    private String customerId;

    @Expose
    @SerializedName("Cid")
    private String cid;

    @Expose
    @SerializedName("VendorStripeAccountId")
    private String vendorStripeAccountId;

    @Expose
    @SerializedName("IsRated")
    private boolean isRated;

    /**
     * Rebuilt from a Parcel through MilestoneItem.CREATOR, so MilestoneItem must stay Parcelable
     * and keep a public CREATOR.
     */
    @Expose
    @SerializedName("Milestones")
    private ArrayList<MilestoneItem> arrMileStone;

    /**
     * Rebuilt through ContractItem.CREATOR; this is also the one field that setArrContractItem can
     * swap after construction.
     */
    @Expose
    @SerializedName("ContractItems")
    private ArrayList<ContractItem> arrContractItem;

    /**
     * Parcelled with writeParcelable, which records the concrete class name, so it is read back
     * with the ColorItem class loader.
     */
    @Expose
    @SerializedName("Color")
    private ColorItem colorItem;

    @Expose
    @SerializedName("BackgroundImage")
    private String backgroundImage;

    @Expose
    @SerializedName("IsFullPaymentDone")
    private boolean isFullPaymentDone;

    @Expose
    @SerializedName("Step10")
    private String step10;

    @Expose
    @SerializedName("CustomerName")
    private String customerName;

    @Expose
    @SerializedName("Step11")
    private String step11;

    @Expose
    @SerializedName("Step12")
    private String step12;

    @Expose
    @SerializedName("MeetingDateTime")
    private String meetingDateTime;

    @Expose
    @SerializedName("Step13")
    private String step13;

    @Expose
    @SerializedName("NotifyLogId")
    private String notifyLogId;

    /**
     * Kept as the received text, while salesTaxAmount below is the numeric float.
     */
    @Expose
    @SerializedName("SalesTax")
    private String salesTax;

    @Expose
    @SerializedName("SalesTaxAmount")
    private float salesTaxAmount;

    @Expose
    @SerializedName("ContractAmount")
    private float contractAmount;

    @Expose
    @SerializedName("IsAnyPaymentDone")
    private boolean isAnyPaymentDone;

    @Expose
    @SerializedName("Step14")
    private String step14;

    /**
     * The JSON key is UnreadMsgCount while the getter is getUnreadCount; the value is parcelled as
     * an int.
     */
    @Expose
    @SerializedName("UnreadMsgCount")
    private int unreadCount;

    @Expose
    @SerializedName("Step15")
    private String step15;

    @Expose
    @SerializedName("Step16")
    private String step16;

    @Expose
    @SerializedName("IsTaxPayableByVendor")
    private boolean isTaxPayableByVendor;

    /**
     * Last slot in the parcel layout; a field added after it must be appended as the last write
     * and the last read.
     */
    @Expose
    @SerializedName("IDSConvFee")
    private float iDSConvFee;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading values in the exact
     * order they were written. A Parcel stores no field names, so one read out of place misaligns
     * every later read, for example handing a float's bytes to readString. Callers outside the
     * class reach it through CREATOR, since the constructor is protected.
     */
    protected InviteDetailInvite(Parcel in) {
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
        step8 = in.readString();
        step9 = in.readString();
        brideName = in.readString();
        eventDate = in.readString();
        eventType = in.readString();
        eventTypeId = in.readString();
        eventVenue = in.readString();
        groomName = in.readString();
        guests = in.readString();
        IDSFee = in.readFloat();
        IDSSharePercent = in.readFloat();
        inviteId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0, so true becomes 1 on
        // the way out and true again on the way back.
        isSameSexWedding = in.readByte() != 0;
        latLng = in.readString();
        statusId = in.readInt();
        title = in.readString();
        totalFee = in.readFloat();
        VendorFee = in.readFloat();
        vendorId = in.readString();
        vendorType = in.readString();
        vendorTypeId = in.readFloat();
        zipCode = in.readString();
        comments = in.readString();
        rating = in.readFloat();
        customerEventId = in.readString();
        customerId = in.readString();
        cid = in.readString();
        vendorStripeAccountId = in.readString();
        isRated = in.readByte() != 0;
        // If the list was written as null, createTypedArrayList returns null, so a missing
        // Milestones list is still null after the round trip rather than empty.
        arrMileStone = in.createTypedArrayList(MilestoneItem.CREATOR);
        arrContractItem = in.createTypedArrayList(ContractItem.CREATOR);
        // The class loader lets the Parcel resolve the class name that writeParcelable stored; a
        // null colorItem comes back as null.
        colorItem = in.readParcelable(ColorItem.class.getClassLoader());
        backgroundImage = in.readString();
        isFullPaymentDone = in.readByte() != 0;
        step10 = in.readString();
        customerName = in.readString();
        step11 = in.readString();
        step12 = in.readString();
        meetingDateTime = in.readString();
        step13 = in.readString();
        notifyLogId = in.readString();
        salesTax = in.readString();
        salesTaxAmount = in.readFloat();
        contractAmount = in.readFloat();
        isAnyPaymentDone = in.readByte() != 0;
        step14 = in.readString();
        unreadCount = in.readInt();
        step15 = in.readString();
        step16 = in.readString();
        isTaxPayableByVendor = in.readByte() != 0;
        // Must stay the final read, matching the final writeFloat in writeToParcel.
        iDSConvFee = in.readFloat();
    }

    /**
     * Writes each field in declaration order, the same order the Parcel constructor reads them
     * back. flags is passed on to the nested ColorItem so its own writeToParcel receives the same
     * context.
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
        dest.writeString(brideName);
        dest.writeString(eventDate);
        dest.writeString(eventType);
        dest.writeString(eventTypeId);
        dest.writeString(eventVenue);
        dest.writeString(groomName);
        dest.writeString(guests);
        dest.writeFloat(IDSFee);
        dest.writeFloat(IDSSharePercent);
        dest.writeString(inviteId);
        // A boolean becomes one byte here; isSameSexWedding false is written as 0 and read back as
        // false because 0 != 0 is false.
        dest.writeByte((byte) (isSameSexWedding ? 1 : 0));
        dest.writeString(latLng);
        dest.writeInt(statusId);
        dest.writeString(title);
        dest.writeFloat(totalFee);
        dest.writeFloat(VendorFee);
        dest.writeString(vendorId);
        dest.writeString(vendorType);
        dest.writeFloat(vendorTypeId);
        dest.writeString(zipCode);
        dest.writeString(comments);
        dest.writeFloat(rating);
        dest.writeString(customerEventId);
        dest.writeString(customerId);
        dest.writeString(cid);
        dest.writeString(vendorStripeAccountId);
        dest.writeByte((byte) (isRated ? 1 : 0));
        // writeTypedList writes the size and then each element's contents without its class name,
        // which is why the reading side must supply MilestoneItem.CREATOR; a null list is recorded
        // as absent.
        dest.writeTypedList(arrMileStone);
        dest.writeTypedList(arrContractItem);
        // Unlike writeTypedList, writeParcelable stores the class name before the contents, which
        // is why the constructor passes a class loader.
        dest.writeParcelable(colorItem, flags);
        dest.writeString(backgroundImage);
        dest.writeByte((byte) (isFullPaymentDone ? 1 : 0));
        dest.writeString(step10);
        dest.writeString(customerName);
        dest.writeString(step11);
        dest.writeString(step12);
        dest.writeString(meetingDateTime);
        dest.writeString(step13);
        dest.writeString(notifyLogId);
        dest.writeString(salesTax);
        dest.writeFloat(salesTaxAmount);
        dest.writeFloat(contractAmount);
        dest.writeByte((byte) (isAnyPaymentDone ? 1 : 0));
        dest.writeString(step14);
        dest.writeInt(unreadCount);
        dest.writeString(step15);
        dest.writeString(step16);
        dest.writeByte((byte) (isTaxPayableByVendor ? 1 : 0));
        dest.writeFloat(iDSConvFee);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling. Other
     * code can also pass it to createTypedArrayList to rebuild lists of invites.
     */
    public static final Creator<InviteDetailInvite> CREATOR = new Creator<InviteDetailInvite>() {
        @Override
        public InviteDetailInvite createFromParcel(Parcel in) {
            return new InviteDetailInvite(in);
        }

        @Override
        public InviteDetailInvite[] newArray(int size) {
            return new InviteDetailInvite[size];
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

    public String getBrideName() {
        return brideName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public String getGroomName() {
        return groomName;
    }

    public String getGuests() {
        return guests;
    }

    public float getIDSFee() {
        return IDSFee;
    }

    public float getIDSSharePercent() {
        return IDSSharePercent;
    }

    public String getInviteId() {
        return inviteId;
    }

    public boolean isSameSexWedding() {
        return isSameSexWedding;
    }

    public String getLatLng() {
        return latLng;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public float getVendorFee() {
        return VendorFee;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorType() {
        return vendorType;
    }

    public float getVendorTypeId() {
        return vendorTypeId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getComments() {
        return comments;
    }

    public float getRating() {
        return rating;
    }

    public String getCustomerEventId() {
        return customerEventId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCid() {
        return cid;
    }

    public String getVendorStripeAccountId() {
        return vendorStripeAccountId;
    }

    public boolean isRated() {
        return isRated;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this invite.
     * It is null when neither the JSON nor the parcel carried one.
     */
    public ArrayList<MilestoneItem> getArrMileStone() {
        return arrMileStone;
    }

    public ArrayList<ContractItem> getArrContractItem() {
        return arrContractItem;
    }

    /**
     * Replaces the list reference. The next writeToParcel parcels whatever list is set at that
     * point, and a null list is written as absent.
     */
    public void setArrContractItem(ArrayList<ContractItem> arrContractItem) {
        this.arrContractItem = arrContractItem;
    }

    public ColorItem getColorItem() {
        return colorItem;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public boolean isFullPaymentDone() {
        return isFullPaymentDone;
    }

    public String getStep10() {
        return step10;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStep11() {
        return step11;
    }

    public String getStep12() {
        return step12;
    }

    public String getMeetingDateTime() {
        return meetingDateTime;
    }

    public String getStep13() {
        return step13;
    }

    public String getNotifyLogId() {
        return notifyLogId;
    }

    public String getSalesTax() {
        return salesTax;
    }

    public float getSalesTaxAmount() {
        return salesTaxAmount;
    }

    public boolean isAnyPaymentDone() {
        return isAnyPaymentDone;
    }

    public float getContractAmount() {
        return contractAmount;
    }

    public String getStep14() {
        return step14;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getStep15() {
        return step15;
    }

    public String getStep16() {
        return step16;
    }

    public boolean isTaxPayableByVendor() {
        return isTaxPayableByVendor;
    }

    public float getiDSConvFee() {
        return iDSConvFee;
    }
}
