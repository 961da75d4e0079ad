/*
 * Shows one conversation between the signed-in user, sent as a "Vendor", and a "Customer"
 * recipient, and lets the user send text or a picked image. Messages are sorted by descending id
 * in a reverse-layout list, so the highest id sits at the bottom. Three requests share two ids:
 * scrolling pages in older messages below latestMessageId, swipe refresh pulls in messages above
 * firstMessageId, and sending posts a message. Each request is a JSON body with CId and the user
 * id from preferences. Its result arrives through LiveData observers that subscribeViewModel
 * registers before it asks for the first page. A picked image is resized and uploaded as
 * multipart, and the file name that comes back is then sent as a message.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.MyApplication;
import com.velmedex.R;
import com.velmedex.adapter.MessageDetailAdapter;
import com.velmedex.apis.FolderNameUtils;
import com.velmedex.model.ConversationItem;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.fragment.dialog.SlideShowDialogFragment;
import com.velmedex.utils.EndlessRecyclerViewScrollListener;
import com.velmedex.utils.ImagePicker;
import com.velmedex.utils.ResizeImage;
import com.velmedex.viewmodel.MessageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    RecyclerView recycleMessage;
    @BindView(R.id.img_attach)
    ImageView imgAttach;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    @BindView(R.id.relativeNoRecord)
    RelativeLayout noRecord;
    @BindView(R.id.img_audio)
    ImageView imgAudio;

    /**
     * Static, so the value outlives this instance, and a later launch without
     * EXTRA_CONVERSATION_ID reuses the last id. Every request parses it with Float.valueOf and
     * rounds it, so it must be numeric; "-1" becomes CId "-1". A successful send replaces it with
     * the conversation id the server returns.
     */
    private static String cID = "-1";
    /**
     * Highest message id shown, taken from element 0 after the descending sort. Refresh,
     * callMessage and send pass it as LatestMsgId. Being static, it is shared by every instance of
     * this activity.
     */
    private static String firstMessageId = "-1";
    private MessageViewModel messageViewModel;
    /**
     * Receives each batch of newer messages at the front, in the same order as the adapter. Pages
     * of older messages are not added here.
     */
    List<ConversationItem> chatMessage = new ArrayList<>();
    /**
     * Shown before each page load, send and upload. Every observer branch that handles a result
     * dismisses it if it is showing.
     */
    private ProgressDialog mBar;
    private MessageDetailAdapter mAdapter;
    /**
     * True means a page request may start. It starts false, so the scroll listener does nothing
     * until a result from the page observer sets it. onLoadMore clears it while a page is in
     * flight.
     */
    private boolean isLoading;
    private EndlessRecyclerViewScrollListener scrollListener;
    private String vendorTypeId;
    private String eventID;
    /**
     * Sent with each message. It is set only when the user confirms sending text that looks like a
     * contact address, and each send result clears it.
     */
    private boolean IsLeavingPlatform;
    /**
     * File name returned by the image upload. When it is non-empty, sendMessage clears the text
     * first, so the message carries only the file.
     */
    private String messageFile = "";
    private String messageFileType = "";
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static MessageDetailsActivity messageActivityInstance;
    /**
     * Holds the lowest id loaded, the last element of the first or an older page after the
     * descending sort. loadMessage sends it as ChunkStart to page older messages. "-1" means
     * nothing has loaded yet.
     */
    private String latestMessageId = "-1";
    /**
     * Taken from the extras and left at "-1" when they are absent. Only recipientId goes into
     * requests; the recipient type sent is always "Customer".
     */
    private String recipientId = "-1";
    private String recipientTypeId = "-1";
    private boolean isServiceCall = true;
    /**
     * Android's email pattern, used by checkEMail.
     */
    private static Pattern p = android.util.Patterns.EMAIL_ADDRESS;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, before setUpRecyclerView and the text listeners use them.
        ButterKnife.bind(this);
        messageActivityInstance = this;

        // The title starts empty and is replaced by extra_title when extras exist.
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            Objects.requireNonNull(getSupportActionBar()).setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // Created before anything that calls loadMessage, because loadMessage shows this dialog.
        mBar = new ProgressDialogUtils().getDialog(this);
        setUpRecyclerView();

        txtEmpty.setText(OptionItem.noMessageFinal);

        // Without extras no view model is created and nothing loads. With extras, each missing key
        // leaves its default: "-1" for the ids, null for the vendor type and event id.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("EXTRA_CONVERSATION_ID")) {
                cID = getIntent().getExtras().getString("EXTRA_CONVERSATION_ID");
            }
            if (getIntent().getExtras().containsKey("EXTRA_RECIPIENT_ID")) {
                recipientId = getIntent().getExtras().getString("EXTRA_RECIPIENT_ID");
            }
            if (getIntent().getExtras().containsKey("EXTRA_RECIPIENT_USER_TYPE_ID")) {
                recipientTypeId = getIntent().getExtras().getString("EXTRA_RECIPIENT_USER_TYPE_ID");
            }
            if (getIntent().getExtras().containsKey("extra_vendor_Id")) {
                vendorTypeId = getIntent().getExtras().getString("extra_vendor_Id");
            }
            if (getIntent().getExtras().containsKey("EXTRA_EVENT_ID")) {
                eventID = getIntent().getExtras().getString("EXTRA_EVENT_ID");
            }
            if (isToolbarAvailable()) {
                setSupportActionBar(getToolbar());

                getSupportActionBar().setTitle(getIntent().getExtras().getString("extra_title"));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }
            // Registers the observers and then requests the first page.
            subscribeViewModel();
        }

        edtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key check has no effect, and returning false lets the editor's default
                // action run.
                if (event != null && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    // Do nothing
                }
                return false;
            }
        });
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "   " counts as empty, so the send icon stays
                // hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    imgSend.setVisibility(View.GONE);
                } else {
                    imgSend.setVisibility(View.VISIBLE);
                }

            }
        });
        // setFilters replaces any filters already on the field with this single one.
        edtMessage.setFilters(new InputFilter[]{ignoreFirstWhiteSpace()});
    }

    public InputFilter ignoreFirstWhiteSpace() {

        return new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If the insertion lands at position 0 and starts with whitespace, the whole
                // insertion is rejected. For example, typing " hi" into an empty field keeps
                // nothing, while "hi there" is kept. Returning null accepts the source unchanged.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        if (dstart == 0 && i == start)
                            return "";
                    }
                }
                return null;
            }

        };
    }

    /**
     * Returns true if a substring matches the email pattern, or if the text contains any listed
     * provider word, "(at)" or a quoted At, ignoring case. For example, "find me on GMAIL" is true
     * through the word list, and "see you at six" is false.
     */
    private boolean checkEMail() {
        Pattern EMAIL_ADDRESS_PATTERN = android.util.Patterns.EMAIL_ADDRESS;
        Matcher matcher = p.matcher(edtMessage.getText().toString());
        boolean checkEmail = false;
        // The loop only records that at least one match exists.
        while (matcher.find()) {
            checkEmail = true;

        }
        if (checkEmail) {
            return checkEmail;
        } else if (edtMessage.getText().toString().toLowerCase().contains("Gmail".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Yahoo".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Hotmail".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("(at)".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("\"At\"".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("@live".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Mail.com".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Outlook.com".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Inbox.com".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Icloud".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Zoho".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Office365".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Protonmail".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Fastmail".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Reagan.com".toLowerCase()) || edtMessage.getText().toString().toLowerCase().contains("Atmail".toLowerCase())) {
            checkEmail = true;
            return checkEmail;
        } else {
            Matcher matcher12 = EMAIL_ADDRESS_PATTERN.matcher(edtMessage.getText().toString());
            while (matcher12.find()) {
                checkEmail = true;
            }
            return checkEmail;
        }
    }

    /**
     * Builds the same body as loadMessagAzax to ask for messages newer than firstMessageId, but
     * shows no progress dialog and leaves the swipe spinner alone.
     */
    public void callMessage() {
        JsonObject object = new JsonObject();
        // For example, cID "12" parses to 12.0f, rounds to 12 and is sent as "12".
        object.addProperty("CId", String.valueOf(Math.round(Float.valueOf(cID))));
        object.addProperty("LatestMsgId", firstMessageId);
        object.addProperty("UserId", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
        object.addProperty("UserType", "Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(recycleMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        messageViewModel.getAllMessageAzax(object);
    }

    private void subscribeViewModel() {
        // ViewModelProviders.of(this) ties the view model to this activity, so it survives
        // configuration changes.
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // Handles results of sendMessage, both for text and for an uploaded image.
        messageViewModel.sendMessage().observe(this, new Observer<Resource<ArrayList<ConversationItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<ConversationItem>> resource) {

                if (resource == null) {
                    // isServiceCall guards against repeat sends. It is cleared when a send starts
                    // and set back when a send result or null arrives, or when the send finds no
                    // network, so taps on send are ignored meanwhile.
                    isServiceCall = true;
                    return;
                }
                switch (resource.status) {
                    case SUCCESS:
                        // -1 is Activity.RESULT_OK. Back and home return it to the caller, which
                        // signals that at least one send succeeded.
                        result = -1;
                        IsLeavingPlatform = false;
                        isServiceCall = true;
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        // Clearing the text also hides the send icon through afterTextChanged.
                        edtMessage.setText("");
                        messageFile = "";
                        messageFileType = "";

                        if (resource.data.size() > 0) {
                            noRecord.setVisibility(View.GONE);
                            // Takes the server's conversation id from element 0, so a conversation
                            // that started as "-1" uses the real id afterwards.
                            cID = resource.data.get(0).getcID();
                            // If nothing was loaded yet, the response replaces the adapter
                            // contents. Otherwise the new messages go in at the front.
                            if (latestMessageId.equalsIgnoreCase("-1")) {
                                Collections.sort(resource.data, new Comparator<ConversationItem>() {
                                    @Override
                                    public int compare(ConversationItem lhs, ConversationItem rhs) {
                                        return (rhs.getMessageId() - lhs.getMessageId());
                                    }
                                });
                                mAdapter.clear(true);
                                mAdapter.addAll(resource.data);
                            } else {
                                Collections.sort(resource.data, new Comparator<ConversationItem>() {
                                    @Override
                                    public int compare(ConversationItem lhs, ConversationItem rhs) {
                                        return (rhs.getMessageId() - lhs.getMessageId());
                                    }
                                });
                                // Inserting element inc at index inc keeps the order. For example,
                                // [9, 8] before [7, 6] gives [9, 8, 7, 6], so the highest id stays
                                // at index 0, at the bottom of the reversed list.
                                for (int inc = 0; inc < resource.data.size(); inc++) {
                                    mAdapter.addAtIndex(resource.data.get(inc), true, inc);
                                    chatMessage.add(inc, resource.data.get(inc));
                                }

                            }
                            mAdapter.notifyDataSetChanged();
                            // Example: sorted ids [9, 7, 5] give firstMessageId "9" for the next
                            // refresh, and latestMessageId "5" for the next older page when
                            // nothing was loaded before.
                            if (latestMessageId.equalsIgnoreCase("-1")) {
                                latestMessageId = String.valueOf(resource.data.get(resource.data.size() - 1).getMessageId());
                            }
                            firstMessageId = String.valueOf(resource.data.get(0).getMessageId());
                        }
                        break;

                    // Sending is re-enabled and the progress dialog dropped, so the user can try
                    // again.
                    case ERROR:
                        isServiceCall = true;
                        // As on success, the next message carries no earlier attachment or flag.
                        IsLeavingPlatform = false;
                        messageFile = "";
                        messageFileType = "";
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Handles pages of older messages. Each page is appended after the existing items, so it
        // appears above them on screen.
        messageViewModel.getAllMessage().observe(MessageDetailsActivity.this, new Observer<Resource<ArrayList<ConversationItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<ConversationItem>> resource) {
                if (resource == null) return;

                switch (resource.status) {
                    case SUCCESS:
                        // Re-enabled on any success, so scrolling can ask for the older page.
                        isLoading = true;
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }

                        // Example: the list holds [9..5] and a page [4, 3, 2] arrives. It is
                        // appended, and latestMessageId becomes "2", so the next ChunkStart
                        // continues below it.
                        if (resource.data.size() > 0) {
                            noRecord.setVisibility(View.GONE);
                            Collections.sort(resource.data, new Comparator<ConversationItem>() {
                                @Override
                                public int compare(ConversationItem lhs, ConversationItem rhs) {
                                    return (rhs.getMessageId() - lhs.getMessageId());
                                }
                            });
                            mAdapter.addAll(resource.data);
                            // Only the first page sets firstMessageId; later pages hold lower ids.
                            if (latestMessageId.equalsIgnoreCase("-1")) {
                                firstMessageId = String.valueOf(resource.data.get(0).getMessageId());
                            }
                            latestMessageId = String.valueOf(resource.data.get(resource.data.size() - 1).getMessageId());
                        } else if (latestMessageId.equalsIgnoreCase("-1")) {
                            noRecord.setVisibility(View.VISIBLE);
                        }

                        break;

                    case ERROR:
                        isLoading = true;
                        // Tells the scroll listener that the page request failed, and isLoading is
                        // restored so another scroll can ask again.
                        scrollListener.loadFailed();
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // Handles refresh results: stops the swipe spinner and inserts newer messages at the
        // front, as the send observer does.
        messageViewModel.getAllMessageAjax().observe(MessageDetailsActivity.this, new Observer<Resource<ArrayList<ConversationItem>>>() {
            @Override
            public void onChanged(Resource<ArrayList<ConversationItem>> resource) {
                if (resource == null) return;

                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        swipe.setRefreshing(false);
                        if (resource.data.size() > 0) {
                            noRecord.setVisibility(View.GONE);
                            Collections.sort(resource.data, new Comparator<ConversationItem>() {
                                @Override
                                public int compare(ConversationItem lhs, ConversationItem rhs) {
                                    return (rhs.getMessageId() - lhs.getMessageId());
                                }
                            });
                            for (int inc = 0; inc < resource.data.size(); inc++) {
                                mAdapter.addAtIndex(resource.data.get(inc), true, inc);
                                chatMessage.add(inc, resource.data.get(inc));
                            }
                            mAdapter.notifyDataSetChanged();
                            // latestMessageId is set here only if nothing was loaded yet, so
                            // paging starts from the lowest id seen.
                            if (latestMessageId.equalsIgnoreCase("-1")) {
                                latestMessageId = String.valueOf(resource.data.get(resource.data.size() - 1).getMessageId());
                            }
                            firstMessageId = String.valueOf(resource.data.get(0).getMessageId());
                        }
                        break;

                    case ERROR:
                        swipe.setRefreshing(false);
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // Called after the three list observers are registered, so the first result has a handler.
        // latestMessageId is still "-1" and is sent as ChunkStart.
        loadMessage();

        // A successful upload stores the returned file name and sends the message at once.
        // messageFileType was already set to "png" in onActivityResult.
        messageViewModel.uploadImage().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) return;

                switch (resource.status) {
                    case SUCCESS:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        swipe.setRefreshing(false);

                        messageFile = resource.data;
                        sendMessage();

                        break;

                    case ERROR:
                        if (mBar.isShowing()) {
                            mBar.dismiss();
                        }
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    /**
     * Swipe-refresh request: asks for messages newer than firstMessageId, with the same body as
     * callMessage.
     */
    private void loadMessagAzax() {
        JsonObject object = new JsonObject();
        object.addProperty("CId", String.valueOf(Math.round(Float.valueOf(cID))));
        object.addProperty("LatestMsgId", firstMessageId);
        object.addProperty("UserId", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
        object.addProperty("UserType", "Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(recycleMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        messageViewModel.getAllMessageAzax(object);
    }

    /**
     * Requests a page of 20 starting from latestMessageId. "-1" asks for the first page. The
     * progress dialog shows only when the network check passes.
     */
    private void loadMessage() {
        JsonObject object = new JsonObject();
        object.addProperty("CId", String.valueOf(Math.round(Float.valueOf(cID))));
        object.addProperty("ChunkSize", "20");
        object.addProperty("ChunkStart", latestMessageId);
        object.addProperty("UserId", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
        object.addProperty("UserType", "Vendor");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(recycleMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }

        new ProgressDialogUtils().showDialog(mBar);
        messageViewModel.getAllMessage(object);
    }

    /**
     * The text is trimmed and passed through Config.encodeString. The sender id comes from
     * pref_user_id, the language from pref_lan_id, and the event and vendor type from the extras.
     */
    private void sendMessage() {
        // Cleared before the network check and restored when there is no network, so the next tap
        // can still send.
        isServiceCall = false;
        if (!TextUtils.isEmpty(messageFile)) {
            // Runs before Msg is built, so an image message goes out with empty text.
            edtMessage.setText("");
        }

        JsonObject object = new JsonObject();
        object.addProperty("CId", String.valueOf(Math.round(Float.valueOf(cID))));
        object.addProperty("EventId", eventID);
        object.addProperty("IsLeavingPlatform", IsLeavingPlatform);
        object.addProperty("VendorTypeId", vendorTypeId);
        object.addProperty("LatestMsgId", firstMessageId);
        object.addProperty("Msg", Config.encodeString(edtMessage.getText().toString().trim()));
        object.addProperty("MsgFile", messageFile);
        object.addProperty("MsgFileType", messageFileType);
        object.addProperty("RecipientId", recipientId);
        object.addProperty("RecipientUserType", "Customer");
        object.addProperty("SenderId", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
        object.addProperty("SenderUserType", "Vendor");
        object.addProperty("LanguageId", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            isServiceCall = true;
            Snackbar.make(recycleMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        }
        new ProgressDialogUtils().showDialog(mBar);
        messageViewModel.sendMessage(object);
    }

    /**
     * Only the two message image views react. Each opens a slideshow with one URL, built from the
     * media host, the conversation folder and the message's file name.
     */
    private BaseAdapter.SimpleOnItemClickedListener<ConversationItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<ConversationItem>() {

        @Override
        public void onItemClicked(View view, ConversationItem item) {
            if (item == null) {
                return;
            } else {
                switch (view.getId()) {
                    case R.id.imageViewleft:
                    case R.id.imageViewRight:

                        final FragmentManager fm = getSupportFragmentManager();
                        // Any slideshow already showing under this tag is removed first, so only
                        // one is open.
                        Fragment prev = fm.findFragmentByTag("dialog_slide_show");
                        if (prev != null) {
                            fm.beginTransaction().remove(prev).commit();
                        }
                        Bundle bundle = new Bundle();
                        ArrayList<String> imagesArray = new ArrayList<>();
                        imagesArray.add("https://www.media-host.example/Services//" + FolderNameUtils.FOLDER_CONVERSATION + "/" + item.getMessageFile());

                        bundle.putStringArrayList("extra_image", imagesArray);
                        SlideShowDialogFragment dialogFrag = SlideShowDialogFragment.createDialog(bundle);
                        dialogFrag.show(fm, "dialog_slide_show");

                        break;
                }
            }
        }
    };

    /**
     * setReverseLayout puts adapter index 0 at the bottom. With ids sorted descending, the highest
     * id is at the bottom and pages appended at the end appear above.
     */
    private void setUpRecyclerView() {
        recycleMessage.setHasFixedSize(true);
        recycleMessage.setVerticalScrollBarEnabled(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setReverseLayout(true);
        recycleMessage.setLayoutManager(manager);

        mAdapter = new MessageDetailAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);

        recycleMessage.setAdapter(mAdapter);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The outer check decides between refreshing and showing the offline message;
                // loadMessagAzax checks again.
                if (NetworkUtils.isNetworkAvailable(MessageDetailsActivity.this)) {
                    if (NetworkUtils.isNetworkAvailable(MessageDetailsActivity.this)) {
                        loadMessagAzax();
                    }
                } else {
                    swipe.setRefreshing(false);
                    Snackbar.make(edtMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // The listener is kept in a field so that the page observer's ERROR branch can call
        // loadFailed on it.
        recycleMessage.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Lets only one page request run at a time; the page observer sets the flag back
                // when a result arrives.
                if (isLoading) {
                    isLoading = false;
                    if (NetworkUtils.isNetworkAvailable(MessageDetailsActivity.this)) {
                        loadMessage();
                    } else {
                        // When offline, the flag is restored and the failure reported, so a later
                        // scroll can retry.
                        isLoading = true;
                        loadFailed();
                        Snackbar.make(edtMessage, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_attach, R.id.img_send})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.img_send:
                // Sends only when no send is in flight and the text is not empty. Whitespace-only
                // text cannot get here because the send icon is hidden then.
                if (isServiceCall) {
                    if (!TextUtils.isEmpty(edtMessage.getText().toString())) {
                        if (!TextUtils.isEmpty(edtMessage.getText().toString())) {
                            // Cleared here so that taps made while the confirmation dialog is open
                            // are ignored.
                            isServiceCall = false;
                            // Messages that look like they carry contact addresses need
                            // confirmation first. Yes sends with IsLeavingPlatform set. No, or
                            // leaving the dialog with back or a tap outside it, re-enables sending
                            // without sending.
                            if (checkEMail()) {
                                new AlertDialog.Builder(MessageDetailsActivity.this)
                                        .setTitle("")
                                        .setMessage(OptionItem.leaveIdsFinal)
                                        .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                IsLeavingPlatform = true;
                                                MyApplication.getInstance().trackEvent("Message_email", "Message_email_sent", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
                                                sendMessage();
                                            }
                                        })
                                        .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                MyApplication.getInstance().trackEvent("Message_email", "Message_email_not_sent", PrefUtils.getPrefString(MessageDetailsActivity.this, "pref_user_id", ""));
                                                isServiceCall = true;
                                                dialog.dismiss();
                                            }
                                        })
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            public void onCancel(DialogInterface dialog) {
                                                isServiceCall = true;
                                            }
                                        }).show();
                            } else {
                                sendMessage();
                            }
                        }
                    }
                }
                break;

            case R.id.img_attach:
                // Request code 234 must match the case in onActivityResult.
                startActivityForResult(ImagePicker.getPickImageIntent(this), 234);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 234:
                Bitmap photo = ImagePicker.getImageFromResult(this, resultCode, intent);
                // A null bitmap means nothing is uploaded.
                if (photo != null) {
                    // The resized file is named after the user id with ".jpg". A null path skips
                    // the upload.
                    String path = new ResizeImage().resizeFile(this, PrefUtils.getPrefString(this, "pref_user_id", "") + ".jpg", photo, true);
                    if (path == null) break;

                    File imageToUpload = new File(path);

                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);

                    // FolderName tells the upload service which folder to store the file in; the
                    // same folder name is used later to build the image URL.
                    builder.addFormDataPart("FolderName", FolderNameUtils.FOLDER_CONVERSATION);
                    builder.addFormDataPart("file", imageToUpload.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), imageToUpload));

                    // send as multi part
                    MultipartBody requestBody = builder.build();
                    // The type is recorded before the upload and sent with the message once the
                    // upload succeeds.
                    messageFileType = "png";
                    new ProgressDialogUtils().showDialog(mBar);
                    messageViewModel.uploadData(requestBody);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns the same result as onBackPressed, then finishes. The value from super is
                // still returned.
                hideKeyBoard();
                Intent in = new Intent();
                in.putExtra("extra_vendor_Id", cID);
                setResult(result, in);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts at 0, which is Activity.RESULT_CANCELED, and becomes -1 after a successful send.
     */
    private int result = 0;

    @Override
    public void onBackPressed() {
        hideKeyBoard();
        Intent in = new Intent();
        // The extra_vendor_Id key carries cID, the conversation id, back to the caller.
        in.putExtra("extra_vendor_Id", cID);
        setResult(result, in);
        super.onBackPressed();
    }
}
