/*
 * Looks up a business name through BusinessViewModelRepo. businessName(String) stores the input in
 * a trigger LiveData, and switchMap turns each stored value into a repo call. The Resource-wrapped
 * BusinessNameItem reaches observers of businessName().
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
import com.velmedex.model.BusinessNameItem;
import com.velmedex.repo.BusinessViewModelRepo;

public class BusinessNameViewModel extends AndroidViewModel {

    private final MutableLiveData<String> businessName = new MutableLiveData<>();
    /**
     * switchMap calls the repo only while this result has an active observer, so an input set
     * earlier is held until then.
     */
    private LiveData<Resource<BusinessNameItem>> businessNameLD = Transformations.switchMap(businessName,
            new Function<String, LiveData<Resource<BusinessNameItem>>>() {
                @Override
                public LiveData<Resource<BusinessNameItem>> apply(String input) {
                    return BusinessViewModelRepo.get().businessName(input, getApplication().getApplicationContext());
                }
            });

    public BusinessNameViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<BusinessNameItem>> businessName() {
        return businessNameLD;
    }

    /**
     * setValue throws IllegalStateException when called off the main thread.
     */
    public void businessName(String businessName) {
        this.businessName.setValue(businessName);
    }
}
