/*
 * Holds one profile record as Gson reads it from JSON keys such as Title, Step1 to Step30,
 * VendorId, Radius and Zip, and carries it between Android components as a Parcelable. Gson fills
 * the fields from their @SerializedName keys. The Parcel constructor and writeToParcel copy the
 * same fields by position, in an order that differs from the declaration order, so the two must
 * match exactly. There are no setters, so after construction the object is only read through its
 * getters. Only getAddr, getCity and getState turn a null field into an empty string; every other
 * String or list getter can return null.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileItem implements Parcelable {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Step1")
    @Expose
    private String step1;
    @SerializedName("Step2")
    @Expose
    private String Step2;
    @SerializedName("Step3")
    @Expose
    private String Step3;
    @SerializedName("Step4")
    @Expose
    private String Step4;
    @SerializedName("Step5")
    @Expose
    private String Step5;
    @SerializedName("Step6")
    @Expose
    private String Step6;
    @SerializedName("Step7")
    @Expose
    private String Step7;
    @SerializedName("Step8")
    @Expose
    private String Step8;
    @SerializedName("Step9")
    @Expose
    private String Step9;
    @SerializedName("Step10")
    @Expose
    private String Step10;
    @SerializedName("Step11")
    @Expose
    private String Step11;
    @SerializedName("Step12")
    @Expose
    private String Step12;
    @SerializedName("Step13")
    @Expose
    private String Step13;
    @SerializedName("Step14")
    @Expose
    private String Step14;
    @SerializedName("Step15")
    @Expose
    private String Step15;
    @SerializedName("Step16")
    @Expose
    private String Step16;
    @SerializedName("BusinessDetail")
    @Expose
    private String businessDetail;
    @SerializedName("BusinessName")
    @Expose
    private String businessName;
    @SerializedName("CoverImage")
    @Expose
    private String coverImage;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("VendorId")
    @Expose
    private String vendorId;
    /**
     * Parsed from a JSON array of VendorType objects; it stays null, not empty, when the
     * VendorTypes key is missing.
     */
    @SerializedName("VendorTypes")
    @Expose
    private ArrayList<VendorType> arrVendorType;

    @SerializedName("EventTypes")
    @Expose
    private ArrayList<EventTypes> arrEventType;

    @SerializedName("Step20")
    @Expose
    private String Step20;
    @SerializedName("Step21")
    @Expose
    private String Step21;
    /**
     * Primitive, so a missing IsSuspended key reads as false rather than null.
     */
    @SerializedName("IsSuspended")
    @Expose
    private boolean isSuspended;
    @SerializedName("Step22")
    @Expose
    private String Step22;
    @SerializedName("SuspensionId")
    @Expose
    private String suspendedId;
    @SerializedName("Radius")
    @Expose
    private String radius;
    @SerializedName("Zip")
    @Expose
    private String zip;
    @SerializedName("CanBeChanged")
    @Expose
    private boolean canBeChanged;
    @SerializedName("Step23")
    @Expose
    private String Step23;
    @SerializedName("Step24")
    @Expose
    private String Step24;
    @SerializedName("Step25")
    @Expose
    private String Step25;
    @SerializedName("Step26")
    @Expose
    private String Step26;
    @SerializedName("Step27")
    @Expose
    private String Step27;
    @SerializedName("Addr")
    @Expose
    private String addr;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("TimeZone")
    @Expose
    private String timeZone;
    @SerializedName("Step28")
    @Expose
    private String Step28;
    @SerializedName("Step29")
    @Expose
    private String Step29;
    @SerializedName("Step30")
    @Expose
    private String Step30;

    /**
     * An int, so a missing CountyId reads as 0; it is parceled with writeInt, not as a string.
     */
    @SerializedName("CountyId")
    @Expose
    private int countyId;

    @SerializedName("CountyName")
    @Expose
    private String countyName;



    /**
     * Reads the fields in exactly the sequence writeToParcel writes them; a parcel holds values by
     * position only, so reading one out of place shifts every later value into the wrong field.
     */
    protected ProfileItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        Step2 = in.readString();
        Step3 = in.readString();
        Step4 = in.readString();
        Step5 = in.readString();
        Step6 = in.readString();
        Step7 = in.readString();
        Step8 = in.readString();
        Step9 = in.readString();
        Step10 = in.readString();
        Step11 = in.readString();
        Step12 = in.readString();
        Step13 = in.readString();
        Step14 = in.readString();
        Step15 = in.readString();
        Step16 = in.readString();
        businessDetail = in.readString();
        businessName = in.readString();
        coverImage = in.readString();
        name = in.readString();
        profileImage = in.readString();
        vendorId = in.readString();
        // Radius and zip are read straight after vendorId and ahead of the two lists, although
        // they are declared much later; writeToParcel writes them at the same point.
        radius = in.readString();
        zip = in.readString();
        // createTypedArrayList builds each element through its class's CREATOR and returns null
        // when writeTypedList was given a null list, so a null list stays null through the round
        // trip.
        arrVendorType = in.createTypedArrayList(VendorType.CREATOR);
        arrEventType = in.createTypedArrayList(EventTypes.CREATOR);
        // Booleans travel as one byte: any nonzero byte reads as true, matching the 1 or 0 written
        // for canBeChanged.
        canBeChanged = in.readByte() != 0;

        Step20 = in.readString();
        Step21 = in.readString();
        isSuspended = in.readByte() != 0;
        Step22 = in.readString();
        suspendedId = in.readString();

        Step23 = in.readString();
        Step24 = in.readString();
        Step25 = in.readString();
        Step26 = in.readString();
        Step27 = in.readString();
        addr = in.readString();
        city = in.readString();
        state = in.readString();

        // Time Zone
        timeZone = in.readString();
        Step28 = in.readString();
        Step29 = in.readString();
        Step30 = in.readString();

        // countyId is the only int in this parcel and must be read with readInt to stay aligned
        // with the writeInt in writeToParcel.
        countyId = in.readInt();
        countyName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the constructor's order; any field added here must be read at the same
        // position there, or every later value lands in the wrong field.
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(Step2);
        dest.writeString(Step3);
        dest.writeString(Step4);
        dest.writeString(Step5);
        dest.writeString(Step6);
        dest.writeString(Step7);
        dest.writeString(Step8);
        dest.writeString(Step9);
        dest.writeString(Step10);
        dest.writeString(Step11);
        dest.writeString(Step12);
        dest.writeString(Step13);
        dest.writeString(Step14);
        dest.writeString(Step15);
        dest.writeString(Step16);
        dest.writeString(businessDetail);
        dest.writeString(businessName);
        dest.writeString(coverImage);
        dest.writeString(name);
        dest.writeString(profileImage);
        dest.writeString(vendorId);
        dest.writeString(radius);
        dest.writeString(zip);
        // writeTypedList writes the size and then each VendorType through its own writeToParcel; a
        // null list is written as a marker that reads back as null.
        dest.writeTypedList(arrVendorType);
        dest.writeTypedList(arrEventType);
        // True becomes 1 and false 0, the byte the constructor compares against zero.
        dest.writeByte((byte) (canBeChanged ? 1 : 0));

        dest.writeString(Step20);
        dest.writeString(Step21);
        dest.writeByte((byte) (isSuspended ? 1 : 0));
        dest.writeString(Step22);
        dest.writeString(suspendedId);

        dest.writeString(Step23);
        dest.writeString(Step24);
        dest.writeString(Step25);
        dest.writeString(Step26);
        dest.writeString(Step27);
        dest.writeString(addr);
        dest.writeString(city);
        dest.writeString(state);
        // TimeZone
        dest.writeString(timeZone);
        dest.writeString(Step28);
        dest.writeString(Step29);
        dest.writeString(Step30);

        dest.writeInt(countyId);
        dest.writeString(countyName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds ProfileItem objects through this CREATOR when reading them from a parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<ProfileItem> CREATOR = new Creator<ProfileItem>() {
        @Override
        public ProfileItem createFromParcel(Parcel in) {
            return new ProfileItem(in);
        }

        @Override
        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return Step2;
    }

    public String getStep3() {
        return Step3;
    }

    public String getStep4() {
        return Step4;
    }

    public String getStep5() {
        return Step5;
    }

    public String getStep6() {
        return Step6;
    }

    public String getStep7() {
        return Step7;
    }

    public String getStep8() {
        return Step8;
    }

    public String getStep9() {
        return Step9;
    }

    public String getStep10() {
        return Step10;
    }

    public String getStep11() {
        return Step11;
    }

    public String getStep12() {
        return Step12;
    }

    public String getStep13() {
        return Step13;
    }

    public String getStep14() {
        return Step14;
    }

    public String getStep15() {
        return Step15;
    }

    public String getStep16() {
        return Step16;
    }

    public String getBusinessDetail() {
        return businessDetail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getRadius() {
        return radius;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list are visible in
     * this item.
     */
    public ArrayList<VendorType> getArrVendorType() {
        return arrVendorType;
    }

    public ArrayList<EventTypes> getArrEventType() {
        return arrEventType;
    }

    public boolean isCanBeChanged() {
        return canBeChanged;
    }

    public String getStep20() {
        return Step20;
    }

    public String getStep21() {
        return Step21;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    public String getStep22() {
        return Step22;
    }

    public String getSuspendedId() {
        return suspendedId;
    }

    public String getStep23() {
        return Step23;
    }

    public String getStep24() {
        return Step24;
    }

    public String getStep25() {
        return Step25;
    }

    public String getStep26() {
        return Step26;
    }

    public String getStep27() {
        return Step27;
    }

    /**
     * A null address yields an empty string, so callers can display or join it without a null
     * check; getCity and getState do the same.
     */
    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    /**
     * Can return null when TimeZone was absent, unlike the address getters above.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public String getStep28() {
        return Step28;
    }

    public String getStep29() {
        return Step29;
    }

    public String getStep30() {
        return Step30;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }
}
