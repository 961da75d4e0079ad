/*
 * Runs a password request through ChangePasswordRepo. getData() writes a fixed String to a
 * trigger, switchMap calls ChangePasswordRepo.getData with it and the application context, and
 * data() exposes the Resource-wrapped PasswordItem. The trigger carries no caller input, so the
 * request depends only on that constant and the context given to the repo.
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
import com.velmedex.model.PasswordItem;
import com.velmedex.repo.ChangePasswordRepo;

public class ChangePasswordViewModel extends AndroidViewModel {

    private final MutableLiveData<String> password = new MutableLiveData<>();

    /**
     * The repo is called only while data() has an active observer; a trigger set earlier waits for
     * one.
     */
    private LiveData<Resource<PasswordItem>> passwordLd = Transformations.switchMap(password,
            new Function<String, LiveData<Resource<PasswordItem>>>() {
                @Override
                public LiveData<Resource<PasswordItem>> apply(String input) {
                    return ChangePasswordRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<PasswordItem>> data() {
        return passwordLd;
    }

    /**
     * Because setValue dispatches even an unchanged value, every call reruns the repo request.
     */
    public void getData() {
        password.setValue("");
    }
}
