/*
 * Drives the calendar tab of the main screen under Robolectric: adding entries through the add
 * screen with its date and time pickers and its type picker, editing entries and swiping entries
 * and types away, and reading the month grid and day list. Each child screen is built from the
 * intent its parent started, and its result is handed back by hand with receiveResult.
 * openAddScreen keeps that intent in addIntent for save to use. Stored state is read back from the
 * backend store's CalendarEntries and CalendarTypes lists, with titles passed through Config's
 * encode and decode. Grid days are found through CalenderAdapterDashboard.day_string, whose
 * yyyy-MM-dd strings give each day's grid position, and a day counts as marked when its date text
 * is white.
 */
package com.velmedex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.Config;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmedex.adapter.CalendarAdapter;
import com.velmedex.adapter.CalenderAdapterDashboard;
import com.velmedex.model.CalendarItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.AddCalendarEventActivity;
import com.velmedex.ui.activity.CalendarTypeActivity;
import com.velmedex.ui.activity.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.layOut;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.pickDate;
import static com.velmedex.AppTestSupport.pickTime;
import static com.velmedex.AppTestSupport.rowWithText;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calendar tab, adding and editing entries (with the date and time pickers and the
 * type picker), swiping entries and types away, each read back from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * The main screen the last openCalendar built; the helpers read views through it, so it must
     * be set before any of them runs.
     */
    private MainContainerActivity main;
    /** The intent the calendar started its add screen with. */
    private Intent addIntent;

    @Test
    public void anAddedTypeAndTwoEntriesShowOnTheirDaysInTheMonthAndInTheDayList() throws Exception {
        openCalendar();
        // Entries go into next month, which the grid shows after one Ib_next click.
        Calendar next = nextMonth();
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH);
        String type = "Client shoot " + System.nanoTime();

        AddCalendarEventActivity add = openAddScreen();
        // The first entry creates the type and the second picks the same one, which the
        // CalendarTypeId comparison below relies on.
        chooseType(add, type, true);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Engagement photos");
        pickDate(add.findViewById(R.id.edtFromDate), year, month, 10);
        // Each pickTime sets the time of the date just picked: 10:00 to 11:30 on day 10.
        pickTime(add, 10, 0);
        pickDate(add.findViewById(R.id.edtToDate), year, month, 10);
        pickTime(add, 11, 30);
        save(add);

        add = openAddScreen();
        chooseType(add, type, false);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Album design day");
        ((CheckBox) add.findViewById(R.id.chkAllDay)).setChecked(true);
        pickDate(add.findViewById(R.id.edtFromDate), year, month, 12);
        pickDate(add.findViewById(R.id.edtToDate), year, month, 12);
        save(add);

        JsonObject timed = entry("Engagement photos");
        // Stored dates read MM/dd/yyyy hh:mm:ss a. %1$tm is the two-digit month and %1$tY the
        // year, so for a next month of May the string is 05/10/<year> 10:00:00 AM.
        assertEquals(String.format(Locale.US, "%1$tm/10/%1$tY 10:00:00 AM", next), timed.get("FromDate").getAsString());
        assertEquals(String.format(Locale.US, "%1$tm/10/%1$tY 11:30:00 AM", next), timed.get("ToDate").getAsString());
        JsonObject allDay = entry("Album design day");
        assertTrue(allDay.get("IsAllDay").getAsBoolean());
        // With no time picked, an all-day entry is stored ending at 11:59:00 PM of its day.
        assertEquals(String.format(Locale.US, "%1$tm/12/%1$tY 11:59:00 PM", next), allDay.get("ToDate").getAsString());
        assertEquals(timed.get("CalendarTypeId").getAsString(), allDay.get("CalendarTypeId").getAsString());

        main.findViewById(R.id.Ib_next).performClick();
        waitUntil(() -> titlesShown().contains("Engagement photos"));
        assertTrue(titlesShown().contains("Album design day"));
        // Days 10 and 12 carry the marker but day 11 between them does not, so separate entries do
        // not mark the gap.
        assertTrue(marked(String.format(Locale.US, "%tY-%<tm-10", next)));
        assertTrue(marked(String.format(Locale.US, "%tY-%<tm-12", next)));
        assertFalse(marked(String.format(Locale.US, "%tY-%<tm-11", next)));

        // Tapping a day narrows the list to that day's entries; the all-day entry shows as 12:00
        // am - 11:59 pm.
        tapDay(String.format(Locale.US, "%tY-%<tm-12", next));
        waitUntil(() -> titlesShown().size() == 1);
        assertEquals("Album design day", titlesShown().get(0));
        assertEquals("12:00 am - 11:59 pm", ((TextView) rowOf("Album design day").findViewById(R.id.txtTime)).getText().toString());
    }

    @Test
    public void editingAnEntrysTitleSavedOnLeavingAndSwipingAnotherAwayChangeWhatTheStandInHolds() throws Exception {
        Calendar next = nextMonth();
        // The 15th of next month in the stored MM/dd/yyyy form.
        String day = String.format(Locale.US, "%1$tm/15/%1$tY", next);
        String kept = "Venue visit " + System.nanoTime();
        String gone = "Test prints " + System.nanoTime();
        // Both rows exist before the calendar opens, so its first load already includes them.
        putEntry(kept, day + " 02:00:00 PM", day + " 03:00:00 PM");
        putEntry(gone, day + " 04:00:00 PM", day + " 05:00:00 PM");
        openCalendar();
        main.findViewById(R.id.Ib_next).performClick();
        waitUntil(() -> titlesShown().contains(kept) && titlesShown().contains(gone));

        // Tapping a row starts the editor with the entry as a CalendarItem under "extra_item", its
        // title still encoded.
        rowOf(kept).performClick();
        Intent edit = nextStarted(main);
        assertEquals(kept, Config.decodeString(((CalendarItem) edit.getParcelableExtra("extra_item")).getTitle()));
        AddCalendarEventActivity editor = Robolectric.buildActivity(AddCalendarEventActivity.class, edit).setup().visible().get();
        // The stored 02:00:00 PM start is shown as abbreviated month, day, year and hh:mm a, for
        // example "Jun 15, <year> 02:00 PM".
        assertEquals(String.format(Locale.US, "%tb 15, %<tY 02:00 PM", next), ((EditText) editor.findViewById(R.id.edtFromDate)).getText().toString());
        EditText title = editor.findViewById(R.id.edtTitle);
        // Only the title changed: leaving with back asks to save it.
        title.setText(kept + " with the couple");
        // Back with the edited title opens a dialog; confirm accepts it, and the editor saves and
        // finishes.
        editor.onBackPressed();
        confirm();
        waitUntil(editor::isFinishing);
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> titlesShown().contains(kept + " with the couple"));
        assertEquals(kept + " with the couple", Config.decodeString(entry(kept + " with the couple").get("Title").getAsString()));
        // The start date is unchanged in the store, so the save touched only the title.
        assertEquals(day + " 02:00:00 PM", entry(kept + " with the couple").get("FromDate").getAsString());

        // entries() lays the list out first, so the row has a position and size for the swipe.
        swipeAway(entries(), rowOf(gone));
        confirm();
        waitUntil(() -> !titlesShown().contains(gone));
        // entry returns null once no stored row's decoded title matches.
        assertNull(entry(gone));
        assertTrue(titlesShown().contains(kept + " with the couple"));
    }

    @Test
    public void aTypeSwipedAwayIsDeleted() throws Exception {
        openCalendar();
        String type = "Second shooter " + System.nanoTime();
        AddCalendarEventActivity add = openAddScreen();
        // The type picker is opened by hand here rather than through chooseType, because the type
        // is deleted instead of picked.
        add.findViewById(R.id.type).performClick();
        Intent pickType = nextStarted(add);
        CalendarTypeActivity types = Robolectric.buildActivity(CalendarTypeActivity.class, pickType).setup().visible().get();
        addType(types, type);

        swipeAway(types.findViewById(R.id.recyclerView), shownRow(types.findViewById(R.id.recyclerView), type));
        confirm();
        waitUntil(() -> shownRow(types.findViewById(R.id.recyclerView), type) == null);

        assertNull(backend().store().find("CalendarTypes", "Title", type));
        // Only the swiped type leaves the list; the Meeting type stays.
        assertTrue(shownRow(types.findViewById(R.id.recyclerView), "Meeting") != null);
    }

    @Test
    public void anEntryWithoutTitleOrEndingBeforeItStartsIsRefusedWithTheCodesMessage() throws Exception {
        openCalendar();
        // The store's entry count is taken before both attempts and must be the same at the end.
        int stored = backend().store().list("CalendarEntries").size();
        Calendar next = nextMonth();
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH);

        AddCalendarEventActivity untitled = openAddScreen();
        chooseType(untitled, "Meeting", false);
        // With no title set, the title message is the refusal shown.
        swipe(untitled.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.enterTitleFinal, snackbar(untitled));

        AddCalendarEventActivity backwards = openAddScreen();
        chooseType(backwards, "Meeting", false);
        ((EditText) backwards.findViewById(R.id.edtTitle)).setText("Backwards");
        pickDate(backwards.findViewById(R.id.edtFromDate), year, month, 20);
        pickTime(backwards, 9, 0);
        // The to date is a day before the from date at the same time, so the end precedes the
        // start.
        pickDate(backwards.findViewById(R.id.edtToDate), year, month, 19);
        pickTime(backwards, 9, 0);
        swipe(backwards.findViewById(R.id.swipe_button), true);
        assertEquals(OptionItem.dateGreaterCheckFinal, snackbar(backwards));

        assertFalse(untitled.isFinishing() || backwards.isFinishing());
        assertEquals(stored, backend().store().list("CalendarEntries").size());
    }

    @Test
    public void checkingAllDayAfterTimesEndingBeforeTheyStartSavesTheDay() throws Exception {
        // A new approved vendor is signed in, then the main screen is built from a plain intent.
        GetApprovedTest.signInNewVendor(true);
        openCalendar(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class));
        Calendar next = nextMonth();
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH);

        AddCalendarEventActivity add = openAddScreen();
        chooseType(add, "Meeting", false);
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Studio day");
        pickDate(add.findViewById(R.id.edtFromDate), year, month, 22);
        pickTime(add, 15, 0);
        pickDate(add.findViewById(R.id.edtToDate), year, month, 22);
        // From 15:00 to 09:00 on day 22 the entry ends before it starts; checking all day
        // afterwards must still let it save.
        pickTime(add, 9, 0);
        ((CheckBox) add.findViewById(R.id.chkAllDay)).setChecked(true);
        save(add);

        // All day moves the start to 12:00:00 AM of day 22.
        assertEquals(String.format(Locale.US, "%1$tm/22/%1$tY 12:00:00 AM", next), entry("Studio day").get("FromDate").getAsString());
    }

    @Test
    public void leavingTheTypesWithoutSavingAfterDeletingTheChosenOneClearsTheChoice() throws Exception {
        GetApprovedTest.signInNewVendor(true);
        openCalendar(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class));
        String type = "Rehearsal " + System.nanoTime();
        AddCalendarEventActivity add = openAddScreen();
        // The new type is created and chosen, so the add screen's type field shows it before it is
        // deleted.
        chooseType(add, type, true);

        add.findViewById(R.id.type).performClick();
        Intent pickType = nextStarted(add);
        CalendarTypeActivity types = Robolectric.buildActivity(CalendarTypeActivity.class, pickType).setup().visible().get();
        waitUntil(() -> shownRow(types.findViewById(R.id.recyclerView), type) != null);
        // Deletes the type that is currently chosen on the add screen.
        swipeAway(types.findViewById(R.id.recyclerView), shownRow(types.findViewById(R.id.recyclerView), type));
        confirm();
        waitUntil(() -> shownRow(types.findViewById(R.id.recyclerView), type) == null);
        ((EditText) types.findViewById(R.id.dd_new)).setText("Rehearsal dinner");
        types.onBackPressed();
        // The negative button of the leave dialog is the answer without saving; the picker still
        // finishes.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(types.isFinishing());
        shadowOf(add).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The add screen's type field must no longer show the deleted type.
        assertFalse(type.equals(((TextView) add.findViewById(R.id.type)).getText().toString()));
    }

    @Test
    public void theMonthArrowsMoveByOneMonthFromTheLastDaysOfALongMonth() throws Exception {
        openCalendar();
        Fragment calendar = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView month = main.findViewById(R.id.tv_month);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;

        // The screen's month as it is when opened on January 31 and on March 31.
        ReflectionHelpers.setField(calendar, "cal_month", new GregorianCalendar(year, Calendar.JANUARY, 31));
        main.findViewById(R.id.Ib_next).performClick();
        assertEquals("February " + year, month.getText().toString());
        ReflectionHelpers.setField(calendar, "cal_month", new GregorianCalendar(year, Calendar.MARCH, 31));
        main.findViewById(R.id.ib_prev).performClick();
        assertEquals("February " + year, month.getText().toString());
        // Waits until the most recent dialog is no longer showing before the test ends.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theListButtonTwiceWhileOfflineGoesBackToTheMonth() throws Exception {
        main = Robolectric.buildActivity(MainContainerActivity.class, signInSeededVendor()).setup().visible().get();
        // The active network is cleared before the calendar tab opens, so its first load already
        // runs offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.img_ic_calendar).performClick();
        idle();

        // Menu item 1 pressed twice switches views and back; offline, the month layout is visible
        // afterwards and the network snackbar shows.
        shadowOf(main).clickMenuItem(1);
        shadowOf(main).clickMenuItem(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_calander).getVisibility());
        assertEquals(OptionItem.networkCheckFinal, snackbar(main));
    }

    @Test
    public void anEntryEndingEarlierInTheDayThanItStartedIsMarkedOnEachOfItsDays() throws Exception {
        JsonObject vendor = GetApprovedTest.signInNewVendor(true);
        Calendar next = nextMonth();
        // From 3 PM on the 5th to 10 AM on the 7th, the end is earlier in its day than the start,
        // yet days 5, 6 and 7 must be marked and day 8 not.
        putEntry(vendor.get("VendorId").getAsString(), "Wedding weekend",
                String.format(Locale.US, "%1$tm/05/%1$tY 03:00:00 PM", next), String.format(Locale.US, "%1$tm/07/%1$tY 10:00:00 AM", next));
        openCalendar(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class));
        main.findViewById(R.id.Ib_next).performClick();
        waitUntil(() -> titlesShown().contains("Wedding weekend"));

        assertTrue(marked(String.format(Locale.US, "%tY-%<tm-05", next)));
        assertTrue(marked(String.format(Locale.US, "%tY-%<tm-06", next)));
        assertTrue(marked(String.format(Locale.US, "%tY-%<tm-07", next)));
        assertFalse(marked(String.format(Locale.US, "%tY-%<tm-08", next)));
    }

    @Test
    public void daysOfTheMonthsBeforeAndAfterShowGrayInTheMonth() throws Exception {
        openCalendar();
        String shown = String.format(Locale.US, "%tY-%<tm-", Calendar.getInstance());
        GridView grid = main.findViewById(R.id.gv_calendar);
        // Walks a copy of the static day_string list.
        for (String day : new ArrayList<>(CalenderAdapterDashboard.day_string)) {
            // Each day outside the current month that is not marked by an entry must draw its date
            // gray; the yyyy-MM- prefix tells the current month's days apart.
            if (!day.startsWith(shown) && !marked(day)) {
                assertEquals(day, Color.GRAY, ((TextView) cell(grid, day).findViewById(R.id.date)).getCurrentTextColor());
            }
        }
    }

    // --- helpers ---

    private void openCalendar() throws Exception {
        // Opens the calendar for the seeded vendor returned by signInSeededVendor.
        openCalendar(signInSeededVendor());
    }

    /** Opens the calendar tab of the main screen the intent starts. */
    private void openCalendar(Intent home) {
        main = Robolectric.buildActivity(MainContainerActivity.class, home).setup().visible().get();
        main.findViewById(R.id.img_ic_calendar).performClick();
        // The grid and its adapter exist only once the tab's fragment has loaded, so the wait
        // covers both.
        waitUntil(() -> main.findViewById(R.id.gv_calendar) != null && ((GridView) main.findViewById(R.id.gv_calendar)).getAdapter() != null);
    }

    /** The add button of the calendar's menu. */
    private AddCalendarEventActivity openAddScreen() {
        // Menu item 2 starts the add screen; its intent is kept in addIntent so save can answer
        // it.
        shadowOf(main).clickMenuItem(2);
        Intent intent = nextStarted(main);
        addIntent = intent;
        return Robolectric.buildActivity(AddCalendarEventActivity.class, intent).setup().visible().get();
    }

    /** Opens the type picker from the add screen, adds the type when asked, taps it. */
    private void chooseType(AddCalendarEventActivity add, String type, boolean create) {
        add.findViewById(R.id.type).performClick();
        Intent pickType = nextStarted(add);
        CalendarTypeActivity types = Robolectric.buildActivity(CalendarTypeActivity.class, pickType).setup().visible().get();
        // Waiting for the Meeting row means the type list has loaded before a type is added or
        // tapped.
        waitUntil(() -> shownRow(types.findViewById(R.id.recyclerView), "Meeting") != null);
        if (create) {
            addType(types, type);
        }
        // Tapping a type row finishes the picker with it as the result, after which the add
        // screen's type field shows its name.
        shownRow(types.findViewById(R.id.recyclerView), type).performClick();
        assertTrue(types.isFinishing());
        shadowOf(add).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals(type, ((TextView) add.findViewById(R.id.type)).getText().toString());
    }

    private static void addType(CalendarTypeActivity types, String type) {
        EditText name = types.findViewById(R.id.dd_new);
        name.setText(type);
        // The IME done action submits the typed name; the field must be empty once the new row
        // shows.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> shownRow(types.findViewById(R.id.recyclerView), type) != null);
        assertEquals("", name.getText().toString());
    }

    /** Swipes to save, then hands the result back to the calendar as the platform would. */
    private void save(AddCalendarEventActivity add) {
        swipe(add.findViewById(R.id.swipe_button), true);
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is sent with addIntent, so this add screen must be the one openAddScreen
        // built last.
        shadowOf(main).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();
    }

    private static Calendar nextMonth() {
        Calendar next = Calendar.getInstance();
        // Setting day 1 before adding a month always lands on the 1st of the next month; from the
        // 31st, add alone would clamp to a shorter month's last day.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        return next;
    }

    private RecyclerView entries() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Laying the list out makes its visible rows exist as children before they are searched.
        layOut(list);
        return list;
    }

    private List<String> titlesShown() {
        List<String> titles = new ArrayList<>();
        CalendarAdapter adapter = (CalendarAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Titles are kept encoded in the adapter and decoded here for comparison.
            titles.add(Config.decodeString(adapter.getItemAt(i).getTitle()));
        }
        return titles;
    }

    private View rowOf(String title) {
        return rowWithText(entries(), title);
    }

    /** The list's row showing the text once the list is laid out, or null. */
    private static View shownRow(RecyclerView list, String text) {
        layOut(list);
        return rowWithText(list, text);
    }

    /** Whether the month grid's cell for the day (yyyy-MM-dd) carries the event marker. */
    private boolean marked(String day) {
        GridView grid = main.findViewById(R.id.gv_calendar);
        View cell = cell(grid, day);
        // A cell counts as marked only when its date text is exactly Color.WHITE.
        return ((TextView) cell.findViewById(R.id.date)).getCurrentTextColor() == Color.WHITE;
    }

    private void tapDay(String day) {
        GridView grid = main.findViewById(R.id.gv_calendar);
        View cell = cell(grid, day);
        // The grid position and item id come from the cell itself, as a tap would pass them.
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    private static View cell(GridView grid, String day) {
        layOut(grid);
        // lastIndexOf returns -1 for a day missing from day_string. The child index subtracts the
        // first visible position because the GridView holds only visible cells; an index out of
        // range gives a null cell.
        int position = CalenderAdapterDashboard.day_string.lastIndexOf(day);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** A finger swipe to the left across the list row, then the swipe animation's time. */
    private static void swipeAway(RecyclerView list, View row) {
        // The swipe runs along the row's vertical centre, from 10 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 10 ms apart, step x linearly down to 10. For width 1080, from is 1070 and
            // the steps go 964, 858, and so on to 10.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, from - (from - 10) * step / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // The main looper is advanced two seconds so the swipe's animation and what follows it run
        // before the caller's next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static JsonObject entry(String title) {
        for (JsonElement element : backend().store().list("CalendarEntries")) {
            // Stored titles are encoded, so each one is decoded before the comparison; the first
            // match is returned.
            if (title.equals(Config.decodeString(element.getAsJsonObject().get("Title").getAsString()))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** An entry of the seeded vendor made beforehand, as addVendorCalendar keeps it. */
    private static void putEntry(String title, String from, String to) {
        putEntry("501", title, from, to);
    }

    /** An entry of the given vendor made beforehand. */
    private static void putEntry(String vendorId, String title, String from, String to) {
        JsonObject entry = new JsonObject();
        // Each entry gets a fresh id from the store.
        entry.addProperty("CalendarId", backend().store().newId());
        entry.addProperty("Active", "true");
        entry.addProperty("IsPublic", "false");
        entry.addProperty("UserId", vendorId);
        entry.addProperty("CalendarTypeId", "801");
        entry.addProperty("EventId", "-1");
        entry.addProperty("EventName", "");
        // The title is stored encoded, the form that entry and titlesShown decode.
        entry.addProperty("Title", Config.encodeString(title));
        entry.addProperty("Notes", "");
        entry.addProperty("Location", "");
        // IsAllDay is a JSON boolean, as getAsBoolean reads it; the other flags are strings.
        entry.addProperty("IsAllDay", false);
        entry.addProperty("FromDate", from);
        entry.addProperty("ToDate", to);
        // Appending while holding the store's monitor serialises with any other code that
        // synchronizes on the same store object.
        synchronized (backend().store()) {
            backend().store().list("CalendarEntries").add(entry);
        }
    }
}
