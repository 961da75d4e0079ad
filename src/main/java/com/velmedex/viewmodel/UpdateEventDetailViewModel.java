/*
 * Sends nine independent event-editing requests: address, radius, zip code, time zone, price,
 * event, event price, change-request cancellation and county lookup. Each one pairs a private
 * MutableLiveData holding a JsonObject request body with a LiveData built by
 * Transformations.switchMap, which passes each new body, with the application context, to the
 * matching UpdateEventRepo method. The UI observes a channel through a no-argument method and
 * starts a request through a one-argument method, mostly an overload of the same name. Nothing in
 * this class links one channel to another.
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
import com.velmedex.model.CountiesItem;
import com.velmedex.repo.UpdateEventRepo;

import java.util.ArrayList;

public class UpdateEventDetailViewModel extends AndroidViewModel {

   /**
    * One trigger source per request, each read only by its own switchMap below. setValue replaces
    * the held body, so two posts before anyone observes keep just the second.
    */
   private final MutableLiveData<JsonObject> radius = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> address = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> zipCode = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> timeZone = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> updatePrice = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> updateEvent = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> updateEventPrice = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> listOfCounty = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> cancelRequest = new MutableLiveData<>();

   /**
    * switchMap calls apply with each new address body and forwards only the LiveData returned by
    * the latest call, so a superseded request's result stops reaching observers. apply runs only
    * while addressLd has an active observer; a body set earlier is picked up when observation
    * starts. The repo gets the application context, not a screen's.
    */
   private LiveData<Resource<String>> addressLd = Transformations.switchMap(address, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().address(input, getApplication().getApplicationContext());
      }
   });

   /**
    * Same pattern as addressLd, sending radius bodies to the repo's radius call.
    */
   private LiveData<Resource<String>> radiusLD = Transformations.switchMap(radius, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().radius(input, getApplication().getApplicationContext());
      }
   });

   /**
    * Cancellation bodies go to cancelChangeRequest and come back as a String resource, like most
    * channels here.
    */
   private LiveData<Resource<String>> cancelRequestLD = Transformations.switchMap(cancelRequest, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().cancelChangeRequest(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<String>> zipCodeLd = Transformations.switchMap(zipCode, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().zipcode(input, getApplication().getApplicationContext());
      }
   });

   /**
    * Unlike the other channels, the event update yields a Resource of JsonObject, so observers get
    * the structured response rather than a String.
    */
   private LiveData<Resource<JsonObject>> updateEventLD = Transformations.switchMap(updateEvent, new Function<JsonObject, LiveData<Resource<JsonObject>>>() {
      @Override
      public LiveData<Resource<JsonObject>> apply(JsonObject input) {
         return UpdateEventRepo.get().updateEvent(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<String>> updatePriceLD = Transformations.switchMap(updatePrice, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().updatePrice(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<String>> updateEventPriceLD = Transformations.switchMap(updateEventPrice, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().updateEventPrice(input, getApplication().getApplicationContext());
      }
   });

   private LiveData<Resource<String>> timeZoneLD = Transformations.switchMap(timeZone, new Function<JsonObject, LiveData<Resource<String>>>() {
      @Override
      public LiveData<Resource<String>> apply(JsonObject input) {
         return UpdateEventRepo.get().timeZone(input, getApplication().getApplicationContext());
      }
   });

   /**
    * County lookup yields a Resource wrapping the ArrayList of CountiesItem that getListofCounty
    * returns for the posted body.
    */
   private LiveData<Resource<ArrayList<CountiesItem>>> listOfCountyLD = Transformations.switchMap(listOfCounty, new Function<JsonObject, LiveData<Resource<ArrayList<CountiesItem>>>>() {
      @Override
      public LiveData<Resource<ArrayList<CountiesItem>>> apply(JsonObject input) {
         return UpdateEventRepo.get().getListofCounty(input, getApplication().getApplicationContext());
      }
   });

   /**
    * The switchMap fields are initialized after super returns, and their apply bodies run only
    * later when a trigger fires, so getApplication() inside them is already set.
    */
   public UpdateEventDetailViewModel(Application application) {
      super(application);
   }

   /**
    * Returns the same instance on every call, so all observers share one address result stream.
    */
   public LiveData<Resource<String>> address() {
      return addressLd;
   }

   /**
    * Uses setValue, so it must run on the main thread. Each call, even with an equal body, makes
    * switchMap run a new repo request once addressLd is observed.
    */
   public void address(JsonObject data) {
      this.address.setValue(data);
   }

   public LiveData<Resource<String>> radius() {
      return radiusLD;
   }

   public void radius(JsonObject data) {
      this.radius.setValue(data);
   }

   public LiveData<Resource<String>> zip() {
      return zipCodeLd;
   }

   public void zip(JsonObject data) {
      this.zipCode.setValue(data);
   }

   /**
    * This channel uses get/set names instead of the overload pair: getTimeZoneLD observes and
    * setTimeZone triggers.
    */
   public LiveData<Resource<String>> getTimeZoneLD() {
      return timeZoneLD;
   }

   public void setTimeZone(JsonObject data) {
      this.timeZone.setValue(data);
   }

   public LiveData<Resource<String>> updatePrice() {
      return updatePriceLD;
   }

   public void updatePrice(JsonObject data) {
      this.updatePrice.setValue(data);
   }

   public LiveData<Resource<JsonObject>> updateEvent() {
      return updateEventLD;
   }

   /**
    * Starts the event update. Its JsonObject result arrives through updateEvent(), not from this
    * call.
    */
   public void updateEvent(JsonObject data) {
      this.updateEvent.setValue(data);
   }

   public LiveData<Resource<String>> updateEventPrice() {
      return updateEventPriceLD;
   }

   public void updateEventPrice(JsonObject data) {
      this.updateEventPrice.setValue(data);
   }

   public LiveData<Resource<String>> cancelRequest() {
      return cancelRequestLD;
   }

   public void cancelRequest(JsonObject data) {
      this.cancelRequest.setValue(data);
   }

   public LiveData<Resource<ArrayList<CountiesItem>>> getListOfCounty() {
      return listOfCountyLD;
   }

   /**
    * Trigger for getListOfCounty. Its name differs from its observer's, so callers must pair
    * getListOfCounty with listOfCounty.
    */
   public void listOfCounty(JsonObject data) {
      this.listOfCounty.setValue(data);
   }
}
