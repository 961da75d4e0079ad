/*
 * Checks under Robolectric that on a first run a swipe on the launcher's splash view starts the
 * language-choice screen, read from the next intent the launched splash activity started.
 */
package com.velmedex;

import android.app.Activity;

import com.velmedex.ui.activity.ChooseLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velmedex.AppTestSupport.launch;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.swipe;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstRunSwipeOnTheLauncherOpensTheLanguageChoice() throws Exception {
        Activity splash = launch();

        swipe(splash.findViewById(R.id.splash), true);

        assertEquals(ChooseLanguageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
