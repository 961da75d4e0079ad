/*
 * Holds a set of label strings read from JSON by Gson and passed between Android components as a
 * Parcelable: a title, step texts, three dropdown title and placeholder pairs, a toggle text and a
 * button title. Step3 is the only field without a JSON key. Code fills it through setStep3, which
 * returns the same object so the call can be chained after parsing. All twelve strings go into the
 * Parcel in one order, and the Parcel constructor must read them back in that same order.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnterPriceLabelItem implements Parcelable {
    public static final Creator<EnterPriceLabelItem> CREATOR = new Creator<EnterPriceLabelItem>() {
        @Override
        public EnterPriceLabelItem createFromParcel(Parcel in) {
            return new EnterPriceLabelItem(in);
        }

        @Override
        public EnterPriceLabelItem[] newArray(int size) {
            return new EnterPriceLabelItem[size];
        }
    };
    /**
     * The three dropdown pairs are keyed "Dropdown", "Dropdown1" and "Dropdown2". Each getter
     * returns the value of its own key, so using the wrong getter silently returns another pair's
     * text.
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
    @Expose
    @SerializedName("Step2")
    private String Step2;
    private String Step3;

    protected EnterPriceLabelItem(Parcel in) {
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

    /**
     * Returns this, so a caller can set Step3 inside a larger expression and keep using the same
     * item.
     */
    public EnterPriceLabelItem setStep3(String step3) {
        Step3 = step3;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dropdownPlaceHolder);
        dest.writeString(dropdown2PlaceHolder);
        dest.writeString(dropdown2Title);
        dest.writeString(dropdownTitle);
        dest.writeString(toggle);
        dest.writeString(step1);
        dest.writeString(dropdown1Title);
        dest.writeString(dropdown1PlaceHolder);
        dest.writeString(buttonTitle);
        dest.writeString(title);
        dest.writeString(Step2);
        // Step3 is written last and read last, and a null value comes back as null.
        dest.writeString(Step3);
    }
}
