/*
 * Exercises incoming pushes and the notification log. A push is handed straight to the messaging
 * service, and the single notification it posts is read back through Robolectric's shadows to get
 * the intent it would open; that intent then builds the detail screen. Log entries are added
 * directly to the fake backend store, after which the bell's unread count, the bell's list, its
 * paging and each entry's read flag are checked.
 */
package com.velmedex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.PrefUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.velmedex.fcm.IDSMessagingService;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.NotificationActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;
import com.velmedex.utils.BadgeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Store;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void pushOfAnInviteOpensItsNotificationAndMarksItRead() throws Exception {
        AppTestSupport.signInSeededVendor();

        // Type 1 with Id 601 and log entry 701: the posted notification must open the detail
        // screen with Id and Type carried in its extras.
        Intent open = push("601", "1", "701", "Anna Lopez invited you to Anna and Mark's Wedding.");
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("601", open.getStringExtra("Id"));
        assertEquals("1", open.getStringExtra("Type"));

        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        TextView text = detail.findViewById(R.id.text_label);
        // The detail screen fills its text and marks the log entry read asynchronously, so both
        // are waited for rather than asserted at once.
        waitUntil(() -> text.getText().toString().startsWith("Anna Lopez invited you"));
        JsonObject logged = AppTestSupport.backend().store().find("Notifications", "NotifyLogId", "701");
        waitUntil(() -> logged.get("IsRead").getAsBoolean());
    }

    @Test
    public void aPushOpenedThroughTheLauncherGoesToItsNotificationWithoutALogoutPrompt() throws Exception {
        AppTestSupport.signInSeededVendor();
        ShadowAlertDialog.reset();
        // A push tapped while the app is in the background starts the launcher with the push's data.
        Activity splash = AppTestSupport.start(AppTestSupport.launcherIntent().putExtra("Id", "601")
                .putExtra("Type", "1").putExtra("LanguageId", "1").putExtra("NotifyLogId", "701"));

        // No alert dialog may be shown on the way, so a sign-out prompt during launcher start
        // fails the test; the reset above keeps dialogs from earlier steps out of this check.
        assertEquals(NotificationDetailActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushOfTheApprovalSetsTheVendorApproved() throws Exception {
        GetApprovedTest.signInNewVendor(false);
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(PrefUtils.getPrefBoolean(app, "pref_is_approved", false));

        // Type 29 with Id 0 and no log entry must set pref_is_approved, which the assertion before
        // the push shows started false for this vendor.
        push("0", "29", "", "Your profile is approved.");

        assertTrue(PrefUtils.getPrefBoolean(app, "pref_is_approved", false));
    }

    @Test
    public void aPushWithoutATypeStillPostsItsNotification() throws Exception {
        // Null Id, Type and NotifyLogId: push itself asserts that exactly one notification is
        // still posted with the body text, which is all this test checks.
        push(null, null, null, "New event season starts next week.");
    }

    @Test
    public void bellListsTheLogAndOpeningOneLowersTheUnreadCount() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        String older = logNotification(vendor, "Ben Carter removed you from the interview.");
        String newer = logNotification(vendor, "Anna Lopez cancelled the meeting.");
        Context app = RuntimeEnvironment.getApplication();
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        // The main screen stores the unread count in pref_notification_count; two unread log
        // entries give 2.
        waitUntil(() -> PrefUtils.getPrefInt(app, "pref_notification_count", 0) == 2);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        LayerDrawable bell = (LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon();
        assertTrue(bell.findDrawableByLayerId(R.id.ic_badge) instanceof BadgeDrawable);

        // The bell's menu action starts the notification list, whose intent nextStarted returns to
        // build that screen.
        toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 2);
        // Rows come newest first: the entry logged second is row 0 and the one logged first is row
        // 1.
        assertEquals("Anna Lopez cancelled the meeting.", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Ben Carter removed you from the interview.", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        assertEquals(newer, open.getStringExtra("NotifyLogId"));
        Robolectric.buildActivity(NotificationDetailActivity.class, open).setup();
        Store store = AppTestSupport.backend().store();
        // Opening the newer entry's detail must mark only that entry read; the older one stays
        // unread.
        waitUntil(() -> store.find("Notifications", "NotifyLogId", newer).get("IsRead").getAsBoolean());
        assertFalse(store.find("Notifications", "NotifyLogId", older).get("IsRead").getAsBoolean());

        main.findViewById(R.id.img_menu).performClick();
        // After the menu tap the stored count must drop from 2 to 1, matching the one entry still
        // unread.
        waitUntil(() -> PrefUtils.getPrefInt(app, "pref_notification_count", 0) == 1);
    }

    @Test
    public void theBellListLoadsItsOlderPageOnScrolling() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        for (int i = 1; i <= 29; i++) {
            logNotification(vendor, "Notice " + i);
        }
        // visible() attaches the views to a window so the list lays out rows and the scroll below
        // takes effect.
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Twenty-nine entries with a first page of 20: scrolling to position 19, the last loaded
        // row, must fetch the remaining 9, for 29 in all.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);

        rows.scrollToPosition(19);
        waitUntil(() -> rows.getAdapter().getItemCount() == 29);
    }

    /** Hands the messaging service a push as the platform would; returns the intent the posted notification opens. */
    private static Intent push(String id, String type, String notifyLogId, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", id);
        bundle.putString("Type", type);
        bundle.putString("LanguageId", "1");
        bundle.putString("NotifyLogId", notifyLogId);
        // The gcm.n keys give the RemoteMessage a notification part with this body, as the
        // Firebase library reads notification messages; LanguageId is fixed at 1.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", body);
        Robolectric.buildService(IDSMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one posted notification is expected, so a push that posts none or several fails
        // here, before its text and intent are read.
        assertEquals(1, posted.size());
        assertEquals(body, shadowOf(posted.get(0)).getContentText().toString());
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        // A pending intent can hold several intents; the last one is the screen brought to the
        // front, which is the one the tests check.
        return opened[opened.length - 1];
    }

    /** An unread notification (Type 4, information only) in the vendor's log; returns its NotifyLogId. */
    private static String logNotification(JsonObject vendor, String text) {
        Store store = AppTestSupport.backend().store();
        JsonObject notification = new JsonObject();
        // newId must give each entry its own id, since the bell test tells the older and newer
        // entries apart by it.
        notification.addProperty("NotifyLogId", store.newId());
        notification.addProperty("VendorId", vendor.get("VendorId").getAsString());
        // NotifyType 4 pointing at Id 601; IsRead starts false so the entry counts as unread for
        // the bell.
        notification.addProperty("NotifyType", "4");
        notification.addProperty("Id", "601");
        notification.addProperty("LanguageId", "1");
        notification.addProperty("NotifyText", text);
        notification.addProperty("NotifyDate", "03/06/2026 11:00:00 AM");
        notification.addProperty("IsRead", false);
        notification.addProperty("IsExpired", false);
        notification.addProperty("StatusId", 0);
        notification.addProperty("DetailedText", text);
        store.list("Notifications").add(notification);
        return notification.get("NotifyLogId").getAsString();
    }
}
