/*
 * Exposes the invite-detail screen's server operations as LiveData streams backed by
 * EventDetailRepo: fetching invite details, label data and contracts, and approving, declining,
 * completing, cancelling, uploading and updating. Each operation pairs a private MutableLiveData
 * trigger with a switchMap-derived LiveData. A caller observes the getter, then passes request
 * parameters to the matching setter. The switchMap hands that value and the application context to
 * the repository and forwards the Resource it returns. The triggers and derived streams live as
 * long as the ViewModel, so an observer that re-attaches receives the latest Resource.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.model.ContractItem;
import com.velmedex.model.InviteDetailInvite;
import com.velmedex.repo.EventDetailRepo;

import java.util.ArrayList;

public class InviteDetailsViewModel extends AndroidViewModel {
    /**
     * Trigger fields like this one must stay declared above the switchMap fields that read them.
     * Java runs field initializers in textual order, so a trigger declared later would still be
     * null when switchMap is called.
     */
    private final MutableLiveData<String> cancelContractLabel =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> inviteDetails =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> statusDetails =
            new MutableLiveData<>();
    private final MutableLiveData<String> data =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> approve =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> cancelContract =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> decline =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> complete =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> uploadContract =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateContract =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> inviteContract =
            new MutableLiveData<>();
    /**
     * Each new value pushed to inviteContract makes switchMap call the repository and switch to
     * the LiveData it returns. The previous request's LiveData is no longer forwarded, so only the
     * most recent call's Resource reaches observers. getApplication() is only reached inside
     * apply, after construction has finished.
     */
    private LiveData<Resource<ArrayList<ContractItem>>> inviteContractLD = Transformations.switchMap(
            inviteContract, new Function<JsonObject, LiveData<Resource<ArrayList<ContractItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<ContractItem>>> apply(JsonObject input) {

                    // Uses the application context, which outlives any Activity, for the
                    // repository call.
                    return EventDetailRepo.get().getInviteContract(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<InviteDetailInvite>> inviteDetailsLd = Transformations.switchMap(
            inviteDetails, new Function<JsonObject, LiveData<Resource<InviteDetailInvite>>>() {
                @Override
                public LiveData<Resource<InviteDetailInvite>> apply(JsonObject input) {

                    return EventDetailRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Although it shares a name with the cancel operation, this stream carries an
     * InviteDetailInvite fetched by label id, not the String result that cancelContractLd
     * produces.
     */
    private LiveData<Resource<InviteDetailInvite>> cancelContractLabelLd = Transformations.switchMap(
            cancelContractLabel, new Function<String, LiveData<Resource<InviteDetailInvite>>>() {
                @Override
                public LiveData<Resource<InviteDetailInvite>> apply(String input) {
                    return EventDetailRepo.get().getCancelContractLabel(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Fed by getLabelData(String). The repository is looked up through EventDetailRepo.get() on
     * every apply rather than kept in a field.
     */
    private LiveData<Resource<InviteDetailInvite>> dataLd = Transformations.switchMap(
            data, new Function<String, LiveData<Resource<InviteDetailInvite>>>() {
                @Override
                public LiveData<Resource<InviteDetailInvite>> apply(String input) {
                    return EventDetailRepo.get().getLablesData(input, getApplication().getApplicationContext());
                }
            });
    /**
     * The approve, decline, complete, upload, update, status and cancel streams all follow one
     * shape: a JsonObject of request parameters goes in and a Resource wrapping a String comes
     * out.
     */
    private LiveData<Resource<String>> approveLD = Transformations.switchMap(
            approve, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().approve(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> declinedLD = Transformations.switchMap(
            decline, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().decline(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> competedLD = Transformations.switchMap(
            complete, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().complete(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> uploadContractLD = Transformations.switchMap(
            uploadContract, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().upload(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> updateContractLD = Transformations.switchMap(
            updateContract, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().update(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> statusDetailLd = Transformations.switchMap(
            statusDetails, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().statusDetail(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> cancelContractLd = Transformations.switchMap(
            cancelContract, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return EventDetailRepo.get().cancelContract(input, getApplication().getApplicationContext());
                }
            });

    /**
     * No work starts here. Nothing reaches the repository until a trigger setter is called and the
     * matching stream has an active observer, because switchMap only listens to its trigger while
     * it is observed.
     */
    public InviteDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Getter and setter pairs share a name and differ only by parameters. Observe the no-argument
     * form, then call the one-argument form to start a request.
     */
    public LiveData<Resource<InviteDetailInvite>> cancelContractLabel() {
        return cancelContractLabelLd;
    }

    /**
     * setValue must run on the main thread. Calling it again with the same id still dispatches and
     * re-runs the repository call.
     */
    public void cancelContractLabel(String labelId) {
        cancelContractLabel.setValue(labelId);
    }

    public LiveData<Resource<InviteDetailInvite>> getLabelData() {
        return dataLd;
    }

    /**
     * Overloads the getter of the same name; this form is the trigger and returns nothing.
     */
    public void getLabelData(String labelId) {
        data.setValue(labelId);
    }

    /**
     * Delivers the results of getData(JsonObject), even though it is named data() rather than
     * matching its setter.
     */
    public LiveData<Resource<InviteDetailInvite>> data() {
        return inviteDetailsLd;
    }

    public void getData(JsonObject id) {
        inviteDetails.setValue(id);
    }

    public LiveData<Resource<String>> approve() {
        return approveLD;
    }

    public void setApprove(JsonObject obj) {
        approve.setValue(obj);
    }

    public LiveData<Resource<String>> decline() {
        return declinedLD;
    }

    public void decline(JsonObject obj) {
        decline.setValue(obj);
    }

    public LiveData<Resource<String>> complete() {
        return competedLD;
    }

    public void complete(JsonObject obj) {
        complete.setValue(obj);
    }

    public LiveData<Resource<String>> upload() {
        return uploadContractLD;
    }

    /**
     * Unlike the other getters, its name ends in LD; its trigger is updateContract(JsonObject).
     */
    public LiveData<Resource<String>> updateContractLD() {
        return updateContractLD;
    }

    public void uploadContract(JsonObject obj) {
        uploadContract.setValue(obj);
    }

    public void updateContract(JsonObject obj) {
        updateContract.setValue(obj);
    }

    public LiveData<Resource<String>> cancelContract() {
        return cancelContractLd;
    }

    public void cancelContract(JsonObject obj) {
        cancelContract.setValue(obj);
    }

    /**
     * Pairs with statsDetail(JsonObject), which feeds the statusDetails trigger.
     */
    public LiveData<Resource<String>> statsDetail() {
        return statusDetailLd;
    }

    public void statsDetail(JsonObject obj) {
        statusDetails.setValue(obj);
    }

    public LiveData<Resource<ArrayList<ContractItem>>> getInviteContract() {
        return inviteContractLD;
    }

    /**
     * Unlike the other setters, this one produces a list result: a Resource of ContractItem
     * entries.
     */
    public void getInviteContract(JsonObject id) {
        inviteContract.setValue(id);
    }
}
