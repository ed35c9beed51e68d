/*
 * Checks where the splash's Continue leads, against a local server started with device-1. With no
 * account for that device it must lead to the sign-up wizard; with one signed up beforehand it
 * must lead to MainActivity. continueFromSplash builds the splash, presses Continue and returns
 * the intent the shadow recorded, so callers can inspect it or launch it.
 */
package com.bs.doostino.app.activity;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileStepActivity;
import com.google.android.material.navigation.NavigationView;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chatserver.Server;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = AppTest.startServer("device-1");
        // notifications already allowed: the splash asks nothing first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns null when nothing was started, and the callers' getComponent would then throw a
     * NullPointerException rather than fail an assertion.
     */
    private Intent continueFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(1500);
        splash.findViewById(R.id.btnContinue).performClick();
        run(2000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallGoesToTheSignUpWizard() throws Exception {
        Intent next = continueFromSplash();
        assertEquals(ProfileStepActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRegisteredUserReachesTheMainScreenWithTheProfileTheServerHolds() throws Exception {
        // Signing up on device-1, the same id given to startServer, is what the splash must then
        // recognise as a registered user.
        AppTest.signUp("device-1", "مریم", "female");
        Intent next = continueFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the splash produced, so it starts with
        // whatever extras the splash put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(2000);
        // the drawer's header carries the signed-in user's name
        assertEquals("مریم", ((TextView) ((NavigationView) main.findViewById(R.id.nav_view_menu)).getHeaderView(0)
                .findViewById(R.id.txtName)).getText().toString());
    }
}
