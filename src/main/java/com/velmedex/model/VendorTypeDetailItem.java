/*
 * Carries seven step texts, a category description, a list of albums and an eighth step, read from
 * JSON by Gson and passed as a Parcelable. The parcel holds them in declaration order (steps one
 * to seven, the description, the album list, then step8), and the reader and writer must keep that
 * order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VendorTypeDetailItem implements Parcelable {

	@Expose
	@SerializedName("Step1")
	private String step1;

	@Expose
	@SerializedName("Step2")
	private String step2;

	@Expose
	@SerializedName("Step3")
	private String step3;

	@Expose
	@SerializedName("Step4")
	private String step4;

	@Expose
	@SerializedName("Step5")
	private String step5;

	@Expose
	@SerializedName("Step6")
	private String step6;

	@Expose
	@SerializedName("Step7")
	private String step7;

	@Expose
	@SerializedName("VendorCategoryDescription")
	private String vendorCategoryDescription;

	/**
	 * Each AlbumsItem must supply its own CREATOR, because the list is parcelled element by
	 * element through that creator.
	 */
	@Expose
	@SerializedName("Albums")
	private ArrayList<AlbumsItem> albums;

	@Expose
	@SerializedName("Step8")
	private String step8;

    protected VendorTypeDetailItem(Parcel in) {
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
        step6 = in.readString();
        step7 = in.readString();
        vendorCategoryDescription = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so getAlbums can
        // return null even after unparcelling.
        albums = in.createTypedArrayList(AlbumsItem.CREATOR);
        step8 = in.readString();
    }

    public static final Creator<VendorTypeDetailItem> CREATOR = new Creator<VendorTypeDetailItem>() {
        @Override
        public VendorTypeDetailItem createFromParcel(Parcel in) {
            return new VendorTypeDetailItem(in);
        }

        @Override
        public VendorTypeDetailItem[] newArray(int size) {
            return new VendorTypeDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(step1);
        parcel.writeString(step2);
        parcel.writeString(step3);
        parcel.writeString(step4);
        parcel.writeString(step5);
        parcel.writeString(step6);
        parcel.writeString(step7);
        parcel.writeString(vendorCategoryDescription);
        // writeTypedList writes the size and each element, or a null marker, before step8. The
        // reader must therefore consume the whole list before it reads step8.
        parcel.writeTypedList(albums);
        parcel.writeString(step8);
    }

	public String getStep1() {
		return step1;
	}

	public String getStep2() {
		return step2;
	}

	public String getStep3() {
		return step3;
	}

	public String getStep4() {
		return step4;
	}

	public String getStep5() {
		return step5;
	}

	public String getStep6() {
		return step6;
	}

	public String getStep7() {
		return step7;
	}

	public String getVendorCategoryDescription() {
		return vendorCategoryDescription;
	}

	/**
	 * Returns the held list itself, not a copy, so changes made through it alter this item.
	 */
	public ArrayList<AlbumsItem> getAlbums() {
		return albums;
	}

	public String getStep8() {
		return step8;
	}
}
