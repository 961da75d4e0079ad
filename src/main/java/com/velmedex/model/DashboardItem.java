/*
 * Carries three kinds of dashboard data in one class. Gson fills the screen texts and the server's
 * counts, business name, images and language id, all as strings. The tile fields are set by the
 * constructor and by setCount instead. The JSON-mapped fields have only getters, so after parsing
 * they change only by parsing again, and the tile count is the one value meant to be updated in
 * place. An object built by Gson leaves the tile fields empty, and one built by the constructor
 * leaves every JSON field null.
 */
package com.velmedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dashboard data in three roles: the screen texts (asset section "Screen13"), the server's
 * "VendorDashboard" object (counts and header), and one dashboard tile (id, title, icon, count).
 */
public class DashboardItem {

    /**
     * Only Step1, Step3, Step4, Step5, Step12, Step14, Step20 and Step22 are mapped; any other
     * StepN key in the section is dropped when parsed.
     */
    @Expose
    @SerializedName("Step1")
    private String step1;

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
    @SerializedName("Step12")
    private String step12;

    @Expose
    @SerializedName("Step14")
    private String step14;

    @Expose
    @SerializedName("Step20")
    private String step20;

    @Expose
    @SerializedName("Step22")
    private String step22;

    /**
     * The counts arrive as strings, so code that needs numbers must parse them and handle null
     * when a key is missing.
     */
    @Expose
    @SerializedName("ProjectsInvited")
    private String projectsInvited;

    @Expose
    @SerializedName("ProjectsAgreed")
    private String projectsAgreed;

    @Expose
    @SerializedName("Messages")
    private String messages;

    @Expose
    @SerializedName("ContractsPendingForApproval")
    private String contractsPendingForApproval;

    @Expose
    @SerializedName("ProjectsCompleted")
    private String projectsCompleted;

    @Expose
    @SerializedName("ProjectsFinal")
    private String projectsFinal;

    @Expose
    @SerializedName("BusinessName")
    private String businessName;

    @Expose
    @SerializedName("CoverImage")
    private String coverImage;

    @Expose
    @SerializedName("ProfileImage")
    private String profileImage;

    @Expose
    @SerializedName("LanguageId")
    private String languageId;

    // Tile fields, set in code only
    private String id;
    private String title;
    private int iconId;
    private int count;

    /**
     * There is no no-argument constructor, and Gson's default fallback allocates parsed objects
     * without running this one, so their id and title are null and iconId and count are 0; tiles
     * built here also start with count 0.
     */
    public DashboardItem(String id, String title, int iconId) {
        this.id = id;
        this.title = title;
        this.iconId = iconId;
    }

    public String getStep1() {
        return step1;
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

    public String getStep12() {
        return step12;
    }

    public String getStep14() {
        return step14;
    }

    public String getStep20() {
        return step20;
    }

    public String getStep22() {
        return step22;
    }

    public String getProjectsInvited() {
        return projectsInvited;
    }

    public String getProjectsAgreed() {
        return projectsAgreed;
    }

    public String getMessages() {
        return messages;
    }

    public String getContractsPendingForApproval() {
        return contractsPendingForApproval;
    }

    public String getProjectsCompleted() {
        return projectsCompleted;
    }

    public String getProjectsFinal() {
        return projectsFinal;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
