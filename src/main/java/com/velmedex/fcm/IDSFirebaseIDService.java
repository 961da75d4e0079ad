/*
 * Posts the device's new Firebase push token, with device and user details, to the app's server
 * whenever Firebase refreshes the token. onTokenRefresh logs the token and stops if there is none;
 * otherwise it calls sendRegistrationToServer. That method builds a JSON body from the app
 * version, OS release, stored user id, device id and time zone, then sends it through CallServer's
 * updateFCMToken call.
 */
package com.velmedex.fcm;

import android.os.Build;
import android.text.TextUtils;

import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.PrefUtils;
import com.base.utils.TimeUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;
import com.velmedex.apis.CallServer;
import com.velmedex.interfaces.PrefKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class IDSFirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.i("onTokenRefresh: Refreshed token is %1$s",
                refreshedToken == null ? "null" : refreshedToken);

        // TextUtils.isEmpty rejects both a null and a zero-length token, so nothing is sent until
        // Firebase has issued a real one.
        if (TextUtils.isEmpty(refreshedToken))
            return;

        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        JsonObject jsonObject = new JsonObject();

        //Set device and user details along with the push token
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(IDSFirebaseIDService.this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Id", PrefUtils.getPrefString(getApplicationContext(), PrefKeys.PREF_USER_ID, ""));
        // The token is read from FirebaseInstanceId again here rather than passed in from
        // onTokenRefresh.
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("UserType", "Vendor");

        // enqueue runs the request asynchronously, so this method returns before the server
        // answers; both callbacks have empty bodies, so neither outcome changes app state.
        CallServer.get().getAPIName().updateFCMToken(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
