/*
 * Drives sign-up and login, exposing a sign-up payload, an email sign-up payload and a login
 * payload as LiveData from SignUpRepo. Each result is a Transformations.switchMap over its own
 * private trigger. Calling getData, getEmailSignUp or getLogin starts a repo request, and
 * observers of data(), getEmailSignUpData() or LogIn() receive its Resource.
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.SignUpItem;
import com.velmedex.model.VendorTypeItem;
import com.velmedex.repo.SignUpRepo;

import java.util.ArrayList;

public class SignUpViewModel extends AndroidViewModel {
    private final MutableLiveData<String> signUP = new MutableLiveData<>();
    private final MutableLiveData<String> signUpEmail = new MutableLiveData<>();
    private final MutableLiveData<String> LogInEmail = new MutableLiveData<>();
    private final MutableLiveData<String> vendor = new MutableLiveData<>();
    private  LiveData<Resource<ArrayList<VendorTypeItem>>> vendorLD;


    private LiveData<Resource<SignUpItem>> signUpLD = Transformations.switchMap(signUP, new Function<String, LiveData<Resource<SignUpItem>>>() {
        @Override
        public LiveData<Resource<SignUpItem>> apply(String data) {
            return SignUpRepo.get().getData(data, getApplication().getApplicationContext());
        }
    });

    /**
     * Email sign-up and login both yield SignUpItem but use separate triggers. A login request
     * therefore never replaces an email sign-up request in flight.
     */
    private LiveData<Resource<SignUpItem>> signUpEmailLD = Transformations.switchMap(signUpEmail, new Function<String, LiveData<Resource<SignUpItem>>>() {
        @Override
        public LiveData<Resource<SignUpItem>> apply(String data) {
            return SignUpRepo.get().getEmaiLSignUp(data, getApplication().getApplicationContext());
        }
    });


    private LiveData<Resource<SignUpItem>> LoginUpLD = Transformations.switchMap(LogInEmail, new Function<String, LiveData<Resource<SignUpItem>>>() {
        @Override
        public LiveData<Resource<SignUpItem>> apply(String data) {
            return SignUpRepo.get().LogIn(data, getApplication().getApplicationContext());
        }
    });


    public SignUpViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<SignUpItem>> data() {
        return signUpLD;
    }
    public LiveData<Resource<SignUpItem>> LogIn(){ return LoginUpLD;}


    public void getData(String input){
        signUP.setValue(input);
    }


    /**
     * Sends no user input and pushes a fixed value, so each call repeats the email sign-up
     * request. That request runs only while getEmailSignUpData() is observed.
     */
    public void getEmailSignUp(){
        signUpEmail.setValue("");
    }


    /**
     * Follows the same pattern for login, but its results go to LogIn(), not to data().
     */
    public void getLogin(){
        LogInEmail.setValue("");
    }


    public LiveData<Resource<SignUpItem>> getEmailSignUpData(){
        return signUpEmailLD;
    }


}
