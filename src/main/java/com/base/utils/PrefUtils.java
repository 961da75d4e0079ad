/*
 * Wraps the app's default shared preferences with typed static getters and setters. Every getter,
 * setter and removePref holds the same static lock while it works, so a read through this class
 * never falls between another call's edit and its commit. Setters and removals write with
 * commit(), which blocks until the data is stored and reports success, and that is why they are
 * marked for worker threads. cleanAllPreferences wipes the whole file.
 */
package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

public class PrefUtils {

    /**
     * Shared by all the locked methods in this class, so only one of them runs at a time across
     * threads. Writes made through SharedPreferences elsewhere do not take this lock.
     */
    private static final Object lockTime = new Object();

    //region GetPref
    public static String getPrefString(Context context, String key, String defaultValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Returns defaultValue when the key is absent. A key stored with another type makes
            // the typed getter throw ClassCastException.
            String result = sharedPref.getString(key, defaultValue);
            return result;
        }
    }

    public static long getPrefLong(Context context, String key, long value) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getLong(key, value);
        }
    }

    public static int getPrefInt(Context context, String key, int value) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getInt(key, value);
        }
    }

    public static float getPrefFloat(Context context, String key, float value) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getFloat(key, value);
        }
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getBoolean(key, defaultValue);
        }
    }
    //endregion

    //region set
    //-------------------------- execute in thread background pls dont run in MainThread ----------------//
    @WorkerThread
    public static boolean setPrefString(Context context, String key, String newValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            editor.putString(key, newValue);
            // The returned boolean is commit()'s result, which is false when the write to storage
            // failed.
            boolean success = editor.commit();
            return success;
        }
    }

    @WorkerThread
    public static boolean setPrefStrings(Context context, @NonNull List<PrefString> prefStrings) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            for (PrefString prefString : prefStrings) {
                editor.putString(prefString.key, prefString.value);
            }
            boolean success = editor.commit();
            return success;
        }
    }

    @WorkerThread
    public static boolean setPrefLong(Context context, String key, long newValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            editor.putLong(key, newValue);
            boolean success = editor.commit();
            return success;
        }
    }

    @WorkerThread
    public static boolean setPrefInt(Context context, String key, int newValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            editor.putInt(key, newValue);
            boolean success = editor.commit();
            return success;
        }
    }

    @WorkerThread
    public static boolean setPrefFloat(Context context, String key, float newValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            editor.putFloat(key, newValue);
            boolean success = editor.commit();
            return success;
        }
    }

    @WorkerThread
    public static boolean setPrefBoolean(Context context, String key, boolean newValue) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            editor.putBoolean(key, newValue);
            boolean success = editor.commit();
            return success;
        }
    }

    //endregion

    //region remove
    @WorkerThread
    public static boolean removePref(Context context, @NonNull String... keys) {
        synchronized (lockTime) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            Editor editor = sharedPref.edit();
            for (String key : keys) {
                editor.remove(key);
            }

            final boolean success = editor.commit();
            return success;
        }
    }
    //endregion


    public static void cleanAllPreferences(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = sharedPref.edit();
        editor.clear().commit();
    }

    //region PrefString
    public static class PrefString {
        /**
         * These fields are package-private and read directly by setPrefStrings. Their empty-string
         * initial values are always replaced by the constructor.
         */
        String key = "";
        String value = "";

        public PrefString(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
    //endregion
}
