package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ui.base.BaseAdapter;
import com.google.gson.JsonObject;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.MainContainerActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.waitUntil;

/**
 * What the dashboard, invite, project, meeting, contract and message tests share: the dashboard tiles, list rows
 * and a new vendor's invite.
 */
final class ProjectScreens {

    static final int SUGGESTED = 0, INVITES = 1, FINALIZED = 2, CONTRACTED = 3;

    private ProjectScreens() {
    }

    /** Signs the seeded vendor in and goes to the dashboard; returns its tiles once they show their counts. */
    static RecyclerView dashboard() {
        return tiles(Robolectric.buildActivity(MainContainerActivity.class, AppTestSupport.signInSeededVendor()).setup().get());
    }

    /**
     * Goes to the dashboard of the main screen; returns its tiles once they show the counts (which
     * come with the business name, after the tiles).
     */
    static RecyclerView tiles(Activity home) {
        home.findViewById(R.id.img_float).performClick();
        waitUntil(() -> home.findViewById(R.id.event_name) != null
                && ((TextView) home.findViewById(R.id.event_name)).getText().length() > 0
                && ((RecyclerView) home.findViewById(R.id.recycler_view_dashboard)).findViewHolderForAdapterPosition(CONTRACTED) != null);
        return home.findViewById(R.id.recycler_view_dashboard);
    }

    /** Signs the seeded vendor in, goes to the dashboard and opens the tile's list. */
    static FragmentSwitchActivity tile(int position) {
        RecyclerView tiles = dashboard();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(nextStarted((Activity) tiles.getContext()));
    }

    /** The label of the dashboard's tile, with its count. */
    static String tileTitle(RecyclerView tiles, int position) {
        return ((TextView) tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Opens the invite's row in the invites list; returns the screen it starts. */
    static Intent openInvite(String title) {
        FragmentSwitchActivity invites = tile(INVITES);
        List<String> titles = rows(invites, R.id.recycler_view, ProjectInvitedItem::getTitle);
        return tapRow(invites, R.id.recycler_view, titles.indexOf(title));
    }

    /** The rows the screen's list holds once its answer arrived, each named by the given text. */
    static <T> List<String> rows(Activity screen, int listId, Function<T, String> name) {
        waitUntil(() -> screen.findViewById(listId) != null && ((RecyclerView) screen.findViewById(listId)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        BaseAdapter<T, ?> adapter = (BaseAdapter<T, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(name.apply(adapter.getItemAt(i)));
        }
        return names;
    }

    /** Taps the list's row at the position and returns the screen it opens. */
    static Intent tapRow(Activity screen, int listId, int position) {
        row(screen.findViewById(listId), position).performClick();
        return nextStarted(screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    static String status(String inviteId) {
        return AppTestSupport.backend().store().find("Invites", "InviteId", inviteId).get("StatusId").getAsString();
    }

    /** A new vendor signed in, with an accepted invite of its own (to customer event 407) in the store. */
    static JsonObject newVendorsInvite() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        JsonObject invite = new JsonObject();
        invite.addProperty("InviteId", backend().store().newId());
        invite.addProperty("CustomerEventId", "407");
        invite.addProperty("VendorId", vendor.get("VendorId").getAsString());
        invite.addProperty("VendorTypeId", "1");
        invite.addProperty("VendorType", "Photography");
        invite.addProperty("StatusId", 12);
        backend().store().list("Invites").add(invite);
        return invite;
    }

    /** The signed-in vendor's first invite, opened from the dashboard's invites tile. */
    static EventDetailsActivity firstInvite() {
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        tiles(home).findViewHolderForAdapterPosition(INVITES).itemView.performClick();
        return start(tapRow(start(nextStarted(home)), R.id.recycler_view, 0));
    }
}
