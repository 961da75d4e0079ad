/*
 * Handles click-purchase data via BuyClicksRepo with three pipelines. One fetches a list of
 * BuyClicksItem for a JsonObject query, one submits a new purchase type as a JsonObject, and one
 * looks up a single item's label by a String id. Each pipeline is a trigger MutableLiveData plus a
 * switchMap that calls the repo with the input and the application context. Observers read the
 * Resource results through buyClicksType(), addBuyClicksType() and clickLabel(). Because the
 * triggers are independent, adding a type does not refresh the list by itself.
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
import com.velmedex.model.BuyClicksItem;
import com.velmedex.repo.BuyClicksRepo;

import java.util.ArrayList;

public class BuyClicksViewModel extends AndroidViewModel {

    private final MutableLiveData<JsonObject> buyClicksType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> addBuyClicksType = new MutableLiveData<>();
    /**
     * Trigger for the label lookup. It is spelled clickLable, while its result field and public
     * methods use clickLabel.
     */
    private final MutableLiveData<String> clickLable = new MutableLiveData<>();

    /**
     * Each new query JsonObject starts a fresh list request. If the repo returns a new LiveData,
     * the previous request's updates stop reaching observers.
     */
    private LiveData<Resource<ArrayList<BuyClicksItem>>> buyClicksTypeLD = Transformations.switchMap(buyClicksType,
            new Function<JsonObject, LiveData<Resource<ArrayList<BuyClicksItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<BuyClicksItem>>> apply(JsonObject input) {
                    return BuyClicksRepo.get().getBuyClicksList(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Reports only a String status for the added type, not the updated list.
     */
    private LiveData<Resource<String>> addBuyClicksTypeLD = Transformations.switchMap(addBuyClicksType,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return BuyClicksRepo.get().addBuyClicksType(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<BuyClicksItem>> clickLabelLd = Transformations.switchMap(clickLable,
            new Function<String, LiveData<Resource<BuyClicksItem>>>() {
                @Override
                public LiveData<Resource<BuyClicksItem>> apply(String input) {
                    return BuyClicksRepo.get().getTypeLabel(input, getApplication().getApplicationContext());
                }
            });


    public BuyClicksViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<ArrayList<BuyClicksItem>>> buyClicksType() {
        return buyClicksTypeLD;
    }

    /**
     * setValue must run on the main thread and dispatches even when the same JsonObject is passed
     * twice.
     */
    public void getbuyClicksType(JsonObject jsonObject) {
        this.buyClicksType.setValue(jsonObject);
    }

    public LiveData<Resource<String>> addBuyClicksType() {
        return addBuyClicksTypeLD;
    }

    /**
     * The parameter is named billingType, but the object goes to the addBuyClicksType trigger and
     * BuyClicksRepo.addBuyClicksType.
     */
    public void addBuyClicksType(JsonObject billingType) {
        this.addBuyClicksType.setValue(billingType);
    }

    public LiveData<Resource<BuyClicksItem>> clickLabel() {
        return clickLabelLd;
    }

    /**
     * clickLabel(String) and clickLabel() form an overload pair: the String argument selects the
     * trigger, and no argument returns the observable result.
     */
    public void clickLabel(String typeId) {
        this.clickLable.setValue(typeId);
    }
}
