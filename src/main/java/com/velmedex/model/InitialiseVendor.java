/*
 * Models a vendor initialisation response that Gson fills from JSON: identifiers, a message and
 * status, language, Stripe vendor and account ids, and five account-state flags. As a Parcelable
 * it writes strings with writeString and each boolean as one byte, 1 for true and 0 for false. The
 * parcel order differs from the declaration order, so the Parcel constructor and writeToParcel
 * must be edited together. getMessage is the only accessor that replaces null, returning an empty
 * string instead.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

    public class InitialiseVendor implements Parcelable {

        @SerializedName("ID")
        @Expose
        private String id;
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("LanguageId")
        @Expose
        private String languageId;
        @SerializedName("VendorId")
        @Expose
        private String vendorId;
        /**
         * These flags are primitive booleans, so any flag missing from the JSON stays false, since
         * a primitive cannot hold null.
         */
        @SerializedName("IsNewUser")
        @Expose
        private boolean IsNewUser;
        @SerializedName("IsInitialDataReceived")
        @Expose
        private boolean IsInitialDataReceived;
        @SerializedName("IsProfileSubmitted")
        @Expose
        private boolean isProfileSubmitted;
        @SerializedName("IsVerified")
        @Expose
        private boolean isVerified;
        @SerializedName("StripeVendorId")
        @Expose
        private String stripeVendorId;
        @SerializedName("StripeAccountId")
        @Expose
        private String stripeAccountId;
        @SerializedName("IsApproved")
        @Expose
        private boolean IsApproved;

        /**
         * Turns each byte back into a boolean, with any nonzero value read as true to match the 1
         * or 0 written. stripeAccountId is read before stripeVendorId, and isVerified before
         * isProfileSubmitted, reversing their declaration order to match the write side.
         */
        protected InitialiseVendor(Parcel in) {
            id = in.readString();
            message = in.readString();
            status = in.readString();
            languageId = in.readString();
            vendorId = in.readString();
            IsNewUser = in.readByte() != 0;
            IsInitialDataReceived = in.readByte() != 0;
            stripeAccountId = in.readString();
            stripeVendorId = in.readString();
            isVerified = in.readByte() != 0;
            isProfileSubmitted = in.readByte() != 0;
            IsApproved = in.readByte() != 0;
        }

        public static final Creator<InitialiseVendor> CREATOR = new Creator<InitialiseVendor>() {
            @Override
            public InitialiseVendor createFromParcel(Parcel in) {
                return new InitialiseVendor(in);
            }

            @Override
            public InitialiseVendor[] newArray(int size) {
                return new InitialiseVendor[size];
            }
        };

        public String getId() {
            return id;
        }

        /**
         * When message is null, as when the Message key was absent from the JSON or a null string
         * was parcelled, returns an empty string so callers need no null check.
         */
        public String getMessage() {
           if (message==null)
               return "";
           else
               return message;

        }

        public String getStatus() {
            return status;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getVendorId() {
            return vendorId;
        }

        public boolean isNewUser() {
            return IsNewUser;
        }

        public boolean isInitialDataReceived() {
            return IsInitialDataReceived;
        }

        public String getStripeAccountId() {
            return stripeAccountId;
        }

        public String getStripeVendorId() {
            return stripeVendorId;
        }

        public boolean isApproved() {
            return IsApproved;
        }

        public boolean isVerified() {
            return isVerified;
        }

        public boolean isProfileSubmitted() {
            return isProfileSubmitted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must match the Parcel constructor read for read: five strings, two flag bytes, the two
         * Stripe ids, then three flag bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(message);
            dest.writeString(status);
            dest.writeString(languageId);
            dest.writeString(vendorId);
            dest.writeByte((byte) (IsNewUser ? 1 : 0));
            dest.writeByte((byte) (IsInitialDataReceived ? 1 : 0));
            dest.writeString(stripeAccountId);
            dest.writeString(stripeVendorId);
            dest.writeByte((byte) (isVerified ? 1 : 0));
            dest.writeByte((byte) (isProfileSubmitted ? 1 : 0));
            dest.writeByte((byte) (IsApproved ? 1 : 0));
        }
    }
