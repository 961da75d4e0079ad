package com.velmedex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.NotificationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void togglesAreSavedAndReadBack() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        Store store = AppTestSupport.backend().store();
        JsonObject stored = new JsonObject();
        stored.addProperty("VendorId", vendor.get("VendorId").getAsString());
        stored.addProperty("ByDevice", "false");
        stored.addProperty("ByEmail", "false");
        store.list("NotificationSettings").add(stored);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        main.findViewById(R.id.img_menu).performClick();
        waitUntil(() -> settingsRow(main, "Notifications") != null);
        settingsRow(main, "Notifications").performClick();
        Intent open = nextStarted(main);

        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class, open).setup().get();
        assertEquals("E-mail notifications", ((TextView) settings.findViewById(R.id.noti_email)).getText().toString());
        settings.findViewById(R.id.toggle_email).performClick();
        waitUntil(() -> "true".equals(stored.get("ByEmail").getAsString()));
        assertEquals("false", stored.get("ByDevice").getAsString());
        settings.findViewById(R.id.toggle_phone).performClick();
        waitUntil(() -> "true".equals(stored.get("ByDevice").getAsString()));
        settings.findViewById(R.id.toggle_email).performClick();
        waitUntil(() -> "false".equals(stored.get("ByEmail").getAsString()));

        NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class, open).setup().get();
        waitUntil(() -> ((ToggleButton) again.findViewById(R.id.toggle_phone)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_email)).isChecked());
    }

    /** The settings list's row with this title, once laid out. */
    private static View settingsRow(MainContainerActivity main, String title) {
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        if (rows == null) {
            return null;
        }
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 320, 480);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            if (row != null && title.equals(((TextView) row.itemView.findViewById(R.id.txt_title)).getText().toString())) {
                return row.itemView;
            }
        }
        return null;
    }
}
