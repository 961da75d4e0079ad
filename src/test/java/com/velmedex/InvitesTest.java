/*
 * Opens the invites tile from the dashboard through ProjectScreens and checks that the two seeded
 * invites are listed. It accepts one and declines the other through the notification detail
 * screen. It then checks the stored statuses, the shortened list and the tile's count. After being
 * accepted, the remaining invite's row leads to the event details instead of the answer screen.
 */
package com.velmedex;

import android.content.Intent;

import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.ProjectScreens.INVITES;
import static com.velmedex.ProjectScreens.dashboard;
import static com.velmedex.ProjectScreens.rows;
import static com.velmedex.ProjectScreens.status;
import static com.velmedex.ProjectScreens.tapRow;
import static com.velmedex.ProjectScreens.tile;
import static com.velmedex.ProjectScreens.tileTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvitesTest {

    /**
     * Titles of the two invites the test expects among the seeded data.
     */
    private static final String ANNA = "Anna and Mark's Wedding", BEN = "Ben's 40th Birthday";

    @Test
    public void theTwoSeededInvitesAreListedThenOneIsAcceptedAndTheOtherDeclined() throws Exception {
        // The tile's title is saved with its count, to compare after answering.
        String countBefore = tileTitle(dashboard(), INVITES);
        FragmentSwitchActivity invites = tile(INVITES);
        List<String> titles = rows(invites, R.id.recycler_view, ProjectInvitedItem::getTitle);
        assertTrue(titles.contains(ANNA) && titles.contains(BEN));

        // Rows are picked by title position, so list order does not matter. Both answers must
        // return to MainContainerActivity.
        assertEquals(MainContainerActivity.class.getName(), answer(invites, titles.indexOf(ANNA), true).getComponent().getClassName());
        assertEquals(MainContainerActivity.class.getName(), answer(invites, titles.indexOf(BEN), false).getComponent().getClassName());

        // After the answers, invite 601 has status "1" and invite 602 has status "2".
        assertEquals("1", status("601"));
        assertEquals("2", status("602"));
        FragmentSwitchActivity again = tile(INVITES);
        titles = rows(again, R.id.recycler_view, ProjectInvitedItem::getTitle);
        assertFalse(titles.contains(BEN));
        // The fresh tile title must equal the old one with its digits replaced by the new list
        // size. For example, "Invites 2" with one row left becomes "Invites 1".
        assertEquals(countBefore.replaceAll("\\d+", String.valueOf(titles.size())), tileTitle(dashboard(), INVITES));
        // The old count, taken as all of the title's digits, must be one more than the new list
        // size, since only the declined invite left the list.
        assertEquals(titles.size() + 1, Integer.parseInt(countBefore.replaceAll("\\D", "")));
        // An accepted invite is no longer answered: its row opens the event's details.
        assertEquals(EventDetailsActivity.class.getName(), tapRow(again, R.id.recycler_view, titles.indexOf(ANNA)).getComponent().getClassName());
    }

    /** Opens the new invite's row (an invite notification) and swipes yes or no, then confirms. */
    private static Intent answer(FragmentSwitchActivity invites, int row, boolean accept) {
        // The row must open a notification of Type "1". The swipe direction follows accept, and
        // the intent started after the confirmation is returned.
        Intent open = tapRow(invites, R.id.recycler_view, row);
        assertEquals("1", open.getStringExtra("Type"));
        NotificationDetailActivity detail = start(open);
        swipe(detail.findViewById(accept ? R.id.swipeYes : R.id.swipeNo), accept);
        confirm();
        return nextStarted(detail);
    }
}
