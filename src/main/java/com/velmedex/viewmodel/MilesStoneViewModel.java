/*
 * Exposes MileStoneRepo's milestone fetch, add-milestone data fetch and save call as LiveData,
 * each a switchMap over its own private trigger. A caller observes data(), dataAddMilestone() or
 * saveInviteDetails() and sets the matching trigger through getData, getAddMilestoneData or
 * saveMileStone. The repository then runs with the application context, and observers receive its
 * Resource.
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
import com.velmedex.model.MilestoneItem;
import com.velmedex.repo.MileStoneRepo;

public class MilesStoneViewModel extends AndroidViewModel {
    private final MutableLiveData<String> milestone =
            new MutableLiveData<>();
    /**
     * Both string triggers produce a MilestoneItem, but from different repository calls: getData
     * versus getAddMileStoneData.
     */
    private final MutableLiveData<String> addMilestone =
            new MutableLiveData<>();
    /**
     * Although named for invite details, this trigger is set by saveMileStone, and its result is
     * read through saveInviteDetails().
     */
    private final MutableLiveData<JsonObject> saveInviteDetails =
            new MutableLiveData<>();
    private LiveData<Resource<MilestoneItem>> mileStoneLD = Transformations.switchMap(
            milestone, new Function<String, LiveData<Resource<MilestoneItem>>>() {
                @Override
                public LiveData<Resource<MilestoneItem>> apply(String input) {

                    return MileStoneRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<MilestoneItem>> addMileStoneLD = Transformations.switchMap(
            addMilestone, new Function<String, LiveData<Resource<MilestoneItem>>>() {
                @Override
                public LiveData<Resource<MilestoneItem>> apply(String input) {

                    return MileStoneRepo.get().getAddMileStoneData(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> saveInviteDetailsLD = Transformations.switchMap(
            saveInviteDetails, new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return MileStoneRepo.get().saveInviteDetails(input, getApplication().getApplicationContext());
                }
            });

    public MilesStoneViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<MilestoneItem>> data() {
        return mileStoneLD;
    }

    public void getData(String id) {
        milestone.setValue(id);
    }

    public LiveData<Resource<MilestoneItem>> dataAddMilestone() {
        return addMileStoneLD;
    }

    public void getAddMilestoneData(String id) {
        addMilestone.setValue(id);
    }

    public LiveData<Resource<String>> saveInviteDetails() {
        return saveInviteDetailsLD;
    }

    /**
     * Uses setValue, so it must be called on the main thread. If a second call comes before the
     * first result arrives, only the second call's Resource is forwarded.
     */
    public void saveMileStone(JsonObject id) {
        saveInviteDetails.setValue(id);
    }
}
