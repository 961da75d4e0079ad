/*
 * Holds a set of label strings: a title, a button title, a toggle label, three step texts, and a
 * title and placeholder for each of three dropdown slots. Gson reads them from JSON, and the
 * object is passed as a Parcelable. The parcel carries all twelve strings in declaration order. No
 * getter substitutes a default, so a key missing from the JSON reaches callers as null.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewChangesLabelItem implements Parcelable {

	/**
	 * The unnumbered dropdown keys are separate JSON keys from the Dropdown1 and Dropdown2 keys,
	 * so all three title and placeholder pairs can arrive at once.
	 */
	@Expose
	@SerializedName("DropdownPlaceHolder")
	private String dropdownPlaceHolder;

	@Expose
	@SerializedName("Dropdown2PlaceHolder")
	private String dropdown2PlaceHolder;

	@Expose
	@SerializedName("Dropdown2Title")
	private String dropdown2Title;

	@Expose
	@SerializedName("DropdownTitle")
	private String dropdownTitle;

	/**
	 * Kept as a string, so whatever text the JSON holds is stored unparsed.
	 */
	@Expose
	@SerializedName("Toggle")
	private String toggle;

	@Expose
	@SerializedName("Step1")
	private String step1;

	@Expose
	@SerializedName("Dropdown1Title")
	private String dropdown1Title;

	@Expose
	@SerializedName("Dropdown1PlaceHolder")
	private String dropdown1PlaceHolder;

	@Expose
	@SerializedName("ButtonTitle")
	private String buttonTitle;

	@Expose
	@SerializedName("Title")
	private String title;

	/**
	 * Step2 and Step3 start with a capital letter while step1 does not; Gson maps all three by
	 * their serialized names.
	 */
	@Expose
	@SerializedName("Step2")
	private String Step2;

	@Expose
	@SerializedName("Step3")
	private String Step3;

    /**
     * Reads the twelve strings in the exact order writeToParcel writes them. Adding a field means
     * adding it at the same position in both methods.
     */
    protected ViewChangesLabelItem(Parcel in) {
        dropdownPlaceHolder = in.readString();
        dropdown2PlaceHolder = in.readString();
        dropdown2Title = in.readString();
        dropdownTitle = in.readString();
        toggle = in.readString();
        step1 = in.readString();
        dropdown1Title = in.readString();
        dropdown1PlaceHolder = in.readString();
        buttonTitle = in.readString();
        title = in.readString();
        Step2 = in.readString();
        Step3 = in.readString();
    }

    public static final Creator<ViewChangesLabelItem> CREATOR = new Creator<ViewChangesLabelItem>() {
        @Override
        public ViewChangesLabelItem createFromParcel(Parcel in) {
            return new ViewChangesLabelItem(in);
        }

        @Override
        public ViewChangesLabelItem[] newArray(int size) {
            return new ViewChangesLabelItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; every field is a plain string, so nothing depends on it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dropdownPlaceHolder);
        parcel.writeString(dropdown2PlaceHolder);
        parcel.writeString(dropdown2Title);
        parcel.writeString(dropdownTitle);
        parcel.writeString(toggle);
        parcel.writeString(step1);
        parcel.writeString(dropdown1Title);
        parcel.writeString(dropdown1PlaceHolder);
        parcel.writeString(buttonTitle);
        parcel.writeString(title);
        parcel.writeString(Step2);
        parcel.writeString(Step3);
    }

	public String getDropdownPlaceHolder() {
		return dropdownPlaceHolder;
	}

	public String getDropdown2PlaceHolder() {
		return dropdown2PlaceHolder;
	}

	public String getDropdown2Title() {
		return dropdown2Title;
	}

	public String getDropdownTitle() {
		return dropdownTitle;
	}

	public String getToggle() {
		return toggle;
	}

	public String getStep1() {
		return step1;
	}

	public String getDropdown1Title() {
		return dropdown1Title;
	}

	public String getDropdown1PlaceHolder() {
		return dropdown1PlaceHolder;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getStep2() {
		return Step2;
	}

	public String getStep3() {
		return Step3;
	}
}
