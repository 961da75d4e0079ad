package com.velmedex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.utils.PrefUtils;
import com.velmedex.ui.activity.NotificationDetailActivity;

/**
 * Opens what a dynamic link points at. A link carries the keys of a push (Type, Id, NotifyLogId)
 * as query parameters and opens the same detail screen; a stored link is used once.
 */
public class DynamicLinkSwitch {

    public DynamicLinkSwitch(String deepLink, Activity activity) {
        PrefUtils.setPrefString(activity, "pref_dynamic_link", "");
        Uri uri = Uri.parse(deepLink);
        String type = uri.getQueryParameter("Type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        intent.putExtra("Id", uri.getQueryParameter("Id"));
        intent.putExtra("Type", type);
        intent.putExtra("LanguageId", PrefUtils.getPrefString(activity, "pref_lan_id", ""));
        intent.putExtra("NotifyLogId", uri.getQueryParameter("NotifyLogId"));
        activity.startActivity(intent);
    }
}
