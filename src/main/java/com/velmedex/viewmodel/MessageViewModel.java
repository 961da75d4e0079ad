/*
 * Bridges a messaging screen to MessageRepo, exposing each operation as a LiveData<Resource>
 * stream: event messages, a message list, conversation listing, sending, an incremental
 * conversation fetch and image upload. Every stream is a switchMap over a private MutableLiveData
 * trigger. Setting parameters on a trigger makes the repository run with them, and observers
 * receive the Resource it returns. Sending and both conversation fetches produce ConversationItem
 * lists, the two message fetches produce MessageItem lists, and upload produces a String.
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
import com.velmedex.model.ConversationItem;
import com.velmedex.model.MessageItem;
import com.velmedex.repo.MessageRepo;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class MessageViewModel extends AndroidViewModel {
    private final MutableLiveData<JsonObject> message =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> sendMessage =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> getAllMessage =
            new MutableLiveData<>();
    /**
     * Trigger for getMessagesAjax. It is the only trigger in this class written with postValue
     * rather than setValue.
     */
    private final MutableLiveData<JsonObject> azax =
            new MutableLiveData<>();
    /**
     * Carries an OkHttp RequestBody rather than a JsonObject, so callers must build the upload
     * body themselves before calling uploadData.
     */
    private final MutableLiveData<RequestBody> uploadImage =
            new MutableLiveData<>();
    private final MutableLiveData<JsonObject> messageEvent =
            new MutableLiveData<>();
    private LiveData<Resource<ArrayList<MessageItem>>> messageLD = Transformations.switchMap(
            message, new Function<JsonObject, LiveData<Resource<ArrayList<MessageItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<MessageItem>>> apply(JsonObject input) {

                    return MessageRepo.get().getData(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Each stream has its own trigger, so getAllMessage and getAllMessageAzax requests do not
     * replace each other's results.
     */
    private LiveData<Resource<ArrayList<ConversationItem>>> getAllMessageLd = Transformations.switchMap(
            getAllMessage, new Function<JsonObject, LiveData<Resource<ArrayList<ConversationItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<ConversationItem>>> apply(JsonObject input) {
                    return MessageRepo.get().listAllConversationMessages(input, getApplication().getApplicationContext());
                }
            });
    /**
     * Sending yields the same Resource<ArrayList<ConversationItem>> type as getAllMessageLd and
     * azaxLD.
     */
    private LiveData<Resource<ArrayList<ConversationItem>>> sendMessageLD = Transformations.switchMap(
            sendMessage, new Function<JsonObject, LiveData<Resource<ArrayList<ConversationItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<ConversationItem>>> apply(JsonObject input) {
                    return MessageRepo.get().sendMessage(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<ArrayList<ConversationItem>>> azaxLD = Transformations.switchMap(
            azax, new Function<JsonObject, LiveData<Resource<ArrayList<ConversationItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<ConversationItem>>> apply(JsonObject input) {
                    return MessageRepo.get().getMessagesAjax(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<String>> uploadImageLD = Transformations.switchMap(
            uploadImage, new Function<RequestBody, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(RequestBody input) {

                    return MessageRepo.get().uploadImage(input, getApplication().getApplicationContext());
                }
            });
    private LiveData<Resource<ArrayList<MessageItem>>> messageEventLD = Transformations.switchMap(
            messageEvent, new Function<JsonObject, LiveData<Resource<ArrayList<MessageItem>>>>() {
                @Override
                public LiveData<Resource<ArrayList<MessageItem>>> apply(JsonObject input) {

                    return MessageRepo.get().getEventMessage(input, getApplication().getApplicationContext());
                }
            });
    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Paired with getMessageData(JsonObject), which feeds messageEvent; the two names do not
     * match.
     */
    public LiveData<Resource<ArrayList<MessageItem>>> getEventMessage() {
        return messageEventLD;
    }

    public void getMessageData(JsonObject id) {
        messageEvent.setValue(id);
    }

    /**
     * Delivers the results of getData(JsonObject), which feeds the message trigger.
     */
    public LiveData<Resource<ArrayList<MessageItem>>> data() {
        return messageLD;
    }

    public void getData(JsonObject id) {
        message.setValue(id);
    }

    public LiveData<Resource<ArrayList<ConversationItem>>> sendMessage() {
        return sendMessageLD;
    }

    public void sendMessage(JsonObject params) {
        sendMessage.setValue(params);
    }

    public LiveData<Resource<ArrayList<ConversationItem>>> getAllMessage() {
        return getAllMessageLd;
    }

    public void getAllMessage(JsonObject params) {
        getAllMessage.setValue(params);
    }

    public LiveData<Resource<ArrayList<ConversationItem>>> getAllMessageAjax() {
        return azaxLD;
    }

    /**
     * postValue may be called from any thread, and the value is applied later on the main thread.
     * If several posts arrive before that happens, only the last one triggers a repository call.
     */
    public void getAllMessageAzax(JsonObject params) {
        azax.postValue(params);
    }

    public LiveData<Resource<String>> uploadImage() {
        return uploadImageLD;
    }

    /**
     * Feeds the uploadImage trigger. Call it on the main thread only, because it uses setValue.
     */
    public void uploadData(RequestBody id) {
        uploadImage.setValue(id);
    }
}
