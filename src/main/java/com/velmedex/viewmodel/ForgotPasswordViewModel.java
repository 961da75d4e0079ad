/*
 * Exposes one Resource<ForgotPasswordItem> load from ForgotPasswordRepo. getData() posts into
 * begin, the switchMap calls the repository, and data() delivers the result.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.ForgotPasswordItem;
import com.velmedex.repo.ForgotPasswordRepo;

public class ForgotPasswordViewModel extends AndroidViewModel {
    public ForgotPasswordViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> begin = new MutableLiveData<>();
    private LiveData<Resource<ForgotPasswordItem>> forgotPasswordLd =
            Transformations.switchMap(begin, new Function<String, LiveData<Resource<ForgotPasswordItem>>>() {
                @Override
                public LiveData<Resource<ForgotPasswordItem>> apply(String input) {
                    return ForgotPasswordRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<ForgotPasswordItem>> data(){return forgotPasswordLd;}
    public void getData(){
        // The empty string carries no data and only starts the load. Because setValue redispatches
        // equal values, every call reruns the request while data() is observed.
        begin.setValue("");
    }
}
