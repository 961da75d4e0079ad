package com.velmedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.velmedex.adapter.SettingAdapter;
import com.velmedex.ui.activity.MainContainerActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in started on the app's own base-URL setting, Retrofit
 * answering on the main looper as on a device, waiting for answers, and finger swipes.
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
        // Lifecycle keeps the Application its view models get in a static factory: the first
        // test's. Each test has its own Application (and preferences).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        return Backend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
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
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, after waiting for it. */
    public static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the launcher activity the manifest names, as the app starts (default language set). */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Starts the app and signs the vendor in through its own sign-in screen (the sign-in stand-in
     * holds the account); returns the screen sign-in opens next.
     */
    public static Intent signIn(String email, String password) throws ClassNotFoundException {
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
    public static Intent signInSeededVendor() throws ClassNotFoundException {
        return signIn("vendor@seed.example", "Seed#Vendor1");
    }

    /** Starts the main screen of the given intent and opens its settings tab. */
    public static MainContainerActivity openSettings(Intent main) {
        MainContainerActivity home = Robolectric.buildActivity(MainContainerActivity.class, main).setup().get();
        home.findViewById(R.id.img_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the settings row with this id on the main screen's settings tab. */
    public static void tapSetting(MainContainerActivity home, int rowId) {
        RecyclerView rows = home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
        SettingAdapter adapter = (SettingAdapter) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i).getId() == rowId) {
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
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

    /** The text of the snackbar the screen shows. */
    public static String snackbar(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Taps a date field and picks the day in the date picker it opens, as a user would. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((Activity) field.getContext()).getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
