/*
 * Robolectric tests of the own-profile screen, run against a local chat server, plus static
 * helpers that the other profile-area tests import. The Session rule starts a server for
 * "device-1" before each test, grants notification and image permissions, and stops the server
 * afterwards. signIn must run first. It sets the static token, userId and mainIntent and stores
 * the profile in SessionStore, and main(), open(), the uploads and the server calls all depend on
 * that state. The remaining helpers drive the UI: pick answers a started picker, row and tile lay
 * a list out so its rows exist, and button finds a dialog control by its label.
 */
package com.bs.doostino.app.activity.profile;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import chatserver.Server;

/** The own profile page, and the sign-in the profile area's tests share. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /** The signed-in user's token and id (set by signIn). */
    public static String token, userId;
    /**
     * Set by signIn and read by main(). Because it is static, it keeps the previous test's value
     * until signIn runs again.
     */
    private static Intent mainIntent;
    /**
     * JUnit wraps every test method in this rule's before() and after().
     */
    @Rule
    public final Session session = new Session();

    /** The server for each test, on the device "device-1" that may post notifications and read pictures. */
    public static class Session extends ExternalResource {
        private Server server;

        @Override
        protected void before() throws Exception {
            // Uses the same device id that signIn signs up with.
            server = AppTest.startServer("device-1");
            // The grant is made on the Robolectric application's shadow, so screens that check
            // these permissions find them already granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.READ_MEDIA_IMAGES);
        }

        @Override
        protected void after() {
            // Runs even when the test fails, so the next test's before() can start a new server.
            server.stop();
        }
    }

    /**
     * Signs the device's user up (given the packages by an admin, e.g. "vip_30", or
     * "admin" for admin rights), then goes through the splash
     * as the app signs in, and keeps the profile as the main screen does.
     */
    public static void signIn(String name, String... packages) throws Exception {
        // The reply carries userId at the top level and the session token nested as token.token.
        // Both are copied into the static fields.
        JsonObject me = AppTest.signUp("device-1", name, "female");
        userId = me.get("userId").getAsString();
        token = me.getAsJsonObject("token").get("token").getAsString();
        // With no packages given, no admin account is made. Otherwise "admin" is granted through
        // user/set-access with the user's own token and the admin password. Each other entry goes
        // through admin/user/setvip with a separate admin's token, so signIn(name, "vip_30") makes
        // exactly one setvip call.
        if (packages.length > 0) {
            String admin = Admins.user("device-admin", "مدیر", true);
            for (String p : packages)
                if (p.equals("admin")) call("POST", "user/set-access", token, "pas", AppTest.ADMIN_PASSWORD);
                else call("POST", "admin/user/setvip", admin, "userId", userId, "packageId", p);
        }
        // setup() drives the splash through create, start and resume. The pauses let its pending
        // work finish before the continue button is clicked and before the started activity is
        // read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        run(1500);
        splash.findViewById(R.id.btnContinue).performClick();
        run(1500);
        // getNextStartedActivity removes the intent from the shadow's queue. It is kept here so
        // that main() can rebuild the main screen from it.
        mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // the session's profile, as the main screen keeps it
        SessionStore.saveUser(Admins.profile(token, null));
    }

    /** The main screen the splash goes on to, with its pages. */
    public static MainActivity main() throws Exception {
        // Built from the intent that signIn captured, so signIn must have run in the same test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        run(2000);
        return main;
    }

    /** The fragment of that class the screen shows. */
    public static <T> T page(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched, not child fragments. The first
        // instance found is returned; if none matches, the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Another user; returns its token. */
    public static String other(String device, String name) throws Exception {
        // Signs up on its own device id, so the user signed in on "device-1" is left unchanged.
        // Only the token is returned.
        return AppTest.signUp(device, name, "male").getAsJsonObject("token").get("token").getAsString();
    }

    /** A real one-pixel PNG in a file. */
    public static File png() throws Exception {
        // The temp-file suffix gives the path a .png extension. The file's bytes come from the
        // fixed Base64 text below.
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return f;
    }

    /** Answers the system picker the screen started with a picture. */
    public static void pick(Activity activity) throws Exception {
        // Fails unless the screen's next activity started for result is an ACTION_GET_CONTENT
        // picker. It then delivers RESULT_OK with a file URI pointing to a new PNG, and waits for
        // the upload that follows.
        run(500);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        run(1500);
    }

    /** The button of a dialog with that label. */
    public static View button(Dialog dialog, String label) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. A
        // Button is preferred; otherwise the first match is used. If nothing matches, get(0)
        // throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) return v;
        return found.get(0);
    }

    /**
     * Built without an intent extra, so the screen shows the signed-in user's own profile.
     */
    public static ProfileActivity open() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        run(1500);
        return profile;
    }

    /** A row of a list, laid out as on the screen. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it has been measured and laid out. The
        // fixed 1000×1000 box gives it room, but a position outside that area still has no holder
        // and causes a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view with the given id inside one row, for example the image, delete or menu control of
     * a tile.
     */
    private static View tile(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    @Test
    public void showsTheServersProfileCreditLikersStoriesAndGallery() throws Exception {
        signIn("مریم");
        call("POST", "profile/like", other("device-2", "علی"), "userId", userId);
        Admins.upload("profile/upload/gallery", token);
        Admins.upload("story", token, "context", "سلام");
        ProfileActivity profile = open();
        assertEquals("مریم", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        String credit = ((TextView) profile.findViewById(R.id.txtCredit)).getText().toString();
        // The credit text is only checked for its ending, so the label in front of the number can
        // change without breaking the test.
        assertTrue(credit, credit.endsWith(": 20"));
        assertEquals("لایکت کرده", ((TextView) profile.findViewById(R.id.txtLiker)).getText().toString());
        // One liker is expected: the other user on "device-2" who liked this profile.
        assertEquals(1, profile.binding.likerRecyclerview.getAdapter().getItemCount());
        // the story and the picture, each followed by its add tile
        assertEquals(2, profile.storyAdapter.getItemCount());
        assertEquals(2, profile.galleryAdapter.getItemCount());
    }

    @Test
    public void addingAGalleryPictureUploadsIt() throws Exception {
        signIn("مریم");
        ProfileActivity profile = open();
        // With an empty gallery, position 0 is the add tile. Tapping its image starts the picker
        // that pick() answers.
        tile(profile.binding.galleryRecyclerView, 0, R.id.imgImage).performClick();
        pick(profile);
        assertEquals(1, call("GET", "profile/get", token).getAsJsonObject("user").getAsJsonArray("gallery").size());
        // After the upload, the adapter holds the picture plus the add tile, 1 + 1 = 2.
        assertEquals(2, profile.galleryAdapter.getItemCount());
    }

    @Test
    public void deletingAGalleryPictureRemovesItOnTheServer() throws Exception {
        signIn("مریم");
        Admins.upload("profile/upload/gallery", token);
        ProfileActivity profile = open();
        // With one uploaded picture, position 0 is that picture, and its delete control is tapped.
        tile(profile.binding.galleryRecyclerView, 0, R.id.imgDelete).performClick();
        run(1000);
        assertEquals(0, call("GET", "profile/get", token).getAsJsonObject("user").getAsJsonArray("gallery").size());
        // Only the add tile remains in the adapter.
        assertEquals(1, profile.galleryAdapter.getItemCount());
    }

    @Test
    public void aGoldenStarAddsAStoryWithItsCaption() throws Exception {
        // The golden_30 package is granted by an admin, so the add tile leads to the picker
        // instead of the offer dialog.
        signIn("مریم", "golden_30");
        ProfileActivity profile = open();
        tile(profile.binding.storyRecyclerView, 0, R.id.imgImage).performClick();
        pick(profile);
        // After the pick, the screen shows a sheet dialog for the caption, and the latest dialog
        // is taken to be that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.editCaption)).setText("سلام دنیا");
        sheet.findViewById(R.id.btnSend).performClick();
        run(1500);
        JsonArray stories = call("GET", "story", token).getAsJsonArray("stories");
        assertEquals(1, stories.size());
        assertTrue(stories.toString().contains("سلام دنیا"));
        // The new story plus the add tile, 1 + 1 = 2.
        assertEquals(2, profile.storyAdapter.getItemCount());
    }

    @Test
    public void deletingAStoryFromItsMenuRemovesIt() throws Exception {
        signIn("مریم");
        Admins.upload("story", token, "context", "سلام");
        ProfileActivity profile = open();
        // The menu opens as a popup window, found through the application shadow's latest popup
        // rather than through the activity.
        tile(profile.binding.storyRecyclerView, 0, R.id.imgMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.itemDelete).performClick();
        run(1000);
        assertEquals(0, call("GET", "story", token).getAsJsonArray("stories").size());
        assertEquals(1, profile.storyAdapter.getItemCount());
    }

    @Test
    public void aUserWithoutTheGoldenStarIsOfferedItInsteadOfAddingAStory() throws Exception {
        signIn("مریم");
        ProfileActivity profile = open();
        // Without the package, the same tap opens an offer dialog instead of a picker. Its
        // purchase button is expected to start ShopActivity.
        tile(profile.binding.storyRecyclerView, 0, R.id.imgImage).performClick();
        run(300);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.texts(offer.getWindow().getDecorView()).toString().contains("نشان طلایی"));
        button(offer, "خرید با تخفیف").performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
