/*
 * Walks a vendor from the finalised-projects list into a project's details, its status page, the
 * swipe that marks it completed, and the completed list afterwards. Each screen is built from the
 * intent the screen before it started, through start, nextStarted and tapRow, so the steps have to
 * run in this order. The project completed here is then expected in the completed list beside a
 * project that already carries a rating.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.velmedex.model.OptionItem;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.FeedbackActivity;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.StatusDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.waitUntil;
import static com.velmedex.ProjectScreens.FINALIZED;
import static com.velmedex.ProjectScreens.rows;
import static com.velmedex.ProjectScreens.shown;
import static com.velmedex.ProjectScreens.status;
import static com.velmedex.ProjectScreens.tapRow;
import static com.velmedex.ProjectScreens.text;
import static com.velmedex.ProjectScreens.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * Titles of two seeded projects: PAID is found among the finalised ones and gets completed
     * here, and RATED is already completed with a customer rating.
     */
    private static final String PAID = "Lucia's Quinceanera", RATED = "Omar and Lina's Wedding";

    @Test
    public void aFinalisedProjectShowsItsStatusIsMarkedCompletedAndJoinsTheRatedOnesInTheCompletedList() throws Exception {
        FragmentSwitchActivity finalized = tile(FINALIZED);
        // Rows are read as titles so that a project is tapped by its title; indexOf gives -1 if
        // the title is absent.
        List<String> titles = rows(finalized, R.id.recycler_view, ProjectInvitedItem::getTitle);
        EventDetailsActivity details = start(tapRow(finalized, R.id.recycler_view, titles.indexOf(PAID)));
        // The details load after the activity starts, so the name is polled before the status is
        // read.
        waitUntil(() -> PAID.equals(text(details, R.id.event_name)));
        assertEquals(OptionItem.allPaymentReceived, text(details, R.id.status));

        details.findViewById(R.id.layout_info).performClick();
        StatusDetailActivity info = start(nextStarted(details));
        ShadowWebView page = Shadows.shadowOf((WebView) info.findViewById(R.id.webView));
        // The status page puts its HTML into the WebView with loadDataWithBaseURL; the shadow
        // records the last such call and holds null until one has happened.
        waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("The contract is finalised."));

        // The status only changes once the completed control is swiped and the dialog is
        // confirmed; the app then starts its home screen.
        swipe(details.findViewById(R.id.project_completed), true);
        confirm();
        Intent home = nextStarted(details);
        // By the time the home intent is taken, the stored status of 609 has moved to "8".
        assertEquals("8", status("609"));

        Activity main = start(home);
        main.findViewById(R.id.img_list).performClick();
        List<String> completed = rows(main, R.id.recycler_view, ProjectInvitedItem::getTitle);
        assertTrue(completed.contains(PAID));
        // A completed project with a rating shows its rating row and no longer offers the
        // completed swipe.
        EventDetailsActivity rated = start(tapRow(main, R.id.recycler_view, completed.indexOf(RATED)));
        waitUntil(() -> shown(rated, R.id.layout_rating));
        assertFalse(shown(rated, R.id.project_completed));
        rated.findViewById(R.id.layout_rating).performClick();
        FeedbackActivity feedback = start(nextStarted(rated));
        // The rating is a float, so it is compared within 0.01.
        assertEquals(4.5f, ((RatingBar) feedback.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("Lovely photos, on time and friendly.", text(feedback, R.id.comment));
    }
}
