/*
 * Supplies a selected-category payload and a list of vendor types to the UI as LiveData. Each is
 * built by Transformations.switchMap over a private trigger, which calls SelectCategoryRepo with
 * the trigger value and the application context. Callers observe data() or getVendor(), then call
 * getData(input) or getVendorType(). Each call starts a new repo request whose LiveData replaces
 * the previous one for that stream.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.SelectCategoryItem;
import com.velmedex.model.VendorTypeItem;
import com.velmedex.repo.SelectCategoryRepo;

import java.util.ArrayList;

public class SelectCategoryViewModel extends AndroidViewModel {

    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<String> vendor = new MutableLiveData<>();



    private LiveData<Resource<SelectCategoryItem>> introLD = Transformations.switchMap(intro, new Function<String, LiveData<Resource<SelectCategoryItem>>>() {
        @Override
        public LiveData<Resource<SelectCategoryItem>> apply(String input) {
            return SelectCategoryRepo.get().getData(input, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<ArrayList<VendorTypeItem>>> vendorLD = Transformations.switchMap(vendor,new Function<String, LiveData<Resource<ArrayList<VendorTypeItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<VendorTypeItem>>> apply(String input) {
            return SelectCategoryRepo.get().getVendorType(input, getApplication().getApplicationContext());
        }
    });

    public SelectCategoryViewModel(Application application) {
        super(application);
    }
    public LiveData<Resource<SelectCategoryItem>> data(){
        return introLD;
    }
    public LiveData<Resource<ArrayList<VendorTypeItem>>> getVendor(){
        return vendorLD;
    }

    public void getData(String input){
        intro.setValue(input);
    }
    /**
     * Takes no input and pushes a fixed value, so every call re-fetches the vendor types. It must
     * run on the main thread because it uses setValue.
     */
    public void getVendorType(){
        vendor.setValue("");
    }

}
