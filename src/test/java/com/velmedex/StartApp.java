package com.velmedex;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: `mvn -q test -Dtest=StartApp`): starts the backend
 * stand-in, then the launcher the manifest names; prints the texts of the screen it shows and
 * writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        Activity activity = AppTestSupport.launch();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getSimpleName() + "; texts on screen:");
        for (String text : AppTestSupport.texts(screen)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        AppTestSupport.picture(screen, "target/start.png");
        System.out.println("Picture: target/start.png");
    }
}
