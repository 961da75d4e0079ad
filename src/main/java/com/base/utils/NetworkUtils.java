package com.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {



    /**
     * Checks Internet Connection
     *
     * @param context
     * @return true if the device is connected to internet
     * otherwise returns false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A network that is still connecting also counts, so true does not mean traffic can flow
        // yet.
        return (connec != null) && (connec.getActiveNetworkInfo() != null) && (connec.getActiveNetworkInfo()
                .isConnectedOrConnecting());

    }
}
