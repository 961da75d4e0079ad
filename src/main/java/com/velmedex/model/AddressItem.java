/*
 * Holds the title and six step texts of the mailing address screen as filled in by Gson; there are
 * no setters and no constructor but the default one, so values change only by parsing again.
 */
package com.velmedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Texts of the mailing address screen (asset section "Screen47").
 */
public class AddressItem {

    /**
     * A key missing from the JSON leaves its field null, so a getter returns null rather than an
     * empty text.
     */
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

    @Expose
    @SerializedName("Step6")
    private String step6;

    public String getTitle() {
        return title;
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
}
