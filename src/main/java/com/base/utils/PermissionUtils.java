/*
 * Groups Android runtime permissions under small integer request codes and checks their state. A
 * static block maps each REQUEST_ code to its array of permission names. A caller can pass one
 * code to getPermissionArray and use the returned array both to request the permissions and to
 * match the result callback. The check helpers then take that array as varargs.
 */
package com.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PermissionUtils {


    public static final int REQUEST_SMS = 1;
    public static final int REQUEST_CALL_PHONE = 2;
    public static final int REQUEST_EXTERNAL_STORAGE = 3;
    public static final int REQUEST_CALENDER = 4;
    public static final int REQUEST_LOCATION = 5;

    public static final String[] PERMISSIONS_SMS_PHONE = {
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_PHONE_STATE,};

    public static final String[] PERMISSIONS_CALENDER = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,};

    public static final String[] PERMISSIONS_CALL_PHONE = {
            Manifest.permission.CALL_PHONE,
    };

    public static final String[] PERMISSIONS_EX_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static final String[] PERMISSIONS_FINE_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static final String[] PERMISSIONS_READ_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Only the five request codes are put here, so getPermissionArray returns null for any other
     * int. PERMISSIONS_READ_CONTACTS has no code and cannot be reached through this map.
     */
    public static final SparseArray<String[]> mTypeToArray = new SparseArray<>(6);

    static {
        mTypeToArray.put(REQUEST_SMS, PERMISSIONS_SMS_PHONE);
        mTypeToArray.put(REQUEST_EXTERNAL_STORAGE, PERMISSIONS_EX_STORAGE);
        mTypeToArray.put(REQUEST_CALENDER, PERMISSIONS_CALENDER);
        mTypeToArray.put(REQUEST_CALL_PHONE, PERMISSIONS_CALL_PHONE);
        mTypeToArray.put(REQUEST_LOCATION, PERMISSIONS_FINE_LOCATION);
    }

    public static String[] getPermissionArray(@PermissionTypeDef int requestPermissionType) {
        return mTypeToArray.get(requestPermissionType);
    }

    /**
     * CLASS retention keeps the annotation available for lint checks on callers of
     * getPermissionArray without carrying it at runtime.
     */
    @SuppressWarnings("ResourceType")
    @Retention(RetentionPolicy.CLASS)
    @IntDef({REQUEST_SMS, REQUEST_EXTERNAL_STORAGE, REQUEST_CALENDER, REQUEST_CALL_PHONE, REQUEST_LOCATION})
    public @interface PermissionTypeDef {

    }

    /**
     * Stops at the first permission that is not granted. With no arguments the loop never runs and
     * the result is true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            int permissionCheck = ActivityCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any one permission asks for a rationale, and false for an empty
     * list.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (showRationale) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike checkPermissions, an empty input here gives false rather than true.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
