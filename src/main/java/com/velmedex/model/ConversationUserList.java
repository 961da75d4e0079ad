/*
 * Holds one user entry for a conversation list: contact details, a picture, a user type and an id,
 * all strings that Gson fills from the annotated JSON keys. It is also Parcelable and writes and
 * reads its seven strings in one fixed order, so the entry can be passed between Android
 * components. Values are only read back through getters, and nothing here changes them after
 * creation.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationUserList implements Parcelable {
    public static final Creator<ConversationUserList> CREATOR = new Creator<ConversationUserList>() {
        @Override
        public ConversationUserList createFromParcel(Parcel in) {
            return new ConversationUserList(in);
        }

        @Override
        public ConversationUserList[] newArray(int size) {
            return new ConversationUserList[size];
        }
    };
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Phone")
    private String phone;
    @Expose
    @SerializedName("Pic")
    private String Pic;
    @Expose
    @SerializedName("UserTypeId")
    private String userTypeId;
    @Expose
    @SerializedName("Username")
    private String userName;
    /**
     * getVendorId returns the value of the JSON key "UserId", so the field name and the key do not
     * match.
     */
    @Expose
    @SerializedName("UserId")
    private String vendorId;

    /**
     * Reads the strings in the order writeToParcel wrote them, with Pic fourth and vendorId last.
     */
    protected ConversationUserList(Parcel in) {
        email = in.readString();
        name = in.readString();
        phone = in.readString();
        Pic = in.readString();
        userTypeId = in.readString();
        userName = in.readString();
        vendorId = in.readString();
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return Pic;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(Pic);
        dest.writeString(userTypeId);
        dest.writeString(userName);
        dest.writeString(vendorId);
    }
}
