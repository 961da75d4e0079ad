package com.velmedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.PrefUtils;
import com.velmedex.ui.activity.ChooseLanguageActivity;
import com.velmedex.ui.activity.IntroActivity;
import com.velmedex.ui.activity.SignInActivity;
import com.velmedex.ui.activity.SignUpActivity;
import com.velmedex.ui.activity.UserConfirmationScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1-3: choose a language, say whether already registered, read the intro. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {

    @Test
    public void eachLanguageIsStoredAndOpensTheConfirmation() throws Exception {
        ChooseLanguageActivity languages = languageList();
        RecyclerView list = languages.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        picture(languages, "target/language-list.png");
        String[][] expected = {{"1", "English"}, {"2", "Spanish"}};
        for (int i = 0; i < expected.length; i++) {
            list.getChildAt(i).performClick();

            assertEquals(UserConfirmationScreenActivity.class.getName(), nextStarted(languages).getComponent().getClassName());
            assertEquals(expected[i][0], PrefUtils.getPrefString(languages, "pref_lan_id", ""));
            assertEquals(expected[i][1], PrefUtils.getPrefString(languages, "pref_lan_name", ""));
        }
    }

    @Test
    public void swipingYesOpensSignIn() throws Exception {
        UserConfirmationScreenActivity confirmation = confirmation();

        swipe(confirmation.findViewById(R.id.swipeYes), true);

        assertEquals(SignInActivity.class.getName(), nextStarted(confirmation).getComponent().getClassName());
        assertEquals("-1", PrefUtils.getPrefString(confirmation, "pref_user_id", ""));
    }

    @Test
    public void swipingNoShowsTheIntroWhoseSecondNoLeavesTheApp() throws Exception {
        UserConfirmationScreenActivity confirmation = confirmation();
        swipe(confirmation.findViewById(R.id.swipeNo), false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, nextStarted(confirmation)).setup().visible().get();
        RecyclerView pages = intro.findViewById(R.id.recyclerView);
        assertEquals("Welcome!", text(pages, 0));
        assertEquals("Grow your event business", text(pages, 1));
        picture(intro, "target/intro.png");

        swipe(optionRow(pages).findViewById(R.id.swipeNo), false);
        layOut(intro);
        assertTrue(text(pages, 0).startsWith("Are you sure?"));

        swipe(optionRow(pages).findViewById(R.id.swipeNo), false);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void swipingYesOnTheIntroOpensSignUp() throws Exception {
        UserConfirmationScreenActivity confirmation = confirmation();
        swipe(confirmation.findViewById(R.id.swipeNo), false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, nextStarted(confirmation)).setup().visible().get();

        swipe(optionRow(intro.findViewById(R.id.recyclerView)).findViewById(R.id.swipeYes), true);

        assertEquals(SignUpActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    /** From the launcher on a first run to the language list. */
    private static ChooseLanguageActivity languageList() throws Exception {
        Activity splash = launch();
        swipe(splash.findViewById(R.id.splash), true);
        return Robolectric.buildActivity(ChooseLanguageActivity.class, nextStarted(splash)).setup().visible().get();
    }

    /** The confirmation screen as English opens it. */
    private static UserConfirmationScreenActivity confirmation() throws Exception {
        ChooseLanguageActivity languages = languageList();
        ((RecyclerView) languages.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return Robolectric.buildActivity(UserConfirmationScreenActivity.class, nextStarted(languages)).setup().visible().get();
    }

    private static String text(RecyclerView pages, int row) {
        return ((TextView) pages.getChildAt(row).findViewById(R.id.textView)).getText().toString();
    }

    /** The intro row that shows the yes/no swipes. */
    private static View optionRow(RecyclerView pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.button).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no yes/no row shown");
    }

    private static void layOut(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
    }

    private static void picture(Activity activity, String file) throws IOException {
        ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
