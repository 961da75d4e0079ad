package backend;

import com.google.gson.JsonObject;

import java.util.Date;

import static backend.InviteCalls.in;
import static backend.Store.text;

/**
 * Part of the stand-in for the app's backend (see {@link Backend}).
 *
 * Meetings about an invite (list Meetings: MeetingScheduleId, InviteId, MeetingDateTime as the app
 * reads it, "MMM dd yyyy hh:mma" UTC, Notes, ProposedBy, State Proposed/Accepted/Rejected/Cancelled/
 * Removed). They move the invite: a vendor's proposal 1 to 5, the customer's (4) accepted to 9,
 * rejected or cancelled to 5 with a new time or else back to 1, a removed proposal 5 to 1.
 */
final class MeetingCalls implements Backend.Calls {

    @Override
    public void register(Backend backend) {
        backend.json("requestMeeting", (store, request) -> {
            JsonObject invite = Store.known(InviteCalls.ownInvite(store, text(request, "InviteId"), text(request, "Id")), "Invite");
            if (!in(invite, 1, 10, 11)) {
                return Backend.fail("A meeting can't be requested at this stage.");
            }
            if (shown(text(request, "ScheduleDateTime")) == null) {
                return Backend.fail("Choose a future date and time for the meeting.");
            }
            propose(store, invite, text(request, "ScheduleDateTime"), text(request, "Notes"));
            return Backend.ok();
        });
        backend.json("getMeetingDetails", (store, request) -> {
            JsonObject meeting = current(store, text(request, "Id"));
            if (meeting == null) {
                return Backend.fail("No meeting is set for this invite.");
            }
            JsonObject reply = Backend.ok();
            reply.add("MeetingInfo", meeting.deepCopy());
            return reply;
        });
        backend.json("acceptMeetingRequest", (store, request) -> answer(store, request, true));
        backend.json("rejectMeetingRequest", (store, request) -> answer(store, request, false));
        backend.json("cancelMeeting", (store, request) -> {
            JsonObject meeting = store.find("Meetings", "MeetingScheduleId", text(request, "MeetingScheduleId"));
            JsonObject invite = meeting == null ? null
                    : InviteCalls.ownInvite(store, text(meeting, "InviteId"), text(request, "Id"));
            if (invite == null || !"Accepted".equals(text(meeting, "State"))) {
                return Backend.fail("No meeting to cancel.");
            }
            if (text(request, "Remarks").isEmpty()) {
                return Backend.fail("Give a reason for cancelling.");
            }
            meeting.addProperty("State", "Cancelled");
            meeting.addProperty("Remarks", text(request, "Remarks"));
            reschedule(store, invite, request);
            return Backend.ok();
        });
        backend.json("removeMeeting", (store, request) -> {
            JsonObject meeting = store.find("Meetings", "MeetingScheduleId", text(request, "MeetingScheduleId"));
            JsonObject invite = meeting == null ? null
                    : InviteCalls.ownInvite(store, text(meeting, "InviteId"), text(request, "Id"));
            if (invite == null || !"Proposed".equals(text(meeting, "State")) || !"Vendor".equals(text(meeting, "ProposedBy"))) {
                return Backend.fail("Only your own open request can be removed.");
            }
            meeting.addProperty("State", "Removed");
            if (in(invite, 5)) {
                invite.addProperty("StatusId", 1);
            }
            return Backend.ok();
        });
    }

    /** The invite's meeting that is proposed or agreed, or null. */
    static JsonObject current(Store store, String inviteId) {
        JsonObject found = null;
        for (JsonObject meeting : store.findAll("Meetings", "InviteId", inviteId)) {
            String state = text(meeting, "State");
            if ("Proposed".equals(state) || "Accepted".equals(state)) {
                found = meeting;
            }
        }
        return found;
    }

    /** The time of the invite's meeting that is proposed or agreed, or "" without one. */
    static String time(Store store, String inviteId) {
        JsonObject meeting = current(store, inviteId);
        return meeting == null ? "" : text(meeting, "MeetingDateTime");
    }

    /** The sent time (UTC, as Store.DATE) as the app reads it, or null when it is missing or not in the future. */
    private static String shown(String sent) {
        long at = Store.millis(sent);
        return at <= System.currentTimeMillis() ? null : Store.utc(Store.SHOWN).format(new Date(at));
    }

    /** Accepts or rejects the customer's open proposal for the invite. */
    private static JsonObject answer(Store store, JsonObject request, boolean accept) {
        JsonObject invite = InviteCalls.ownInvite(store, text(request, "InviteId"), text(request, "Id"));
        JsonObject meeting = invite == null ? null : current(store, text(invite, "InviteId"));
        if (meeting == null || !"Proposed".equals(text(meeting, "State")) || !"Customer".equals(text(meeting, "ProposedBy"))) {
            return Backend.fail("There is no meeting request to answer.");
        }
        if (accept) {
            meeting.addProperty("State", "Accepted");
            invite.addProperty("StatusId", 9);
            return Backend.ok();
        }
        if (text(request, "Remarks").isEmpty()) {
            return Backend.fail("Give a reason for rejecting.");
        }
        meeting.addProperty("State", "Rejected");
        meeting.addProperty("Remarks", text(request, "Remarks"));
        reschedule(store, invite, request);
        return Backend.ok();
    }

    /** After a reject or cancel: the vendor's new time becomes its proposal (5), else back to 1. */
    private static void reschedule(Store store, JsonObject invite, JsonObject request) {
        if (shown(text(request, "NewScheduleDateTime")) != null) {
            propose(store, invite, text(request, "NewScheduleDateTime"), "");
        } else if (in(invite, 4, 5, 9)) {
            invite.addProperty("StatusId", 1);
        }
    }

    private static void propose(Store store, JsonObject invite, String sent, String notes) {
        JsonObject meeting = new JsonObject();
        meeting.addProperty("MeetingScheduleId", store.newId());
        meeting.addProperty("InviteId", text(invite, "InviteId"));
        meeting.addProperty("MeetingDateTime", shown(sent));
        meeting.addProperty("Notes", notes);
        meeting.addProperty("ProposedBy", "Vendor");
        meeting.addProperty("State", "Proposed");
        store.list("Meetings").add(meeting);
        if (in(invite, 1, 4, 9)) {
            invite.addProperty("StatusId", 5);
        }
    }
}
