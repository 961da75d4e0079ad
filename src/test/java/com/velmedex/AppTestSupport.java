package com.velmedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.velmedex.adapter.SettingAdapter;
import com.velmedex.apis.CallServer;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in started on the app's own base-URL setting, Retrofit
 * answering on the main looper as on a device, the app's start and sign-in, waiting for answers,
 * and what a user does and reads on a screen (taps, swipes, list rows, alerts, snackbars, pickers).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in (once per run) where the app's api_base_url points. */
    public static Backend backend() {
        String vmName = System.getProperty("java.vm.name");
        try {
            // Retrofit and OkHttp pick the Android platform (callbacks on the main looper) only on
            // Dalvik; they decide when first loaded in the sandbox.
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("okhttp3.internal.platform.Platform");
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
        freshTest();
        return Backend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /** The Application of the test that started last (each test has its own). */
    private static Application started;

    /**
     * Once per test, before it starts anything: answers to the last test's calls still under way
     * are let in now (they reach that test's screens; their dialogs are forgotten), so that none
     * lands in this test's looper later. Then the statics of libraries that outlive a test are
     * reset: lifecycle keeps the Application its view models get (the first test's), ButterKnife's
     * click debouncer and the snackbar queue wait for looper messages the last test's end dropped.
     */
    private static void freshTest() {
        if (started == RuntimeEnvironment.getApplication()) {
            return;
        }
        started = RuntimeEnvironment.getApplication();
        if (ReflectionHelpers.getStaticField(CallServer.class, "callServer") != null) {
            Dispatcher api = dispatcher(CallServer.get().getAPIName());
            Dispatcher upload = dispatcher(CallServer.get().getAPINameUpload());
            do {
                waitUntil(() -> api.runningCallsCount() + upload.runningCallsCount() == 0);
            } while (api.runningCallsCount() + upload.runningCallsCount() > 0);
            ShadowAlertDialog.reset();
            ShadowDialog.reset();
        }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppTestSupport.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** The call queue of a Retrofit service of the app. */
    private static Dispatcher dispatcher(Object service) {
        Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(service), "this$0");
        return ((OkHttpClient) retrofit.callFactory()).dispatcher();
    }

    /** The launcher activity's intent, as the manifest names it. */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(app, launcher.activityInfo.name);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            SystemClock.sleep(10);
        }
        idle();
    }

    /** Runs what the main looper has queued now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, after waiting for it. */
    public static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen the intent names (the type asked for must be that screen's) and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity the manifest names, as the app starts (default language set). */
    public static Activity launch() {
        freshTest();
        return start(launcherIntent());
    }

    /**
     * Starts the app and signs the vendor in through its own sign-in screen (the sign-in stand-in
     * holds the account); returns the screen sign-in opens next.
     */
    public static Intent signIn(String email, String password) {
        backend();
        launch();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.edt_email)).setText(email);
        ((EditText) signIn.findViewById(R.id.edt_pwd)).setText(password);
        signIn.findViewById(R.id.btn_SignIn).performClick();
        return nextStarted(signIn);
    }

    /** Signs in the vendor the backend stand-in's seed holds (approved, profile complete). */
    public static Intent signInSeededVendor() {
        return signIn("vendor@seed.example", "Seed#Vendor1");
    }

    /** Starts the main screen of the given intent and opens its settings tab. */
    public static MainContainerActivity openSettings(Intent main) {
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class, main).setup().get();
        home.findViewById(R.id.img_menu).performClick();
        idle();
        return home;
    }

    /** Taps the settings row with this id on the main screen's settings tab. */
    public static void tapSetting(MainContainerActivity home, int rowId) {
        RecyclerView rows = home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
        SettingAdapter adapter = (SettingAdapter) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i).getId() == rowId) {
                row(rows, i).performClick();
                return;
            }
        }
        throw new AssertionError("no settings row " + rowId);
    }

    /** Taps the settings row with this id on the main screen of the given intent; returns the screen it starts. */
    public static Intent settingRow(Intent main, int rowId) {
        MainContainerActivity home = openSettings(main);
        tapSetting(home, rowId);
        return nextStarted(home);
    }

    /** The list's row at the adapter position, scrolled to, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's shown row that shows this text, or null. */
    public static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Lays the view out at a phone's width and a tall height, so that a list shows its rows now. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** A click, then the main looper runs (ButterKnife lets the next click through only then). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** The shown input fields under the view, in layout order. */
    public static List<EditText> visibleFields(View root) {
        List<EditText> fields = new ArrayList<>();
        if (root instanceof EditText && root.isShown()) {
            fields.add((EditText) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            fields.addAll(visibleFields(((ViewGroup) root).getChildAt(i)));
        }
        return fields;
    }

    /**
     * The text of the newest snackbar the screen shows, once one shows, read by the time it has
     * gone: a snackbar asked for while another shows is held only weakly until that one has gone,
     * so a garbage collection in between would lose it.
     */
    public static String snackbar(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        waitUntil(() -> newestSnackbar(decor) != null);
        String text = newestSnackbar(decor).getText().toString();
        waitUntil(() -> newestSnackbar(decor) == null);
        return text;
    }

    private static TextView newestSnackbar(View view) {
        TextView found = view.getId() == com.google.android.material.R.id.snackbar_text ? (TextView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView inner = newestSnackbar(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The alert the app shows last, once it shows (a progress dialog is not one). */
    public static AlertDialog alert() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Answers yes in the alert the app shows last. */
    public static void confirm() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a date field and picks the day in the date picker it opens, as a user would. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((Activity) field.getContext()).getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (!picker.getDialog().isShowing()) {
            throw new AssertionError("no date picker shown");
        }
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** Picks the time in the time picker the screen shows (after its date), as a user would. */
    public static void pickTime(Activity screen, int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog");
        if (!picker.getDialog().isShowing()) {
            throw new AssertionError("no time picker shown");
        }
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** A finger swipe across the view, to the right or to the left. */
    public static void swipe(View view, boolean toRight) {
        float width = Math.max(view.getWidth(), 400);
        float from = toRight ? 10 : width - 10;
        float to = toRight ? width - 10 : 10;
        float y = Math.max(view.getHeight() / 2f, 10);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = from + (to - from) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    /** A finger held on the view until it counts as a long press, then lifted. */
    public static void hold(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Draws the view into a PNG file (a test class with NATIVE graphics draws what a device would). */
    public static void picture(View screen, String file) throws IOException {
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
