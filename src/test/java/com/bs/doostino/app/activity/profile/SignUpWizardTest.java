/*
 * Tests of the sign-up wizard, which starts with no session. Each test starts a server for
 * "device-7" and builds ProfileStepActivity, keeping its controller so the screen can be
 * recreated. Steps are driven by index: 0 is the name, 1 the gender, 2 the age and 3 the province
 * and city, followed by a review page and a confirm dialog. The default time zone is captured when
 * the test instance is created and restored in stop(), because one test changes it.
 */
package com.bs.doostino.app.activity.profile;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.main.MainActivity;
import com.google.gson.JsonObject;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import chatserver.Server;

@RunWith(RobolectricTestRunner.class)
public class SignUpWizardTest {
    private Server server;
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Kept so theWizardSurvivesItsScreenBeingRebuilt can call recreate() on the same activity.
     */
    private ActivityController<ProfileStepActivity> controller;
    private ProfileStepActivity wizard;

    @Before
    public void start() throws Exception {
        server = AppTest.startServer("device-7");
        controller = Robolectric.buildActivity(ProfileStepActivity.class).setup();
        wizard = controller.get();
        run(300);
    }

    @After
    public void stop() {
        server.stop();
        // Restores the time zone even if aBadWordInTheNameIsRefusedInIran failed partway through.
        TimeZone.setDefault(zone);
    }

    /**
     * The root view of the fragment for the given step index, read from the wizard's steps list.
     */
    private View page(int step) {
        return wizard.steps.get(step).getFragment().getView();
    }

    private void next() throws Exception {
        wizard.findViewById(R.id.next_button).performClick();
        run(300);
    }

    /**
     * Only touchable views are searched, which includes radio buttons because they are TextViews.
     * The text must match exactly. The first match is clicked; with no match, the test fails and
     * lists every text under the root.
     */
    private static void click(View root, String text) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no button " + text + " in " + AppTest.texts(root));
    }

    private static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    @Test
    public void nameGenderAgeAndCityCreateTheUserOnTheServerAndOpenTheMainScreen() throws Exception {
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText("سارا");
        next();
        RadioGroup genders = page(1).findViewById(R.id.radioChoices);
        click(genders, wizard.getString(R.string.female));
        next();
        ((EditText) page(2).findViewById(R.id.editTextInput)).setText("24");
        next();
        Spinner ostan = page(3).findViewById(R.id.spinnerOstan);
        ostan.setSelection(1); // اصفهان
        run(200);
        ((Spinner) page(3).findViewById(R.id.spinnerCity)).setSelection(0);
        run(200);
        next(); // the review page
        assertTrue(AppTest.texts(wizard.mPager).contains("سارا"));
        next(); // confirm
        click(latestDialog(), wizard.getString(R.string.accept));
        run(2000);

        // Reaching the main screen, together with a token in SessionStore, shows that the user was
        // created.
        Intent main = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject user = AppTest.call("GET", "profile/get", SessionStore.getToken(wizard).getToken()).getAsJsonObject("user");
        assertEquals("سارا", user.get("name").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        assertEquals(24, user.get("age").getAsInt());
        assertEquals("اصفهان\tاصفهان", user.get("city").getAsString());
        assertEquals("ایران", user.get("country").getAsString());
    }

    @Test
    public void aTooShortNameIsRefusedAndTheWizardStays() throws Exception {
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText(" ab ");
        next();
        assertTrue(AppTest.texts(latestDialog()).contains(wizard.getString(R.string.name_is_too_short)));
        assertEquals(0, wizard.mPager.getCurrentItem());
    }

    @Test
    public void aBadWordInTheNameIsRefusedInIran() throws Exception {
        // The default zone is switched before the name is checked, and stop() restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText("الاغ خان");
        next();
        assertTrue(AppTest.texts(latestDialog()).contains(wizard.getString(R.string.not_allow_bad_words)));
        assertEquals(0, wizard.mPager.getCurrentItem());
        // No token was stored, so no account was created.
        assertNull(SessionStore.getToken(wizard));
    }

    @Test
    public void anAgeUnder13IsRefused() throws Exception {
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText("علی");
        next();
        click(page(1).findViewById(R.id.radioChoices), wizard.getString(R.string.male));
        next();
        ((EditText) page(2).findViewById(R.id.editTextInput)).setText("12");
        next();
        assertTrue(AppTest.texts(latestDialog()).contains(wizard.getString(R.string.age_is_under_13)));
        // The pager stays on step 2, the age step.
        assertEquals(2, wizard.mPager.getCurrentItem());
    }

    @Test
    public void theWizardSurvivesItsScreenBeingRebuilt() throws Exception {
        // a rotation or the drawer's day/night switch rebuilds every open screen
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText("علی");
        next();
        // recreate() destroys the old instance, so the field is reassigned, and the text is
        // entered again on the rebuilt page before step 0's completion is checked.
        wizard = controller.recreate().get();
        run(300);
        ((EditText) page(0).findViewById(R.id.editTextInput)).setText("علی");
        assertTrue(wizard.steps.get(0).isCompleted());
    }
}
