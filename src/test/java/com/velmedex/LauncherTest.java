package com.velmedex;

import android.app.Activity;
import android.content.Intent;

import com.velmedex.ui.activity.ChooseLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velmedex.AppTestSupport.launcherIntent;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.swipe;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstRunSwipeOnTheLauncherOpensTheLanguageChoice() throws Exception {
        Intent launch = launcherIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        swipe(splash.findViewById(R.id.splash), true);

        assertEquals(ChooseLanguageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
