/*
 * Describes one contract entry, built either from JSON through the three annotated fields or
 * directly by the public constructor, and passed between Android components as a Parcelable. The
 * isLocal flag has no JSON key, so Gson leaves it false, and callers set it through the
 * constructor or setLocal. The Parcel is written and read in the order id, pdf flag, name, local
 * flag, with each boolean stored as one byte.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContractItem implements Parcelable {
    public static final Creator<ContractItem> CREATOR = new Creator<ContractItem>() {
        @Override
        public ContractItem createFromParcel(Parcel in) {
            return new ContractItem(in);
        }

        @Override
        public ContractItem[] newArray(int size) {
            return new ContractItem[size];
        }
    };
    @Expose
    @SerializedName("ContractItemId")
    private String contractItemId;
    /**
     * Mapped from the JSON key "IsPdf" and read back through isPdf().
     */
    @Expose
    @SerializedName("IsPdf")
    private boolean IsPdf;
    @Expose
    @SerializedName("Name")
    private String name;
    boolean isLocal;

    public ContractItem(String contractItemId, boolean isPdf, String name, boolean isLocal) {
        this.contractItemId = contractItemId;
        IsPdf = isPdf;
        this.name = name;
        this.isLocal = isLocal;
    }

    protected ContractItem(Parcel in) {
        contractItemId = in.readString();
        IsPdf = in.readByte() != 0;
        name = in.readString();
        isLocal = in.readByte() != 0;
    }

    public String getContractItemId() {
        return contractItemId;
    }

    public boolean isPdf() {
        return IsPdf;
    }

    public String getName() {
        return name;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contractItemId);
        dest.writeByte((byte) (IsPdf ? 1 : 0));
        dest.writeString(name);
        dest.writeByte((byte) (isLocal ? 1 : 0));
    }
}
