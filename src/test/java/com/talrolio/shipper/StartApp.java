/*
 * Waits until the splash screen finishes, then repeatedly builds the screen named by the last
 * one's started intent. It stops when a screen starts nothing. On the guide it taps the button so
 * the chain continues to the following screen.
 */
package com.talrolio.shipper;

import android.app.Activity;

import com.talrolio.shipper.common.activity.GuideActivity;
import com.talrolio.shipper.common.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launcher, not a test (the test run leaves it out): starts the replacement server and the app,
 * and prints each screen the app reaches from the splash screen.
 */
public class StartApp extends ShipperTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + server.url());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        final Activity splash = screen;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        while (true) {
            // This call removes the intent it returns, so null means the current screen has
            // started nothing further.
            android.content.Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (screen instanceof GuideActivity) {
                System.out.println("(tapping the guide's button)");
                // The click starts the next screen, which the following pass of the loop picks up.
                screen.findViewById(R.id.guide_now_go_btn).performClick();
            }
        }
    }
}
