/*
 * Tests the messages tab of MainContainerActivity and the MessageDetailsActivity thread under
 * Robolectric, against the backend's Messages records. The helpers form one path. messagesTab
 * opens the tab and waits for rows, and tapRow clicks a conversation and returns the intent the
 * tab started. startChat or emptyChat then build the thread from that intent and keep its
 * controller in chat, which closeChat tears down after each test. Msg values are stored encoded
 * with Config.encodeString, so texts are decoded before comparing. The thread adapter lists newest
 * first, so index 0 is the latest message.
 */
package com.velmedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.Config;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmedex.adapter.MessageAdapter;
import com.velmedex.adapter.MessageDetailAdapter;
import com.velmedex.fcm.IDSMessagingService;
import com.velmedex.model.ConversationItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.EventDetailsActivity;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.MessageDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import backend.Store;

import static com.velmedex.AppTestSupport.alert;
import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.layOut;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.rowWithText;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vendor's conversations (messages tab) and one conversation's thread, on the
 * stand-in's seeded conversations of vendor 501 (701 with Anna on event 401, 702 with Ben on 402).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Controller of the thread screen opened last. startChat and emptyChat set it, and the
     * explicit destroy and closeChat end its lifecycle.
     */
    private ActivityController<MessageDetailsActivity> chat;

    @After
    public void closeChat() {
        // The chat screen keeps itself in a static field for pushes: leave none open.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void theListShowsEachConversationsLastMessageAndOpeningOneShowsItsHistory() throws Exception {
        RecyclerView list = openMessagesTab();

        // Each row reads as name|message|. The expected message comes from the store through
        // shownLast, so a photo row expects the file label.
        List<String> rows = rows(list, R.id.txtUserName, R.id.txtMessage);
        assertTrue(rows.toString(), rows.contains("Anna Lopez|" + shownLast("701") + "|"));
        assertTrue(rows.toString(), rows.contains("Ben Carter|" + shownLast("702") + "|"));

        MessageDetailsActivity thread = openChat(list, "Anna Lopez");
        MessageDetailAdapter messages = (MessageDetailAdapter) ((RecyclerView) thread.findViewById(R.id.recycler_view)).getAdapter();
        List<JsonObject> stored = messagesOf("701");
        // The thread shows every stored message of the conversation, newest first. The opening
        // request therefore sits at the last index, and the store's newest message at index 0.
        assertEquals(stored.size(), messages.getItemCount());
        assertEquals("Hi! Are you free to photograph our wedding on June 20?",
                Config.decodeString(messages.getItemAt(messages.getItemCount() - 1).getMessage()));
        assertEquals(text(newest("701")), Config.decodeString(messages.getItemAt(0).getMessage()));
        // The action bar title is the name of the conversation's event.
        assertEquals("Anna and Mark's Wedding", thread.getSupportActionBar().getTitle());
    }

    @Test
    public void twoSentMessagesShowInOrderAndComeBackFromTheStandIn() throws Exception {
        Intent open = intentOfChat("Ben Carter");
        MessageDetailsActivity thread = startChat(open);
        MessageDetailAdapter messages = adapterOf(thread);
        int before = messages.getItemCount();

        send(thread, "Yes, birthdays too.");
        send(thread, "Shall I send a quote?");

        // Each send adds one row at the top, so the later message is at index 0, the earlier at 1,
        // and index 0 is marked as sent by the vendor.
        assertEquals(before + 2, messages.getItemCount());
        assertEquals("Shall I send a quote?", Config.decodeString(messages.getItemAt(0).getMessage()));
        assertEquals("Yes, birthdays too.", Config.decodeString(messages.getItemAt(1).getMessage()));
        assertTrue(messages.getItemAt(0).isAmISender());
        // The store's newest record for the conversation holds the last sent text.
        assertEquals("Shall I send a quote?", text(newest("702")));

        // The first screen is destroyed and a new one is built from the same intent. It loads from
        // the backend, so the order must survive a fresh load.
        chat.pause().stop().destroy();
        MessageDetailAdapter reread = adapterOf(startChat(open));
        assertEquals("Shall I send a quote?", Config.decodeString(reread.getItemAt(0).getMessage()));
        assertEquals("Yes, birthdays too.", Config.decodeString(reread.getItemAt(1).getMessage()));
    }

    @Test
    public void aMessageHoldingAnEmailAddressIsSentOnlyWhenTheVendorConfirms() throws Exception {
        MessageDetailsActivity thread = startChat(intentOfChat("Anna Lopez"));
        int stored = messagesOf("701").size();
        String text = "Write to me at sam@sunset-photo.example";

        // Pasted at once: a phrase with spaces is kept whole.
        ((EditText) thread.findViewById(R.id.edt_message)).setText(text);
        thread.findViewById(R.id.img_send).performClick();
        // The first prompt is cancelled rather than answered, so nothing is sent; the next tap
        // must ask again.
        alert().cancel();
        idle();
        thread.findViewById(R.id.img_send).performClick();
        AlertDialog question = alert();
        assertEquals(OptionItem.leaveIdsFinal, shadowOf(question).getMessage().toString());
        // Answering no sends nothing and logs the not-sent event with the vendor id 501.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(stored, messagesOf("701").size());
        assertTrue(Analytics.hits().contains("event:Message_email:Message_email_not_sent:501"));

        // Confirming sends the text unchanged, flags the record IsLeavingPlatform and logs the
        // sent event.
        thread.findViewById(R.id.img_send).performClick();
        confirm();
        waitUntil(() -> messagesOf("701").size() == stored + 1);
        assertEquals(text, text(newest("701")));
        assertTrue(newest("701").get("IsLeavingPlatform").getAsBoolean());
        assertTrue(Analytics.hits().contains("event:Message_email:Message_email_sent:501"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        MessageDetailsActivity thread = startChat(intentOfChat("Ben Carter"));
        int shown = adapterOf(thread).getItemCount();
        int stored = messagesOf("702").size();

        // Only spaces are typed, one key at a time, through the field's filter.
        type(thread, "   ");
        thread.findViewById(R.id.img_send).performClick();
        idle();

        // The field ends empty and the send button hidden, and neither the store nor the thread
        // gains a message.
        assertEquals("", ((EditText) thread.findViewById(R.id.edt_message)).getText().toString());
        assertEquals(View.GONE, thread.findViewById(R.id.img_send).getVisibility());
        assertEquals(stored, messagesOf("702").size());
        assertEquals(shown, adapterOf(thread).getItemCount());
    }

    @Test
    public void aPickedPhotoIsUploadedAndShownInTheThread() throws Exception {
        MessageDetailsActivity thread = startChat(intentOfChat("Anna Lopez"));
        int shown = adapterOf(thread).getItemCount();
        pickPhoto(thread);
        waitUntil(() -> adapterOf(thread).getItemCount() == shown + 1);

        // The new top item is the photo: its type is png, its file name equals the stored MsgFile,
        // and the backend wrote that file under target/backend-files/Conversation.
        ConversationItem sent = adapterOf(thread).getItemAt(0);
        assertEquals("png", sent.getFileType());
        assertEquals(sent.getMessageFile(), text(newest("701"), "MsgFile"));
        assertTrue(new File("target/backend-files/Conversation/" + sent.getMessageFile()).isFile());
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        // Laying out the list creates its view holders. The vendor's photo must show through
        // imageViewRight, whose container is visible.
        layOut(list);
        View picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewRight);
        assertEquals(View.VISIBLE, ((View) picture.getParent()).getVisibility());

        // Tapping the picture opens the slide show dialog.
        picture.performClick();
        idle();
        assertTrue(((DialogFragment) thread.getSupportFragmentManager().findFragmentByTag("dialog_slide_show")).getDialog().isShowing());
    }

    @Test
    public void aMessagePushRefreshesTheOpenChat() throws Exception {
        MessageDetailsActivity thread = startChat(intentOfChat("Anna Lopez"));
        int shown = adapterOf(thread).getItemCount();
        Store store = backend().store();
        // The reply copies the newest record of conversation 701, so it belongs to the same event.
        // It then changes the id to a fresh store id and sets the sender, text, file and read
        // flag.
        JsonObject reply = newest("701").deepCopy();
        reply.addProperty("MessageId", Integer.parseInt(store.newId()));
        reply.addProperty("SenderType", "Customer");
        reply.addProperty("Msg", Config.encodeString("Perfect, thank you!"));
        reply.addProperty("MsgFile", "");
        reply.addProperty("IsRead", false);
        synchronized (store) {
            store.list("Messages").add(reply);
        }

        // The push names conversation 701 in Id. Handling it makes the open chat reload and show
        // the reply.
        IDSMessagingService service = Robolectric.setupService(IDSMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("vendor@push").addData("Id", "701").addData("Type", "9")
                .addData("LanguageId", "1").addData("NotifyLogId", "0").build());
        waitUntil(() -> adapterOf(thread).getItemCount() == shown + 1);

        assertEquals("Perfect, thank you!", Config.decodeString(adapterOf(thread).getItemAt(0).getMessage()));
        // The reply is shown as received, not as sent by the vendor.
        assertFalse(adapterOf(thread).getItemAt(0).isAmISender());
    }

    @Test
    public void anAcceptedInviteWithNoMessagesOpensAnEmptyChatWhoseFirstMessageStartsAConversation() throws Exception {
        // The accepted invite has no messages, so the thread opens on its empty view with no rows.
        MessageDetailsActivity thread = emptyChat(start(ProjectScreens.openInvite("Cara and Luis's Wedding")), "Cara and Luis's Wedding");
        assertEquals(0, adapterOf(thread).getItemCount());

        send(thread, "Congratulations! Happy to photograph your day.");

        // The first message creates a record for event 403, hides the empty view and adds a
        // conversation row to the tab.
        JsonObject sent = backend().store().find("Messages", "CustomerEventId", "403");
        assertEquals("Congratulations! Happy to photograph your day.", text(sent));
        assertFalse(thread.findViewById(R.id.relativeNoRecord).isShown());
        List<String> rows = rows(openMessagesTab(), R.id.txtUserName, R.id.txtMessage);
        assertTrue(rows.toString(), rows.contains("Cara Diaz|Congratulations! Happy to photograph your day.|"));
    }

    @Test
    public void aSendThatFailedOrFoundNoNetworkLeavesTheNextMessageAsTyped() throws Exception {
        // A new vendor's invite, to an event it has no conversation about yet.
        JsonObject invite = ProjectScreens.newVendorsInvite();
        MessageDetailsActivity thread = emptyChat(ProjectScreens.firstInvite(), "Nora and Sam's Wedding");
        Store store = backend().store();

        // The customer's event is gone while a photo is sent, and back afterwards.
        JsonObject event = store.find("Events", "CustomerEventId", "407");
        synchronized (store) {
            store.list("Events").remove(event);
        }
        pickPhoto(thread);
        assertEquals("Event not found.", snackbar(thread));
        synchronized (store) {
            store.list("Events").add(event);
        }

        ConnectivityManager network = (ConnectivityManager) thread.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the send is refused with OptionItem's network text. The saved
        // network info is then restored.
        shadowOf(network).setActiveNetworkInfo(null);
        type(thread, "Congratulations!");
        thread.findViewById(R.id.img_send).performClick();
        assertEquals(OptionItem.networkCheckFinal, snackbar(thread));
        shadowOf(network).setActiveNetworkInfo(online);

        // The refused text is still in the field, so a second tap sends it. It is sent as a text
        // with no file.
        thread.findViewById(R.id.img_send).performClick();
        waitUntil(() -> adapterOf(thread).getItemCount() == 1);
        JsonObject sent = store.find("Messages", "VendorId", invite.get("VendorId").getAsString());
        assertEquals("Congratulations!", text(sent));
        assertEquals("", text(sent, "MsgFile"));
    }

    @Test
    public void aLongConversationLoadsItsOlderPageOnScrolling() throws Exception {
        // A new vendor gets 25 messages in one new conversation, and the thread's first page shows
        // 20 of them.
        String vendorId = GetApprovedTest.signInNewVendor(true).get("VendorId").getAsString();
        String cId = backend().store().newId();
        for (int i = 1; i <= 25; i++) {
            addMessage(vendorId, cId, "Message " + i);
        }
        MessageDetailsActivity thread = startChat(tapRow(messagesTab(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class)), "Anna Lopez"));
        assertEquals(20, adapterOf(thread).getItemCount());

        ((RecyclerView) thread.findViewById(R.id.recycler_view)).scrollToPosition(19);
        waitUntil(() -> adapterOf(thread).getItemCount() == 25);
        assertEquals("Message 1", Config.decodeString(adapterOf(thread).getItemAt(24).getMessage()));
    }

    @Test
    public void theConversationListLoadsItsNextPageOnScrolling() throws Exception {
        String vendorId = GetApprovedTest.signInNewVendor(true).get("VendorId").getAsString();
        List<String> cIds = new ArrayList<>();
        // Each new conversation id is put at the front, so cIds lists them newest first. That is
        // the order the tab is expected to show across its two pages.
        for (int i = 1; i <= 22; i++) {
            cIds.add(0, backend().store().newId());
            addMessage(vendorId, cIds.get(0), "Conversation " + i);
        }
        RecyclerView list = messagesTab(new Intent(RuntimeEnvironment.getApplication(), MainContainerActivity.class));
        // Only 20 of the 22 conversations come in the first page.
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        for (int i = 0; i < 22; i++) {
            assertEquals(cIds.get(i), ((MessageAdapter) list.getAdapter()).getItemAt(i).getcID());
        }
    }

    // --- helpers ---

    /** Adds a message of Anna's to the vendor in conversation cId (a new one when it holds none). */
    private static void addMessage(String vendorId, String cId, String text) {
        Store store = backend().store();
        // The newest message of seeded conversation 701 is copied, so the sender and event come
        // from it. Its id, conversation, vendor and text are replaced.
        JsonObject message = newest("701").deepCopy();
        message.addProperty("MessageId", Integer.parseInt(store.newId()));
        message.addProperty("CId", cId);
        message.addProperty("VendorId", vendorId);
        message.addProperty("Msg", Config.encodeString(text));
        synchronized (store) {
            store.list("Messages").add(message);
        }
    }

    /** Signs in, opens the messages tab and waits for the conversations. */
    private static RecyclerView openMessagesTab() throws Exception {
        // signInSeededVendor's intent is the main screen the tab is opened on.
        return messagesTab(signInSeededVendor());
    }

    /** Starts the main screen, opens its messages tab and waits for the conversations. */
    private static RecyclerView messagesTab(Intent home) {
        // visible() attaches the window so the tab's views lay out. The wait needs both the tab's
        // root view and at least one conversation row.
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class, home).setup().visible().get();
        main.findViewById(R.id.img_message).performClick();
        waitUntil(() -> main.findViewById(R.id.rootview) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        return main.findViewById(R.id.recycler_view);
    }

    /** Taps the conversation row with this customer and starts the screen it asks for. */
    private MessageDetailsActivity openChat(RecyclerView list, String customer) {
        return startChat(tapRow(list, customer));
    }

    private Intent intentOfChat(String customer) throws Exception {
        return tapRow(openMessagesTab(), customer);
    }

    /**
     * The list's context is the main activity, so its next started intent is the thread the row
     * asked for.
     */
    private static Intent tapRow(RecyclerView list, String customer) {
        layOut(list);
        rowWithText(list, customer).performClick();
        return nextStarted((Activity) list.getContext());
    }

    private MessageDetailsActivity startChat(Intent intent) {
        // The controller is kept in chat for teardown. Waiting for at least one message means this
        // fits only conversations that already have some.
        chat = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().visible();
        MessageDetailsActivity thread = chat.get();
        waitUntil(() -> adapterOf(thread).getItemCount() > 0);
        return thread;
    }

    private static void send(MessageDetailsActivity thread, String text) {
        // Waits for exactly one more row than before the send, so each call waits for its own
        // message.
        int shown = adapterOf(thread).getItemCount();
        type(thread, text);
        thread.findViewById(R.id.img_send).performClick();
        waitUntil(() -> adapterOf(thread).getItemCount() == shown + 1);
    }

    /** Opens the chat of the invite's details once they show the event, and waits for its empty view. */
    private MessageDetailsActivity emptyChat(EventDetailsActivity details, String event) {
        // The message row is clicked only after the details show the event name, i.e. once they
        // have loaded.
        waitUntil(() -> event.equals(ProjectScreens.text(details, R.id.event_name)));
        details.findViewById(R.id.layout_messge).performClick();
        chat = Robolectric.buildActivity(MessageDetailsActivity.class, nextStarted(details)).setup().visible();
        MessageDetailsActivity thread = chat.get();
        waitUntil(() -> thread.findViewById(R.id.relativeNoRecord).isShown());
        return thread;
    }

    /** Picks a photo through the attach button, as the picker answers. */
    private static void pickPhoto(MessageDetailsActivity thread) {
        // A 64x48 PNG is registered as the content of a fixed media URI. The picker intent is then
        // answered with that URI as RESULT_OK data.
        Uri photo = Uri.parse("content://media/external/images/media/77");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

        thread.findViewById(R.id.img_attach).performClick();
        Intent picker = nextStarted(thread);
        shadowOf(thread).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Types the text one key at a time, as the field's input filter sees typing. */
    private static void type(MessageDetailsActivity thread, String text) {
        EditText field = thread.findViewById(R.id.edt_message);
        // Appending each character separately runs the input filter once per key, unlike setText.
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    private static MessageDetailAdapter adapterOf(MessageDetailsActivity thread) {
        return (MessageDetailAdapter) ((RecyclerView) thread.findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Keeps the Messages records whose CId equals the given conversation id, comparing them as
     * strings.
     */
    private static List<JsonObject> messagesOf(String cId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : backend().store().list("Messages")) {
            if (cId.equals(element.getAsJsonObject().get("CId").getAsString())) {
                messages.add(element.getAsJsonObject());
            }
        }
        return messages;
    }

    /**
     * Picks the record with the highest MessageId; the result is null when the conversation has no
     * messages.
     */
    private static JsonObject newest(String cId) {
        JsonObject newest = null;
        for (JsonObject message : messagesOf(cId)) {
            if (newest == null || message.get("MessageId").getAsInt() > newest.get("MessageId").getAsInt()) {
                newest = message;
            }
        }
        return newest;
    }

    /** What the conversation list shows of the conversation's newest message (a photo shows the file label). */
    private static String shownLast(String cId) {
        // An empty MsgFile means a text message, which the list shows decoded. Otherwise the list
        // shows OptionItem's file label.
        return text(newest(cId), "MsgFile").isEmpty() ? text(newest(cId)) : OptionItem.messageFileFinal;
    }

    private static String text(JsonObject message) {
        return Config.decodeString(text(message, "Msg"));
    }

    private static String text(JsonObject message, String field) {
        return Store.text(message, field);
    }

    /**
     * Only children laid out on screen are read. Each row joins the text of the given views, each
     * followed by '|', as in "name|message|".
     */
    private static List<String> rows(RecyclerView list, int... ids) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                row.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
            }
            texts.add(row.toString());
        }
        return texts;
    }
}
