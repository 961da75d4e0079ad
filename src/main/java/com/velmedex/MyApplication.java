package com.velmedex;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import analytics.Analytics;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The libraries' own start-up providers are not merged into this manifest.
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
    }

    public void trackScreenView(String screenName) {
        Analytics.send("screen:" + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Analytics.send("event:" + category + ":" + action + ":" + label);
    }
}
