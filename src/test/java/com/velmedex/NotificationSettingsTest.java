/*
 * Drives the notification settings screen against the fake backend: a NotificationSettings record
 * with both flags off is seeded for a new vendor, each toggle tap must write its own flag into
 * that record, and a second screen built from the same intent must show the saved state once its
 * load finishes.
 */
package com.velmedex;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.NotificationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The notification settings, from the settings' notifications row. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void togglesAreSavedAndReadBack() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        JsonObject stored = new JsonObject();
        // The stored flags are strings, so the waits below compare against "true" and "false"
        // text; the test keeps this object and reads it later, so it passes only when saves change
        // this same stored record.
        stored.addProperty("VendorId", vendor.get("VendorId").getAsString());
        stored.addProperty("ByDevice", "false");
        stored.addProperty("ByEmail", "false");
        AppTestSupport.backend().store().list("NotificationSettings").add(stored);
        Intent open = settingRow(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class), 6);

        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class, open).setup().get();
        assertEquals("E-mail notifications", ((TextView) settings.findViewById(R.id.noti_email)).getText().toString());
        // The stored settings are read first (under a progress dialog): a toggle tapped before they arrive is set back.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == settings));
        // Email on, then phone on, then email off must leave ByDevice true and ByEmail false; the
        // check after the first tap shows that a tap writes only its own flag.
        settings.findViewById(R.id.toggle_email).performClick();
        waitUntil(() -> "true".equals(stored.get("ByEmail").getAsString()));
        assertEquals("false", stored.get("ByDevice").getAsString());
        settings.findViewById(R.id.toggle_phone).performClick();
        waitUntil(() -> "true".equals(stored.get("ByDevice").getAsString()));
        settings.findViewById(R.id.toggle_email).performClick();
        waitUntil(() -> "false".equals(stored.get("ByEmail").getAsString()));

        NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class, open).setup().get();
        // The second screen also loads its settings asynchronously, so its phone toggle is waited
        // for before the email toggle is checked.
        waitUntil(() -> ((ToggleButton) again.findViewById(R.id.toggle_phone)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_email)).isChecked());
    }
}
