/*
 * Walks the first-run screens under Robolectric in NATIVE graphics mode, in which picture saves
 * renders of the language list and the intro under target/. languageList launches the app and
 * swipes the splash to reach the language list. confirmation picks the first row (English) there
 * to reach the confirmation screen, and every test starts from one of these two helpers. A yes
 * swipe on confirmation leads to sign-in, and a no swipe leads to the intro. On the intro a yes
 * opens sign-up, while two no swipes finish the activity.
 */
package com.velmedex;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.layOut;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.picture;
import static com.velmedex.AppTestSupport.start;
import static com.velmedex.AppTestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choose a language, say whether already registered, read the intro. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {

    @Test
    public void eachLanguageIsStoredAndOpensTheConfirmation() throws Exception {
        ChooseLanguageActivity languages = languageList();
        RecyclerView list = languages.findViewById(R.id.recyclerView);
        // Exactly two languages must be listed.
        assertEquals(2, list.getChildCount());
        picture(languages.getWindow().getDecorView(), "target/language-list.png");
        String[][] expected = {{"1", "English"}, {"2", "Spanish"}};
        // Each row is clicked on the same activity, and each click overwrites the language
        // preferences. Row 0 must store "1"/"English" and row 1 "2"/"Spanish", each time with the
        // confirmation screen started.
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
        // Answering yes stores "-1" as the user id before sign-in.
        assertEquals("-1", PrefUtils.getPrefString(confirmation, "pref_user_id", ""));
    }

    @Test
    public void swipingNoShowsTheIntroWhoseSecondNoLeavesTheApp() throws Exception {
        UserConfirmationScreenActivity confirmation = confirmation();
        swipe(confirmation.findViewById(R.id.swipeNo), false);
        IntroActivity intro = start(nextStarted(confirmation));
        RecyclerView pages = intro.findViewById(R.id.recyclerView);
        assertEquals("Welcome!", text(pages, 0));
        assertEquals("Grow your event business", text(pages, 1));
        picture(intro.getWindow().getDecorView(), "target/intro.png");

        // The yes/no row is searched afresh rather than kept, because the rows change after a
        // swipe.
        swipe(optionRow(pages).findViewById(R.id.swipeNo), false);
        // The list is laid out again so that row 0 reflects the changed pages before its text is
        // read.
        layOut(pages);
        assertTrue(text(pages, 0).startsWith("Are you sure?"));

        // A second no on the "Are you sure?" page finishes the intro instead of changing the pages
        // again.
        swipe(optionRow(pages).findViewById(R.id.swipeNo), false);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void swipingYesOnTheIntroOpensSignUp() throws Exception {
        UserConfirmationScreenActivity confirmation = confirmation();
        swipe(confirmation.findViewById(R.id.swipeNo), false);
        IntroActivity intro = start(nextStarted(confirmation));

        swipe(optionRow(intro.findViewById(R.id.recyclerView)).findViewById(R.id.swipeYes), true);

        assertEquals(SignUpActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    /** From the launcher on a first run to the language list. */
    private static ChooseLanguageActivity languageList() throws Exception {
        Activity splash = launch();
        // The splash is swiped in the yes direction to move on to the language list.
        swipe(splash.findViewById(R.id.splash), true);
        return start(nextStarted(splash));
    }

    /** The confirmation screen as English opens it. */
    private static UserConfirmationScreenActivity confirmation() throws Exception {
        ChooseLanguageActivity languages = languageList();
        ((RecyclerView) languages.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return start(nextStarted(languages));
    }

    private static String text(RecyclerView pages, int row) {
        // getChildAt indexes the laid-out child views, not adapter positions, so row means the
        // row-th visible child.
        return ((TextView) pages.getChildAt(row).findViewById(R.id.textView)).getText().toString();
    }

    /** The intro row that shows the yes/no swipes. */
    private static View optionRow(RecyclerView pages) {
        // Returns the first child whose button view is VISIBLE. If none is, it throws an
        // AssertionError, which fails the calling test.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.button).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no yes/no row shown");
    }
}
