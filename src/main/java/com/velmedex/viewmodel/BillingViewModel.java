/*
 * Routes billing screens to BillingRepo through paired trigger and result LiveData. The pipelines
 * cover loading billing data by a String, creating or updating a Stripe account, listing cards,
 * adding a billing type, and fetching a type label by id. A caller observes a no-argument method
 * such as createStripeAccount() and then calls the overload taking input, which sets that
 * pipeline's trigger. switchMap then calls the matching repo method with the input and the
 * application context. Each pipeline has its own trigger, so this class imposes no order between
 * them.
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
import com.velmedex.model.BillingCardItem;
import com.velmedex.model.BillingItem;
import com.velmedex.repo.BillingRepo;

import java.util.ArrayList;

public class BillingViewModel extends AndroidViewModel {

    /**
     * Latest String passed to getData. If it is set before any observer of introLD exists, the
     * repo call waits until one attaches.
     */
    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> createStripeAccount = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> billingType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> billingList = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> addbillingType = new MutableLiveData<>();
    private final MutableLiveData<String> addbillingLabelType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> updateStripeAccount = new MutableLiveData<>();

    /**
     * The application context passed here lives as long as the process, unlike a screen's context,
     * which this ViewModel can outlive.
     */
    private LiveData<Resource<BillingItem>> introLD = Transformations.switchMap(intro,
            new Function<String, LiveData<Resource<BillingItem>>>() {
                @Override
                public LiveData<Resource<BillingItem>> apply(String input) {
                    return BillingRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Fed by createStripeAccount(JsonObject). The repo's reply reaches observers as a Resource
     * wrapping a String, not as a parsed model.
     */
    private LiveData<Resource<String>> createStripeAccountLd = Transformations.switchMap(createStripeAccount,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return BillingRepo.get().createStripeAccount(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Same shape as the create pipeline but with its own trigger, so create and update results
     * never mix on one LiveData.
     */
    private LiveData<Resource<String>> updateStripeAccountLd = Transformations.switchMap(updateStripeAccount,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return BillingRepo.get().updateStripeAccount(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<ArrayList<BillingCardItem>>> billingTypeLD;
    /**
     * Card list request keyed by a JsonObject query. If the repo returns a different LiveData for
     * a newer query, switchMap detaches the older one, so a slow earlier list cannot overwrite the
     * newer result.
     */
    private LiveData<Resource<ArrayList<BillingCardItem>>> billingListLD = Transformations.switchMap(billingList,
            new Function<JsonObject, LiveData<Resource<ArrayList<BillingCardItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<BillingCardItem>>> apply(JsonObject input) {
                    return BillingRepo.get().getCardList(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Submits a new billing type. Observers get only a String status, so a refreshed card list has
     * to be requested separately through getbillingList.
     */
    private LiveData<Resource<String>> addbillingTypeLD = Transformations.switchMap(addbillingType,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return BillingRepo.get().addBillingType(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Keyed by a type id String, unlike the JsonObject-keyed billing pipelines.
     * getBillingType(String) drives it, while the getBillingType(JsonObject) overload writes a
     * different trigger.
     */
    private LiveData<Resource<BillingCardItem>> addbillingLabelTypeLD = Transformations.switchMap(addbillingLabelType,
            new Function<String, LiveData<Resource<BillingCardItem>>>() {
                @Override
                public LiveData<Resource<BillingCardItem>> apply(String input) {
                    return BillingRepo.get().getTypeLabel(input, getApplication().getApplicationContext());

                }
            });

    public BillingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<String>> updateStripeAccount() {
        return updateStripeAccountLd;
    }

    /**
     * Shares its name with the getter above; the JsonObject argument makes Java pick this
     * trigger-setting overload.
     */
    public void updateStripeAccount(JsonObject updateStripeAccountObject) {
        updateStripeAccount.setValue(updateStripeAccountObject);
    }

    public LiveData<Resource<BillingItem>> data() {
        return introLD;
    }

    public void getData(String intro) {
        this.intro.setValue(intro);
    }

    public LiveData<Resource<String>> createStripeAccount() {
        return createStripeAccountLd;
    }

    public void createStripeAccount(JsonObject createStripeAccountObject) {
        createStripeAccount.setValue(createStripeAccountObject);
    }


    public LiveData<Resource<ArrayList<BillingCardItem>>> billingType() {
        return billingTypeLD;
    }

    public void getBillingType(JsonObject jsonObject) {
        this.billingType.setValue(jsonObject);
    }

    public LiveData<Resource<ArrayList<BillingCardItem>>> billingList() {
        return billingListLD;
    }

    /**
     * Each call dispatches even if the same JsonObject is passed again, so the card list request
     * is repeated.
     */
    public void getbillingList(JsonObject billingList) {
        this.billingList.setValue(billingList);
    }

    public LiveData<Resource<String>> addBillingType() {
        return addbillingTypeLD;
    }

    public void addBillingType(JsonObject billingType) {
        this.addbillingType.setValue(billingType);
    }

    public LiveData<Resource<BillingCardItem>> billingTypeLabel() {
        return addbillingLabelTypeLD;
    }

    /**
     * Differs from getBillingType(JsonObject) only by parameter type, so passing a String id
     * reaches addbillingLabelTypeLD and the label lookup.
     */
    public void getBillingType(String typeId) {
        this.addbillingLabelType.setValue(typeId);
    }
}
