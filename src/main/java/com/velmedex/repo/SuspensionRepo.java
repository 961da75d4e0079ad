/*
 * Supplies the data for the suspension screens. getData builds the screen text from the Screen46
 * section of a bundled JSON asset chosen by language. Four methods call the server through
 * CallServer for the suspension list, one suspension with its comments, the comment list, and
 * posting a comment. Each returns a new LiveData that moves from loading to success or error, and
 * no results are kept in the repository. Each comment-parsing path sets the sender flag on a
 * comment when its author is "Vendor", so chat views can tell the vendor's own messages from
 * others.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.model.CommentsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SuspensionsItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuspensionRepo {

    /**
     * The single shared instance is created lazily by get() and carries no per-call data.
     */
    private static SuspensionRepo repo;

    public static SuspensionRepo get() {
        if (repo == null) {
            synchronized (SuspensionRepo.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating a second instance.
                if (repo == null) {
                    repo = new SuspensionRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Runs synchronously and must be called on the main thread. Success replaces loading before
     * return. On IOException the value becomes an error. A missing Screen46 key throws
     * NullPointerException, which is not caught.
     */
    public LiveData<Resource<SuspensionsItem>> getData(String actionbartitle, Context mContext) {
        MutableLiveData<Resource<SuspensionsItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Gson gson;
            // The language preference chooses the asset folder. Each call rereads the file and
            // fills the buffer in one read sized by available().
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JsonObject objMain = Config.getParseJsonObjectFromString(json);
            // objMain is reused to point at just the Screen46 section, which Gson then binds to
            // SuspensionsItem using only @Expose fields.
            objMain = objMain.get("Screen46").getAsJsonObject();

            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            SuspensionsItem suspensionsItem = gson.fromJson(objMain, SuspensionsItem.class);

            data.setValue(Resource.success(suspensionsItem));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Posts jsonObject to listVendorSuspensions. The value is loading until the asynchronous
     * callback runs, and setValue in that callback requires it to run on the main thread.
     */
    public LiveData<Resource<ArrayList<SuspensionsItem>>> getAllSuspensions(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<ArrayList<SuspensionsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<SuspensionsItem> arrayListSuspensions = new ArrayList<>();

        CallServer.get().getAPIName().listVendorSuspensions(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Status is matched without regard to case. A null body, a missing Status, or
                    // a missing Suspensions array throws a NullPointerException in the callback,
                    // and the value stays loading.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success
                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        //region parse the List<SuspensionsItem>
                        ArrayList<SuspensionsItem> arrSuspensions = new ArrayList<>();
                        // Items keep the server's order, and an empty array gives a success with
                        // an empty list. Each element must be a JSON object.
                        for (int index = 0; index < response.body().getAsJsonArray("Suspensions").size(); index++) {
                            arrSuspensions.add(parser.fromJson(response.body().getAsJsonArray("Suspensions").get(index).getAsJsonObject(), SuspensionsItem.class));
                        }
                        //endregion
                        data.setValue(Resource.success(arrSuspensions));
                    } else {
                        // Failure
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    // A non-2xx reply becomes an error with the HTTP status message and code, and
                    // the body is not read.
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures use the shared server-issue text with code -1 and keep the
                // Throwable.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }

    /**
     * Returns one suspension with its comment thread attached. The reply must hold both a
     * Suspension object and a Comments array for success, since a missing member of either throws
     * in the callback.
     */
    public LiveData<Resource<SuspensionsItem>> getSuspensionDetail(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<SuspensionsItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<SuspensionsItem> arrayListSuspensions = new ArrayList<>();

        CallServer.get().getAPIName().getSuspensionDetails(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success

                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        // getAsJsonObject("Suspension") must be present. Gson returns null for a
                        // JSON null here, and the later setArrComment call would then throw.
                        SuspensionsItem suspensionsItem = parser.fromJson(response.body().getAsJsonObject("Suspension"), SuspensionsItem.class);

                        //region parsing comments
                        ArrayList<CommentsItem> arrComments = new ArrayList<>();

                        // Comments are added in the order the server sends them. An empty array
                        // leaves the suspension with an empty comment list, not null.
                        for (int index = 0; index < response.body().getAsJsonArray("Comments").size(); index++) {
                            CommentsItem commentsItem = parser.fromJson(response.body().getAsJsonArray("Comments").get(index).getAsJsonObject(), CommentsItem.class);
                            // A comment counts as the user's own only when CommentedBy equals
                            // "Vendor", ignoring case. For example, "vendor" sets true and "Admin"
                            // sets false. A comment with no CommentedBy value throws a
                            // NullPointerException here.
                            if (commentsItem.getCommentedBy().equalsIgnoreCase("Vendor")) {
                                commentsItem.setAmISender(true);
                            } else {
                                commentsItem.setAmISender(false);
                            }

                            arrComments.add(commentsItem);
                        }

                        // The comment list is attached to the suspension before success is
                        // emitted, so observers never see the item without its comments.
                        suspensionsItem.setArrComment(arrComments);
                        //endregion

                        data.setValue(Resource.success(suspensionsItem));
                    } else {
                        // Failure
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
     * Fetches only the comment thread via getSuspensionComments. It uses the same parsing and
     * sender marking as getSuspensionDetail but returns the list itself.
     */
    public LiveData<Resource<ArrayList<CommentsItem>>> getAllComments(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<ArrayList<CommentsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<CommentsItem> arrComments = new ArrayList<>();

        CallServer.get().getAPIName().getSuspensionComments(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success

                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<CommentsItem> arrComments = new ArrayList<>();

                        for (int index = 0; index < response.body().getAsJsonArray("Comments").size(); index++) {
                            CommentsItem commentsItem = parser.fromJson(response.body().getAsJsonArray("Comments").get(index).getAsJsonObject(), CommentsItem.class);
                            // The same "Vendor" test as in getSuspensionDetail decides which side
                            // of the chat each comment shows on. Changing it in one place alone
                            // would make the views disagree.
                            if (commentsItem.getCommentedBy().equalsIgnoreCase("Vendor")) {
                                commentsItem.setAmISender(true);
                            } else {
                                commentsItem.setAmISender(false);
                            }

                            arrComments.add(commentsItem);
                        }

                        data.setValue(Resource.success(arrComments));
                    } else {
                        // Failure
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
     * Posts a new comment through addSuspensionComment. The success value is the Comments array
     * returned in that reply, parsed and flagged like the other comment methods, so a reply
     * without that array throws in the callback.
     */
    public LiveData<Resource<ArrayList<CommentsItem>>> sendMessage(JsonObject jsonObject, Context mContext) {
        MutableLiveData<Resource<ArrayList<CommentsItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        ArrayList<CommentsItem> arrComments = new ArrayList<>();

        CallServer.get().getAPIName().addSuspensionComment(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // A failure Status carries the server's Message as the error text, so the
                    // caller can show why the comment was refused.
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                        // Success

                        Gson parser = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
                        ArrayList<CommentsItem> arrComments = new ArrayList<>();

                        // An empty Comments array in a successful reply still gives success, with
                        // an empty list.
                        for (int index = 0; index < response.body().getAsJsonArray("Comments").size(); index++) {
                            CommentsItem commentsItem = parser.fromJson(response.body().getAsJsonArray("Comments").get(index).getAsJsonObject(), CommentsItem.class);
                            if (commentsItem.getCommentedBy().equalsIgnoreCase("Vendor")) {
                                commentsItem.setAmISender(true);
                            } else {
                                commentsItem.setAmISender(false);
                            }

                            arrComments.add(commentsItem);
                        }

                        data.setValue(Resource.success(arrComments));
                    } else {
                        // Failure
                        data.setValue(Resource.error(response.body().get("Message").getAsString(), null, response.code(), null));
                    }
                } else {
                    data.setValue(Resource.error(response.message(), null, response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure while posting reports the shared server-issue text with code
                // -1, the same as the other server calls.
                data.setValue(Resource.error(OptionItem.serverIssueFinal, null, -1, t));
            }
        });

        return data;
    }
}
