/*
 * Runs three independent zip-code lookups through EnterZipCodeRepo, each in its own trigger and
 * switchMap pair, so one lookup's result never reaches another's observers. address(String) feeds
 * address() via getAddressData, getData(String) feeds data() via getData, and dataZip(String)
 * feeds dataZip() via getInvalidZipData. Each request starts only while its LiveData is observed.
 * A newer string for the same pair replaces the older request's source.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.AddressItem;
import com.velmedex.model.EnterZipCodeItem;
import com.velmedex.repo.EnterZipCodeRepo;

public class EnterZipCodeViewModel extends AndroidViewModel {
    public EnterZipCodeViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> zipCode = new MutableLiveData<>();
    private final MutableLiveData<String> zipInvalidCode = new MutableLiveData<>();
    private final MutableLiveData<String> addressItem = new MutableLiveData<>();
    /**
     * Built from zipCode, which must stay declared above it because field initializers run in
     * order.
     */
    private LiveData<Resource<EnterZipCodeItem>> zipCodeLD =
            Transformations.switchMap(zipCode, new Function<String, LiveData<Resource<EnterZipCodeItem>>>() {
                @Override
                public LiveData<Resource<EnterZipCodeItem>> apply(String input) {
                    return EnterZipCodeRepo.get().getData(input,getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<AddressItem>> addItemLd =
            Transformations.switchMap(addressItem, new Function<String, LiveData<Resource<AddressItem>>>() {
                @Override
                public LiveData<Resource<AddressItem>> apply(String input) {
                    return EnterZipCodeRepo.get().getAddressData(input,getApplication().getApplicationContext());
                }
            });

    /**
     * Shares the EnterZipCodeItem result type with zipCodeLD but is fed only by dataZip(String),
     * so observers of data() never see these results.
     */
    private LiveData<Resource<EnterZipCodeItem>> zipInvalidCodeLD =
            Transformations.switchMap(zipInvalidCode, new Function<String, LiveData<Resource<EnterZipCodeItem>>>() {
                @Override
                public LiveData<Resource<EnterZipCodeItem>> apply(String input) {
                    return EnterZipCodeRepo.get().getInvalidZipData(input,getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<AddressItem>> address(){return addItemLd;}
    public void address(String input){
        addressItem.setValue(input);
    }

    public LiveData<Resource<EnterZipCodeItem>> data(){return zipCodeLD;}
    public void getData(String input){
        zipCode.setValue(input);
    }

    /**
     * The no-argument dataZip() reads and dataZip(String) triggers; address uses the same naming
     * pair.
     */
    public LiveData<Resource<EnterZipCodeItem>> dataZip(){return zipInvalidCodeLD;}
    public void dataZip(String input){
        zipInvalidCode.setValue(input);
    }
}
