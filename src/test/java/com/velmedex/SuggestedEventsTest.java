/*
 * Checks the suggested-events list: each row gives an event type with its count, and tapping a
 * type opens a paged list of its events that loads more on scrolling and opens an event's details.
 */
package com.velmedex;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velmedex.model.EventItem;
import com.velmedex.model.SuggestedEventsItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.EventSearchActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.waitUntil;
import static com.velmedex.ProjectScreens.SUGGESTED;
import static com.velmedex.ProjectScreens.rows;
import static com.velmedex.ProjectScreens.tapRow;
import static com.velmedex.ProjectScreens.text;
import static com.velmedex.ProjectScreens.tile;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SuggestedEventsTest {

    @Test
    public void eventTypesListTheirCountsAndTheEventsPageThroughToTheirDetails() throws Exception {
        FragmentSwitchActivity types = tile(SUGGESTED);
        // Weddings and birthdays (the vendor's event types) that have not invited this vendor.
        List<String> counts = rows(types, R.id.recycler_view, (SuggestedEventsItem type) -> type.getEventType() + " " + type.getEventCount());
        // The rows keep the order in which the screen shows them.
        assertEquals("[Wedding 24, Birthday 3]", counts.toString());

        EventSearchActivity weddings = start(tapRow(types, R.id.recycler_view, 0));
        List<String> firstPage = rows(weddings, R.id.recycler_view, EventItem::getTitle);
        // The first page holds 20 of the 24 weddings; scrolling to its last row, index 19, loads
        // the remaining 4.
        assertEquals(20, firstPage.size());
        RecyclerView list = weddings.findViewById(R.id.recycler_view);
        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 24);

        // Row 23 is the last of the 24, and the details must show the title of the item the tap
        // put in extra_item.
        Intent open = tapRow(weddings, R.id.recycler_view, 23);
        EventDetailsActivity details = start(open);
        assertEquals(((EventItem) open.getParcelableExtra("extra_item")).getTitle(), text(details, R.id.event_name));
    }
}
