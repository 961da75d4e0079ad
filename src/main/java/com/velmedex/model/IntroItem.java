/*
 * Has two uses: Gson fills a title, three step strings and a nested IntroSubItem from the JSON
 * keys Title and Step1 to Step4, while the public constructor builds a styled text entry from
 * text, an int colour, a font and a font size. Both sets of fields share one Parcelable format. An
 * item made one way therefore carries nulls, or a colour of 0, for the other set.
 */
package com.velmedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroItem implements Parcelable {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Step1")
    @Expose
    private String step1;
    @SerializedName("Step2")
    @Expose
    private String Step2;
    @SerializedName("Step3")
    @Expose
    private String Step3;
    /**
     * The JSON key Step4 holds an object rather than a string, so it maps to an IntroSubItem
     * instead of a fourth step string.
     */
    @SerializedName("Step4")
    @Expose
    private IntroSubItem introSubItem;

    private String text;
    private int colorCode;
    private String font;
    private String fontSize;

    /**
     * Sets only the display fields; title, the steps and introSubItem stay null, and writeToParcel
     * writes them as nulls that the Parcel constructor reads back as nulls.
     */
    public IntroItem(String text, int color, String font, String fontSize) {
        this.text = text;
        this.colorCode =color;
        this.font = font;
        this.fontSize = fontSize;
    }

    /**
     * Reads in the order writeToParcel writes: four strings, the nested item, then font,
     * fontSize, text and colorCode.
     */
    protected IntroItem(Parcel in) {
        title = in.readString();
        step1 = in.readString();
        Step2 = in.readString();
        Step3 = in.readString();
        introSubItem = in.readParcelable(IntroSubItem.class.getClassLoader());

        font = in.readString();
        fontSize = in.readString();
        text = in.readString();
        colorCode = in.readInt();

    }

    public static final Creator<IntroItem> CREATOR = new Creator<IntroItem>() {
        @Override
        public IntroItem createFromParcel(Parcel in) {
            return new IntroItem(in);
        }

        @Override
        public IntroItem[] newArray(int size) {
            return new IntroItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return Step2;
    }

    public String getStep3() {
        return Step3;
    }

    public IntroSubItem getIntroSubItem() {
        return introSubItem;
    }


    public String getText() {
        return text;
    }

    public int getColorCode()
    {
        return colorCode;
    }


    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontSize() {
        return fontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the IntroSubItem class name before its fields, which is why the
     * reading side passes IntroSubItem's class loader to readParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(step1);
        dest.writeString(Step2);
        dest.writeString(Step3);
        dest.writeParcelable(introSubItem,flags);

        dest.writeString(font);
        dest.writeString(fontSize);
        dest.writeString(text);
        dest.writeInt(colorCode);
    }
}
