/*
 * Checks where the splash screen leads. The first run goes through the guide to login, a later run
 * in the same test goes straight to login, and a signed-in user goes to home. splash waits for the
 * splash screen to finish, and next checks the screen it started.
 */
package com.talrolio.shipper;

import android.app.Activity;

import com.talrolio.shipper.common.activity.GuideActivity;
import com.talrolio.shipper.common.activity.HomeActivity;
import com.talrolio.shipper.common.activity.SplashActivity;
import com.talrolio.shipper.common.utils.PrefUtils;
import com.talrolio.shipper.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShipperTestBase {

    /** Runs the splash screen until it opens the next screen. */
    private static Activity splash() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        return splash;
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAndLaterRunsGoStraightToLogin() throws Exception {
        // startServer nulled the PrefUtils singleton, so this splash counts as the first run and
        // shows the guide.
        GuideActivity guide = next(splash(), GuideActivity.class);
        click(guide, R.id.guide_now_go_btn);
        assertTrue(guide.isFinishing());
        next(guide, LoginActivity.class);

        // After the guide was passed, a second splash in the same test skips it and opens login.
        next(splash(), LoginActivity.class);
    }

    @Test
    public void aSignedInUserGoesToHome() throws Exception {
        // setisFirst(true) is set before signing in, so the splash is expected to skip the guide.
        PrefUtils.getInstance(Robolectric.setupActivity(Activity.class)).setisFirst(true);
        signIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
        next(splash(), HomeActivity.class);
        // Lets work that HomeActivity posted to the main thread run before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
