/*
 * Holds a set of user-facing labels and messages that Gson reads from a JSON object keyed by
 * numeric strings, and then publishes them through public static fields. Gson fills the private
 * instance fields by matching each JSON member name against a @SerializedName value. Gson skips
 * static fields by default, so the static fields stay null until setStaticVariable copies the
 * instance values into them. Callers must deserialize first and then call setStaticVariable. The
 * statics are shared across the whole process, and each call replaces them with the values of the
 * instance it runs on.
 */
package com.velmedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can build an instance through the implicit no-argument constructor and assign the private
 * fields by reflection, so the class has no setters or getters. setStaticVariable is the only code
 * that reads the instance fields.
 */
public class OptionItem {

    @Expose
    @SerializedName("1")
    private String yes;

    @Expose
    @SerializedName("2")
    private String no;

    @Expose
    @SerializedName("3")
    private String True;

    @Expose
    @SerializedName("4")
    private String False;


    /**
     * The keys jump from "4" to "10", and gaps like this recur throughout the class. Gson matches
     * by name only, so missing numbers need no placeholder, and JSON members whose names match no
     * field here are skipped.
     */
    @Expose
    @SerializedName("10")
    private String submit;

    @Expose
    @SerializedName("11")
    private String cancel;

    @Expose
    @SerializedName("12")
    private String networkCheck;

    /**
     * Copied to serverIssueFinal, which other code can read without holding this instance.
     */
    @Expose
    @SerializedName("13")
    private String serverIssue;


    /**
     * Goes to enterZipCodeFinal. A response without member "14" leaves this field null, and that
     * null is then copied over the static.
     */
    @Expose
    @SerializedName("14")
    private String enterZipCode;

    @Expose
    @SerializedName("15")
    private String selectVendorType;

    /**
     * Declared before key "16", but the order of declaration does not matter to Gson, which looks
     * each member up by name.
     */
    @Expose
    @SerializedName("17")
    private String done;
    @Expose
    @SerializedName("16")
    private String selectEvent;

    @Expose
    @SerializedName("20")
    private String selectPriceValidation;

    @Expose
    @SerializedName("21")
    private String enterEmail;

    @Expose
    @SerializedName("22")
    private String enterValidEmail;

    @Expose
    @SerializedName("23")
    private String enterPassword;
    @Expose
    @SerializedName("24")
    private String enterConfirmPassword;

    @Expose
    @SerializedName("25")
    private String passwordConfirmPasswordNotMatch;

    /**
     * Goes to verificationEmailFinal, next to the other sign-up messages copied in the same block.
     */
    @Expose
    @SerializedName("27")
    private String verificationEmail;

    @Expose
    @SerializedName("28")
    private String emailAlreadyInUse;

    @Expose
    @SerializedName("29")
    private String passwordInvalid;

    /**
     * Goes to verifyFinal through an assignment written with this; Java still resolves that
     * assignment to the single static field.
     */
    @Expose
    @SerializedName("30")
    private String verify;

    /**
     * Goes to resendFinal, also through an assignment written with this.
     */
    @Expose
    @SerializedName("31")
    private String resend;

    /**
     * Goes to noUserRecordFinal, member "34".
     */
    @Expose
    @SerializedName("34")
    private String noUserRecord;
    @Expose
    @SerializedName("35")
    private String pwdInvalidNotHvPwd;

    @Expose
    @SerializedName("36")
    private String emailSent;

    @Expose
    @SerializedName("37")
    private String skip;

    @Expose
    @SerializedName("39")
    private String alreadyExistFb;

    @Expose
    @SerializedName("40")
    private String alreadyExistGp;

    @Expose
    @SerializedName("41")
    private String alreadyExitEmail;
    @Expose
    @SerializedName("43")
    private String ok;

    @Expose
    @SerializedName("49")
    private String save;

    @Expose
    @SerializedName("60")
    private String choose;

    @Expose
    @SerializedName("70")
    private String validateTerm;

    @Expose
    @SerializedName("80")
    private String validateEnterTitle;

    @Expose
    @SerializedName("82")
    private String selectAnAlbum;
    @Expose
    @SerializedName("85")
    private String tapOnImage;

    @Expose
    @SerializedName("84")
    private String add;
    @Expose
    @SerializedName("86")
    private String selected;


