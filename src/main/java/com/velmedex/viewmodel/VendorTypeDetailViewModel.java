/*
 * Loads and edits vendor type details through VendorTypeDetailRepo on four switchMap channels: a
 * detail fetch, a profile fetch keyed by a JsonObject, a category description update and an album
 * deletion. Both fetches produce a VendorTypeDetailItem, and both edits produce a String resource.
 * Callers observe through the no-argument method and trigger through its one-argument partner. The
 * exception is the detail fetch, whose trigger takes no input.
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
import com.velmedex.model.VendorTypeDetailItem;
import com.velmedex.repo.VendorTypeDetailRepo;

public class VendorTypeDetailViewModel extends AndroidViewModel {

   /**
    * Only set by getData(), always to the same constant, so it acts as a bare trigger rather than
    * carrying request data.
    */
   private final MutableLiveData<String> vendorType = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> vendorTypeProfile = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> updateCategoryDescription = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> deleteAlbum = new MutableLiveData<>();
   /**
    * apply receives that constant and forwards it to the repo's getData. Every getData() call
    * still emits, because LiveData counts each setValue even when the value is equal.
    */
   private LiveData<Resource<VendorTypeDetailItem>> vendorTypeLD = Transformations.switchMap(vendorType, new Function<String, LiveData<Resource<VendorTypeDetailItem>>>() {
      @Override
      public LiveData<Resource<VendorTypeDetailItem>> apply(String input) {
         return VendorTypeDetailRepo.get().getData(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<VendorTypeDetailItem>> vendorTypeProfileLD = Transformations.switchMap(vendorTypeProfile, new Function<JsonObject, LiveData<Resource<VendorTypeDetailItem>>>() {
      @Override
      public LiveData<Resource<VendorTypeDetailItem>> apply(JsonObject input) {
         return VendorTypeDetailRepo.get().getVendorTypeProfileData(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<String>> updateCategoryDescriptionLD = Transformations.switchMap(updateCategoryDescription, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return VendorTypeDetailRepo.get().updateCategoryDescription(input, getApplication().getApplicationContext());
      }
   });
   private LiveData<Resource<String>> deleteAlbumLD = Transformations.switchMap(deleteAlbum, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return VendorTypeDetailRepo.get().deleteAlbum(input, getApplication().getApplicationContext());
      }
   });


   public VendorTypeDetailViewModel(Application application) {
      super(application);
   }

   public LiveData<Resource<VendorTypeDetailItem>> data() {
      return vendorTypeLD;
   }

   /**
    * Call on the main thread. Repeating it re-fetches the details once data() is observed.
    */
   public void getData() {
      this.vendorType.setValue("");
   }

   /**
    * getProfileData is overloaded: this no-argument form returns the observable result, and the
    * JsonObject form starts the fetch.
    */
   public LiveData<Resource<VendorTypeDetailItem>> getProfileData() {
      return vendorTypeProfileLD;
   }

   public void getProfileData(JsonObject vendorProfile) {
      this.vendorTypeProfile.setValue(vendorProfile);
   }

   public LiveData<Resource<String>> updateCategoryDescription() {
      return updateCategoryDescriptionLD;
   }

   public void updateCategoryDescription(JsonObject updateCategoryDescription) {
      this.updateCategoryDescription.setValue(updateCategoryDescription);
   }

   public LiveData<Resource<String>> deleteAlbum() {
      return deleteAlbumLD;
   }

   /**
    * The outcome of the deletion comes through deleteAlbum(), not from this call.
    */
   public void deleteAlbum(JsonObject deleteAlbum) {
      this.deleteAlbum.setValue(deleteAlbum);
   }
}
