package com.velmedex.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.base.utils.Resource;
import com.velmedex.model.ChooseEventTypeItem;
import com.velmedex.model.EventSpinnerItem;
import com.velmedex.repo.ChooseEventTypeRepo;

import java.util.ArrayList;

public class ChooseTypeOfEventTypeViewModel extends AndroidViewModel {
    public ChooseTypeOfEventTypeViewModel(Application application) {
        super(application);
    }
    private final MutableLiveData<String> intro = new MutableLiveData<>();
    private final MutableLiveData<String> events = new MutableLiveData<>();
    /**
     * introLD switches on intro and eventLD switches on events, so each value starts only getData
     * or getAllEvent in the repository, for whichever of the two is being observed.
     */
    private LiveData<Resource<ChooseEventTypeItem>> introLD =
            Transformations.switchMap(intro, new Function<String, LiveData<Resource<ChooseEventTypeItem>>>() {
                @Override
                public LiveData<Resource<ChooseEventTypeItem>> apply(String input) {
                    return ChooseEventTypeRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<ArrayList<EventSpinnerItem>>> eventLD = Transformations.switchMap(events, new Function<String, LiveData<Resource<ArrayList<EventSpinnerItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<EventSpinnerItem>>> apply(String input) {
            return ChooseEventTypeRepo.get().getAllEvent(input, getApplication().getApplicationContext());
        }
    });

    public LiveData<Resource<ChooseEventTypeItem>> data(){return introLD;}
    public LiveData<Resource<ArrayList<EventSpinnerItem>>> getAllEvent(){return eventLD;}
    public void getData(String input){
        intro.setValue(input);
    }

    /**
     * An empty string is the trigger here. It reaches only eventLD, so an observer of data()
     * receives no load for it.
     */
    public void getAllEvents(){
        events.setValue("");
    }
}