    @Expose
    @SerializedName("87")
    private String deleteGallery;

    @Expose
    @SerializedName("88")
    private String delete;

    @Expose
    @SerializedName("89")
    private String deleteImage;
    @Expose
    @SerializedName("90")
    private String edit;

    @Expose
    @SerializedName("91")
    private String update;

    @Expose
    @SerializedName("92")
    private String validateDescription;

    @Expose
    @SerializedName("97")
    private String noRecord;

    @Expose
    @SerializedName("98")
    private String enterTitle;

    @Expose
    @SerializedName("99")
    private String enterAmount;

    @Expose
    @SerializedName("100")
    private String milestoneValidation;

    @Expose
    @SerializedName("101")
    private String amountPending;

    @Expose
    @SerializedName("111")
    private String accept;

    @Expose
    @SerializedName("112")
    private String decline;

    @Expose
    @SerializedName("113")
    private String approve;

    /**
     * Key "102" is declared after "113". This is harmless, because the field order of a
     * Gson-mapped class is independent of its JSON keys.
     */
    @Expose
    @SerializedName("102")
    private String milestoneEqualValidation;

    @Expose
    @SerializedName("127")
    private String projectCompleted;

    @Expose
    @SerializedName("128")
    private String noPdfOption;

    @Expose
    @SerializedName("129")
    private String approveConfirmation;

    /**
     * Goes to confirmDeclineFinal. The key "95" sits among higher keys, which again has no effect
     * on the mapping.
     */
    @Expose
    @SerializedName("95")
    private String confirmDecline;

    @Expose
    @SerializedName("131")
    private String markComplete;

    @Expose
    @SerializedName("130")
    private String markCompleteConfirmation;

    @Expose
    @SerializedName("133")
    private String deleteConfirmation;

    @Expose
    @SerializedName("143")
    private String messageFile;

    /**
     * This is the source of the static loggedOut, not of a static named after this field. For
     * example, a member "162" with a value of "Bye" ends up as OptionItem.loggedOut equal to
     * "Bye".
     */
    @Expose
    @SerializedName("162")
    private String logged;

    @Expose
    @SerializedName("164")
    private String saveChanges;

    /**
     * This is the source of the static pendingFinal, so whatever member "182" holds is what
     * pendingFinal shows.
     */
    @Expose
    @SerializedName("182")
    private String bidPending;

    /**
     * This is the source of the static acceptedFinal, so member "183" ends up in acceptedFinal.
     */
    @Expose
    @SerializedName("183")
    private String bidSubmitted;

    @Expose
    @SerializedName("186")
    private String declineContract;

    @Expose
    @SerializedName("191")
    private String contractPending;

    /**
     * Goes to contractSubmiitedFinal, spelled that way in the static's name.
     */
    @Expose
    @SerializedName("192")
    private String contractSubmitted;

    @Expose
    @SerializedName("194")
    private String contractDelete;


    @Expose
    @SerializedName("196")
    private String finalized;

    @Expose
    @SerializedName("197")
    private String completed;
    @Expose
    @SerializedName("199")
    private String contractDeclined;
    @Expose
    @SerializedName("200")
    private String passwordUpdated;

    @Expose
    @SerializedName("201")
    private String enterType;
    @Expose
    @SerializedName("202")
    private String dateGreaterCheck;
    @Expose
    @SerializedName("203")
    private String deleteCalendarEvent;

    @Expose
    @SerializedName("204")
    private String leaveIds;
    @Expose
    @SerializedName("205")
    private String deleteType;
    @Expose
    @SerializedName("207")
    private String remove;
    @Expose
    @SerializedName("209")
    private String incorrectPassword;
    @Expose
    @SerializedName("210")
    private String passwordUpdateError;
    @Expose
    @SerializedName("212")
    private String restMailSent;

    @Expose
    @SerializedName("214")
    private String stripAccountCreated;

    @Expose
    @SerializedName("215")
    private String errorInCardAdd;

    @Expose
    @SerializedName("216")
    private String newCard;

    @Expose
    @SerializedName("219")
    private String addYourCardDetails;

    @Expose
    @SerializedName("222")
    private String invalidCardDetails;

