/*
 * Fetches a UserConfirmationItem for a String key. getData posts the string to a MutableLiveData,
 * and a switchMap passes it with the application context to serConfirmationRepo, whose LiveData
 * result reaches observers of data().
 */
package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.UserConfirmationItem;
import com.velmedex.repo.serConfirmationRepo;

public class UserConfirmationViewModel extends AndroidViewModel {

   private final MutableLiveData<String> userConfirmation = new MutableLiveData<>();
   private LiveData<Resource<UserConfirmationItem>> userConfirmationLd = Transformations.switchMap(userConfirmation, new Function<String, LiveData<Resource<UserConfirmationItem>>>() {
      @Override
      public LiveData<Resource<UserConfirmationItem>> apply(String input) {
         return serConfirmationRepo.get().getData(input, getApplication().getApplicationContext());
      }
   });

   public UserConfirmationViewModel(Application application) {
      super(application);
   }

   public LiveData<Resource<UserConfirmationItem>> data() {
      return userConfirmationLd;
   }

   /**
    * Despite its name this returns nothing. The result arrives through data(), and only once that
    * LiveData has an active observer.
    */
   public void getData(String data) {
      this.userConfirmation.setValue(data);
   }
}
