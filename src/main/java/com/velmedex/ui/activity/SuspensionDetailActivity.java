/*
 * Shows one vendor suspension record with its comment thread, and lets the user post new comments.
 * onCreate reads either the record or a vendor id from the intent extras and builds a
 * reverse-laid-out comment list. It then registers four LiveData observers on SuspensionViewModel
 * before starting a request: a record passed in leads straight to loading its comments, otherwise
 * the full detail is fetched first. Header text comes from a separate label reply that can arrive
 * before or after the record, so whichever observer runs second fills the header. Every comment
 * reply updates lastSuspensionCommentId, which is sent with each new comment.
 */
package com.velmedex.ui.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.Config;
import com.base.ui.base.BaseActivity;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.CommentAdapter;
import com.velmedex.model.CommentsItem;
import com.velmedex.model.OptionItem;
import com.velmedex.model.SuspensionsItem;
import com.velmedex.viewmodel.SuspensionViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class SuspensionDetailActivity extends BaseActivity {

    @BindView(R.id.txt_suspended_on)
    TextView txtSuspended;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    @BindView(R.id.txt_revoke)
    TextView txtRevoke;
    @BindView(R.id.txt_revoke_on)
    TextView txtRevokeOn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_attach)
    ImageView imgAttach;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.txtDummy)
    TextView txtDummy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * The suspension shown, set from the intent extra or from the detail reply; getAllComments and
     * sendMessage both read its suspension id from it.
     */
    private SuspensionsItem item;
    /**
     * Label reply kept only when it arrives before item is known, so the detail observer can build
     * the header from it later.
     */
    private SuspensionsItem label;
    private SuspensionViewModel viewModel;
    private ProgressDialog mBar;
    private CommentAdapter commentAdapter;
    /**
     * Id sent as LastSuspensionCommentId with each new comment; it stays "-1" until some comment
     * reply carries at least one item.
     */
    private String lastSuspensionCommentId = "-1";
    /**
     * Vendor id from the intent, used only as the Id of the detail request when no record was
     * passed.
     */
    private String id;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_suspension_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One progress dialog shared by all requests: each request shows it and the matching
        // observer dismisses it on SUCCESS or ERROR.
        mBar = new ProgressDialogUtils().getDialog(this);
        // With no extras both item and id stay null, so the detail request is built with a null
        // Id.
        if (getIntent().getExtras() != null) {
            item = getIntent().getExtras().getParcelable("extra_item");
            id = getIntent().getExtras().getString("extra_vendor_Id");
        }
        setUpMessageRecyclerView();
        edtMessage.setFilters(new InputFilter[]{ignoreFirstWhiteSpace()});
        // Must run after setUpMessageRecyclerView, because the comment observers add items to
        // commentAdapter.
        subscribeSuspensionViewModel();
    }

    private void setUpMessageRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Reverse layout puts adapter position 0 at the bottom of the list, next to the message
        // field.
        layoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(this);
        mRecyclerView.setAdapter(commentAdapter);
    }

    // Rejects whitespace entered at the start of the field.
    public InputFilter ignoreFirstWhiteSpace() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Leading whitespace of an insertion at offset 0 is removed and the rest is kept.
                // Typing a space after existing text is kept.
                if (dstart == 0) {
                    // Example: pasting "  hi" into an empty field stops i at 2 and keeps "hi";
                    // typing a single space there returns an empty sequence, so nothing is
                    // inserted.
                    int i = start;
                    while (i < end && Character.isWhitespace(source.charAt(i)))
                        i++;
                    if (i > start)
                        return source.subSequence(i, end);
                }
                // Returning null accepts the source unchanged, so inserts after offset 0, or with
                // no leading whitespace, pass through.
                return null;
            }
        };
    }

    private void subscribeSuspensionViewModel() {
        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes and re-registered observers receive the latest value.
        viewModel = ViewModelProviders.of(this).get(SuspensionViewModel.class);
        viewModel.getSuspensionLabel().observe(this, new Observer<Resource<SuspensionsItem>>() {
            @Override
            public void onChanged(@Nullable Resource<SuspensionsItem> resource) {
                if (resource == null) {
                    return;
                }

                // Only SUCCESS is acted on; any other status leaves the header views as they are.
                switch (resource.status) {
                    case SUCCESS: {
                        // If item is already known, from the intent or an earlier detail reply,
                        // the header is filled now; otherwise the label is stored for the detail
                        // observer.
                        if (item != null) {
                            edtMessage.setHint(resource.data != null ? resource.data.getStep7() : null);
                            // The suspension date is parsed as local time with pattern "MM/dd/yyyy
                            // hh:mm:ss a" and shown as "MMM dd, yyyy" after the step2 label.
                            txtSuspended.setText(resource.data.getStep2() + " : " + TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getSuspensionDate()).getMillis()));
                            txtReason.setText(item.getReason());
                            // Time-based suspensions show step3, the revoke-after value and step5
                            // joined by spaces; all others show step6 alone.
                            if (item.isTimeBased())
                                txtRevoke.setText(resource.data.getStep3() + " " + item.getRevokeAfter() + " " + resource.data.getStep5());
                            else
                                txtRevoke.setText(resource.data.getStep6());

                            // A non-empty revoke date shows the revoke line and hides the message
                            // field, so no comment can be typed on a revoked suspension.
                            if (!TextUtils.isEmpty(item.getRevokedOn())) {
                                txtRevokeOn.setVisibility(View.VISIBLE);
                                txtRevokeOn.setText(resource.data.getStep4() + " : " + TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getRevokedOn()).getMillis()));
                                edtMessage.setVisibility(View.GONE);
                            }
                            // Title and back arrow are set only once labels arrive, because the
                            // title text comes from the label reply.
                            if (isToolbarAvailable()) {
                                setSupportActionBar(getToolbar());
                                getSupportActionBar().setTitle(resource.data.getTitle());
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                            }
                        } else
                            label = resource.data;

                        break;
                    }
                }
            }
        });
        // Requests the labels with an empty argument; the observer above receives the reply.
        viewModel.getSuspensionLabel("");


        viewModel.getAllComment().observe(this, new Observer<Resource<ArrayList<CommentsItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<CommentsItem>> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        // When the reply has at least one item, the first item's id becomes
                        // lastSuspensionCommentId and all items are added; an empty list changes
                        // neither.
                        if (resource.data.size() > 0) {
                            lastSuspensionCommentId = resource.data.get(0).getSuspensionCommentId();
                            commentAdapter.addAll(resource.data);

                        }
                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        // requireNonNull makes a null error message throw NullPointerException
                        // instead of showing a Snackbar.
                        Snackbar.make(edtMessage, Objects.requireNonNull(resource.message), Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });


        viewModel.sendComment().observe(this, new Observer<Resource<ArrayList<CommentsItem>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<CommentsItem>> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        // Clearing the field fires afterTextChanged, which hides the send button
                        // again.
                        edtMessage.setText("");
                        if (resource.data.size() > 0) {
                            // Each returned comment is passed to addAtIndex together with its
                            // position i in the reply, then one notifyDataSetChanged redraws the
                            // list.
                            for (int i = 0; i < resource.data.size(); i++) {
                                commentAdapter.addAtIndex(resource.data.get(i), true, i);
                            }

                        }
                        commentAdapter.notifyDataSetChanged();
                        if (resource.data.size() > 0)
                            lastSuspensionCommentId = String.valueOf(resource.data.get(resource.data.size() - 1).getSuspensionCommentId());
                        // Scrolling waits for the next layout pass, so the new rows are measured
                        // first; the listener removes itself at once and so fires only one time.
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // removeOnGlobalLayoutListener exists from API 16; older versions
                                // need the deprecated removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                else
                                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                scrollView.post(new Runnable() {
                                    public void run() {
                                        mRecyclerView.getBottom();
                                        // ScrollView clamps scrollTo to its content, so the large
                                        // offset past txtDummy's bottom lands at the end of the
                                        // content.
                                        scrollView.scrollTo(0, txtDummy.getBottom() + 20000);
                                    }
                                });
                            }
                        });
                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The send button is visible only while the trimmed text is non-empty, so
                // whitespace-only input cannot be sent through it.
                if (TextUtils.isEmpty(editable.toString().trim()))
                    imgSend.setVisibility(View.GONE);
                else
                    imgSend.setVisibility(View.VISIBLE);

                // Keeps focus on the field after every text change, including the clear after a
                // comment is sent.
                edtMessage.requestFocusFromTouch();

            }
        });

        viewModel.getSuspensionDetail().observe(this, new Observer<Resource<SuspensionsItem>>() {
            @Override
            public void onChanged(@Nullable Resource<SuspensionsItem> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS: {
                        // item is replaced by the reply, which also gives sendMessage the
                        // suspension id it needs.
                        item = resource.data;
                        // Reads label when its reply has already arrived; otherwise the label
                        // observer fills these fields from item when it arrives.
                        if (label != null) {
                            edtMessage.setHint(label.getStep7());
                            txtSuspended.setText(label.getStep2() + " : " + TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", resource.data.getSuspensionDate()).getMillis()));
                            txtReason.setText(item.getReason());
                            if (item.isTimeBased())
                                txtRevoke.setText(label.getStep3() + " " + resource.data.getRevokeAfter() + " " + label.getStep5());
                            else
                                txtRevoke.setText(label.getStep6());

                            if (!TextUtils.isEmpty(item.getRevokedOn())) {
                                txtRevokeOn.setVisibility(View.VISIBLE);
                                txtRevokeOn.setText(label.getStep4() + " : " + TimeUtils.formatDateTime("MMM dd, yyyy", TimeUtils.getLocalDateTime("MM/dd/yyyy hh:mm:ss a", item.getRevokedOn()).getMillis()));
                                edtMessage.setVisibility(View.GONE);
                            }
                            if (isToolbarAvailable()) {
                                setSupportActionBar(getToolbar());
                                getSupportActionBar().setTitle(label.getTitle());
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                            }
                        }

                        // Same rule as the comment-list observer: when the list is non-empty, the
                        // first comment's id is kept and all comments are added.
                        if (resource.data.getArrComment().size() > 0) {
                            lastSuspensionCommentId = resource.data.getArrComment().get(0).getSuspensionCommentId();
                            commentAdapter.addAll(resource.data.getArrComment());

                        }
                        if (mBar.isShowing())
                            mBar.dismiss();
                        break;
                    }
                    case ERROR:
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(edtMessage, resource.message, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        // A record passed in the intent already holds the suspension id, so only its comments are
        // loaded; otherwise the detail reply supplies both the record and its comments.
        if (item == null)
            getSuspensionDetail();
        else
            getAllComments();
    }

    private void getSuspensionDetail() {
        JsonObject object = new JsonObject();
        object.addProperty("Id", id);
        object.addProperty("UserType", "Vendor");


        // When offline, a Snackbar is shown and no request is made, so the progress dialog never
        // appears.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtReason, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            viewModel.getSuspensionDetail(object);
        }
    }

    private void getAllComments() {
        JsonObject object = new JsonObject();
        // The language id comes from the saved preference, or an empty string if none is saved.
        object.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        object.addProperty("Id", item.getSuspensionId());
        object.addProperty("UserType", "Vendor");


        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(txtReason, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            viewModel.getAllComment(object);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the activity; the item is still passed to the base class
        // afterward.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.img_send)
    public void onClick() {
        // Only a fully empty field is ignored here; whitespace-only text is kept out because the
        // send button stays hidden.
        if (!TextUtils.isEmpty(edtMessage.getText().toString()))
            sendMessage();
    }

    private void sendMessage() {
        // Without item there is no suspension id to post to, so a send before the detail reply
        // arrives does nothing.
        if (item == null)
            return;
        JsonObject object = new JsonObject();
        // The raw field text passes through Config.encodeString before it is placed in the request
        // body.
        object.addProperty("Comment", Config.encodeString(edtMessage.getText().toString()));
        object.addProperty("CommentBy", "Vendor");
        object.addProperty("SuspensionId", item.getSuspensionId());
        // Tells the server the newest comment id this screen holds; the comments in the reply are
        // added by the sendComment observer.
        object.addProperty("LastSuspensionCommentId", lastSuspensionCommentId);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            // The keyboard is hidden in both branches, before the Snackbar or before the request.
            hideKeyBoard();
            Snackbar.make(txtReason, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            hideKeyBoard();
            viewModel.sendComment(object);
        }
    }


}