    @Expose
    @SerializedName("228")
    private String logout;
    @Expose
    @SerializedName("234")
    private String addVideoLink;
    @Expose
    @SerializedName("235")
    private String addValidLink;

    @Expose
    @SerializedName("236")
    private String selectAll;

    @Expose
    @SerializedName("237")
    private String addClick;

    @Expose
    @SerializedName("238")
    private String imageTitle;
    @Expose
    @SerializedName("239")
    private String clickValidation;

    @Expose
    @SerializedName("240")
    private String storagePermissionRequired;

    @Expose
    @SerializedName("241")
    private String permissionGranted;

    @Expose
    @SerializedName("242")
    private String permissionNotGranted;


    @Expose
    @SerializedName("252")
    private String acceptInterview;

    @Expose
    @SerializedName("253")
    private String rejectInterview;

    @Expose
    @SerializedName("254")
    private String reject;

    @Expose
    @SerializedName("255")
    private String meetingAccept;

    @Expose
    @SerializedName("256")
    private String meetingReject;

    @Expose
    @SerializedName("257")
    private String meetingScheduled;

    @Expose
    @SerializedName("258")
    private String meetingRequested;

    @Expose
    @SerializedName("259")
    private String meetingInitiated;

    @Expose
    @SerializedName("260")
    private String contractAccepted;

    @Expose
    @SerializedName("261")
    private String PendingForContractApproval;

    @Expose
    @SerializedName("262")
    private String contractCustomer;

    @Expose
    @SerializedName("263")
    private String contractVendor;

    @Expose
    @SerializedName("264")
    private String contract;

    @Expose
    @SerializedName("265")
    private String contractApproveConfirmation;

    @Expose
    @SerializedName("266")
    private String contractInitiated;

    @Expose
    @SerializedName("267")
    private String pendingForContractUpload;

    @Expose
    @SerializedName("268")
    private String uploadContactValidation;

    @Expose
    @SerializedName("269")
    private String contractApprovalPending;


    @Expose
    @SerializedName("272")
    private String approvalStatus;

    @Expose
    @SerializedName("283")
    private String inProgress;


    @Expose
    @SerializedName("274")
    private String removeMeeting;

    @Expose
    @SerializedName("273")
    private String cancelMeeting;

    @Expose
    @SerializedName("279")
    private String extApp;

    @Expose
    @SerializedName("280")
    private String remarkValidation;

    @Expose
    @SerializedName("282")
    private String paymentPending;


    @Expose
    @SerializedName("284")
    private String cancelContract;
    @Expose
    @SerializedName("285")
    private String enterCancellationReason;

    @Expose
    @SerializedName("303")
    private String next;
    @Expose
    @SerializedName("325")
    private String endDate;
    @Expose
    @SerializedName("326")
    private String noMessage;
    @Expose
    @SerializedName("327")
    private String approvedChanges;

    @Expose
    @SerializedName("307")
    private String swipeRightTo;
    @Expose
    @SerializedName("306")
    private String swipeLeftTo;

    @Expose
    @SerializedName("308")
    private String swipeComplete;
    @Expose
    @SerializedName("289")
    private String requestRejected;
    @Expose
    @SerializedName("309")
    private String changesApprovalMsg;
    /**
     * Goes to reverChangesMsgtFinal; the static's name is not simply this field's name plus Final.
     */
    @Expose
    @SerializedName("310")
    private String revertChangesMsg;
    @Expose
    @SerializedName("314")
    private String tapToRevert;

    @Expose
    @SerializedName("311")
    private String cancelChangeRequest;

    @Expose
    @SerializedName("315")
    private String viewChanges;

    @Expose
    @SerializedName("313")
    private String close;
    @Expose
    @SerializedName("319")
    private String swipeRightToNew;
    @Expose
    @SerializedName("318")
    private String swipeLeftToNew;
    @Expose
    @SerializedName("320")
    private String enterBusinessName;
    @Expose
    @SerializedName("331")
    private String authentication;
    @Expose
    @SerializedName("332")
    private String fingerPrintMessage;
    @Expose
    @SerializedName("333")
    private String touchSensorHint;
    @Expose
    @SerializedName("334")
    private String fingerPrintError;
    @Expose
    @SerializedName("335")
    private String fingerPrintRecognise;
    @Expose
    @SerializedName("336")
    private String profileConfirmaton;

