/*
 * Opens the reports screen from the seeded vendor's settings and checks the three report screens
 * its tiles lead to against the seeded milestone payments. Each report activity is built from the
 * intent a tile tap started, through the tile helper at the bottom. The collections report filters
 * by a from date and a to date picked on the screen, and a range whose end comes before its start
 * is refused with a snackbar.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.CollectionActivity;
import com.velmedex.ui.activity.PendingPaymentActivity;
import com.velmedex.ui.activity.ReportActivity;
import com.velmedex.ui.activity.WorkInProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.pickDate;
import static com.velmedex.AppTestSupport.settingRow;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.texts;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reports, from the settings' reports row, over the seeded vendor's milestone payments
 * (seed-reports.json): 801 and 803 paid on Sep 15 and Nov 20, 2026; 802 and 804 pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Pending lists the unpaid milestones, collections lists only the payments inside the chosen
     * range, and work in progress lists project totals with an amount field above them.
     */
    @Test
    public void eachReportListsWhatTheStoreHolds() throws Exception {
        // Row 4 of the settings is the reports row, and the reports screen is built from the
        // intent that row started.
        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class, settingRow(signInSeededVendor(), 4)).setup().get();

        Activity pending = Robolectric.buildActivity(PendingPaymentActivity.class, tile(reports, 0)).setup().get();
        // The list fills asynchronously, so the test waits for one pending amount to make sure the
        // rows are there before it reads them once.
        waitUntil(() -> texts(pending.findViewById(R.id.recycler_view)).contains("Amount: $700.00"));
        List<String> rows = texts(pending.findViewById(R.id.recycler_view));
        assertTrue(rows.contains("Event: Anna and Mark's Wedding"));
        assertTrue(rows.contains("Customer: Anna Lopez"));
        assertTrue(rows.contains("Amount: $1500.00"));

        Activity collections = Robolectric.buildActivity(CollectionActivity.class, tile(reports, 1)).setup().get();
        // November 1 to 30 of 2026 takes in the payment of Nov 20 and leaves out the one of Sep
        // 15, which the last check of this block confirms.
        pickDate(collections.findViewById(R.id.from_date), 2026, Calendar.NOVEMBER, 1);
        pickDate(collections.findViewById(R.id.to_date), 2026, Calendar.NOVEMBER, 30);
        // The search only runs on this tap, after both dates are set.
        collections.findViewById(R.id.img_search).performClick();
        waitUntil(() -> texts(collections.findViewById(R.id.recycler_view)).contains("Nov 20, 2026"));
        rows = texts(collections.findViewById(R.id.recycler_view));
        assertTrue(rows.contains("Event type: Birthday"));
        assertTrue(rows.contains("Total: $300.00"));
        assertFalse(rows.contains("Sep 15, 2026"));

        Activity progress = Robolectric.buildActivity(WorkInProgressActivity.class, tile(reports, 2)).setup().get();
        // In these rows the amounts have a space after the dollar sign, unlike the amounts in the
        // other reports.
        waitUntil(() -> texts(progress.findViewById(R.id.recycler_view)).contains("$ 2000.00"));
        assertTrue(texts(progress.findViewById(R.id.recycler_view)).contains("$ 300.00"));
        // get(0) takes the first text found under the amount view.
        assertEquals("$800.00", texts(progress.findViewById(R.id.amount)).get(0));
    }

    /**
     * From Nov 30 to Nov 1 reverses the range, so the search tap must show the date-order message
     * instead of running.
     */
    @Test
    public void aToDateBeforeTheFromDateIsRefused() throws Exception {
        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class, settingRow(signInSeededVendor(), 4)).setup().get();
        Activity collections = Robolectric.buildActivity(CollectionActivity.class, tile(reports, 1)).setup().get();

        pickDate(collections.findViewById(R.id.from_date), 2026, Calendar.NOVEMBER, 30);
        pickDate(collections.findViewById(R.id.to_date), 2026, Calendar.NOVEMBER, 1);
        collections.findViewById(R.id.img_search).performClick();

        assertEquals(OptionItem.dateGreaterCheckFinal, snackbar(collections));
    }

    /** Taps a report tile; returns the report screen it opens. */
    private static Intent tile(ReportActivity reports, int index) {
        ((ViewGroup) reports.findViewById(R.id.report_layout)).getChildAt(index).performClick();
        // Gives back the intent the tap started; the caller builds it into the report activity
        // with Robolectric.
        return nextStarted(reports);
    }
}
