/*
 * Covers meeting scheduling on invites under Robolectric. The vendor proposes, reads back and
 * removes a meeting, accepts or rejects a customer's proposal, and cancels a set meeting with a
 * new time. Each test opens a seeded invite by its event name through ProjectScreens.openInvite
 * and builds each following screen from the intent the previous one started. It then checks both
 * the invite status that status(id) reads and the Meetings records in the backend store. Picked
 * dates are shown in one format and stored in another, so both are asserted.
 */
package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.MeetingRequestRejectActivity;
import com.velmedex.ui.activity.NotificationDetailActivity;
import com.velmedex.ui.activity.SechudleMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.pickDate;
import static com.velmedex.AppTestSupport.pickTime;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.waitUntil;
import static com.velmedex.ProjectScreens.openInvite;
import static com.velmedex.ProjectScreens.shown;
import static com.velmedex.ProjectScreens.status;
import static com.velmedex.ProjectScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    /**
     * Event names of seeded invites: one accepted invite to propose on, two with a customer's
     * proposal to answer, and one with a meeting already set.
     */
    private static final String ACCEPTED = "Cara and Luis's Wedding", PROPOSED = "Dev's 30th Birthday",
            PROPOSED_2 = "Elena and Marco's Wedding", SET = "Farid's 50th Birthday";

    @Test
    public void aProposedMeetingAtTheChosenTimeIsReadBackAndRemoved() throws Exception {
        EventDetailsActivity details = start(openInvite(ACCEPTED));
        Intent open = openMeeting(details);
        SechudleMeetingActivity meeting = start(open);
        // The date and time come from the pickers and show together in edtFromDate as month, day,
        // year and 12-hour time.
        pickDate(meeting.findViewById(R.id.edtFromDate), 2027, Calendar.APRIL, 16);
        pickTime(meeting, 15, 30);
        assertEquals("Apr 16, 2027 03:30 PM", text(meeting, R.id.edtFromDate));
        ((EditText) meeting.findViewById(R.id.edtNotes)).setText("At the venue");
        swipe(meeting.findViewById(R.id.swipe_button), true);
        // Sending finishes the screen once the backend has answered, so the test waits for that
        // before reading the status.
        waitUntil(meeting::isFinishing);
        // Proposing a meeting changes the stored status of invite 603 to "5".
        assertEquals("5", status("603"));

        // The schedule screen's result is delivered to the details by hand. The details then
        // reload and show the picked time.
        shadowOf(details).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitUntil(() -> "Apr 16, 2027 03:30 PM".equals(text(details, R.id.meeting_time)));
        SechudleMeetingActivity again = start(openMeeting(details));
        // The reopened screen loads its notes asynchronously, so the test waits for them before
        // checking the time.
        waitUntil(() -> "At the venue".equals(text(again, R.id.edtNotes)));
        assertEquals("Apr 16, 2027 03:30 PM", text(again, R.id.edtFromDate));

        // Menu item 1 removes the meeting. After confirming, invite 603 returns to status "1".
        shadowOf(again).clickMenuItem(1);
        confirm();
        waitUntil(again::isFinishing);
        assertEquals("1", status("603"));
    }

    @Test
    public void aMeetingSentWithoutAChosenDateIsRefused() throws Exception {
        EventDetailsActivity details = start(openInvite(ACCEPTED));
        int meetings = backend().store().list("Meetings").size();
        SechudleMeetingActivity meeting = start(openMeeting(details));
        swipe(meeting.findViewById(R.id.swipe_button), true);
        // With no date picked the send is refused with a snackbar, and the Meetings count stays
        // the same.
        assertEquals("Choose a future date and time for the meeting.", snackbar(meeting));
        assertEquals(meetings, backend().store().list("Meetings").size());
    }

    @Test
    public void theCustomersProposalIsAcceptedFromItsNotification() throws Exception {
        NotificationDetailActivity proposal = start(openInvite(PROPOSED));
        // Swiping yes and confirming accepts the proposal and returns to the main screen.
        swipe(proposal.findViewById(R.id.swipeYes), true);
        confirm();
        assertEquals(MainContainerActivity.class.getName(), nextStarted(proposal).getComponent().getClassName());
        assertEquals("9", status("604"));
        assertEquals("Accepted", meeting("701").get("State").getAsString());
    }

    @Test
    public void theCustomersProposalIsRejectedWithAReasonAndANewTime() throws Exception {
        NotificationDetailActivity proposal = start(openInvite(PROPOSED_2));
        // The no control is swiped the other way (false) and starts the reject form, built from
        // its intent.
        swipe(proposal.findViewById(R.id.swipeNo), false);
        MeetingRequestRejectActivity reject = start(nextStarted(proposal));
        pickDate(reject.findViewById(R.id.edtDate), 2027, Calendar.MAY, 20);
        pickTime(reject, 10, 0);
        ((EditText) reject.findViewById(R.id.edtNotes)).setText("I am away that day");
        swipe(reject.findViewById(R.id.btn_submit), true);
        confirm();
        waitUntil(reject::isFinishing);
        assertEquals("5", status("605"));
        assertEquals("Rejected", meeting("702").get("State").getAsString());
        // The new time is stored in its own text format, "May 20 2027 10:00AM" for the picked
        // 10:00, in the newest Meetings entry.
        assertEquals("May 20 2027 10:00AM", lastMeeting().get("MeetingDateTime").getAsString());
    }

    @Test
    public void theSetMeetingIsCancelledWithANewTime() throws Exception {
        EventDetailsActivity details = start(openInvite(SET));
        SechudleMeetingActivity meeting = start(openMeeting(details));
        // The set meeting's notes load asynchronously. Waiting for them ensures the screen holds
        // the meeting before its menu is used.
        waitUntil(() -> "Walk-through at Cedar Lodge".equals(text(meeting, R.id.edtNotes)));
        // Menu item 2 opens the cancel form, which takes a reason and a new time like the reject
        // form.
        shadowOf(meeting).clickMenuItem(2);
        MeetingRequestRejectActivity cancel = start(nextStarted(meeting));
        pickDate(cancel.findViewById(R.id.edtDate), 2027, Calendar.MAY, 27);
        pickTime(cancel, 17, 45);
        ((EditText) cancel.findViewById(R.id.edtNotes)).setText("The lodge is closed that day");
        swipe(cancel.findViewById(R.id.btn_submit), true);
        confirm();
        waitUntil(cancel::isFinishing);
        assertEquals("Cancelled", meeting("703").get("State").getAsString());
        assertEquals("5", status("606"));
        assertEquals("May 27 2027 05:45PM", lastMeeting().get("MeetingDateTime").getAsString());
    }

    /**
     * The meeting row shows only after the details load, so the test waits for it before clicking
     * and returns the intent the click started.
     */
    private static Intent openMeeting(EventDetailsActivity details) {
        waitUntil(() -> shown(details, R.id.layout_meeting));
        details.findViewById(R.id.layout_meeting).performClick();
        return nextStarted(details);
    }

    private static JsonObject meeting(String id) {
        return backend().store().find("Meetings", "MeetingScheduleId", id);
    }

    /**
     * The last element of Meetings is taken as the newest record. On an empty list the index -1
     * throws.
     */
    private static JsonObject lastMeeting() {
        JsonArray meetings = backend().store().list("Meetings");
        return meetings.get(meetings.size() - 1).getAsJsonObject();
    }
}
