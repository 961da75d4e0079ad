/*
 * Lists the user's calendar types and lets them add one from a text field, delete one by swiping
 * left, or tap one to return its id and title to the caller. onCreate binds views and then has
 * subscribeViewModel register observers on CalenderViewModel's streams and start the loads, after
 * which the list and adapter are built. Each network request shows the shared progress dialog
 * mBar, and each observer's result branches dismiss it. The fields position and deletedId carry a
 * swiped item from the confirm dialog to the delete observer. ResultOk records whether the
 * preselected type was deleted, so the caller learns of it on back, up or "No".
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.base.BaseActivity;
import com.base.ui.base.BaseAdapter;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.Resource;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.adapter.CalendarTypeAdapter;
import com.velmedex.adapter.RecyclerItemTouchHelper;
import com.velmedex.model.CalendarTypeItem;
import com.velmedex.model.OptionItem;
import com.velmedex.viewmodel.CalenderViewModel;

import java.util.ArrayList;

public class CalendarTypeActivity extends BaseActivity implements
        RecyclerItemTouchHelper.RecyclerItemTouchHelperListener
{

    /**
     * Id the adapter marks as selected; "-1" unless the caller passes "extra_vendor_Id", and
     * compared with deletedId after a delete succeeds.
     */
    private String selected = "-1";
    /**
     * Result code for leaving without a pick: 0 (RESULT_CANCELED) until a delete removes the type
     * whose id equals selected, then RESULT_OK with "-1" sent as the id.
     */
    private int ResultOk = 0;

    private CalendarTypeAdapter mAdapter;
    private ProgressDialog mBar;
    private CalenderViewModel calendarViewModel;
    /**
     * Id of the item whose delete request is in flight; set only when the request is actually
     * sent.
     */
    private String deletedId;
    private boolean callService;
    /**
     * Adapter index of the swiped item, read by the delete observer to remove that row on success.
     */
    private int position;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dd_new)
    EditText edtNew;


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_calendar_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBar = new ProgressDialogUtils().getDialog(this);
        ButterKnife.bind(this);

        // Observers are registered before the adapter exists; LiveData delivers only once the
        // activity is started, which is after onCreate has built mAdapter.
        subscribeViewModel();
        setUpRecycleView();

        if (getIntent().getExtras() != null) {
            selected = getIntent().getExtras().getString("extra_vendor_Id");
        }

        edtNew.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key-down or the keyboard's Done action; checking only
                // ACTION_DOWN keeps one key press from sending twice.
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (!TextUtils.isEmpty(edtNew.getText().toString())) {
                        addCalendarType();
                    } else {
                        Snackbar.make(recyclerView, OptionItem.enterTypeFinal, Snackbar.LENGTH_SHORT)
                                .show();
                    }
                }
                // Returning false leaves the event unconsumed, so the framework's default handling
                // of the action still runs.
                return false;
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void setUpRecycleView() {
        // Item changes do not resize the RecyclerView itself, so it can skip relayout of its own
        // size on inserts and removals.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                layoutManager.getOrientation());
        mAdapter = new CalendarTypeAdapter(this);
        mAdapter.setOnItemClickedListener(itemClickedListener);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(mAdapter);

        // Zero drag directions and LEFT only for swipe; the helper calls back this activity's
        // onSwiped with the row's position.
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);
    }

    private void subscribeViewModel() {
        calendarViewModel = ViewModelProviders.of(this)
                .get(CalenderViewModel.class);

        calendarViewModel.calendarType()
                .observe(this, new Observer<Resource<ArrayList<CalendarTypeItem>>>() {
                    @Override
                    public void onChanged(Resource<ArrayList<CalendarTypeItem>> state) {
                        if (state == null) {
                            return;
                        }
                        switch (state.status) {
                            case SUCCESS: {

                                if (mBar.isShowing()) {
                                    mBar.dismiss();
                                }

                                // The selected id is set before items are added, so rows are
                                // marked as they bind; an empty list leaves the adapter untouched.
                                mAdapter.setSelectedId(selected);
                                if (state.data.size() > 0)
                                    mAdapter.addAll(state.data);

                                break;
                            }


                            case ERROR:
                                if (mBar.isShowing()) {
                                    mBar.dismiss();
                                }
                                Snackbar.make(recyclerView, state.message,
                                        Snackbar.LENGTH_SHORT)
                                        .show();
                                break;

                        }

                    }
                });

        JsonObject jsonObjectLang = new JsonObject();
        // The stored user id is sent as "Id"; an empty string goes out if none was saved.
        jsonObjectLang.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        // Without network no request is sent. The add, label and delete observers below are
        // registered either way.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(recyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            calendarViewModel.getCalendarType(jsonObjectLang);
        }

            // On success state.data is the new type's id; the title is read from the field, which
            // still holds the sent text, before the field is cleared, and the item goes in at
            // index 0 so it shows at the top.
            calendarViewModel.addCalendarType()
                    .observe(this, new Observer<Resource<String>>() {
                        @Override
                        public void onChanged(Resource<String> state) {
                            if (state == null) {
                                return;
                            }
                            switch (state.status) {
                                case SUCCESS: {

                                    if (mBar.isShowing()) {
                                        mBar.dismiss();
                                    }

                                    CalendarTypeItem calendarTypeItem = new CalendarTypeItem();
                                    calendarTypeItem.setCalendarTypeId(state.data);
                                    calendarTypeItem.setTitle(edtNew.getText().toString());
                                    edtNew.setText("");
                                    mAdapter.addAtIndex(calendarTypeItem, true, 0);

                                    break;
                                }

                                case ERROR:
                                    if (mBar.isShowing()) {
                                        mBar.dismiss();
                                    }
                                    Snackbar.make(recyclerView, state.message,
                                            Snackbar.LENGTH_SHORT)
                                            .show();
                                    break;

                            }

                        }
                    });

            // Supplies the screen's labels: the toolbar title and the field's hint; with no ERROR
            // branch, a failure leaves the layout's defaults in place.
            calendarViewModel.calendarTypeLabel()
                    .observe(this, new Observer<Resource<CalendarTypeItem>>() {
                        @Override
                        public void onChanged(Resource<CalendarTypeItem> state) {
                            if (state == null) {
                                return;
                            }
                            switch (state.status) {
                                case SUCCESS: {

                                    if (isToolbarAvailable()) {
                                        setSupportActionBar(getToolbar());
                                        getSupportActionBar().setTitle(state.data.getTitle());
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                                    }

                                    edtNew.setHint(state.data.getStep1());
                                    break;
                                }

                            }
                        }
                    });

            if (NetworkUtils.isNetworkAvailable(this)) {
                // This request, with an empty argument, is what feeds the label observer above.
                calendarViewModel.getCalendarType("");
            }

            // Success removes the row at the saved position and, if the deleted id matches
            // selected ignoring case, sets ResultOk to RESULT_OK. On error the data set is redrawn
            // so the swiped-away row slides back.
            calendarViewModel.deleteCalendarType()
                    .observe(this, new Observer<Resource<String>>() {
                        @Override
                        public void onChanged(Resource<String> state) {
                            if (state == null) {
                                return;
                            }
                            switch (state.status) {
                                case SUCCESS: {

                                    if (mBar.isShowing()) {
                                        mBar.dismiss();
                                    }
                                    mAdapter.remove(position, true);

                                    if (selected.equalsIgnoreCase(deletedId)) {
                                        ResultOk = RESULT_OK;
                                    }
                                    break;
                                }

                                case ERROR:
                                    if (mBar.isShowing()) {
                                        mBar.dismiss();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    Snackbar.make(edtNew, state.message,
                                            Snackbar.LENGTH_SHORT)
                                            .show();
                                    break;

                            }

                        }
                    });


    }

    /**
     * Builds the add request from the field's text, the stored user and language ids, and IsPublic
     * false; the new row is added only when the add observer reports success.
     */
    private void addCalendarType() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("IsPublic", false);
        jsonObject.addProperty("Title", edtNew.getText().toString());
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(recyclerView, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            calendarViewModel.addCalendarType(jsonObject);
        }
    }

    /**
     * Tapping a row returns its id under "extra_vendor_Id" and its title under "extra_name" with
     * RESULT_OK; a null item is ignored.
     */
    private BaseAdapter.SimpleOnItemClickedListener<CalendarTypeItem> itemClickedListener = new BaseAdapter.SimpleOnItemClickedListener<CalendarTypeItem>() {
        @Override
        public void onItemClicked(View itemView, CalendarTypeItem item) {
            if (item != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("extra_vendor_Id", item.getCalendarTypeId());
                returnIntent.putExtra("extra_name", item.getTitle());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back: a non-empty field asks about unsaved text first, otherwise
        // ResultOk is returned and the activity finishes.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!TextUtils.isEmpty(edtNew.getText().toString())) {
                    unsavedChangesDialog();
                } else {
                    Intent returnIntent = new Intent();
                    if (ResultOk == RESULT_OK) {
                        returnIntent.putExtra("extra_vendor_Id", "-1");
                    }
                    setResult(ResultOk, returnIntent);
                    finish();
                }
                break;
        }
        // The superclass result is returned even after finish has been called.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(edtNew.getText().toString())) {
            unsavedChangesDialog();
        } else {
            Intent returnIntent = new Intent();
            if (ResultOk == RESULT_OK) {
                returnIntent.putExtra("extra_vendor_Id", "-1");
            }
            setResult(ResultOk, returnIntent);
            finish();
        }
    }

    /**
     * A swipe leaves the row drawn off-screen, so "No" and cancelling the dialog call
     * notifyDataSetChanged to put it back. "Yes" stores pos in position for the delete observer
     * before sending the request.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int pos) {
        AlertDialog alertDialog = new AlertDialog.Builder(CalendarTypeActivity.this)
                .setTitle(OptionItem.deleteFinal)
                .setMessage(OptionItem.deleteCalendarEventFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        position = pos;
                        deleteCalendar(mAdapter.getItemAt(position).getCalendarTypeId());
                    }
                }).setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
    }


    /**
     * "Yes" sends the field text as a new type and stays open. "No" passes ResultOk back, as back
     * or up does, and finishes.
     */
    private void unsavedChangesDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(CalendarTypeActivity.this)
                .setTitle("")
                .setMessage(OptionItem.saveChangesFinal)
                .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        addCalendarType();
                    }
                }).setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(ResultOk, ResultOk == RESULT_OK ? new Intent().putExtra("extra_vendor_Id", "-1") : new Intent());
                        finish();
                    }
                }).show();
    }

    /**
     * Without network nothing is sent and the swiped row is redrawn; deletedId changes only when a
     * request actually goes out.
     */
    private void deleteCalendar(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);
        jsonObject.addProperty("LanguageId", PrefUtils.getPrefString(this, "pref_lan_id", ""));
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mAdapter.notifyDataSetChanged();
            Snackbar.make(edtNew, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            deletedId = id;
            new ProgressDialogUtils().showDialog(mBar);
            calendarViewModel.deleteCalendarType(jsonObject);
        }
    }

}