    @Expose
    @SerializedName("337")
    private String approveProfileNotSubmitConfirmation;

    @Expose
    @SerializedName("338")
    private String addrssDetails;
    @Expose
    @SerializedName("339")
    private String address;
    @Expose
    @SerializedName("340")
    private String city;
    @Expose
    @SerializedName("341")
    private String state;

    @Expose
    @SerializedName("342")
    private String stripeAcountMessage;
    /**
     * Member "349" goes to the static chooseCounty.
     */
    @Expose
    @SerializedName("349")
    private String county;

    /**
     * Member "354" goes to the static allPaymentReceived.
     */
    @Expose
    @SerializedName("354")
    private String paymentReceived;

    /**
     * Member "359" goes to the static pleaseSelectTimezone.
     */
    @Expose
    @SerializedName("359")
    private String selectTimezone;
    /**
     * Member "346" goes to the static inputHourOneToTwleve.
     */
    @Expose
    @SerializedName("346")
    private String inputHour;
    /**
     * Member "362" goes to the static loggedinSignUpAlready.
     */
    @Expose
    @SerializedName("362")
    private String loggedinSignUp;
    /**
     * Member "360" goes to the static loggedinWithNewuser.
     */
    @Expose
    @SerializedName("360")
    private String loggedinWithNew;

    /**
     * Member "361" goes to the static signUpWithNewUser.
     */
    @Expose
    @SerializedName("361")
    private String signUpWithNew;


    /**
     * Member "343" goes to the static addBusinessIntroduction.
     */
    @Expose
    @SerializedName("343")
    private String businessIntroduction;

    /**
     * Member "345" goes to the static enterEmailForBusiness.
     */
    @Expose
    @SerializedName("345")
    private String emailForBusiness;

    /**
     * Member "344" goes to the static chooseProfileImage.
     */
    @Expose
    @SerializedName("344")
    private String profileImage;

    /**
     * Member "352" goes to the static noContractFound.
     */
    @Expose
    @SerializedName("352")
    private String noContract;

    /**
     * Member "353" goes to the static tapPlusToUploadNewContract.
     */
    @Expose
    @SerializedName("353")
    private String tapPlusToUpload;

    /**
     * Goes to confirmFinal, which is the last static assigned in setStaticVariable.
     */
    @Expose
    @SerializedName("363")
    private String confirm;



    /**
     * Gson ignores the static fields that start here, so they are filled only by
     * setStaticVariable. Until it runs they are null, and any code reading them gets null. They
     * are public and non-final, so any class can overwrite them, and a later setStaticVariable
     * call on another instance replaces every value it assigns.
     */
    public static String milestoneEqualValidationFinal;
    public static String acceptFinal;

    public static String approveConfirmationFinal;
    public static String changesApprovalMsgFinal;
    public static String authenticationFinal;
    public static String fingerPrintMessageFinal;
    public static String touchSensorHintFinal;
    public static String fingerPrintErrorFinal;
    public static String fingerPrintRecogniseFinal;
    /**
     * Filled from revertChangesMsg, member "310".
     */
    public static String reverChangesMsgtFinal;
    public static String tapToRevertFinal;

    public static String deleteCalendarEventFinal;
    public static String deleteFinal;
    public static String selectEventFinal;
    public static String selectAllFinal;
    public static String doneFinal;
    public static String storagePermissionRequiredFinal;
    public static String permissionGrantedFinal;
    public static String permissionNotGrantedFinal;


    public static String viewChangesFinal;
    public static String closeFinal;


    public static String swipeCompleteFinal;
    public static String approvedChangesFinal;
    public static String swipeRightToFinal;
    public static String swipeLeftToFinal;
    public static String amountPendingFinal;
    public static String requestRejectedFinal;
    public static String swipeRightToNewFinal;
    public static String swipeLeftToNewFinal;
    public static String pendingForContractUploadFinal;
    public static String uploadContactValidationFinal;
    public static String approvalStatusFinal;
    public static String invalidCardDetailsFinal;
    public static String errorInCardAddFinal;

    public static String inProgressFinal;


    public static String acceptInterviewFinal;
    public static String rejectFinal;
    public static String rejectInterviewFinal;



