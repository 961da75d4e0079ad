/*
 * Holds two independent dashboard loads that both yield Resource<DashboardItem>. getData() posts
 * an empty string into dashboard, whose switchMap calls DashBoardRepo.getData and feeds data().
 * getData(JsonObject) posts the object into dashboardData, whose switchMap calls getDashBoardData
 * and feeds getDashBoardData(). Each stream runs its repository call only while its own LiveData
 * is observed.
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
import com.velmedex.model.DashboardItem;
import com.velmedex.repo.DashBoardRepo;

public class DashBoardViewModel extends AndroidViewModel {
    public DashBoardViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> dashboard = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> dashboardData = new MutableLiveData<>();

    private LiveData<Resource<DashboardItem>> dashboardLD =
            Transformations.switchMap(dashboard, new Function<String, LiveData<Resource<DashboardItem>>>() {
                @Override
                public LiveData<Resource<DashboardItem>> apply(String input) {
                    return DashBoardRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });

    private LiveData<Resource<DashboardItem>> dashboardDataLD =
            Transformations.switchMap(dashboardData, new Function<JsonObject, LiveData<Resource<DashboardItem>>>() {
                @Override
                public LiveData<Resource<DashboardItem>> apply(JsonObject input) {
                    return DashBoardRepo.get().getDashBoardData(input, getApplication().getApplicationContext());
                }
            });

    public LiveData<Resource<DashboardItem>> data(){return dashboardLD;}
    public void getData(){
        // The empty string only triggers the load. setValue dispatches even an unchanged value, so
        // each call reruns the repository request while data() is observed.
        dashboard.setValue("");
    }

    public LiveData<Resource<DashboardItem>> getDashBoardData(){return dashboardDataLD;}
    /**
     * Despite the shared name, this overload feeds getDashBoardData(), not data().
     */
    public void getData(JsonObject input){
        dashboardData.setValue(input);
    }
}
