/*
 * Exposes report data to the UI as LiveData: a business-profile label, pending payments,
 * collections, work in progress and their labels. Each feature pairs a private MutableLiveData
 * trigger with a result built by Transformations.switchMap, which calls the matching ReportRepo
 * method with the trigger value and the application context. A caller observes the result through
 * the no-argument method, then pushes input through the same-named method that takes an argument.
 * Each push starts a new repo call, and the result stops following the previous call's LiveData.
 * Triggers must be set on the main thread because they use setValue.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.google.gson.JsonObject;
import com.velmedex.model.CollectionItem;
import com.velmedex.model.PendingPaymentItem;
import com.velmedex.model.BusinessProfileItem;
import com.velmedex.model.WorkInProgressItem;
import com.velmedex.repo.ReportRepo;

import java.util.ArrayList;

public class ReportViewModel extends AndroidViewModel {
    /**
     * Each trigger holds only the latest request input. LiveData does not compare values, so
     * setting an equal value again still re-runs the repo call.
     */
    private final MutableLiveData<String> addReportLabelType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> getPendingPayment = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> workInProgress = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> getCollections = new MutableLiveData<>();
    private final MutableLiveData<String> collectionLabel = new MutableLiveData<>();
    private final MutableLiveData<String> workProgressLabel = new MutableLiveData<>();
    private final MutableLiveData<String> pendingLabel = new MutableLiveData<>();

    /**
     * The repo call runs lazily. switchMap only observes the trigger while this result has an
     * active observer, so a value set before anyone observes is applied once an observer attaches.
     */
    private LiveData<Resource<BusinessProfileItem>> addReportLabelTypeLD = Transformations.switchMap(addReportLabelType, new Function<String, LiveData<Resource<BusinessProfileItem>>>() {
        @Override
        public LiveData<Resource<BusinessProfileItem>> apply(String type) {
            return ReportRepo.get().getTypeLabel(type, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<ArrayList<PendingPaymentItem>>> getPendingPaymentLD = Transformations.switchMap(getPendingPayment, new Function<JsonObject, LiveData<Resource<ArrayList<PendingPaymentItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<PendingPaymentItem>>> apply(JsonObject data) {
            return ReportRepo.get().getPendingPaymentList(data, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<ArrayList<CollectionItem>>> getCollectionsLD = Transformations.switchMap(getCollections, new Function<JsonObject, LiveData<Resource<ArrayList<CollectionItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<CollectionItem>>> apply(JsonObject data) {
            return ReportRepo.get().getVendorCollectionReport(data, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<CollectionItem>> collectionLabelLd = Transformations.switchMap(collectionLabel, new Function<String, LiveData<Resource<CollectionItem>>>() {
        @Override
        public LiveData<Resource<CollectionItem>> apply(String str) {
            return ReportRepo.get().getCollectionLabel(str, getApplication().getApplicationContext());
        }
    });
    /**
     * pendingLabelLd and workInProgressLd follow the same pattern. Every result has its own
     * trigger, so requests for different reports can be in flight at once without replacing one
     * another.
     */
    private LiveData<Resource<PendingPaymentItem>> pendingLabelLd = Transformations.switchMap( pendingLabel, new Function<String, LiveData<Resource<PendingPaymentItem>>>() {
        @Override
        public LiveData<Resource<PendingPaymentItem>> apply(String label) {
            return ReportRepo.get().getPendingLabel(label, getApplication().getApplicationContext());
        }
    });
    private LiveData<Resource<ArrayList<WorkInProgressItem>>> workInProgressLd = Transformations.switchMap(workInProgress, new Function<JsonObject, LiveData<Resource<ArrayList<WorkInProgressItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<WorkInProgressItem>>> apply( JsonObject data) {
            return ReportRepo.get().getWorkInProgress(data, getApplication().getApplicationContext());
        }
    });
    private LiveData<Resource<WorkInProgressItem>> workProgressLabelLd = Transformations.switchMap(workProgressLabel, new Function<String, LiveData<Resource<WorkInProgressItem>>>() {
        @Override
        public LiveData<Resource<WorkInProgressItem>> apply(String data) {
            return ReportRepo.get().getWorkInProgressLabel(data, getApplication().getApplicationContext());
        }
    });

    public LiveData<Resource<BusinessProfileItem>> reportTypeLabel(){
        return addReportLabelTypeLD;
    }

    public void getReportLabelType(){
        // Pushes a fixed value rather than a chosen type, so each call re-requests the label.
        addReportLabelType.setValue("");
    }

    public LiveData<Resource<ArrayList<PendingPaymentItem>>> getPendingPaymentLD() {
        return getPendingPaymentLD;
    }

    /**
     * Despite the getter-like name, this only starts the request. Results arrive through
     * getPendingPaymentLD().
     */
    public void getPendingPayment(JsonObject data) {
        this.getPendingPayment.setValue(data);
    }
    /**
     * The field initializers above run right after super(application), and getApplication() is
     * only called inside apply. The application is therefore set before any repo call is made.
     */
    public ReportViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<ArrayList<CollectionItem>>> getCollectionsLD() {
        return getCollectionsLD;
    }

    public void getCollections(JsonObject data) {
        getCollections.setValue(data);
    }

    public LiveData<Resource<CollectionItem>> collectionLabel(){
        return collectionLabelLd;
    }
    /**
     * The no-argument overload returns the result stream and this one-argument overload sends the
     * request input. pending and workInProgress below repeat this pairing.
     */
    public void collectionLabel(String s){
        collectionLabel.setValue(s);
    }

    public LiveData<Resource<PendingPaymentItem>> pending(){
        return pendingLabelLd;
    }
    public void pending(String s){
        pendingLabel.setValue(s);
    }

    public LiveData<Resource<ArrayList<WorkInProgressItem>>> workInProgress(){
        return workInProgressLd;
    }
    public void workInProgress(JsonObject s){
        workInProgress.setValue(s);
    }

    public LiveData<Resource<WorkInProgressItem>> workInProgressLabel(){
        return workProgressLabelLd;
    }
    public void workInProgressLabel(String s){
        workProgressLabel.setValue("");
    }

}