    public static String markCompleteConfirmationFinal;

    public static String markCompleteFinal;
    public static String deleteConfirmationFinal;

    public static String extAppFinal;


    public static String approveFinal;
    public static String noPdfOptionFinal;

    public static String cancelContractFinal;
    public static String messageFileFinal;

    public static String endDateFinal;
    public static String noMessageFinal;

    public static String contractPendingFinal;
    /**
     * Filled from contractSubmitted, member "192".
     */
    public static String contractSubmiitedFinal;

    public static String finalizedFinal;
    public static String contractDeleteFinal;
    public static String completedFinal;

    public static String contractDeclinedFinal;
    public static String declineContractFinal;




    public static String noRecordFinal;
    public static String cancelFinal;
    public static String addValidLinkFinal;



    public static String milestoneValidationFinal;
    public static String enterEmailFinal;
    public static String cancelMeetingFinal;

    public static String selectPriceValidationFinal;
    /**
     * Filled from bidPending, member "182", and not from any field named pending.
     */
    public static String pendingFinal;

    public static String contractAcceptedFinal;

    public static String approveProfileNotSubmitConfirmationFinal;
    public static String deleteTypeFinal;

    public static String passwordUpdatedFinal;
    public static String stripAccountCreatedFinal;
    public static String contractFinal;
    public static String deleteImageFinal;
    public static String selectAnAlbumFinal;
    public static String tapOnImageFinal;
    public static String addFinal;
    public static String okFinal;
    public static String selectedFinal;
    public static String validateEnterTitleFinal;
    public static String deleteGalleryFinal;

    public static String editFinal;
    public static String updateFinal;
    public static String validateDescriptionFinal;
    public static String enterTitleFinal;

    public static String enterAmountFinal;


    public static String saveFinal;
    public static String profileConfirmatonFinal;
    public static String serverIssueFinal;
    public static String addClickFinal;
    public static String declineFinal;
    public static String incorrectPasswordFinal;
    public static String newCardFinal;
    public static String passwordUpdateErrorFinal;
    public static String logoutFinal;
    public static String addVideoLinkFinal;

    public static String submitFinal;
    public static String addYourCardDetailsFinal;
    public static String confirmFinal;

    public static String contractApprovalPendingFinal;


    public static String networkCheckFinal;

    public static String skipFinal;
    public static String paymentPendingFinal;
    public static String contractCustomerFinal;
    public static String contractInitiatedFinal;
    public static String meetingInitiatedFinal;
    public static String contractVendorFinal;
    public static String contractApproveConfirmationFinal;
    public static String PendingForContractApprovalFinal;

    public static String meetingRequestedFinal;
    public static String meetingScheduledFinal;

    public static String meetingAcceptFinal;
    public static String meetingRejectFinal;
    public static String emailAlreadyInUseFinal;

    public static String removeMeetingFinal;
    public static String nextFinal;
    public static String yesFinal;
    public static String removeFinal;
    public static String noFinal;
    public static String alreadyExistFbFinal;
    public static String alreadyExitEmailFinal;
    public static String alreadyExistGpFinal;

    public static String addressFinal;
    public static String validateTermFinal;
    public static String selectVendorTypeFinal;
    public static String passwordInvalidFinal;
    public static String pwdInvalidNotHvPwdFinal;
    public static String emailSentFinal;
    public static String dateGreaterCheckFinal;
    public static String projectCompletedFinal;
    /**
     * Filled from noContract, member "352"; unlike most statics here, its name does not end in
     * Final.
     */
    public static String noContractFound;

    public static String noUserRecordFinal;
    public static String confirmDeclineFinal;
    public static String restMailSentFinal;
    public static String leaveIdsFinal;
    public static String saveChangesFinal;
    public static String remarkValidationFinal;
    public static String stripeAcountMessageFinal;
    public static String enterTypeFinal;

    /**
     * Filled from emailForBusiness, member "345".
     */
    public static String enterEmailForBusiness;

    public static String chooseProfileImage;

    public static String tapPlusToUploadNewContract;
    public static String allPaymentReceived;
    public static String pleaseSelectTimezone;
    public static String inputHourOneToTwleve;

