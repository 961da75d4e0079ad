/*
 * Runs two independent searches against SuggestedEventsRepo. A JsonObject posted through getData
 * goes to the repo's getData and yields a list of SuggestedEventsItem on data(). One posted
 * through event goes to events and yields a list of EventItem on event(). Each path is a
 * MutableLiveData trigger mapped by Transformations.switchMap, so only the newest request's result
 * is forwarded.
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
import com.velmedex.model.EventItem;
import com.velmedex.model.SuggestedEventsItem;
import com.velmedex.repo.SuggestedEventsRepo;

import java.util.ArrayList;

public class VendorSuggestedViewModel extends AndroidViewModel {

   private final MutableLiveData<JsonObject> eventTypeSearch = new MutableLiveData<>();
   private final MutableLiveData<JsonObject> eventSearch = new MutableLiveData<>();
   private LiveData<Resource<ArrayList<SuggestedEventsItem>>> eventTypeSearchLD = Transformations.switchMap(eventTypeSearch, new Function<JsonObject, LiveData<Resource<ArrayList<SuggestedEventsItem>>>>() {
      @Override
      public LiveData<Resource<ArrayList<SuggestedEventsItem>>> apply(JsonObject input) {
         return SuggestedEventsRepo.get().getData(input, getApplication().getApplicationContext());
      }
   });

   /**
    * Kept apart from eventTypeSearchLD, so an event search never replaces the forwarding of a
    * pending suggested-type search.
    */
   private LiveData<Resource<ArrayList<EventItem>>> eventSearchLD = Transformations.switchMap(eventSearch, new Function<JsonObject, LiveData<Resource<ArrayList<EventItem>>>>() {
      @Override
      public LiveData<Resource<ArrayList<EventItem>>> apply(JsonObject input) {
         return SuggestedEventsRepo.get().events(input, getApplication().getApplicationContext());
      }
   });

   public VendorSuggestedViewModel(Application application) {
      super(application);
   }

   public LiveData<Resource<ArrayList<SuggestedEventsItem>>> data() {
      return eventTypeSearchLD;
   }

   /**
    * Uses setValue, so it must run on the main thread. The result is read from data(), not
    * returned.
    */
   public void getData(JsonObject data) {
      this.eventTypeSearch.setValue(data);
   }

   public LiveData<Resource<ArrayList<EventItem>>> event() {
      return eventSearchLD;
   }

   public void event(JsonObject data) {
      this.eventSearch.setValue(data);
   }
}
