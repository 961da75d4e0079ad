/*
 * Models one chat message received from the server, with Gson filling the annotated fields, and
 * carries it between Android components as a Parcelable. Two fields have no JSON key: cID is
 * assigned afterwards through setcID, and type is only restored from and written to the Parcel.
 * The Parcel constructor and writeToParcel share one order for the twelve fields, and it differs
 * from the declaration order: senderUserTypeId comes before cID and type, and senderId is last.
 * Any new field must go at the same position in both methods.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConversationItem implements Parcelable {
    public static final Creator<ConversationItem> CREATOR = new Creator<ConversationItem>() {
        @Override
        public ConversationItem createFromParcel(Parcel in) {
            return new ConversationItem(in);
        }

        @Override
        public ConversationItem[] newArray(int size) {
            return new ConversationItem[size];
        }
    };
    /**
     * Mapped from "AmISender" and stored in the Parcel as one byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("AmISender")
    private boolean AmISender;
    @Expose
    @SerializedName("FileType")
    private String fileType;
    @Expose
    @SerializedName("Msg")
    private String message;
    @Expose
    @SerializedName("MsgDate")
    private String messageDate;
    @Expose
    @SerializedName("MsgFile")
    private String messageFile;
    @Expose
    @SerializedName("MsgId")
    private int messageId;
    @Expose
    @SerializedName("SenderName")
    private String senderName;
    @Expose
    @SerializedName("SenderPic")
    private String senderPic;
    /**
     * No JSON key and no setter, so it holds 0 after parsing, or whatever value the Parcel brought
     * in.
     */
    private int type;
    private String cID;
    @Expose
    @SerializedName("SenderId")
    private String senderId;

    @Expose
    @SerializedName("SenderUserTypeId")
    private String senderUserTypeId;

    protected ConversationItem(Parcel in) {
        AmISender = in.readByte() != 0;
        fileType = in.readString();
        message = in.readString();
        messageDate = in.readString();
        messageFile = in.readString();
        // messageId is an int on both sides, so readInt here pairs with writeInt; reading it any
        // other way would misalign every later field.
        messageId = in.readInt();
        senderName = in.readString();
        senderPic = in.readString();
        senderUserTypeId = in.readString();
        cID = in.readString();
        type = in.readInt();
        senderId = in.readString();
    }

    public boolean isAmISender() {
        return AmISender;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPic() {
        return senderPic;
    }

    public String getSenderUserTypeId() {
        return senderUserTypeId;
    }

    public String getcID() {
        return cID;
    }

    public void setcID(String cID) {
        this.cID = cID;
    }

    public String getSenderId() {
        return senderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (AmISender ? 1 : 0));
        dest.writeString(fileType);
        dest.writeString(message);
        dest.writeString(messageDate);
        dest.writeString(messageFile);
        dest.writeInt(messageId);
        dest.writeString(senderName);
        dest.writeString(senderPic);
        dest.writeString(senderUserTypeId);
        dest.writeString(cID);
        dest.writeInt(type);
        dest.writeString(senderId);
    }

    /**
     * CLASS retention keeps the annotation in class files but makes it invisible to reflection at
     * run time.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface MessageType {
    }

    /**
     * Message kind codes stored as plain ints, 1 for sent and 2 for received.
     */
    public static final int MESSAGE_TYPE_SENT = 1;
    public static final int MESSAGE_TYPE_RECEIVED = 2;
}
