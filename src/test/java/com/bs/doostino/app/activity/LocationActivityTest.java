/*
 * Drives the location screen against a locally started chat server. Set-up signs a user up and
 * stores the returned token and user id in SessionStore, as a signed-in app would. It then opens
 * LocationActivity and taps the location button, so the picker dialog is already showing when each
 * test starts. One test feeds the picker's location callback a fix and checks the screen's text,
 * the profile the server returns and the saved-confirmation dialog. The other cancels the picker
 * and checks that the server's profile has no location.
 */
package com.bs.doostino.app.activity;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.bottomsheet.LocationPickerDialog;
import chatserver.Server;

/** The location screen: the picker finds the device's location and the screen saves it on the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * Shared by set-up, teardown and both tests: the server started per test, the raw token for
     * direct server calls, and the screen under test.
     */
    private Server server;
    private String token;
    private LocationActivity activity;

    @Before
    public void open() throws Exception {
        // Started first because signUp and the activity both talk to it; stop in the teardown
        // releases it before the next test starts another.
        server = AppTest.startServer("device-1");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, since both tests expect the picker dialog to be
        // showing right after the button tap.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject mine = AppTest.signUp("device-1", "مریم", "female");
        // The bare token string is kept for the tests' own profile/get calls, while the same token
        // object goes into SessionStore so the screen's requests are made as this user.
        token = mine.getAsJsonObject("token").get("token").getAsString();
        SessionStore.saveToken(app, new Gson().fromJson(mine.get("token"), Token.class));
        Users.User user = new Users.User();
        user.setId(mine.get("userId").getAsString());
        SessionStore.saveUser(user);
        // Built only after token and user are stored, so the screen starts with a session; the
        // click opens the picker that both tests take from ShadowDialog.getLatestDialog().
        activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.findViewById(R.id.btnLocation).performClick();
        run(300);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theFoundLocationIsSavedOnTheServer() throws Exception {
        // A fix at latitude 35.7, longitude 51.4: the screen must show it as "35.700000,51.400000"
        // (six decimals each), and the server must store latitude as x and longitude as y.
        Location here = new Location("fused");
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        // the device's location provider reports a fix to the picker
        ((LocationPickerDialog) ShadowDialog.getLatestDialog()).getLocationCallback()
                .onLocationResult(LocationResult.create(Collections.singletonList(here)));
        run(1000);
        assertEquals("35.700000,51.400000", ((TextView) activity.findViewById(R.id.txtInfo)).getText().toString());
        JsonObject saved = AppTest.call("GET", "profile/get", token).getAsJsonObject("user").getAsJsonObject("location");
        assertEquals(35.7, saved.get("x").getAsDouble(), 1e-6);
        assertEquals(51.4, saved.get("y").getAsDouble(), 1e-6);
        assertTrue(AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.location_saved)));
    }

    @Test
    public void cancellingThePickerSavesNothing() throws Exception {
        // Captured before cancelling so its showing state can still be checked once it is
        // dismissed.
        LocationPickerDialog picker = (LocationPickerDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnCancel).performClick();
        run(300);
        assertFalse(picker.isShowing());
        // The profile has no location key at all, which shows that cancelling sent no save
        // request.
        assertFalse(AppTest.call("GET", "profile/get", token).getAsJsonObject("user").has("location"));
    }
}
