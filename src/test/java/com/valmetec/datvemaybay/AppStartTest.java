/*
 * Checks a cold start the way a device launches the app. The Robolectric Application must be
 * AppController, and the package's launch intent must name Splash. Splash, built from that intent,
 * must start nothing at once. It must start HomeActivity and finish itself once the main looper's
 * clock moves forward. StandInClient is started once before the class's tests and stopped after
 * them, so requests made during start reach it.
 */
package com.valmetec.datvemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valmetec.util.AppController;
import com.valmetec.view.ui.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bookingapi.StandInClient;

/** The app starts as a phone starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startApi() throws Exception {
        StandInClient.start();
    }

    @AfterClass
    public static void stopApi() {
        StandInClient.stop();
    }

    @Test
    public void launcherShowsTheSplashThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppController);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launch).setup();
        // While the splash is first shown nothing has been started yet, so the hand-off checked
        // below can only come from a delayed post.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Moves the main looper's clock 4800 ms ahead, running every post due by then, which must
        // include the splash's hand-off to HomeActivity.
        ShadowLooper.idleMainLooper(4800, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
