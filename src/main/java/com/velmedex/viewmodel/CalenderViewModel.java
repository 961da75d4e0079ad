/*
 * Serves calendar screens from CalendarRepo through nine pipelines, each a private trigger
 * MutableLiveData mapped by switchMap to one repo call. They list calendar entries and types,
 * fetch a label for the calendar or for a type id, add a calendar type, add or edit a calendar
 * entry, and delete an entry or a type. Most mappings are built in field initializers. The two
 * delete results are assigned in the constructor body, which Java runs after every field
 * initializer. Most public methods come in pairs: the overload taking input sets a trigger, and
 * the one without arguments returns the observed result.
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
import com.google.gson.JsonObject;
import com.velmedex.model.CalendarItem;
import com.velmedex.model.CalendarTypeItem;
import com.velmedex.repo.CalendarRepo;

import java.util.ArrayList;

public class CalenderViewModel extends AndroidViewModel {

    /**
     * Trigger for the calendar list; the JsonObject goes unchanged to CalendarRepo.getData.
     */
    private final MutableLiveData<JsonObject> calendar = new MutableLiveData<>();
    /**
     * getLabelData writes the same constant each time. setValue dispatches even an unchanged
     * value, so every call repeats the label lookup.
     */
    private final MutableLiveData<String> calendarLabelData = new MutableLiveData<>();
    /**
     * Query for the list of calendar types, read through calendarType(). Unrelated to the String
     * trigger that getCalendarType(String) writes.
     */
    private final MutableLiveData<JsonObject> calendarType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> addCalendarType = new MutableLiveData<>();
    private final MutableLiveData<String> addCalendarLabelType = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> addCalendar = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> editCalendar = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> deleteCalendar = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> deleteCalendarType = new MutableLiveData<>();


    /**
     * Only the latest query's repo LiveData feeds observers once the repo returns a new one for a
     * newer query.
     */
    private LiveData<Resource<ArrayList<CalendarItem>>> calendarLd = Transformations.switchMap(calendar,
            new Function<JsonObject, LiveData<Resource<ArrayList<CalendarItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<CalendarItem>>> apply(JsonObject input) {
                    return CalendarRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Label for the calendar as a whole, separate from addCalendarLabelTypeLD, which looks up a
     * label per type id.
     */
    private LiveData<Resource<CalendarItem>> calendarLabelLd = Transformations.switchMap(calendarLabelData,
            new Function<String, LiveData<Resource<CalendarItem>>>() {
                @Override
                public LiveData<Resource<CalendarItem>> apply(String input) {
                    return CalendarRepo.get().getLabel(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<ArrayList<CalendarTypeItem>>> calendarTypeLD = Transformations.switchMap(calendarType,
            new Function<JsonObject, LiveData<Resource<ArrayList<CalendarTypeItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<CalendarTypeItem>>> apply(JsonObject input) {
                    return CalendarRepo.get().getCalendarType(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Adding a type returns only a String status, so the type list is refreshed by calling
     * getCalendarType(JsonObject) again.
     */
    private LiveData<Resource<String>> addCalendarTypeLD = Transformations.switchMap(addCalendarType,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return CalendarRepo.get().addCalendarType(input, getApplication().getApplicationContext());
                }
            });

    /**
     * Keyed by a type id String. Despite its add prefix, it calls CalendarRepo.getTypeLabel and
     * only reads.
     */
    private LiveData<Resource<CalendarTypeItem>> addCalendarLabelTypeLD = Transformations.switchMap(addCalendarLabelType,
            new Function<String, LiveData<Resource<CalendarTypeItem>>>() {
                @Override
                public LiveData<Resource<CalendarTypeItem>> apply(String input) {
                    return CalendarRepo.get().getTypeLabel(input, getApplication().getApplicationContext());

                }
            });
    /**
     * Fed by addCalender(JsonObject) and sent to CalendarRepo.addCustomerCalendar.
     */
    private LiveData<Resource<String>> addCalendarLD = Transformations.switchMap(addCalendar,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return CalendarRepo.get().addCustomerCalendar(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Edit and add use separate triggers, so an edit result never appears on the add pipeline.
     */
    private LiveData<Resource<String>> editCalendarLD = Transformations.switchMap(editCalendar,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return CalendarRepo.get().editCustomerCalendar(input, getApplication().getApplicationContext());
                }
            });
    // Replaced in the constructor by the deleteCalendarType mapping.
    private LiveData<Resource<String>> deleteCalendarTypeLD = Transformations.switchMap(deleteCalendar,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return CalendarRepo.get().editCustomerCalendar(input, getApplication().getApplicationContext());
                }
            });

    /**
     * Assigned only in the constructor; it is set before any caller can reach deleteCalendar().
     */
    private LiveData<Resource<String>> deleteCalendarLD;


    public CalenderViewModel(@NonNull Application application) {
        super(application);

        // This mediator is fed by the deleteCalendarType trigger. Being assigned in the
        // constructor, after the field initializers, it is the one deleteCalendarType() hands out.
        deleteCalendarTypeLD = Transformations.switchMap(deleteCalendarType,
                new Function<JsonObject, LiveData<Resource<String>>>() {
                    @Override
                    public LiveData<Resource<String>> apply(JsonObject input) {
                        return CalendarRepo.get().deleteCalendarType(input, getApplication().getApplicationContext());
                    }
                });

        // The deleteCalendar trigger feeds CalendarRepo.deleteCalendar here; the result is read
        // through deleteCalendar().
        deleteCalendarLD = Transformations.switchMap(deleteCalendar,
                new Function<JsonObject, LiveData<Resource<String>>>() {
                    @Override
                    public LiveData<Resource<String>> apply(JsonObject input) {
                        return CalendarRepo.get().deleteCalendar(input, getApplication().getApplicationContext());
                    }
                });

    }

    public LiveData<Resource<CalendarItem>> labelData() {
        return calendarLabelLd;
    }

    /**
     * Takes no argument; the fixed trigger value only signals that the calendar label should be
     * fetched.
     */
    public void getLabelData() {
        this.calendarLabelData.setValue("");
    }

    public LiveData<Resource<ArrayList<CalendarItem>>> data() {
        return calendarLd;
    }

    public void getData(JsonObject inputObj) {
        this.calendar.setValue(inputObj);
    }

    public LiveData<Resource<ArrayList<CalendarTypeItem>>> calendarType() {
        return calendarTypeLD;
    }

    /**
     * getCalendarType(JsonObject) lists types through the calendarType trigger.
     * getCalendarType(String) below takes a type id and feeds the label lookup instead.
     */
    public void getCalendarType(JsonObject jsonObject) {
        this.calendarType.setValue(jsonObject);
    }

    public LiveData<Resource<String>> addCalendarType() {
        return addCalendarTypeLD;
    }

    public void addCalendarType(JsonObject calendarType) {
        this.addCalendarType.setValue(calendarType);
    }

    public LiveData<Resource<CalendarTypeItem>> calendarTypeLabel() {
        return addCalendarLabelTypeLD;
    }

    /**
     * The String argument selects this overload and the addCalendarLabelType trigger.
     */
    public void getCalendarType(String typeId) {
        this.addCalendarLabelType.setValue(typeId);
    }

    /**
     * addCalender(JsonObject) sets the trigger, and addCalender() returns the observed result;
     * both use the calender spelling.
     */
    public void addCalender(JsonObject inputObject) {
        this.addCalendar.setValue(inputObject);
    }

    public LiveData<Resource<String>> addCalender() {
        return addCalendarLD;
    }

    public void editCalendar(JsonObject inputObject) {
        this.editCalendar.setValue(inputObject);

    }

    public LiveData<Resource<String>> editCalendar(){
        return editCalendarLD;
    }

    /**
     * setValue must run on the main thread; observe deleteCalendar() to get the outcome.
     */
    public void deleteCalendar(JsonObject jsonObject) {
        this.deleteCalendar.setValue(jsonObject);
    }


    public LiveData<Resource<String>> deleteCalendar() {
        return deleteCalendarLD;
    }

    /**
     * Deleting a type uses its own trigger, separate from deleting an entry, and its result is
     * read through deleteCalendarType().
     */
    public void deleteCalendarType(JsonObject jsonObject){
        this.deleteCalendarType.setValue(jsonObject);
    }

    public LiveData<Resource<String>> deleteCalendarType(){
        return deleteCalendarTypeLD;
    }
}
