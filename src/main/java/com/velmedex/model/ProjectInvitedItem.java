/*
 * Holds one project invitation as Gson parses it from keys such as EventDate, InviteId, StatusId
 * and Color, and passes it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the twelve fields by position, in an order that differs from the declaration
 * order, so both must change together.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectInvitedItem implements Parcelable {
    @SerializedName("EventDate")
    @Expose
    private String date;

    @SerializedName("InviteId")
    @Expose
    private String inviteId;

    @SerializedName("EventTitle")
    @Expose
    private String title;

    @SerializedName("StatusId")
    @Expose
    private String statusId;

    @SerializedName("VendorType")
    @Expose
    private String vendorType;

    private String profilePic;

    @SerializedName("CoverImage")
    @Expose
    private String coverImage;

    /**
     * A nested Parcelable object, parceled whole with writeParcelable rather than as a string.
     */
    @SerializedName("Color")
    @Expose
    private ColorItem colorItem;

    @SerializedName("NotifyLogId")
    @Expose
    private String notifyLogId;

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    @SerializedName("IsAnyPaymentDone")
    @Expose
    private boolean isAnyPaymentDone;

    @SerializedName("CustomerId")
    @Expose
    private String customerId;

    protected ProjectInvitedItem(Parcel in) {
        date = in.readString();
        // Title is read before inviteId, although it is declared after it; this mirrors
        // writeToParcel and must stay that way.
        title = in.readString();
        inviteId = in.readString();
        statusId = in.readString();
        profilePic = in.readString();
        vendorType = in.readString();
        coverImage = in.readString();
        // The ColorItem class loader lets the parcel find ColorItem's CREATOR from the class name
        // that writeParcelable stored; a null colorItem reads back as null.
        colorItem = in.readParcelable(ColorItem.class.getClassLoader());
        notifyLogId = in.readString();
        customerName = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for isAnyPaymentDone.
        isAnyPaymentDone = in.readByte() != 0;
        customerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(title);
        dest.writeString(inviteId);
        dest.writeString(statusId);
        dest.writeString(profilePic);
        dest.writeString(vendorType);
        dest.writeString(coverImage);
        dest.writeParcelable(colorItem, flags);
        dest.writeString(notifyLogId);
        dest.writeString(customerName);
        dest.writeByte((byte) (isAnyPaymentDone ? 1 : 0));
        dest.writeString(customerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectInvitedItem> CREATOR = new Creator<ProjectInvitedItem>() {
        @Override
        public ProjectInvitedItem createFromParcel(Parcel in) {
            return new ProjectInvitedItem(in);
        }

        @Override
        public ProjectInvitedItem[] newArray(int size) {
            return new ProjectInvitedItem[size];
        }
    };

    public String getInviteId() {
        return inviteId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public ColorItem getColorItem() {
        return colorItem;
    }

    public String getNotifyLogId() {
        return notifyLogId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public boolean isAnyPaymentDone() {
        return isAnyPaymentDone;
    }

    /**
     * Turns a null customerId into an empty string; the other String getters pass null through.
     */
    public String getCustomerId() {
        return customerId == null ? "" : customerId;
    }
}
