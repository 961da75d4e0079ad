/*
 * Holds one comment record read from JSON, whose annotated fields use server key names such as
 * "Comment" and "SuspensionCommentId", and lets it travel between Android components as a
 * Parcelable. Gson fills the six annotated string fields by reflection. The flag isAmISender has
 * no JSON key and is set afterwards through setAmISender. The Parcel constructor and writeToParcel
 * must handle the seven fields in the same order, because a Parcel stores no field names and a
 * mismatch would shift every later value.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsItem implements Parcelable {
    /**
     * Android looks up this exact public static field to rebuild instances, and newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<CommentsItem> CREATOR = new Creator<CommentsItem>() {
        @Override
        public CommentsItem createFromParcel(Parcel in) {
            return new CommentsItem(in);
        }

        @Override
        public CommentsItem[] newArray(int size) {
            return new CommentsItem[size];
        }
    };
    @Expose
    @SerializedName("Comment")
    private String comment;
    @Expose
    @SerializedName("CommentedBy")
    private String commentedBy;
    @Expose
    @SerializedName("CommentedOn")
    private String commentedOn;
    @Expose
    @SerializedName("SenderName")
    private String senderName;
    @Expose
    @SerializedName("SenderPic")
    private String senderPic;
    @Expose
    @SerializedName("SuspensionCommentId")
    private String suspensionCommentId;
    /**
     * Not mapped from JSON, so it stays false until setAmISender is called; the flag is carried
     * through the Parcel as a single byte.
     */
    boolean isAmISender;

    protected CommentsItem(Parcel in) {
        comment = in.readString();
        commentedBy = in.readString();
        commentedOn = in.readString();
        senderName = in.readString();
        senderPic = in.readString();
        suspensionCommentId = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isAmISender = in.readByte() != 0;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentedBy() {
        return commentedBy;
    }

    public String getCommentedOn() {
        return commentedOn;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPic() {
        return senderPic;
    }

    public String getSuspensionCommentId() {
        return suspensionCommentId;
    }

    public boolean isAmISender() {
        return isAmISender;
    }

    public void setAmISender(boolean amISender) {
        isAmISender = amISender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeString(commentedBy);
        dest.writeString(commentedOn);
        dest.writeString(senderName);
        dest.writeString(senderPic);
        dest.writeString(suspensionCommentId);
        dest.writeByte((byte) (isAmISender ? 1 : 0));
    }
}
