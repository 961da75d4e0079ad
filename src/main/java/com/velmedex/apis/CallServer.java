/*
 * Holds one lazily built instance with two Retrofit services. APIService uses a Gson converter
 * with BooleanTypeAdapter registered for primitive booleans, and UploadService uses the scalars
 * converter. Both base URLs are read through MyApplication's context, so the first get() must come
 * after MyApplication.onCreate.
 */
package com.velmedex.apis;

import com.google.gson.GsonBuilder;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.utils.BooleanTypeAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The two Retrofit services of the backend. Their base URLs are the string resources api_base_url
 * and upload_base_url.
 */
public class CallServer {

    private static CallServer callServer;

    private final APIService apiService;
    private final UploadService uploadService;

    private CallServer() {
        // Registered for boolean.class only, so Boolean wrapper fields keep Gson's default
        // handling.
        GsonConverterFactory gson = GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .create());
        // Retrofit requires the base URL to end with "/", and build() throws
        // IllegalArgumentException otherwise.
        apiService = new Retrofit.Builder()
                .baseUrl(MyApplication.getAppContext().getString(R.string.api_base_url))
                .addConverterFactory(gson)
                .build()
                .create(APIService.class);
        // The scalars converter handles only String, primitive and boxed bodies and responses.
        uploadService = new Retrofit.Builder()
                .baseUrl(MyApplication.getAppContext().getString(R.string.upload_base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(UploadService.class);
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance.
     */
    public static synchronized CallServer get() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public APIService getAPIName() {
        return apiService;
    }

    public UploadService getAPINameUpload() {
        return uploadService;
    }
}
