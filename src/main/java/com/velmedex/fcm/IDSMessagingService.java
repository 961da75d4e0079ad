/*
 * Turns each incoming Firebase push into a system notification that opens
 * NotificationDetailActivity. onMessageReceived reads the Id, Type, LanguageId and NotifyLogId
 * data fields and the notification body, and hands them to sendNotifications before logging the
 * sender. sendNotifications handles two push types first: a chat message while
 * MessageDetailsActivity is live only refreshes that screen, and an approval sets the stored
 * approved flag. Otherwise it builds a back stack under MainContainerActivity and posts the
 * notification. The stored PREF_NOTI_COUNT serves as both the request code and the notification
 * id, and is then incremented.
 */
package com.velmedex.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velmedex.R;
import com.velmedex.interfaces.EventStatusUtils;
import com.velmedex.interfaces.PackageExtra;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.MessageDetailsActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;

import java.util.Map;

import timber.log.Timber;

public class IDSMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> notificationData = remoteMessage.getData();

        if (notificationData != null) {
            String notificationId = notificationData.get("Id");
            String notificationType = notificationData.get("Type");
            String languageId = notificationData.get("LanguageId");
            String notifyLogId = notificationData.get("NotifyLogId");
            // Data-only messages carry no notification part
            String message = remoteMessage.getNotification() != null
                    ? remoteMessage.getNotification().getBody() : null;
            // message may be null here and reaches the content text and big text unchanged.
            sendNotifications(message, notificationId, notificationType, languageId, notifyLogId);
        }

        Timber.i("onMessageReceived: From %1$s", remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Timber.i("onMessageReceived: Message data payload: %1$s.", remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Timber.i("onMessageReceived: Message Notification Body: %1$s.", remoteMessage.getData());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void sendNotifications(String message, String notificationId, String notificationType, String languageId, String notifyId) {
        // A message push with no live chat screen falls through to a normal notification.
        if (String.valueOf(EventStatusUtils.NOTI_MESSAGE).equalsIgnoreCase(notificationType)) {
            // An open chat screen refreshes itself instead of showing a notification
            if (MessageDetailsActivity.messageActivityInstance!=null &&
                    !MessageDetailsActivity.messageActivityInstance.isFinishing()
                    && !MessageDetailsActivity.messageActivityInstance.isDestroyed()) {
                MessageDetailsActivity.messageActivityInstance.callMessage();
                return;
            }

        } else if(String.valueOf(EventStatusUtils.NOTI_APPROVE).equalsIgnoreCase(notificationType)) {
            // An approval push with Type "29" sets the stored flag and still goes on to post a
            // notification.
            PrefUtils.setPrefBoolean(getApplicationContext(), PrefKeys.PREF_IS_APPROVED, true);
        }

        Intent notificationIntent = new Intent(IDSMessagingService.this, NotificationDetailActivity.class);
        notificationIntent.putExtra(PackageExtra.EXTRA_NOTIFICATION_ID, notificationId);
        notificationIntent.putExtra(PackageExtra.EXTRA_NOTIFICATION_TYPE, notificationType);
        notificationIntent.putExtra(PackageExtra.EXTRA_NOTIFICATION_LANGUAGE_ID, languageId);
        notificationIntent.putExtra(PackageExtra.EXTRA_NOTIFICATION_NOTIFY_ID, notifyId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainContainerActivity.class);
        // This static flag is set whenever a notification is built, before the user has tapped
        // anything.
        MainContainerActivity.isNotification = true;
        stackBuilder.addNextIntent(notificationIntent);
        // Using the current count as the request code gives each notification its own
        // PendingIntent; with a repeated code, FLAG_UPDATE_CURRENT would replace the earlier
        // intent's extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(PrefUtils.getPrefInt(
                getApplicationContext(), PrefKeys.PREF_NOTI_COUNT, 0), PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id given here must equal the one created below for Android 8 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "IdOSwipe")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId("IdOSwipe")
                .setContentIntent(resultPendingIntent);

        // Both branches set the same small icon; only API 21 and later also get the red accent
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
            notificationBuilder.setColor(Config.getResourceColor(getApplicationContext(), R.color.red));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll clears every notification this app has posted, so only the newest one stays
        // visible even though each gets a fresh id.
        notificationManager.cancelAll();

        // On Android 8 and later a notification posted to a channel that does not exist is not
        // shown, so the channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("IdOSwipe",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(PrefUtils.getPrefInt(
                getApplicationContext(), PrefKeys.PREF_NOTI_COUNT, 0), notificationBuilder.build());

        // Worked example: with 3 stored, the request code and notification id above are both 3,
        // and the stored count becomes 4 for the next push.
        int notiCount = PrefUtils.getPrefInt(getApplicationContext(), PrefKeys.PREF_NOTI_COUNT, 0);
        PrefUtils.setPrefInt(getApplicationContext(), PrefKeys.PREF_NOTI_COUNT, notiCount + 1);
    }
}
