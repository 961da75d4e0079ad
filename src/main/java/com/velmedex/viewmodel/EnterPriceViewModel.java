/*
 * Gathers nine separate request streams for price entry. Each pairs a MutableLiveData trigger with
 * a switchMap that calls one EnterPriceRepo method with the application context. A setter posts
 * into its trigger, and a same-named or related getter exposes the resulting Resource. The only
 * shared state is priceData, which setPriceData replaces and the priceCat stream reads. Because
 * that switchMap ignores its JsonObject and sends priceData instead, setPriceData has to come
 * before getPriceData(JsonObject) for the wanted list to reach the repository.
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
import com.velmedex.model.CategoryItem;
import com.velmedex.model.EnterPriceLabelItem;
import com.velmedex.model.EventTypes;
import com.velmedex.model.PriceDetailsItem;
import com.velmedex.model.PriceItem;
import com.velmedex.repo.EnterPriceRepo;

import java.util.ArrayList;

public class EnterPriceViewModel extends AndroidViewModel {
    public EnterPriceViewModel(Application application) {
        super(application);
    }
    /**
     * Every trigger is declared above the switchMap field that reads it; field initializers run in
     * order, so moving one below would hand switchMap a null source.
     */
    private final MutableLiveData<String> price = new MutableLiveData<>();
    private final MutableLiveData<String> viewChangesData = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> priceCat = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> eventPrice = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> priceDetails = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> priceDetailsForViewChanges = new MutableLiveData<>();
    private final MutableLiveData<String> priceIntro = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> category = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> eventType = new MutableLiveData<>();


    /**
     * Starts as an empty list. priceCatLD passes this field's current reference to the repository
     * each time priceCat changes, and setPriceData swaps the reference without copying.
     */
    private ArrayList<PriceDetailsItem> priceData = new ArrayList<>();

    /**
     * Supplies priceIntroData(); getPriceIntroData runs for each string posted by
     * priceIntroData(String).
     */
    private LiveData<Resource<EnterPriceLabelItem>> priceIntroLD =
            Transformations.switchMap(priceIntro, new Function<String, LiveData<Resource<EnterPriceLabelItem>>>() {
                @Override
                public LiveData<Resource<EnterPriceLabelItem>> apply(String input) {
                    return EnterPriceRepo.get().getPriceIntroData(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<EnterPriceLabelItem>> priceLD =
            Transformations.switchMap(price, new Function<String, LiveData<Resource<EnterPriceLabelItem>>>() {
                @Override
                public LiveData<Resource<EnterPriceLabelItem>> apply(String input) {
                    return EnterPriceRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    /**
     * Same pattern as priceLD but backed by getViewChangesData. It is fed by
     * getViewChangesData(String) and read through viewChangesData().
     */
    private LiveData<Resource<EnterPriceLabelItem>> viewChangesDataLD =
            Transformations.switchMap(viewChangesData, new Function<String, LiveData<Resource<EnterPriceLabelItem>>>() {
                @Override
                public LiveData<Resource<EnterPriceLabelItem>> apply(String input) {
                    return EnterPriceRepo.get().getViewChangesData(input, getApplication().getApplicationContext());
                }
            });

    /**
     * The JsonObject is only a trigger: apply ignores it and reads priceData when the value
     * arrives. Example: setPriceData(listA) then getPriceData(obj) sends listA;
     * setPriceData(listB) then getPriceData(obj) sends listB. Once the second request starts,
     * switchMap drops the first one's source, so its late results no longer reach getPriceData()
     * observers.
     */
    private LiveData<Resource<ArrayList<PriceItem>>> priceCatLD =
            Transformations.switchMap(priceCat, new Function<JsonObject, LiveData<Resource<ArrayList<PriceItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<PriceItem>>> apply(JsonObject startDate) {
            return EnterPriceRepo.get().getPriceData(getApplication().getApplicationContext(),priceData);
        }
    });

    /**
     * Unlike priceCatLD, this forwards the posted JsonObject itself to getPriceDetails; it is fed
     * by priceDetails(JsonObject).
     */
    private LiveData<Resource<ArrayList<PriceDetailsItem>>> priceDetailsLd
            = Transformations.switchMap(priceDetails, new Function<JsonObject, LiveData<Resource<ArrayList<PriceDetailsItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<PriceDetailsItem>>> apply(JsonObject startDate) {
            return EnterPriceRepo.get().getPriceDetails(startDate, getApplication().getApplicationContext());
        }
    });

    /**
     * Fed by setPriceDetailsForViewChanges and read through getPriceDetailsForViewChanges(); the
     * posted object goes straight to the repository.
     */
    private LiveData<Resource<ArrayList<PriceDetailsItem>>> priceDetailsForViewChangesLd
            = Transformations.switchMap(priceDetailsForViewChanges, new Function<JsonObject, LiveData<Resource<ArrayList<PriceDetailsItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<PriceDetailsItem>>> apply(JsonObject startDate) {
            return EnterPriceRepo.get().getPriceDetailsForViewChanges(startDate, getApplication().getApplicationContext());
        }
    });

    /**
     * category(JsonObject) posts here and category() reads the result; the two overloads differ
     * only by argument, and eventType follows the same pairing.
     */
    private LiveData<Resource<ArrayList<CategoryItem>>> categoryLd
            = Transformations.switchMap(category, new Function<JsonObject, LiveData<Resource<ArrayList<CategoryItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<CategoryItem>>> apply(JsonObject input) {
            return EnterPriceRepo.get().getCategories(input,getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<ArrayList<EventTypes>>> eventTypeLd
            = Transformations.switchMap(eventType, new Function<JsonObject, LiveData<Resource<ArrayList<EventTypes>>>>() {
        @Override
        public LiveData<Resource<ArrayList<EventTypes>>> apply(JsonObject input) {
            return EnterPriceRepo.get().getEventType(input,getApplication().getApplicationContext());
        }
    });

    /**
     * The repository call here takes the context first and the JsonObject second, the reverse of
     * the other calls in this class.
     */
    private LiveData<Resource<ArrayList<PriceItem>>> eventPriceLd = Transformations.switchMap(eventPrice, new Function<JsonObject, LiveData<Resource<ArrayList<PriceItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<PriceItem>>> apply(JsonObject input) {
            return EnterPriceRepo.get().getEventPrice(getApplication().getApplicationContext(),input);
        }
    });


    public LiveData<Resource<EnterPriceLabelItem>> priceIntroData(){return priceIntroLD;}

    public void priceIntroData(String input){
        priceIntro.setValue(input);
    }

    public LiveData<Resource<EnterPriceLabelItem>> data(){return priceLD;}
    public LiveData<Resource<EnterPriceLabelItem>> viewChangesData(){return viewChangesDataLD;}
    public LiveData<Resource<ArrayList<PriceItem>>> getPriceData(){return priceCatLD;}
    /**
     * Stores the list reference only; nothing is requested until getPriceData(JsonObject) posts a
     * trigger.
     */
    public void setPriceData(ArrayList<PriceDetailsItem> items){
        priceData =items;
    }
    public void getData(String input){
        price.setValue(input);
    }
    public void getViewChangesData(String input){
        viewChangesData.setValue(input);
    }
    /**
     * Shares its name with the getter, but this overload starts the request, and its JsonObject is
     * not forwarded.
     */
    public void getPriceData(JsonObject input){
        priceCat.setValue(input);
    }
    public void priceDetails(JsonObject input){
        priceDetails.setValue(input);
    }
    public LiveData<Resource<ArrayList<PriceDetailsItem>>> getPriceDetailsForViewChanges(){return priceDetailsForViewChangesLd;}
    public void setPriceDetailsForViewChanges(JsonObject input){
        priceDetailsForViewChanges.setValue(input);
    }

    public LiveData<Resource<ArrayList<PriceDetailsItem>>> priceDetails(){return priceDetailsLd;}

    public void category(JsonObject input){
        category.setValue(input);
    }
    public LiveData<Resource<ArrayList<CategoryItem>>> category(){return categoryLd;}

    public void eventType(JsonObject input){
        eventType.setValue(input);
    }
    public LiveData<Resource<ArrayList<EventTypes>>> eventType(){return eventTypeLd;}

    public LiveData<Resource<ArrayList<PriceItem>>> eventPrice(){
        return eventPriceLd;
    }
    /**
     * MutableLiveData.setValue throws when called off the main thread, so this and every other
     * setter here must run on it.
     */
    public void eventPrice(JsonObject priceItem){
        eventPrice.setValue(priceItem);
    }
}
