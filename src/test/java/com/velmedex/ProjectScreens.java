package com.velmedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ui.base.BaseAdapter;
import com.velmedex.model.ProjectInvitedItem;
import com.velmedex.ui.activity.FragmentSwitchActivity;
import com.velmedex.ui.activity.MainContainerActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the invite, project, meeting and contract tests share: the dashboard tiles and list rows. */
final class ProjectScreens {

    static final int SUGGESTED = 0, INVITES = 1, FINALIZED = 2, CONTRACTED = 3;

    private ProjectScreens() {
    }

    /** Signs the seeded vendor in and goes to the dashboard; returns its tiles once they show. */
    static RecyclerView dashboard() throws ClassNotFoundException {
        Activity home = Robolectric.buildActivity(MainContainerActivity.class, AppTestSupport.signInSeededVendor()).setup().get();
        home.findViewById(R.id.img_float).performClick();
        waitUntil(() -> home.findViewById(R.id.recycler_view_dashboard) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view_dashboard)).findViewHolderForAdapterPosition(CONTRACTED) != null);
        return home.findViewById(R.id.recycler_view_dashboard);
    }

    /** Signs the seeded vendor in, goes to the dashboard and opens the tile's list. */
    static FragmentSwitchActivity tile(int position) throws ClassNotFoundException {
        RecyclerView tiles = dashboard();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(FragmentSwitchActivity.class, nextStarted((Activity) tiles.getContext()));
    }

    /** The label of the dashboard's tile, with its count. */
    static String tileTitle(RecyclerView tiles, int position) {
        return ((TextView) tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** Opens the invite's row in the invites list; returns the screen it starts. */
    static Intent openInvite(String title) throws ClassNotFoundException {
        FragmentSwitchActivity invites = tile(INVITES);
        List<String> titles = rows(invites, R.id.recycler_view, ProjectInvitedItem::getTitle);
        return tapRow(invites, R.id.recycler_view, titles.indexOf(title));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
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
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(screen);
    }

    /** Answers "yes" in the confirmation the screen shows. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view.isShown();
    }

    static String status(String inviteId) {
        return AppTestSupport.backend().store().find("Invites", "InviteId", inviteId).get("StatusId").getAsString();
    }

    /** Taps the field, then picks the date and the time in the dialogs the screen shows, as a user would. */
    static void pickDateTime(Activity screen, int fieldId, int year, int month, int day, int hour, int minute) {
        screen.findViewById(fieldId).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertTrue(date.getDialog().isShowing());
        date.onDayOfMonthSelected(year, month, day);
        date.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog");
        assertTrue(time.getDialog().isShowing());
        ((RadialPickerLayout) time.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        time.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity screen) {
        idle();
        TextView bar = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
