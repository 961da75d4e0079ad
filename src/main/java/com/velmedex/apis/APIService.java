/*
 * A Retrofit interface for the backend's JSON API, built and held by CallServer. Every method is a
 * POST whose relative path is written out in its annotation, with one JsonObject serialised by
 * Gson as the request body. Most responses come back as a raw JsonObject for the caller to read.
 * The two sign-in style calls are mapped into InitialiseVendor instead.
 */
package com.velmedex.apis;

import com.google.gson.JsonObject;
import com.velmedex.model.InitialiseVendor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's JSON service: each call posts one JSON body to the method of its name.
 */
public interface APIService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path; a leading
     * slash would replace that path.
     */
    @POST("acceptContractRequest")
    Call<JsonObject> acceptContractRequest(@Body JsonObject body);

    @POST("acceptInviteByVendor")
    Call<JsonObject> acceptInviteByVendor(@Body JsonObject body);

    @POST("acceptMeetingRequest")
    Call<JsonObject> acceptMeetingRequest(@Body JsonObject body);

    /**
     * Each method returns an unstarted Call; the caller picks execute(), which blocks and must not
     * run on the main thread, or enqueue(), whose callbacks arrive on the Android main thread.
     */
    @POST("addAlbumPic")
    Call<JsonObject> addAlbumPic(@Body JsonObject body);

    @POST("addSuspensionComment")
    Call<JsonObject> addSuspensionComment(@Body JsonObject body);

    @POST("addUpdateAlbum")
    Call<JsonObject> addUpdateAlbum(@Body JsonObject body);

    @POST("addVendorCalendar")
    Call<JsonObject> addVendorCalendar(@Body JsonObject body);

    @POST("addVendorCalendarType")
    Call<JsonObject> addVendorCalendarType(@Body JsonObject body);

    @POST("buyClicks")
    Call<JsonObject> buyClicks(@Body JsonObject body);

    @POST("cancelChangeRequest")
    Call<JsonObject> cancelChangeRequest(@Body JsonObject body);

    @POST("cancelMeeting")
    Call<JsonObject> cancelMeeting(@Body JsonObject body);

    @POST("createStripeVendorCard")
    Call<JsonObject> createStripeVendorCard(@Body JsonObject body);

    @POST("createVendorStripeAccount")
    Call<JsonObject> createVendorStripeAccount(@Body JsonObject body);

    @POST("custAppZipCodeAvailability")
    Call<JsonObject> custAppZipCodeAvailability(@Body JsonObject body);

    @POST("declineContractByVendor")
    Call<JsonObject> declineContractByVendor(@Body JsonObject body);

    @POST("deleteAlbum")
    Call<JsonObject> deleteAlbum(@Body JsonObject body);

    /**
     * Paths are case-sensitive and are sent exactly as written; this one and several below begin
     * with a capital letter.
     */
    @POST("DeleteAlbumPics")
    Call<JsonObject> DeleteAlbumPics(@Body JsonObject body);

    @POST("deleteVendorCalendar")
    Call<JsonObject> deleteVendorCalendar(@Body JsonObject body);

    @POST("deleteVendorCalendarType")
    Call<JsonObject> deleteVendorCalendarType(@Body JsonObject body);

    @POST("editVendorCalendar")
    Call<JsonObject> editVendorCalendar(@Body JsonObject body);

    @POST("finalizeContract")
    Call<JsonObject> finalizeContract(@Body JsonObject body);

    /**
     * A Call can be executed only once; repeating a request, for example to refresh, needs clone()
     * or a new call to this method.
     */
    @POST("getDashBoardData")
    Call<JsonObject> getDashBoardData(@Body JsonObject body);

    @POST("getDetailedNotification")
    Call<JsonObject> getDetailedNotification(@Body JsonObject body);

    @POST("getInviteContract")
    Call<JsonObject> getInviteContract(@Body JsonObject body);

    @POST("getInviteDetails")
    Call<JsonObject> getInviteDetails(@Body JsonObject body);

    @POST("getInviteStatusDetail")
    Call<JsonObject> getInviteStatusDetail(@Body JsonObject body);

    @POST("getListOfAllPendingPaymentVendor")
    Call<JsonObject> getListOfAllPendingPaymentVendor(@Body JsonObject body);

    @POST("getListVendorClicks")
    Call<JsonObject> getListVendorClicks(@Body JsonObject body);

    @POST("getMeetingDetails")
    Call<JsonObject> getMeetingDetails(@Body JsonObject body);

    /**
     * A body that is not valid JSON for the response type fails in onFailure with the Gson
     * exception, not in onResponse.
     */
    @POST("getNotificationCount")
    Call<JsonObject> getNotificationCount(@Body JsonObject body);

    @POST("getSuspensionComments")
    Call<JsonObject> getSuspensionComments(@Body JsonObject body);

    @POST("getSuspensionDetails")
    Call<JsonObject> getSuspensionDetails(@Body JsonObject body);

    @POST("getVendorAutoReply")
    Call<JsonObject> getVendorAutoReply(@Body JsonObject body);

    @POST("getVendorCollectionReport")
    Call<JsonObject> getVendorCollectionReport(@Body JsonObject body);

    /**
     * The capitalised path is sent as written, like DeleteAlbumPics.
     */
    @POST("IsUserVerified")
    Call<JsonObject> IsUserVerified(@Body JsonObject body);

    @POST("isVendorApproved")
    Call<JsonObject> isVendorApproved(@Body JsonObject body);

    /**
     * This call and the Ajax variant below are separate paths with separate responses; they are
     * not aliases.
     */
    @POST("listAllConversationMessages")
    Call<JsonObject> listAllConversationMessages(@Body JsonObject body);

    @POST("listAllConversationMessagesAjax")
    Call<JsonObject> listAllConversationMessagesAjax(@Body JsonObject body);

    @POST("listAllConversations")
    Call<JsonObject> listAllConversations(@Body JsonObject body);

    /**
     * Differs from listAllConversations only by path; any event filter has to go in the JsonObject
     * body.
     */
    @POST("listAllConversationsByEvent")
    Call<JsonObject> listAllConversationsByEvent(@Body JsonObject body);

    @POST("listCompletedProjectsForVendor")
    Call<JsonObject> listCompletedProjectsForVendor(@Body JsonObject body);

    @POST("listContractsPendingUpload")
    Call<JsonObject> listContractsPendingUpload(@Body JsonObject body);

    @POST("listCountiesOfZip")
    Call<JsonObject> listCountiesOfZip(@Body JsonObject body);

    @POST("listInvites")
    Call<JsonObject> listInvites(@Body JsonObject body);

    @POST("listNotifyLog")
    Call<JsonObject> listNotifyLog(@Body JsonObject body);

    @POST("listSuggestedEvents")
    Call<JsonObject> listSuggestedEvents(@Body JsonObject body);

    @POST("listSuggestedEventsType")
    Call<JsonObject> listSuggestedEventsType(@Body JsonObject body);

    @POST("listVendorAwaitingPaymentContracts")
    Call<JsonObject> listVendorAwaitingPaymentContracts(@Body JsonObject body);

    @POST("listVendorCalendarData")
    Call<JsonObject> listVendorCalendarData(@Body JsonObject body);

    @POST("listVendorCalendarTypes")
    Call<JsonObject> listVendorCalendarTypes(@Body JsonObject body);

    @POST("listVendorCreditCards")
    Call<JsonObject> listVendorCreditCards(@Body JsonObject body);

    @POST("listVendorFinalizedContracts")
    Call<JsonObject> listVendorFinalizedContracts(@Body JsonObject body);

    @POST("listVendorSuspensions")
    Call<JsonObject> listVendorSuspensions(@Body JsonObject body);

    /**
     * Unlike most calls, the response is mapped into InitialiseVendor by the Gson converter, whose
     * primitive boolean fields are read through BooleanTypeAdapter.
     */
    @POST("LogInVendorInitialDetails")
    Call<InitialiseVendor> LogInVendorInitialDetails(@Body JsonObject body);

    @POST("logout")
    Call<JsonObject> logout(@Body JsonObject body);

    @POST("markNotificationRead")
    Call<JsonObject> markNotificationRead(@Body JsonObject body);

    @POST("markProjectCompleted")
    Call<JsonObject> markProjectCompleted(@Body JsonObject body);

    @POST("markSessionStatusNew")
    Call<JsonObject> markSessionStatusNew(@Body JsonObject body);

    @POST("rejectInviteByVendor")
    Call<JsonObject> rejectInviteByVendor(@Body JsonObject body);

    @POST("rejectMeetingRequest")
    Call<JsonObject> rejectMeetingRequest(@Body JsonObject body);

    @POST("removeMeeting")
    Call<JsonObject> removeMeeting(@Body JsonObject body);

    @POST("requestMeeting")
    Call<JsonObject> requestMeeting(@Body JsonObject body);

    /**
     * The path string must stay exactly as written to reach the same server route.
     */
    @POST("retreiveVendorPricingTypeAnswers")
    Call<JsonObject> retreiveVendorPricingTypeAnswers(@Body JsonObject body);

    @POST("retrieveUserNamePwd")
    Call<JsonObject> retrieveUserNamePwd(@Body JsonObject body);

    @POST("retrieveUserNotiSettings")
    Call<JsonObject> retrieveUserNotiSettings(@Body JsonObject body);

    @POST("retrieveVendorBriefProfile")
    Call<JsonObject> retrieveVendorBriefProfile(@Body JsonObject body);

    @POST("retrieveVendorGalleryProfile")
    Call<JsonObject> retrieveVendorGalleryProfile(@Body JsonObject body);

    @POST("saveInviteDetails")
    Call<JsonObject> saveInviteDetails(@Body JsonObject body);

    @POST("sendMessage")
    Call<JsonObject> sendMessage(@Body JsonObject body);

    @POST("SendVendorEmailVerificationMail")
    Call<JsonObject> SendVendorEmailVerificationMail(@Body JsonObject body);

    /**
     * Returns InitialiseVendor like LogInVendorInitialDetails, so both responses go through the
     * same model mapping.
     */
    @POST("SignInVendor")
    Call<InitialiseVendor> SignInVendor(@Body JsonObject body);

    @POST("submitVendorProfile")
    Call<JsonObject> submitVendorProfile(@Body JsonObject body);

    @POST("updateContractByVendor")
    Call<JsonObject> updateContractByVendor(@Body JsonObject body);

    /**
     * This path and its "2" variant are separate routes; callers choose by name, and both take a
     * JsonObject body.
     */
    @POST("updateEventTypeParticipation")
    Call<JsonObject> updateEventTypeParticipation(@Body JsonObject body);

    @POST("updateEventTypeParticipation2")
    Call<JsonObject> updateEventTypeParticipation2(@Body JsonObject body);

    /**
     * Paired with updateEventTypePricingiOS2; both post JSON to the base URL of this service.
     */
    @POST("updateEventTypePricingiOS")
    Call<JsonObject> updateEventTypePricingiOS(@Body JsonObject body);

    @POST("updateEventTypePricingiOS2")
    Call<JsonObject> updateEventTypePricingiOS2(@Body JsonObject body);

    @POST("updateFCMToken")
    Call<JsonObject> updateFCMToken(@Body JsonObject body);

    @POST("updateUserLangPref")
    Call<JsonObject> updateUserLangPref(@Body JsonObject body);

    @POST("updateUserNotiSettings")
    Call<JsonObject> updateUserNotiSettings(@Body JsonObject body);

    @POST("updateVendorAddr")
    Call<JsonObject> updateVendorAddr(@Body JsonObject body);

    @POST("updateVendorAutoReply")
    Call<JsonObject> updateVendorAutoReply(@Body JsonObject body);

    @POST("updateVendorBusinessDetails")
    Call<JsonObject> updateVendorBusinessDetails(@Body JsonObject body);

    @POST("updateVendorBusinessName")
    Call<JsonObject> updateVendorBusinessName(@Body JsonObject body);

    @POST("updateVendorCategory")
    Call<JsonObject> updateVendorCategory(@Body JsonObject body);

    /**
     * A separate route from updateVendorCategory; the body for each is built by the caller.
     */
    @POST("updateVendorCategory2")
    Call<JsonObject> updateVendorCategory2(@Body JsonObject body);

    @POST("updateVendorCategoryDescription")
    Call<JsonObject> updateVendorCategoryDescription(@Body JsonObject body);

    /**
     * Despite the name, this goes through the JSON service with a JsonObject body, not through
     * UploadService.
     */
    @POST("UpdateVendorImage")
    Call<JsonObject> UpdateVendorImage(@Body JsonObject body);

    @POST("updateVendorRadius")
    Call<JsonObject> updateVendorRadius(@Body JsonObject body);

    @POST("updateVendorStripeAccount")
    Call<JsonObject> updateVendorStripeAccount(@Body JsonObject body);

    @POST("updateVendorTimeZone")
    Call<JsonObject> updateVendorTimeZone(@Body JsonObject body);

    @POST("updateVendorZip")
    Call<JsonObject> updateVendorZip(@Body JsonObject body);

    @POST("uploadContractByVendor")
    Call<JsonObject> uploadContractByVendor(@Body JsonObject body);

    @POST("vendorCancelsContract")
    Call<JsonObject> vendorCancelsContract(@Body JsonObject body);

    @POST("vendorWantsToContract")
    Call<JsonObject> vendorWantsToContract(@Body JsonObject body);

    @POST("viewSubmittedChanges")
    Call<JsonObject> viewSubmittedChanges(@Body JsonObject body);

    /**
     * Like every method here, the call is sent only when the caller executes or enqueues it.
     */
    @POST("workInProgressReport")
    Call<JsonObject> workInProgressReport(@Body JsonObject body);
}
