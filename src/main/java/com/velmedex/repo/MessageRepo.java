/*
 * Puts the messaging endpoints behind LiveData: listing conversations, loading and sending
 * conversation messages, and uploading a picture. Each method returns a new LiveData set to
 * loading, enqueues a Retrofit call built from the caller's input, and sets success or error in
 * the callback. JSON replies are checked first by HTTP status and then by a Status field matched
 * to "Success" ignoring case. An array in the body is then parsed item by item with a Gson that
 * fills only @Expose fields. The upload reply is plain text instead, and it is checked for a
 * marker.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.ConversationItem;
import com.velmedex.model.MessageItem;
import com.velmedex.model.OptionItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageRepo {

    private static MessageRepo repo;

    /**
     * Creates the shared instance on first use; the null check repeated under the class lock means
     * only the first thread to take the lock constructs it.
     */
    public static MessageRepo get() {
        if (repo == null) {
            synchronized (MessageRepo.class) {
                if (repo == null) {
                    repo = new MessageRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Lists all conversations; each element of the Conversations array becomes a MessageItem in
     * array order, and an empty array gives success with an empty list.
     */
    public LiveData<Resource<ArrayList<MessageItem>>> getData(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<ArrayList<MessageItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // There is no try block here, so any exception from building or enqueuing the call
        // propagates to the caller instead of being printed.
        Call<JsonObject> call = CallServer.get().getAPIName().listAllConversations(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<MessageItem> list=new ArrayList<>();
                        // getAsJsonArray is called again on every pass; with three conversations
                        // the loop runs for i = 0, 1 and 2, and the list keeps that order.
                        for(int i=0;i<response.body().getAsJsonArray("Conversations").size();i++){
                            MessageItem messageItem=gson.fromJson(response.body().getAsJsonArray("Conversations").get(i).getAsJsonObject(),MessageItem.class);
                            list.add(messageItem);
                        }
                        // The list is set only after the loop finishes, so observers receive every
                        // parsed item in one update.
                        data.setValue(Resource.success(list));
                    }else{
                        // A 2xx reply whose Status is not Success reports the body's Message text
                        // with the HTTP code; a non-2xx reply reports the response message
                        // instead.
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures pass OptionItem.serverIssueFinal as the message,
                // with code -1 and the throwable.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }

    /**
     * Parses the reply the same way as getData, but calls the by-event endpoint, so the list holds
     * only what that endpoint returns for the given request body.
     */
    public LiveData<Resource<ArrayList<MessageItem>>> getEventMessage(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<ArrayList<MessageItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().listAllConversationsByEvent(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<MessageItem> list=new ArrayList<>();
                        for(int i=0;i<response.body().getAsJsonArray("Conversations").size();i++){
                            MessageItem messageItem=gson.fromJson(response.body().getAsJsonArray("Conversations").get(i).getAsJsonObject(),MessageItem.class);
                            list.add(messageItem);
                        }
                        data.setValue(Resource.success(list));
                    }else{
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Sends a message and returns the conversation's messages from the ConversationMessages array
     * as ConversationItems; the reply's top-level ID is attached as described below, and when the
     * array is empty no item receives it.
     */
    public LiveData<Resource<ArrayList<ConversationItem>>> sendMessage(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<ArrayList<ConversationItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().sendMessage(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<ConversationItem> list=new ArrayList<>();
                        for(int i=0;i<response.body().getAsJsonArray("ConversationMessages").size();i++){
                            ConversationItem conversationItem=gson.fromJson(response.body().getAsJsonArray("ConversationMessages").get(i).getAsJsonObject(),ConversationItem.class);
                            // The conversation ID is attached to the first message only
                            if(i==0){
                                // For a reply with ID "42" and three messages, only the first item
                                // gets "42" through setcID; the other items keep whatever Gson
                                // parsed for them.
                                conversationItem.setcID(response.body().get("ID").getAsString());
                            }
                            list.add(conversationItem);
                        }
                        data.setValue(Resource.success(list));
                    }else{
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Loads conversation messages from the ajax endpoint; parsing matches
     * listAllConversationMessages, and no conversation ID is attached to any item.
     */
    public LiveData<Resource<ArrayList<ConversationItem>>> getMessagesAjax(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<ArrayList<ConversationItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().listAllConversationMessagesAjax(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<ConversationItem> list=new ArrayList<>();
                        for(int i=0;i<response.body().getAsJsonArray("ConversationMessages").size();i++){
                            ConversationItem messageItem=gson.fromJson(response.body().getAsJsonArray("ConversationMessages").get(i).getAsJsonObject(),ConversationItem.class);
                            list.add(messageItem);
                        }
                        data.setValue(Resource.success(list));
                    }else{
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }
    /**
     * Loads all messages of a conversation, one ConversationItem per ConversationMessages element,
     * keeping array order and giving an empty list for an empty array.
     */
    public LiveData<Resource<ArrayList<ConversationItem>>> listAllConversationMessages(JsonObject jsonObject, Context mContext) {
        final MutableLiveData<Resource<ArrayList<ConversationItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        Call<JsonObject> call = CallServer.get().getAPIName().listAllConversationMessages(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if("Success".equalsIgnoreCase(response.body().get("Status").getAsString())){
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<ConversationItem> list=new ArrayList<>();
                        for(int i=0;i<response.body().getAsJsonArray("ConversationMessages").size();i++){
                            ConversationItem messageItem=gson.fromJson(response.body().getAsJsonArray("ConversationMessages").get(i).getAsJsonObject(),ConversationItem.class);
                            list.add(messageItem);
                        }
                        data.setValue(Resource.success(list));
                    }else{
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });
        return data;
    }


    /**
     * Uploads a picture through the separate upload API, whose reply is read as a plain String
     * rather than as JSON.
     */
    public LiveData<Resource<String>> uploadImage(RequestBody file, Context mContext) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {
            Call<String> call = CallServer.get().getAPINameUpload().uploadMessagePic(file);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                       // A successful upload is signalled by a "Success###" prefix in the plain-text reply
                       if(response.body().contains("Success###")){
                           // replace removes every occurrence of the marker, so the reply
                           // "Success###pic_12.jpg" becomes the success value "pic_12.jpg"; a
                           // reply without the marker is passed whole as the error message.
                           data.setValue(Resource.success(response.body().replace("Success###","")));
                       }else{
                           data.setValue(Resource.error(response.body(), null, response.code(), null));
                       }
                    } else {
                        data.setValue(Resource.error(response.message(), null, response.code(), null));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
                }
            });
        } catch (Exception e) {
            // If creating or enqueuing the upload call throws, only the trace is printed and the
            // LiveData stays at loading.
            e.printStackTrace();
        }
        return data;
    }
}
