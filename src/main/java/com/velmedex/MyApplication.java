/*
 * Keeps a static reference to the running application so other code can reach a Context without
 * being handed one. At start-up it sets that reference, initialises Firebase and the Facebook SDK,
 * and registers a tracker that records in a preference whether any activity is started. The two
 * tracking helpers turn their arguments into one colon-joined string and hand it to
 * Analytics.send.
 */
package com.velmedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.base.utils.PrefUtils;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import analytics.Analytics;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before then, and getAppContext called that early throws
     * NullPointerException.
     */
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
        // Set before the SDK calls so that code run from here on can already use getInstance and
        // getAppContext.
        instance = this;
        // The libraries' own start-up providers are not merged into this manifest.
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public void trackScreenView(String screenName) {
        // For example, trackScreenView("Home") sends "screen:Home".
        Analytics.send("screen:" + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        // String concatenation prints null as "null", so ("nav", "tap", null) sends
        // "event:nav:tap:null".
        Analytics.send("event:" + category + ":" + action + ":" + label);
    }

    /**
     * Keeps pref_is_forground: true from the start of the app's first visible screen to the stop of
     * its last one (read by DashBoardFragment on resume).
     */
    private static final class ForegroundTracker implements ActivityLifecycleCallbacks {

        /**
         * Counts activities that are started and not yet stopped. Lifecycle callbacks arrive on
         * the main thread, so a plain int is enough.
         */
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment, so only the 0 to 1 step writes true. Moving from A to B runs B's
            // start (1 to 2) before A's stop (2 to 1), so the flag stays true between screens.
            if (started++ == 0) {
                PrefUtils.setPrefBoolean(activity, "pref_is_forground", true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement, so only the step back to 0 writes false, once the last started
            // activity has stopped.
            if (--started == 0) {
                PrefUtils.setPrefBoolean(activity, "pref_is_forground", false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
