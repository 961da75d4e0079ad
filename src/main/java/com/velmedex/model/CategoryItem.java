/*
 * Holds a category's name with its pricing type and vendor type ids from JSON, and passes it
 * between Android components as a Parcelable. The class has only getters, so values come from
 * deserialization or a Parcel.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryItem implements Parcelable {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("PricingTypeId")
    private String pricingTypeId;

    @Expose
    @SerializedName("VendorTypeId")
    private String vendorTypeId;

    /**
     * Reads name, pricingTypeId and vendorTypeId in the order writeToParcel writes them; changing
     * one side alone swaps values between fields.
     */
    protected CategoryItem(Parcel in) {
        name = in.readString();
        pricingTypeId = in.readString();
        vendorTypeId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pricingTypeId);
        dest.writeString(vendorTypeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPricingTypeId() {
        return pricingTypeId;
    }

    public String getVendorTypeId() {
        return vendorTypeId;
    }
}
