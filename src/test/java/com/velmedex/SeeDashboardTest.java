/*
 * Checks the dashboard a freshly approved vendor sees: its name, the counts on its tiles, a
 * picture of the screen, and that the invites tile opens the invites list. Invites are written
 * straight into the backend's store after sign-in and before the main activity is built, so the
 * dashboard reads them on its first load. A second test gives the vendor a language id the app has
 * no texts for and expects the dashboard to stay open. Native graphics and a fixed 360 by 640 dp
 * screen make the saved picture render real pixels at one size.
 */
package com.velmedex;

import android.app.ProgressDialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.picture;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.waitUntil;
import static com.velmedex.ProjectScreens.CONTRACTED;
import static com.velmedex.ProjectScreens.FINALIZED;
import static com.velmedex.ProjectScreens.INVITES;
import static com.velmedex.ProjectScreens.tileTitle;
import static com.velmedex.ProjectScreens.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard of a new vendor with one new invite and one paid, finalised project. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SeeDashboardTest {

    @Test
    public void dashboardShowsTheStoresCountsAndATileOpensItsList() throws Exception {
        // signInNewVendor(true) returns the vendor's stored record, which is used here for its id.
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        // As the tile titles below show, status 0 unpaid counts as the one invite and status 6
        // paid counts as the one finalised project.
        invite(vendor, 0, false);
        invite(vendor, 6, true);
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();

        RecyclerView tiles = tiles(main);
        assertEquals("Cedar Studio", ((TextView) main.findViewById(R.id.event_name)).getText().toString());
        assertEquals("Invites (1)", tileTitle(tiles, INVITES));
        assertEquals("Finalized (1)", tileTitle(tiles, FINALIZED));
        // A tile whose list is empty shows its title without a count.
        assertEquals("Contracted", tileTitle(tiles, CONTRACTED));
        // The picture is taken only after the image has loaded, so that the image is in it.
        waitUntil(() -> ((ImageView) main.findViewById(R.id.image)).getDrawable() != null);
        picture(main.getWindow().getDecorView(), "target/dashboard.png");

        row(tiles, INVITES).performClick();
        Intent list = nextStarted(main);
        // Tapping a tile starts the shared FragmentSwitchActivity; which tile was tapped shows in
        // the fragment it hosts and in the action bar title.
        assertEquals(FragmentSwitchActivity.class.getName(), list.getComponent().getClassName());
        FragmentSwitchActivity host = Robolectric.buildActivity(FragmentSwitchActivity.class, list).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProjectInvitedFragment);
        assertEquals("Invites", host.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aLanguageTheAppDoesNotKnowLeavesTheDashboardOpen() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        // Sets LanguageId on the record that sign-in returned, before the dashboard is built.
        vendor.addProperty("LanguageId", "3");
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class).setup().get();

        tiles(main);
        // The dashboard's load is over once no progress dialog is showing; only then are finishing
        // and started activities checked.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** An invite of a customer's event to this vendor, in the given status. */
    private static void invite(JsonObject vendor, int status, boolean paid) {
        // Each invite gets a fresh id from the store; all invites belong to customer event 401 and
        // to this vendor.
        JsonObject invite = new JsonObject();
        invite.addProperty("InviteId", AppTestSupport.backend().store().newId());
        invite.addProperty("CustomerEventId", "401");
        invite.addProperty("VendorId", vendor.get("VendorId").getAsString());
        invite.addProperty("StatusId", status);
        invite.addProperty("IsFullPaymentDone", paid);
        // The dashboard takes its counts from the store's Invites list, which is where this record
        // is added.
        AppTestSupport.backend().store().list("Invites").add(invite);
    }
}
