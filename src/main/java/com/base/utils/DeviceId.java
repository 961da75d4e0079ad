/*
 * Gives the app a stable identifier string. getDeviceId returns the value cached in the default
 * shared preferences. Only when none is stored does createId hash the ANDROID_ID setting joined
 * with Build.DEVICE through SHA-256, turn the digest into hex with HexCoder, and cache the result
 * for later calls. getInstance creates the stateless instance lazily.
 */
package com.base.utils;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.velmedex.MyApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class DeviceId {


    private static final String PREF_DEVICE_ID = "pref_device_id";
    private static DeviceId deviceId;

    private DeviceId() {
    }

    public static DeviceId getInstance() {
        Timber.i("getInstance: Initialize DeviceId");

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (deviceId == null) {

            Timber.i("getInstance: DeviceId is null creating new instance.");
            synchronized (DeviceId.class) {

                if (deviceId == null) {
                    deviceId = new DeviceId();
                }
            }
        }
        return deviceId;
    }

    public String getDeviceId() {
        String id = getSavedDeviceId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        id = createId();

        // A null from createId is returned without saving anything, so the next call tries again.
        if (TextUtils.isEmpty(id)) {
            Timber.e("getDeviceId: Device id could not be create.");
            return null;
        }

        // apply() writes in the background, but the in-memory preferences hold the id at once, so
        // an immediate second call reads it back.
        saveDeviceId(id);

        return id;
    }


    private String createId() {

        String id = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID) + Build.DEVICE;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(id.getBytes("UTF-8"));

            // The 32-byte digest becomes 64 uppercase hex characters.
            String hex = HexCoder.toHex(digest.digest());
            return hex;

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Timber.e(e, "createId:");
        }

        return null;
    }

    private String getSavedDeviceId() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        String id = sharedPreferences.getString(PREF_DEVICE_ID, null);
        return id;
    }

    private void saveDeviceId(String id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        sharedPreferences.edit().putString(PREF_DEVICE_ID, id).apply();
    }

}
