/*
 * Backs suspension screens through SuspensionRepo: listing suspensions, fetching one suspension's
 * detail, loading a label payload, and listing and sending comments. Each feature pairs a private
 * MutableLiveData trigger with a Transformations.switchMap result. A one-argument method sets the
 * trigger, and its no-argument overload returns the result to observe. Sending a comment yields a
 * list of CommentsItem, the same type as loading comments, but on a separate stream. A send
 * therefore pushes nothing to getAllComment()'s observers.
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
import com.velmedex.model.CommentsItem;
import com.velmedex.model.SuspensionsItem;
import com.velmedex.repo.SuspensionRepo;

import java.util.ArrayList;

public class SuspensionViewModel  extends AndroidViewModel {
    /**
     * Triggers carry the request input, a JsonObject or a String for the label, which apply passes
     * unchanged to the repo.
     */
    private final MutableLiveData<JsonObject> suspension = new MutableLiveData<>();
    private final MutableLiveData<String> suspensionLabel = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> suspensionComment = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> sendMessage = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> suspensionDetail = new MutableLiveData<>();




    private LiveData<Resource<ArrayList<SuspensionsItem>>> suspensionLD = Transformations.switchMap(suspension, new Function<JsonObject, LiveData<Resource<ArrayList<SuspensionsItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<SuspensionsItem>>> apply(JsonObject data) {
            return SuspensionRepo.get().getAllSuspensions(data, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<ArrayList<CommentsItem>>> suspensionCommentLd = Transformations.switchMap(suspensionComment, new Function<JsonObject, LiveData<Resource<ArrayList<CommentsItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<CommentsItem>>> apply(JsonObject data) {
            return SuspensionRepo.get().getAllComments(data, getApplication().getApplicationContext());
        }
    });

    private LiveData<Resource<SuspensionsItem>> suspensionLabelLD = Transformations.switchMap(suspensionLabel, new Function<String, LiveData<Resource<SuspensionsItem>>>() {
        @Override
        public LiveData<Resource<SuspensionsItem>> apply(String data) {
            return SuspensionRepo.get().getData(data, getApplication().getApplicationContext());
        }
    });


    /**
     * Each sendComment call sets a new value and starts a new repo call. LiveData does not compare
     * values, so sending the same JsonObject twice fires two requests.
     */
    private LiveData<Resource<ArrayList<CommentsItem>>> sendMessageLD = Transformations.switchMap(sendMessage, new Function<JsonObject, LiveData<Resource<ArrayList<CommentsItem>>>>() {
        @Override
        public LiveData<Resource<ArrayList<CommentsItem>>> apply(JsonObject data) {
            return SuspensionRepo.get().sendMessage(data, getApplication().getApplicationContext());
        }
    });

    /**
     * Detail and list requests are separate streams, so opening one suspension's detail leaves the
     * suspension list result untouched.
     */
    private LiveData<Resource<SuspensionsItem>> suspensionDetailLD = Transformations.switchMap(suspensionDetail,new Function<JsonObject, LiveData<Resource<SuspensionsItem>>>() {
        @Override
        public LiveData<Resource<SuspensionsItem>> apply(JsonObject data) {
            return SuspensionRepo.get().getSuspensionDetail(data, getApplication().getApplicationContext());
        }
    });



    public SuspensionViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<SuspensionsItem>> getSuspensionLabel() {
        return suspensionLabelLD;
    }

    /**
     * Like every setter here, this must run on the main thread because triggers are updated with
     * setValue.
     */
    public void getSuspensionLabel(String input){
        suspensionLabel.setValue(input);
    }


    public LiveData<Resource<ArrayList<SuspensionsItem>>> getAllSuspensions(){
        return suspensionLD;
    }

    public void getAllSuspensions(JsonObject input){
        suspension.setValue(input);
    }



    public LiveData<Resource<ArrayList<CommentsItem>>> getAllComment(){
        return suspensionCommentLd;
    }

    public void getAllComment(JsonObject input){
        suspensionComment.setValue(input);
    }



    public LiveData<Resource<ArrayList<CommentsItem>>> sendComment(){
        return sendMessageLD;
    }

    public void sendComment(JsonObject input){
        sendMessage.setValue(input);
    }


    public LiveData<Resource<SuspensionsItem>> getSuspensionDetail() {
        return suspensionDetailLD;
    }

    /**
     * Results only arrive if getSuspensionDetail() is observed. With no observer, the switchMap
     * does not run the request.
     */
    public void getSuspensionDetail(JsonObject data) {
        this.suspensionDetail.setValue(data);
    }
}