    public static String signUpWithNewUser;
    public static String loggedinWithNewuser;
    public static String loggedinSignUpAlready;

    /**
     * Filled from bidSubmitted, member "183", and not from the accepted-style fields such as
     * contractAccepted.
     */
    public static String acceptedFinal;
    public static String addBusinessIntroduction;
    public static String addrssDetailsFinal;
    public static String cancelChangeRequestFinal;
    public static String chooseCounty;
    public static String chooseFinal;
    public static String cityFinal;
    public static String clickValidationFinal;
    public static String enterBusinessNameFinal;
    public static String enterCancellationReasonFinal;
    public static String enterConfirmPasswordFinal;
    public static String enterPasswordFinal;
    public static String enterValidEmailFinal;
    public static String enterZipCodeFinal;
    public static String imageTitleFinal;
    /**
     * Filled from logged, member "162".
     */
    public static String loggedOut;
    public static String passwordConfirmPasswordNotMatchFinal;
    public static String resendFinal;
    public static String stateFinal;
    public static String verificationEmailFinal;
    public static String verifyFinal;


    /**
     * Copies the labels deserialized into this instance into the static fields
     * used throughout the app.
     */
    public void setStaticVariable() {

        // Each assignment copies a reference with no null check. A key missing from the latest
        // JSON therefore replaces a value set by an earlier call with null. For example, if a
        // first response sets addressFinal to "Address" and a second response lacks member "339",
        // addressFinal becomes null after the second call.
        OptionItem.addressFinal = address;
        OptionItem.cityFinal = city;
        OptionItem.stateFinal = state;
        OptionItem.stripeAcountMessageFinal = stripeAcountMessage;
        OptionItem.fingerPrintErrorFinal = fingerPrintError;
        OptionItem.addrssDetailsFinal = addrssDetails;
        OptionItem.approveProfileNotSubmitConfirmationFinal = approveProfileNotSubmitConfirmation;
        OptionItem.profileConfirmatonFinal = profileConfirmaton;
        OptionItem.fingerPrintMessageFinal = fingerPrintMessage;
        OptionItem.fingerPrintRecogniseFinal = fingerPrintRecognise;
        OptionItem.touchSensorHintFinal = touchSensorHint;
        OptionItem.remarkValidationFinal = remarkValidation;
        OptionItem.authenticationFinal = authentication;
        OptionItem.incorrectPasswordFinal = incorrectPassword;
        OptionItem.restMailSentFinal = restMailSent;
        OptionItem.passwordUpdateErrorFinal = passwordUpdateError;
        OptionItem.submitFinal = submit;
        OptionItem.cancelFinal = cancel;


        // The yes and no labels come from members "1" and "2", the lowest keys in the mapping.
        OptionItem.yesFinal = yes;
        OptionItem.noFinal = no;

        OptionItem.nextFinal = next;
        OptionItem.networkCheckFinal = networkCheck;
        OptionItem.serverIssueFinal = serverIssue;
        OptionItem.enterZipCodeFinal = enterZipCode;
        OptionItem.selectVendorTypeFinal = selectVendorType;
        OptionItem.selectPriceValidationFinal = selectPriceValidation;
        OptionItem.enterEmailFinal = enterEmail;

        OptionItem.enterValidEmailFinal = enterValidEmail;
        OptionItem.enterPasswordFinal = enterPassword;
        OptionItem.enterConfirmPasswordFinal = enterConfirmPassword;
        OptionItem.passwordConfirmPasswordNotMatchFinal = passwordConfirmPasswordNotMatch;
        OptionItem.verificationEmailFinal = verificationEmail;
        // Writing through this reaches the same static field as writing through the class name, so
        // every instance sees the change.
        this.verifyFinal = verify;

        this.resendFinal = resend;
        OptionItem.emailAlreadyInUseFinal = emailAlreadyInUse;
        OptionItem.passwordInvalidFinal = passwordInvalid;
        OptionItem.noUserRecordFinal = noUserRecord;
        OptionItem.pwdInvalidNotHvPwdFinal = pwdInvalidNotHvPwd;
        OptionItem.emailSentFinal = emailSent;

        OptionItem.skipFinal = skip;
        OptionItem.validateTermFinal = validateTerm;
        OptionItem.selectAnAlbumFinal = selectAnAlbum;

        OptionItem.tapOnImageFinal = tapOnImage;
        OptionItem.addFinal = add;
        OptionItem.selectedFinal = selected;


        OptionItem.validateEnterTitleFinal = validateEnterTitle;
        OptionItem.deleteGalleryFinal = deleteGallery;
        OptionItem.deleteFinal = delete;
        OptionItem.deleteImageFinal = deleteImage;
        OptionItem.editFinal = edit;
        OptionItem.updateFinal = update;


        OptionItem.validateDescriptionFinal = validateDescription;
        OptionItem.noRecordFinal = noRecord;
        OptionItem.enterTitleFinal = enterTitle;
        OptionItem.enterAmountFinal = enterAmount;
        OptionItem.milestoneValidationFinal = milestoneValidation;
        OptionItem.saveFinal = save;


        OptionItem.milestoneEqualValidationFinal = milestoneEqualValidation;
        OptionItem.acceptFinal = accept;
        OptionItem.declineFinal = decline;
        OptionItem.approveFinal = approve;


        OptionItem.noPdfOptionFinal = noPdfOption;
        OptionItem.approveConfirmationFinal = approveConfirmation;
        OptionItem.confirmDeclineFinal = confirmDecline;
        OptionItem.projectCompletedFinal = projectCompleted;
        OptionItem.markCompleteConfirmationFinal = markCompleteConfirmation;
        OptionItem.markCompleteFinal = markComplete;
        OptionItem. deleteConfirmationFinal = deleteConfirmation;
        OptionItem.messageFileFinal = messageFile;


        // The two bid labels feed statics with different names: acceptedFinal receives the value
        // of member "183" and pendingFinal the value of member "182". Readers of acceptedFinal and
        // pendingFinal are therefore showing bid texts.
        OptionItem.acceptedFinal = bidSubmitted;
        OptionItem.pendingFinal = bidPending;
        OptionItem.contractPendingFinal = contractPending;
        OptionItem.contractSubmiitedFinal = contractSubmitted;


        OptionItem.finalizedFinal = finalized;
        OptionItem.contractDeleteFinal = contractDelete;
        OptionItem.completedFinal = completed;

        OptionItem.contractDeclinedFinal = contractDeclined;
        OptionItem.declineContractFinal = declineContract;

        OptionItem.enterTypeFinal = enterType;
        OptionItem.deleteCalendarEventFinal = deleteCalendarEvent;
        OptionItem.leaveIdsFinal = leaveIds;
        OptionItem.deleteTypeFinal = deleteType;
        OptionItem.saveChangesFinal = saveChanges;


        OptionItem.passwordUpdatedFinal = passwordUpdated;
        OptionItem.stripAccountCreatedFinal = stripAccountCreated;
        OptionItem.dateGreaterCheckFinal = dateGreaterCheck;
        OptionItem.logoutFinal = logout;
        OptionItem.addVideoLinkFinal = addVideoLink;



        OptionItem. addValidLinkFinal = addValidLink;
        OptionItem. selectEventFinal = selectEvent;
        OptionItem. selectAllFinal = selectAll;
        OptionItem. doneFinal = done;
        OptionItem. imageTitleFinal = imageTitle;
        OptionItem. storagePermissionRequiredFinal = storagePermissionRequired;
        OptionItem. permissionGrantedFinal = permissionGranted;
        OptionItem. permissionNotGrantedFinal = permissionNotGranted;

        OptionItem. invalidCardDetailsFinal = invalidCardDetails;

        OptionItem. errorInCardAddFinal = errorInCardAdd;
        OptionItem.newCardFinal = newCard;

        OptionItem. clickValidationFinal = clickValidation;
        OptionItem. addClickFinal = addClick;
        OptionItem. addYourCardDetailsFinal = addYourCardDetails;
        OptionItem. acceptInterviewFinal = acceptInterview;

        OptionItem. rejectInterviewFinal = rejectInterview;
        OptionItem. rejectFinal = reject;
        OptionItem. meetingAcceptFinal = meetingAccept;

        OptionItem. meetingRejectFinal = meetingReject;
        OptionItem. meetingScheduledFinal = meetingScheduled;
        OptionItem. meetingRequestedFinal = meetingRequested;
        OptionItem. meetingInitiatedFinal = meetingInitiated;

        OptionItem. contractAcceptedFinal = contractAccepted;

        // The field and the static both start with an upper-case letter; the assignment pairs them
        // like any other.
        OptionItem.PendingForContractApprovalFinal =PendingForContractApproval;
        OptionItem. contractCustomerFinal = contractCustomer;
        OptionItem. contractVendorFinal = contractVendor;
        OptionItem. contractFinal = contract;

        OptionItem. contractApproveConfirmationFinal = contractApproveConfirmation;
        OptionItem. contractInitiatedFinal = contractInitiated;
        OptionItem. pendingForContractUploadFinal = pendingForContractUpload;



        OptionItem.uploadContactValidationFinal = uploadContactValidation;
        OptionItem. contractApprovalPendingFinal = contractApprovalPending;

        OptionItem. approvalStatusFinal = approvalStatus;

        OptionItem. okFinal = ok;
        OptionItem. removeFinal = remove;

        OptionItem. removeMeetingFinal = removeMeeting;
        OptionItem. cancelMeetingFinal = cancelMeeting;
        OptionItem. extAppFinal = extApp;
        OptionItem. paymentPendingFinal = paymentPending;




        OptionItem.inProgressFinal = inProgress;

        OptionItem.cancelContractFinal = cancelContract;
        OptionItem.enterCancellationReasonFinal = enterCancellationReason;
        OptionItem. amountPendingFinal = amountPending;
        OptionItem. requestRejectedFinal = requestRejected;
        OptionItem. swipeLeftToFinal = swipeLeftTo;
        OptionItem. swipeRightToFinal = swipeRightTo;

        OptionItem. swipeCompleteFinal = swipeComplete;
        OptionItem. changesApprovalMsgFinal = changesApprovalMsg;
        OptionItem. tapToRevertFinal = tapToRevert;
        // Pairs member "310" with the static spelled reverChangesMsgtFinal.
        OptionItem. reverChangesMsgtFinal = revertChangesMsg;
        OptionItem.chooseFinal =choose;


        OptionItem. cancelChangeRequestFinal = cancelChangeRequest;
        OptionItem.viewChangesFinal = viewChanges;

        OptionItem.closeFinal = close;
        OptionItem. swipeRightToNewFinal = swipeRightToNew;
        OptionItem.swipeLeftToNewFinal = swipeLeftToNew;

        OptionItem. enterBusinessNameFinal = enterBusinessName;


        OptionItem. alreadyExistFbFinal = alreadyExistFb;
        OptionItem. alreadyExistGpFinal = alreadyExistGp;
        OptionItem. alreadyExitEmailFinal = alreadyExitEmail;
        OptionItem. endDateFinal = endDate;

        OptionItem. noMessageFinal = noMessage;
        OptionItem. approvedChangesFinal = approvedChanges;



        // From here on, the statics carry names that differ from their source fields, so the
        // source field for each must be checked in these lines rather than inferred from the name.
        OptionItem. loggedOut = logged;
        OptionItem.addBusinessIntroduction  = businessIntroduction;

        OptionItem. enterEmailForBusiness = emailForBusiness;




        OptionItem. chooseProfileImage = profileImage;

        // noContractFound and tapPlusToUploadNewContract take members "352" and "353".
        OptionItem. noContractFound =  noContract;
        OptionItem. tapPlusToUploadNewContract =tapPlusToUpload;


        // The next four assignments feed members "354", "359", "349" and "346" into statics named
        // allPaymentReceived, pleaseSelectTimezone, chooseCounty and inputHourOneToTwleve.
        OptionItem. allPaymentReceived  = paymentReceived;
        OptionItem. pleaseSelectTimezone  = selectTimezone;
        OptionItem.chooseCounty = county;
        OptionItem.inputHourOneToTwleve = inputHour;

        OptionItem.loggedinWithNewuser = loggedinWithNew;
        OptionItem.signUpWithNewUser = signUpWithNew ;

        OptionItem.loggedinSignUpAlready = loggedinSignUp;
        // After this line, code that reads the statics sees this instance's values until another
        // call, or a direct write to a public static, replaces them.
        OptionItem.confirmFinal = confirm;

    }

}
