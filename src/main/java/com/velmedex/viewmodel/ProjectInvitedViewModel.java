/*
 * Drives the project invitation flow through ProjectInvitedRepo with five list queries, one
 * meeting-label query and six actions: accepting or rejecting an invite or a meeting, contracting,
 * and accepting a contract. Each operation is a private MutableLiveData trigger plus a LiveData
 * derived from it with switchMap, which calls the repository with the trigger value and the
 * application context. Most operations come as overloaded pairs with one name: the no-argument
 * method returns the stream to observe, and the one-argument method sets the trigger. Requests run
 * only while their result is observed, and the results are sticky, so a new observer receives the
 * last Resource.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.repo.ProjectInvitedRepo;

import java.util.ArrayList;

public class ProjectInvitedViewModel extends AndroidViewModel {
    private final MutableLiveData<JsonObject> projectInvited = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> pendingProject = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> finalProject = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> contracted = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> completedProject = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> acceptInvite = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> acceptMeeting = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> rejectMeeting = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> rejectInvite = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> contractCustomer = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> acceptContract = new MutableLiveData<>();
    /**
     * Unlike the other triggers this one holds a String, and its result type is a single
     * InviteDetailInvite rather than a list.
     */
    private final MutableLiveData<String> labelMeeting = new MutableLiveData<>();
    private LiveData<Resource<InviteDetailInvite>> labelMeetingLd = Transformations
            .switchMap(labelMeeting, input -> ProjectInvitedRepo.get().getMeetingLabel(input,getApplication().getApplicationContext()));

    /**
     * While data() is observed, each JsonObject set through getData calls the repository's
     * getData, and the previous call's LiveData is detached, so only the latest request's Resource
     * states reach observers.
     */
    private LiveData<Resource<ArrayList<ProjectInvitedItem>>> projectInvitedLD = Transformations
            .switchMap(projectInvited, input -> ProjectInvitedRepo.get().getData(input,getApplication().getApplicationContext()));

    private LiveData<Resource<ArrayList<ProjectInvitedItem>>> contractedProjectLd = Transformations
            .switchMap(contracted, input -> ProjectInvitedRepo.get().getProjectContracted(input,getApplication().getApplicationContext()));

    private LiveData<Resource<ArrayList<ProjectInvitedItem>>> pendingProjectsLD = Transformations
            .switchMap(pendingProject, input -> ProjectInvitedRepo.get().getPendingProjects(input,getApplication().getApplicationContext()));

    private LiveData<Resource<ArrayList<ProjectInvitedItem>>> finalProjectLD = Transformations
            .switchMap(finalProject, input -> ProjectInvitedRepo.get().getFinalProjects(input,getApplication().getApplicationContext()));

    private LiveData<Resource<ArrayList<ProjectInvitedItem>>> completedProjectLD = Transformations
            .switchMap(completedProject, input -> ProjectInvitedRepo.get().getCompletedProjects(input,getApplication().getApplicationContext()));

    /**
     * Action results stay cached, so an observer that attaches to acceptInvite() after a completed
     * call receives that last Resource at once, and a screen that re-subscribes may react to an
     * earlier acceptance again.
     */
    private LiveData<Resource<String>> acceptInviteLd = Transformations
            .switchMap(acceptInvite, input -> ProjectInvitedRepo.get().acceptInvite(input,getApplication().getApplicationContext()));

    private LiveData<Resource<String>> rejectInviteLd = Transformations
            .switchMap(rejectInvite, input -> ProjectInvitedRepo.get().rejectInvite(input,getApplication().getApplicationContext()));

    private LiveData<Resource<String>> rejectMeetingLd = Transformations
            .switchMap(rejectMeeting, input -> ProjectInvitedRepo.get().rejectMeeting(input,getApplication().getApplicationContext()));

    private LiveData<Resource<String>> acceptMeetingLd = Transformations
            .switchMap(acceptMeeting, input -> ProjectInvitedRepo.get().acceptMeeting(input,getApplication().getApplicationContext()));

    /**
     * contractCustomer triggers the repository's contractVendor, so the method names on the two
     * sides differ.
     */
    private LiveData<Resource<String>> contractContractLd = Transformations
            .switchMap(contractCustomer, input -> ProjectInvitedRepo.get().contractVendor(input,getApplication().getApplicationContext()));

    private LiveData<Resource<String>> acceptContractLd = Transformations
            .switchMap(acceptContract, input -> ProjectInvitedRepo.get().acceptContract(input,getApplication().getApplicationContext()));

    /**
     * No setup is needed here; all triggers start without a value, so no repository call runs
     * until a setter supplies one and its result is observed.
     */
    public ProjectInvitedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Emits the Resource returned by getMeetingLabel for the String that labelMeeting last held.
     */
    public LiveData<Resource<InviteDetailInvite>> meetingLabel() {
        return labelMeetingLd;
    }

    public void meetingLabel(String id) {
        labelMeeting.setValue("");
    }


    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> pendingProject() {
        return pendingProjectsLD;
    }

    /**
     * The trigger may be set before anything observes pendingProject(); the stored value is
     * delivered and the request runs once an observer becomes active.
     */
    public void pendingProject(JsonObject data) {
        pendingProject.setValue(data);
    }

    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> data() {
        return projectInvitedLD;
    }

    public void getData(JsonObject data) {
        projectInvited.setValue(data);
    }

    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getFinalProject() {
        return finalProjectLD;
    }

    public void getFinalProject(JsonObject data) {
        finalProject.setValue(data);
    }

    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getContracted() {
        return contractedProjectLd;
    }

    public void getContracted(JsonObject data) {
        contracted.setValue(data);
    }

    public LiveData<Resource<ArrayList<ProjectInvitedItem>>> getCompletedProject() {
        return completedProjectLD;
    }

    public void getCompletedProject(JsonObject data) {
        completedProject.setValue(data);
    }

    public LiveData<Resource<String>> acceptInvite() {
        return acceptInviteLd;
    }

    /**
     * Must run on the main thread, and calling this twice with equal JsonObjects still calls the
     * repository's acceptInvite twice because setValue notifies regardless of equality.
     */
    public void acceptInvite(JsonObject data) {
        acceptInvite.setValue(data);

    }

    public LiveData<Resource<String>> rejectInvite() {
        return rejectInviteLd;
    }

    public void rejectInvite(JsonObject data) {
        rejectInvite.setValue(data);

    }

    public LiveData<Resource<String>> acceptMeeting() {
        return acceptMeetingLd;
    }

    public void acceptMeeting(JsonObject data) {
        acceptMeeting.setValue(data);
    }

    public LiveData<Resource<String>> rejectMeeting() {
        return rejectMeetingLd;
    }

    public void rejectMeeting(JsonObject data) {
        rejectMeeting.setValue(data);
    }

    public LiveData<Resource<String>> contractCustomer() {
        return contractContractLd;
    }

    public void contractCustomer(JsonObject data) {
        contractCustomer.setValue(data);
    }

    public LiveData<Resource<String>> acceptContract() {
        return acceptContractLd;
    }

    /**
     * Its response reaches acceptContract() observers only while one is active; otherwise the
     * request waits until an observer attaches.
     */
    public void acceptContract(JsonObject data) {
        acceptContract.setValue(data);
    }
}
