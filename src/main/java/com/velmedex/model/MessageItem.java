/*
 * Holds one conversation summary: ids, the latest message and its date, an unread value, event
 * details and the other user's details. Gson fills it from the keys named in @SerializedName, and
 * it moves between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the fields in the same order, with the nested ConversationUserList parcelled along with
 * its class name. setCount is the only mutator, so every other value stays as received.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageItem implements Parcelable {

    @Expose
    @SerializedName("CId")
    private String cID;

    @Expose
    @SerializedName("LatestMsg")
    private String latestMessage;

    @Expose
    @SerializedName("LatestMsgDate")
    private String latestMessageDate;

    /**
     * Read from the UnRead key but held as a String, so callers must parse it before doing
     * arithmetic on it; it is parcelled with writeString.
     */
    @Expose
    @SerializedName("UnRead")
    private String count;

    @Expose
    @SerializedName("EventId")
    private String eventId;

    @Expose
    @SerializedName("EventTitle")
    private String eventTitle;

    @Expose
    @SerializedName("InviteId")
    private String inviteId;

    /**
     * Nested Parcelable object, written with writeParcelable and read back with the
     * ConversationUserList class loader; a null value stays null.
     */
    @Expose
    @SerializedName("OtherUserDetails")
    private ConversationUserList otherUserDetail;

    /**
     * Held as a String here and parcelled with writeString, so any comparison with a numeric type
     * id needs a conversion first.
     */
    @Expose
    @SerializedName("VendorTypeId")
    private String vendorTypeId;

    protected MessageItem(Parcel in) {
        cID = in.readString();
        latestMessage = in.readString();
        latestMessageDate = in.readString();
        count = in.readString();
        eventId = in.readString();
        eventTitle = in.readString();
        inviteId = in.readString();
        // The class loader resolves the class name that writeParcelable stored. This read sits
        // between inviteId and vendorTypeId, matching the write order.
        otherUserDetail = in.readParcelable(ConversationUserList.class.getClassLoader());
        vendorTypeId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cID);
        dest.writeString(latestMessage);
        dest.writeString(latestMessageDate);
        dest.writeString(count);
        dest.writeString(eventId);
        dest.writeString(eventTitle);
        dest.writeString(inviteId);
        // flags is forwarded so the nested object's writeToParcel receives the same context as
        // this one.
        dest.writeParcelable(otherUserDetail, flags);
        dest.writeString(vendorTypeId);
    }

    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };

    public String getcID() {
        return cID;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public String getLatestMessageDate() {
        return latestMessageDate;
    }

    public String getCount() {
        return count;
    }

    /**
     * Overwrites the stored unread value in place. Because the field is parcelled, a later
     * writeToParcel carries the new value, not the one from the JSON.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getInviteId() {
        return inviteId;
    }

    public ConversationUserList getOtherUserDetail() {
        return otherUserDetail;
    }

    public String getVendorTypeId() {
        return vendorTypeId;
    }
}
