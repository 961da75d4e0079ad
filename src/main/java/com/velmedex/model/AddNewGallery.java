/*
 * Holds a title and five step strings, filled from JSON through the Gson annotations on each
 * field, and carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, title then step1 through step5, because
 * a Parcel stores values by position rather than by name.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNewGallery implements Parcelable {

    @Expose
    @SerializedName("Title")
    private String title;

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


    /**
     * Reads six strings in the order writeToParcel wrote them; a null field round-trips as null
     * because writeString and readString both accept null.
     */
    protected AddNewGallery(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        step2 = in.readString();
        step3 = in.readString();
        step4 = in.readString();
        step5 = in.readString();
    }

    public static final Creator<AddNewGallery> CREATOR = new Creator<AddNewGallery>() {
        @Override
        public AddNewGallery createFromParcel(Parcel in) {
            return new AddNewGallery(in);
        }

        @Override
        public AddNewGallery[] newArray(int size) {
            return new AddNewGallery[size];
        }
    };

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return step2;
    }

    public String getStep3() {
        return step3;
    }

    public String getTitle() {
        return title;
    }

    public String getStep4() {
        return step4;
    }

    public String getStep5() {
        return step5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding it at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(title);
    parcel.writeString(step1);
    parcel.writeString(step2);
    parcel.writeString(step3);
    parcel.writeString(step4);
    parcel.writeString(step5);
    }
}
