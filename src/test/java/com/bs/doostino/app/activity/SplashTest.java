/*
 * Exercises SplashActivity's paths other than the plain start, against a local server. Set-up
 * signs up an admin-device user and raises it to admin with the server's password, so the tests
 * can change server settings and restrict accounts before the splash opens. Dialog texts are read
 * from the latest dialog's decor view, and buttons are found by their visible label among its
 * touchable views. The tests cover a deactivated account and its fine payment, an optional and a
 * forced update offered when this build's api key is listed as outdated, and a server hint that
 * halts the continue chain until it is answered.
 */
package com.bs.doostino.app.activity;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.profile.ProfileStepActivity;
import com.bs.doostino.app.myApplication;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import chatserver.Server;

/** The splash's other paths: a blocked account, an update offered, the server's settings and hint. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The admin's token, used for every admin endpoint; the user under test signs up separately on
     * device-1, the id passed to startServer.
     */
    private Server server;
    private String admin;

    @Before
    public void startServer() throws Exception {
        server = AppTest.startServer("device-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        admin = AppTest.signUp("admin-device", "ادمین", "male").getAsJsonObject("token").get("token").getAsString();
        AppTest.call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets one server-side setting through the admin endpoint; it must run before splash() so that
     * the splash's startup request reads the new value.
     */
    private void setting(String key, String value) throws Exception {
        AppTest.call("POST", "admin/set/setting", admin, "key", key, "value", value);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Clicks the first touchable TextView whose whole text equals the label; if none matches it
     * fails listing the texts that were present, which shows what the dialog actually held.
     */
    private static void click(View root, String text) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no button " + text + " in " + AppTest.texts(root));
    }

    /**
     * Builds and resumes the splash, then waits for its startup calls, so the dialog under test
     * already exists when this returns.
     */
    private SplashActivity splash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(1500);
        return splash;
    }

    @Test
    public void aBlockedAccountIsToldWhyAndOfferedToPayTheFine() throws Exception {
        String user = AppTest.signUp("device-1", "مریم", "female").get("userId").getAsString();
        // Restricts the account for 3 of period "d" with deactivate set and a reason; the dialog
        // must later quote that reason inside double quotes.
        AppTest.call("POST", "admin/user/restrict", admin, "userId", user, "period", "d", "value", "3",
                "deactivate", "true", "reason", "توهین");
        SplashActivity splash = splash();
        splash.findViewById(R.id.btnContinue).performClick();
        run(1500);
        List<String> shown = AppTest.texts(dialog());
        assertTrue(shown.toString(), shown.contains(splash.getString(R.string.pay_attention)));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("\"توهین\"")));
        assertTrue(shown.contains("پرداخت جریمه"));
        // The block stops the chain: no activity is started, no token is stored, and Continue
        // stays enabled so the user can try again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(SessionStore.getToken(splash));
        assertTrue(splash.findViewById(R.id.btnContinue).isEnabled());
        // paying goes to the store for the permanent block's fine, which answers unpaid here: the account stays blocked
        click(dialog(), "پرداخت جریمه");
        run(1500);
        // SessionStore.selectedPackage records which product the purchase flow started with, here
        // the one with sku id "unblock_perm".
        assertEquals("unblock_perm", SessionStore.selectedPackage.getSkuId());
        assertTrue(AppTest.texts(dialog()).contains(splash.getString(R.string.buy_not_finished)));
        assertNull(SessionStore.getToken(splash));
    }

    @Test
    public void anOptionalUpdateIsOfferedAndContinueGoesOnToSignUp() throws Exception {
        // Listing this build's own api_key as outdated is what makes the splash offer the update.
        setting("outdated_api_keys", RuntimeEnvironment.getApplication().getString(R.string.api_key));
        SplashActivity splash = splash();
        assertTrue(AppTest.texts(dialog()).contains(splash.getString(R.string.new_update)));
        // Continue dismisses the optional offer; the splash's Continue button then leads to the
        // sign-up wizard, because no account exists yet on device-1.
        click(dialog(), splash.getString(R.string.continuee));
        run(1500);
        splash.findViewById(R.id.btnContinue).performClick();
        run(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProfileStepActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateOnlyLetsTheUserLeave() throws Exception {
        setting("outdated_api_keys", RuntimeEnvironment.getApplication().getString(R.string.api_key));
        // With force_update set to "1" as well, the test presses exit, and the splash must be
        // finishing afterwards.
        setting("force_update", "1");
        SplashActivity splash = splash();
        click(dialog(), splash.getString(R.string.exit));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theServersSettingsAreKeptAndItsHintShownBeforeTheUserGoesOn() throws Exception {
        setting("server_hint", "سرور تا ساعتی دیگر به‌روز می‌شود");
        setting("message_max_length", "500");
        SplashActivity splash = splash();
        assertTrue(AppTest.texts(dialog()).contains("سرور تا ساعتی دیگر به‌روز می‌شود"));
        // The whole settings object is kept as a string under the "setting" key, and numeric
        // settings are read back by name, 500 here.
        assertTrue(SessionStore.getString("setting").contains("server_hint"));
        assertEquals(500, myApplication.getSettingInt("message_max_length"));
        // until the hint is answered the chain stops: Continue does nothing
        splash.findViewById(R.id.btnContinue).performClick();
        run(500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(dialog(), splash.getString(R.string.ok));
        run(1000);
        splash.findViewById(R.id.btnContinue).performClick();
        run(1500);
        assertEquals(ProfileStepActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
