/*
 * Carries a saved card record (card text, card number, holder name, numeric card id, owning user
 * id) together with title and step label strings, deserialized by Gson and passed between
 * components as a Parcelable. Seven strings and one long are written in a fixed order that the
 * Parcel constructor reads back in exactly the same sequence. Title and userId are the only fields
 * that have setters.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingCardItem implements Parcelable {


    @Expose
    @SerializedName("Card")
    private String card;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("Step1")
    private String step1;

    @Expose
    @SerializedName("CardNumber")
    private String cardNumber;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("CustomerCardId")
    private long customerCardId;

    @Expose
    @SerializedName("Step2")
    private String step2;


    /**
     * Leaves every string null and customerCardId at 0; only title and userId can be set
     * afterwards, through their setters.
     */
    public BillingCardItem() {
    }


    protected BillingCardItem(Parcel in) {
        card = in.readString();
        title = in.readString();
        userId = in.readString();
        step1 = in.readString();
        cardNumber = in.readString();
        name = in.readString();
        // The long sits between name and step2, so it must be read with readLong at exactly this
        // point to stay aligned with writeToParcel.
        customerCardId = in.readLong();
        step2 = in.readString();
    }

    public static final Creator<BillingCardItem> CREATOR = new Creator<BillingCardItem>() {
        @Override
        public BillingCardItem createFromParcel(Parcel in) {
            return new BillingCardItem(in);
        }

        @Override
        public BillingCardItem[] newArray(int size) {
            return new BillingCardItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(card);
        parcel.writeString(title);
        parcel.writeString(userId);
        parcel.writeString(step1);
        parcel.writeString(cardNumber);
        parcel.writeString(name);
        parcel.writeLong(customerCardId);
        parcel.writeString(step2);
}

    public String getCard() {
        return card;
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

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an id missing from the JSON
     * comes back as 0.
     */
    public Long getCustomerCardId() {
        return customerCardId;
    }

    public String getStep2() {
        return step2;
    }

    public String getStep1() {
        return step1;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
