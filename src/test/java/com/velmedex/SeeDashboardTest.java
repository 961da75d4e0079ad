package com.velmedex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.fragment.ProjectInvitedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SeeDashboardTest {

    @Test
    public void dashboardShowsTheStoresCountsAndATileOpensItsList() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        invite(vendor, 0, false);
        invite(vendor, 6, true);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().visible().get();

        main.findViewById(R.id.img_float).performClick();
        waitUntil(() -> main.findViewById(R.id.event_name) != null
                && ((TextView) main.findViewById(R.id.event_name)).getText().length() > 0);
        assertEquals("Cedar Studio", ((TextView) main.findViewById(R.id.event_name)).getText().toString());
        waitUntil(() -> ((ImageView) main.findViewById(R.id.image)).getDrawable() != null);
        RecyclerView tiles = main.findViewById(R.id.recycler_view_dashboard);
        assertEquals("Invites (1)", tileTitle(tiles, 1));
        assertEquals("Finalized (1)", tileTitle(tiles, 2));
        assertEquals("Contracted", tileTitle(tiles, 3));
        picture(main.getWindow().getDecorView(), "target/dashboard.png");

        tiles.getChildAt(1).performClick();
        Intent list = nextStarted(main);
        assertEquals(FragmentSwitchActivity.class.getName(), list.getComponent().getClassName());
        FragmentSwitchActivity host = Robolectric.buildActivity(FragmentSwitchActivity.class, list).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectInvitedFragment);
        assertEquals("Invites", host.getSupportActionBar().getTitle().toString());
    }

    /** An invite of a customer's event to this vendor, in the given status. */
    private static void invite(JsonObject vendor, int status, boolean paid) {
        JsonObject invite = new JsonObject();
        invite.addProperty("InviteId", AppTestSupport.backend().store().newId());
        invite.addProperty("CustomerEventId", "401");
        invite.addProperty("VendorId", vendor.get("VendorId").getAsString());
        invite.addProperty("StatusId", status);
        invite.addProperty("IsFullPaymentDone", paid);
        AppTestSupport.backend().store().list("Invites").add(invite);
    }

    private static String tileTitle(RecyclerView tiles, int position) {
        return ((TextView) tiles.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    private static void picture(View screen, String file) throws Exception {
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
