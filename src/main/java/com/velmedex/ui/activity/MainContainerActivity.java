/*
 * Runs the main screen: a bar of five image buttons swaps fragments into R.id.container, and a
 * toolbar menu shows a notification badge. Four of the five tabs open only when the stored flag
 * pref_is_approved is true; otherwise notApprovedDialog explains why. When the user is not yet
 * approved, onCreate polls the server through isApproved until that flag is set. getCount runs at
 * start and on most tab taps: it stores the notification count, refreshes the menu, and reacts to
 * status codes by showing an ad, forcing an update, logging out or showing a toast. The handler,
 * the approvalCheck runnable and the isShowMenu flag are shared by these callbacks.
 */
package com.velmedex.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.base.BaseActivity;
import com.base.utils.AppInformation;
import com.base.utils.DeviceId;
import com.base.utils.NetworkUtils;
import com.base.utils.PrefUtils;
import com.base.utils.ProgressDialogUtils;
import com.base.utils.TimeUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.velmedex.interfaces.PrefKeys;
import com.velmedex.R;
import com.velmedex.apis.CallServer;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.fragment.CalendarFragment;
import com.velmedex.ui.fragment.DashBoardFragment;
import com.velmedex.ui.fragment.MessageFragment;
import com.velmedex.ui.fragment.ProfileFragment;
import com.velmedex.ui.fragment.Projectcompleted;
import com.velmedex.ui.fragment.SettingFragment;
import com.velmedex.ui.fragment.dialog.AdsDialogFragment;
import com.velmedex.utils.BadgeDrawable;
import com.velmedex.utils.DynamicLinkSwitch;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainContainerActivity extends BaseActivity {
    /**
     * Created in onCreate and shown only while a logout request is running; every outcome of that
     * request dismisses it.
     */
    private ProgressDialog mBar;
    /**
     * Handler that carries the 30 s approval poll; isApproved, the dashboard back press and
     * onDestroy remove its callbacks.
     */
    final Handler handler = new Handler();
    @BindView(R.id.img_float)
    ImageView          imgDashboard;
    @BindView(R.id.img_ic_calendar)
    ImageView imgCalendar;
    @BindView(R.id.img_list)
    ImageView          imgList;
    @BindView(R.id.img_message)
    ImageView          imgMessage;
    @BindView(R.id.img_menu)
    ImageView          imgMenu;
    /**
     * Holds the approval poll runnable. It stays null when the user was already approved at
     * onCreate, so most removal sites check for null first.
     */
    private Runnable   approvalCheck;

    /**
     * Puts the count text into the badge layer of the notification icon. It reuses the
     * BadgeDrawable already in that layer, so each menu rebuild updates one badge instead of
     * allocating another. mutate() before replacing the layer keeps the change from being shared
     * with other drawables loaded from the same resource.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }
    public static boolean isNotification  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (isToolbarAvailable()) {
            setSupportActionBar(getToolbar());
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
        mBar = new ProgressDialogUtils().getDialog(this);

        // All icons are cleared before one tab is highlighted below; getCount starts the async
        // count and status fetch alongside the fragment setup.
        resetAllIcon();
        getCount();
        // Makes the notification item visible on the first menu build; onPrepareOptionsMenu reads
        // this flag.
        isShowMenu=true;
        // Approved users land on the profile tab when the activity is started without extras, and
        // on the dashboard when any extras exist.
        if (PrefUtils.getPrefBoolean(this, "pref_is_approved", false))
        {
            if (getIntent().getExtras()==null)
            {
                imgMenu.setImageResource(R.drawable.ic_profile_active);
                replaceFragment("", new ProfileFragment());
            }
            else
            {
                imgDashboard.setImageResource(R.drawable.ic_home_active);
                replaceFragment("", new DashBoardFragment());
            }


        }
        else
        {
            isApproved();
            // Polls approval every 30000 ms (30 s) after the immediate check above. The runnable
            // reposts itself before calling isApproved, so polling keeps going until isApproved
            // sees approval, the dashboard back-press removes it or the activity is destroyed. A
            // failed or non-approving reply changes nothing, and the next tick retries.
            handler.postDelayed(approvalCheck =new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(this, 30000);
                    isApproved();
                }
            }, 30000);

            replaceFragment("", new ProfileFragment());

        }
        // A stored dynamic link is handed to DynamicLinkSwitch along with this activity; only the
        // constructor is called, and the instance is not kept.
        if (!TextUtils.isEmpty(PrefUtils.getPrefString(this, "pref_dynamic_link", "")))
        {

            DynamicLinkSwitch dynamicLinkSwitch = new DynamicLinkSwitch(PrefUtils.getPrefString(this, "pref_dynamic_link", ""),

                    this);
        }



    }

    @Override
    public void onBackPressed()
    {

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        // Back on a visible dashboard asks to leave. Back anywhere else returns to the dashboard
        // instead when approved, since no back stack exists.
        Fragment replaceFragment = fragmentManager.findFragmentByTag("Dashboard");
        if (replaceFragment!=null && replaceFragment.isVisible())
        {
            // The approval poll stops as soon as the exit dialog opens and is not restarted if the
            // user picks No.
            if (approvalCheck!=null)
                handler.removeCallbacks(approvalCheck);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainContainerActivity.this);
            alertDialogBuilder.setMessage(OptionItem.extAppFinal)
                    .setCancelable(false)
                    .setPositiveButton(OptionItem.yesFinal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes sends the user to the launcher with a home intent rather than
                            // finishing, so this activity remains in its task.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainContainerActivity.this.startActivity(i);
                        }

                    })
                    .setNegativeButton(OptionItem.noFinal, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else if (PrefUtils.getPrefBoolean(MainContainerActivity.this, "pref_is_approved", false))
        {
            resetAllIcon();
            imgDashboard.setImageResource(R.drawable.ic_home_active);
            replaceFragment("", new DashBoardFragment());

        }
        else
        {
            notApprovedDialog();
        }

    }

    /**
     * Swaps the container content without adding to the back stack, which is why onBackPressed
     * handles navigation itself. Dashboards always get the tag Dashboard, which onBackPressed
     * looks up. Other fragments get fragmentToReplace.getTag(), which is null for a freshly
     * created fragment, so they cannot be found by tag.
     */
    public void replaceFragment(String tag, Fragment fragmentToReplace)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentToReplace instanceof DashBoardFragment )
            fragmentTransaction.replace(R.id.container, fragmentToReplace, "Dashboard");
        else
            fragmentTransaction.replace(R.id.container, fragmentToReplace, fragmentToReplace.getTag());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Bundle bundle = new Bundle();
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // loop, not before this method returns.
        fragmentTransaction.commit();
    }

    /**
     * Controls the notification menu item. It is true after onCreate and after every tab tap
     * except calendar, which hides the item.
     */
    private boolean isShowMenu = false;

    @OnClick({R.id.img_float, R.id.img_ic_calendar, R.id.img_list, R.id.img_menu, R.id.img_message})
    public void onClick(View view)
    {
        isShowMenu =true;
        // Every tap first clears all highlights and then lights the chosen tab. On gated tabs a
        // refusal lets notApprovedDialog override that highlight.
        resetAllIcon();
        switch (view.getId())
        {

            case R.id.img_float:
                // The dashboard, list and message tabs each refresh the count and require approval
                // before their fragment opens.
                getCount();
                imgDashboard.setImageResource(R.drawable.ic_home_active);
                if (PrefUtils.getPrefBoolean(MainContainerActivity.this, "pref_is_approved", false))
                {
                    replaceFragment("", new DashBoardFragment());
                }
                else
                {
                    notApprovedDialog();

                }


                break;

            case R.id.img_list:
                getCount();

                imgList.setImageResource(R.drawable.ic_list_filled);

                if (PrefUtils.getPrefBoolean(MainContainerActivity.this, "pref_is_approved", false))
                {
                    replaceFragment("", new Projectcompleted());
                }
                else
                {
                    notApprovedDialog();
                }

                break;

            case R.id.img_menu:
                // Settings is the only tab that opens without the approval check.
                getCount();
                imgMenu.setImageResource(R.drawable.ic_profile_active);

                replaceFragment("", new SettingFragment());
                break;
            case R.id.img_message:
                getCount();
                imgMessage.setImageResource(R.drawable.ic_message_filled);

                if (PrefUtils.getPrefBoolean(MainContainerActivity.this, "pref_is_approved", false))
                {
                    replaceFragment("", new MessageFragment());
                }
                else
                {

                    notApprovedDialog();
                }
                break;

            case R.id.img_ic_calendar:
                // Calendar hides the notification item and is the only tab that skips getCount.
                isShowMenu =false;

                imgCalendar.setImageResource(R.drawable.ic_calendar_filled);

                if (PrefUtils.getPrefBoolean(MainContainerActivity.this, "pref_is_approved", false))
                {
                    replaceFragment("", new CalendarFragment());
                }
                else
                {
                    notApprovedDialog();
                }

                break;

        }

        // Rebuilds the menu so onPrepareOptionsMenu applies the new isShowMenu and
        // setupToolbarIcons reads the latest stored count.
        invalidateOptionsMenu();
    }

    private void notApprovedDialog()
    {
        // Highlights the menu icon with ic_menu_filled whichever tab was tapped. The message
        // depends on pref_is_profile_submiited: approvalStatusFinal when that flag is true,
        // approveProfileNotSubmitConfirmationFinal when it is false.
        resetAllIcon();
        imgMenu.setImageResource(R.drawable.ic_menu_filled);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(PrefUtils.getPrefBoolean(this, "pref_is_profile_submiited", false) ? OptionItem.approvalStatusFinal : OptionItem.approveProfileNotSubmitConfirmationFinal)
                .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void resetAllIcon()
    {
        // Sets all five bar icons to their inactive images; callers then set at most one active
        // image.
        imgDashboard.setImageResource(R.drawable.ic_home_default);
        imgMenu.setImageResource(R.drawable.ic_profile_default);
        imgMessage.setImageResource(R.drawable.ic_message);

        imgCalendar.setImageResource(R.drawable.ic_calendar);
        imgList.setImageResource(R.drawable.ic_list_inactive);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        setupToolbarIcons(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setupToolbarIcons(Menu menu) {
        MenuItem notification = menu.findItem(R.id.notification);
        // The cast requires the notification item's icon in menu_notification to be a
        // LayerDrawable containing the ic_badge layer.
        LayerDrawable icon = (LayerDrawable) notification.getIcon();
        // Counts below 99 show as the number itself; 99 and above show as 99+. For example, a
        // stored 5 gives "5", and 99 or 150 gives "99+".
        String notificationCount = String.valueOf(PrefUtils.getPrefInt(MainContainerActivity.this, "pref_notification_count", 0) < 99 ? String.valueOf(PrefUtils.getPrefInt(MainContainerActivity.this, "pref_notification_count", 0)) : "99+");
        setBadgeCount(MainContainerActivity.this,icon,notificationCount);
        // The listener returns true, which consumes the click, so onOptionsItemSelected does not
        // also start NotificationActivity for this item.
        notification.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(MainContainerActivity.this, NotificationActivity.class));
                return true;
            }
        });

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu; returning true keeps the menu displayed.
        menu.findItem(R.id.notification).setVisible(isShowMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(MainContainerActivity.this, NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getResourceLayout()
    {
        return R.layout.content_main_container;
    }

    /**
     * Posts the stored user id to the approval endpoint. Only a successful reply whose Status
     * equals Success (case ignored) and whose IsTrue is true has an effect: the poll stops and
     * pref_is_approved is stored, which later tab taps and back presses read. The current fragment
     * and icons stay as they are.
     */
    private void isApproved()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(getApplicationContext(), "pref_user_id", ""));
        CallServer.get().getAPIName().isVendorApproved(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                if (response.isSuccessful())
                {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString()))
                    {
                        if (response.body().get("IsTrue").getAsBoolean())
                        {
                            handler.removeCallbacks(approvalCheck);
                            PrefUtils.setPrefBoolean(MainContainerActivity.this, "pref_is_approved", true);
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {


            }
        });

    }

    private void getCount()
    {
        // Sends the user id, the fixed user type Vendor, device type 1 and the app version code to
        // the notification-count endpoint. On a Success reply the body is handled in this order:
        // an Ad object opens the ads dialog, FSStatusId picks an action, and a non-empty ID is
        // stored as the badge count.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", PrefUtils.getPrefString(getApplicationContext(), "pref_user_id", ""));
        jsonObject.addProperty("UserType", "Vendor");
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Ver", String.valueOf(AppInformation.getVersionCode(this)));
        CallServer.get().getAPIName().getNotificationCount(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                if (response.isSuccessful())
                {
                    if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString()))
                    {
                        if (!response.body().get("Ad").isJsonNull())
                        {
                            showAdsDialog(response.body().get("Ad").getAsJsonObject());
                        }
                        // An empty FSStatusId does nothing. A value of -1 forces an update and
                        // returns before the count is stored. A value of -2 shows the message and
                        // logs out on OK, 1 shows the message as a toast, and any other value goes
                        // straight to the count step.
                        if (TextUtils.isEmpty(response.body().get("FSStatusId").getAsString()))
                        {

                        }
                        else
                        {
                            if (response.body().get("FSStatusId").getAsString().equalsIgnoreCase("-1"))
                            {
                                try {
                                    // For -1, a non-cancelable dialog appears. OK opens the store
                                    // listing for this package and then ends the process with
                                    // System.exit(0); Cancel ends it at once.
                                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    AlertDialog.Builder alert = new AlertDialog.Builder(MainContainerActivity.this);
                                    alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            try {
                                                // The market: scheme needs a store app on the
                                                // device. Without one, ActivityNotFoundException
                                                // leads to the web listing for the same package.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pInfo.packageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pInfo.packageName)));
                                            }

                                            System.exit(0);


                                        }
                                    });
                                    alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton)
                                        {
                                            System.exit(0);
                                        }
                                    }).setMessage(response.body().get("Message").getAsString()).setCancelable(false).create().show();
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }

                            else if (response.body().get("FSStatusId").getAsString().equalsIgnoreCase("-2"))
                            {
                                new AlertDialog.Builder(MainContainerActivity.this)
                                        .setTitle("")
                                        .setMessage(response.body().get("Message").getAsString())
                                        .setPositiveButton(OptionItem.okFinal, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                logout();
                                            }
                                        })
                                        .show();
                            }
                            else if (response.body().get("FSStatusId").getAsString().equalsIgnoreCase("1"))
                            {
                                Toast.makeText(MainContainerActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }



                        }

                        // ID carries the notification count as a string and is read with
                        // Integer.parseInt, so it must be decimal digits; for example "7" stores
                        // 7.
                        if (!TextUtils.isEmpty(response.body().get("ID").getAsString()))
                        {
                            PrefUtils.setPrefInt(MainContainerActivity.this, "pref_notification_count", Integer.parseInt(response.body().get("ID").getAsString()));

                            // Rebuilds the menu so the badge shows the newly stored count.
                            invalidateOptionsMenu();
                        }



                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
            }
        });

    }

    /**
     * Sends device and user details to the logout endpoint. With no network, only a snackbar is
     * shown and nothing is sent.
     */
    private void logout()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AppVersionOnDevice", String.valueOf(AppInformation.getVersionCode(this)));
        jsonObject.addProperty("DeviceOSVersion", Build.VERSION.RELEASE);
        jsonObject.addProperty("DeviceTypeId", "1");
        jsonObject.addProperty("Id", PrefUtils.getPrefString(this, "pref_user_id", ""));
        jsonObject.addProperty("PushNotificationId", FirebaseInstanceId.getInstance().getToken());
        jsonObject.addProperty("SmartPhoneId", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("TimeZone", TimeUtils.getTimeZone());
        jsonObject.addProperty("UserType", "Vendor");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Snackbar.make(imgMenu, OptionItem.networkCheckFinal, Snackbar.LENGTH_SHORT).show();
        } else {
            new ProgressDialogUtils().showDialog(mBar);
            CallServer.get().getAPIName().logout(jsonObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if ("Success".equalsIgnoreCase(response.body().get("Status").getAsString())) {
                            // The language id and name are read before cleanAllPreferences and
                            // written back afterwards, so the language choice survives logout
                            // while all other preferences are cleared.
                            String langId = PrefUtils.getPrefString(MainContainerActivity.this, "pref_lan_id", "");
                            String langName = PrefUtils.getPrefString(MainContainerActivity.this, "pref_lan_name", "");
                            PrefUtils.cleanAllPreferences(MainContainerActivity.this);
                            PrefUtils.setPrefString(MainContainerActivity.this, "pref_lan_name", langName);
                            PrefUtils.setPrefString(MainContainerActivity.this, "pref_lan_id", langId);
                            PrefUtils.setPrefInt(MainContainerActivity.this, "pref_is_sign_in", PrefKeys.KEY_LOG_OUT);
                            // NEW_TASK with CLEAR_TASK removes this task's activities, so back
                            // cannot return here. setFlags replaces the value that addFlags set
                            // just before it.
                            startActivity(new Intent(MainContainerActivity.this, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // Each branch of the callback dismisses the progress dialog, guarded
                            // by isShowing.
                            if (mBar.isShowing())
                                mBar.dismiss();
                            finish();
                        } else {
                            if (mBar.isShowing())
                                mBar.dismiss();
                            Snackbar.make(imgMenu, response.body().get("Message").getAsString(), Snackbar.LENGTH_SHORT).show();
                        }

                    } else {
                        if (mBar.isShowing())
                            mBar.dismiss();
                        Snackbar.make(imgMenu, response.message(), Snackbar.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mBar.isShowing())
                        mBar.dismiss();
                    Snackbar.make(imgMenu, OptionItem.serverIssueFinal, Snackbar.LENGTH_SHORT).show();
                }
            });

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu on return so a count stored while the user was away is shown.
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        // Removes the approval poll so the handler stops reposting it once the activity is
        // destroyed.
        if (approvalCheck != null)
            handler.removeCallbacks(approvalCheck);
        super.onDestroy();
    }
    /**
     * Does nothing when the fragment manager has already saved state, because DialogFragment.show
     * commits a transaction that would throw after onSaveInstanceState. The ad JSON is passed as a
     * string under extra_object, and the choice callback does nothing.
     */
    public void showAdsDialog(JsonObject data)
    {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved())
            return;
        Bundle args = new Bundle();
        args.putString("extra_object", data.toString());
        DialogFragment dialog = AdsDialogFragment.createDialog(args, new AdsDialogFragment.OnCameraOrImageChoiceListener() {
                    @Override
                    public void userChoice(int choice) {

                    }
                });

        dialog.show(fm, "dialog_slide_show");

    }
}
