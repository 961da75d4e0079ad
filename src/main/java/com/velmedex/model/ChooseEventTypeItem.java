/*
 * Describes an event type for a selection screen: screen text (title, Step1, dropdown title and
 * placeholder, acknowledgement) and the type's id and name. It passes between Android components
 * as a Parcelable, and instances can also be built empty or from an id and name.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooseEventTypeItem implements Parcelable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Step1")
    private String step1;

    @Expose
    @SerializedName("DropdownTitle")
    private String dropdownTitle;

    @Expose
    @SerializedName("DropdownPlaceholder")
    private String dropdownPlaceholder;

    @Expose
    @SerializedName("AcknowledgeText")
    private String acknowledgeText;

    /**
     * Bound to the lowercase JSON key id, while the other keys here begin with a capital letter.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The JSON key Name fills eventName, so the Java name and the JSON key differ.
     */
    @Expose
    @SerializedName("Name")
    private String eventName;

    public ChooseEventTypeItem() {
    }

    /**
     * Sets only id and eventName; the screen-text fields stay null.
     */
    public ChooseEventTypeItem(String id, String eventName) {
        this.id = id;
        this.eventName = eventName;
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them, so both methods must change
     * together.
     */
    protected ChooseEventTypeItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        dropdownTitle = in.readString();
        dropdownPlaceholder = in.readString();
        acknowledgeText = in.readString();
        id = in.readString();
        eventName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(dropdownTitle);
        dest.writeString(dropdownPlaceholder);
        dest.writeString(acknowledgeText);
        dest.writeString(id);
        dest.writeString(eventName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChooseEventTypeItem> CREATOR = new Creator<ChooseEventTypeItem>() {
        @Override
        public ChooseEventTypeItem createFromParcel(Parcel in) {
            return new ChooseEventTypeItem(in);
        }

        @Override
        public ChooseEventTypeItem[] newArray(int size) {
            return new ChooseEventTypeItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getDropdownTitle() {
        return dropdownTitle;
    }

    public String getDropdownPlaceholder() {
        return dropdownPlaceholder;
    }

    public String getAcknowledgeText() {
        return acknowledgeText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
