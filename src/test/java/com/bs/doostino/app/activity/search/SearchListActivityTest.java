/*
 * Tests of the user search list, run against a local server on "device-s". Each test signs a user
 * in and stores the session directly in SessionStore, then creates other users through social
 * sign-up. It opens SearchListActivity with a SearchType extra of "all", "online" or "near", and
 * settles the UI after every action. The asserts cover the row texts, the title, the empty view,
 * paging, and the dialogs for a user's profile, a subscription offer and a missing location.
 */
package com.bs.doostino.app.activity.search;

import static com.bs.doostino.app.AppTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import chatserver.Server;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    private Server server;

    @Before
    public void startServer() throws Exception {
        server = AppTest.startServer("device-s");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the device's user up and stores the session as the app does; gives its token. */
    private static String signIn(String name) throws Exception {
        // Unlike ProfileActivityTest.signIn, there is no splash here. The token and the server's
        // user object are written to SessionStore directly.
        String token = AppTest.signUp("device-s", name, "male").getAsJsonObject("token").get("token").getAsString();
        Token t = new Token();
        t.setToken(token);
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), t);
        SessionStore.saveUser(new Gson().fromJson(call("GET", "profile/get", token).get("user"), Users.User.class));
        return token;
    }

    /**
     * Each name gets its own account id, "acc-" + name, with fixed city and country values. Only
     * the token is returned.
     */
    private static String person(String name, String gender, int age) throws Exception {
        return call("POST", "auth/signup/social", null, "accountId", "acc-" + name, "name", name, "gender", gender,
                "age", String.valueOf(age), "city", "تهران", "country", "ایران").getAsJsonObject("token").get("token").getAsString();
    }

    /**
     * After AppTest.run, the main looper is advanced 600 ms further, so main-thread work posted
     * with a delay up to that long also runs.
     */
    private static void settle(long ms) throws Exception {
        AppTest.run(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static SearchListActivity open(String type) throws Exception {
        SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("SearchType", type)).setup().get();
        settle(1500);
        return a;
    }

    private static List<String> shown(SearchListActivity a) {
        return AppTest.texts(a.recyclerView);
    }

    /**
     * The looper is idled first so that a dialog which was only posted has time to show. The
     * method fails if no dialog is showing.
     */
    private static List<String> dialogTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return AppTest.texts(d.getWindow().getDecorView());
    }

    @Test
    public void allUsersListsThePeopleTheServerHolds() throws Exception {
        signIn("من");
        person("سارا", "female", 22);
        person("علی", "male", 30);
        SearchListActivity a = open("all");
        assertTrue(shown(a).containsAll(List.of("سارا", "علی")));
        // The signed-in user is not listed among the results.
        assertFalse(shown(a).contains("من"));
        assertEquals("همه کاربران", a.txtTitle.getText().toString());
    }

    @Test
    public void typingANameListsThoseWhoseNameHoldsIt() throws Exception {
        signIn("من");
        person("سارا", "female", 22);
        person("علی", "male", 30);
        SearchListActivity a = open("all");
        a.editSearch.setText("سار");
        settle(1500);
        // Only the two known names are kept before comparing, so other row texts cannot affect the
        // result.
        assertEquals(List.of("سارا"), shown(a).stream().filter(s -> s.equals("سارا") || s.equals("علی")).toList());
        a.editSearch.setText("ناشناس");
        settle(1500);
        assertEquals(View.VISIBLE, a.empty.getVisibility());
    }

    @Test
    public void theVipFilterNarrowsTheListByGenderAndAge() throws Exception {
        String token = signIn("من");
        // A separate admin account on "admin-dev" gains rights with the admin password and gives
        // the signed-in user vip_30 by its _id. The stored profile is then refreshed so the screen
        // sees the package.
        String admin = AppTest.signUp("admin-dev", "مدیر", "male").getAsJsonObject("token").get("token").getAsString();
        call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD);
        call("POST", "admin/user/setvip", admin, "userId", call("GET", "profile/get", token).getAsJsonObject("user").get("_id").getAsString(), "packageId", "vip_30");
        SessionStore.saveUser(new Gson().fromJson(call("GET", "profile/get", token).get("user"), Users.User.class));
        person("سارا", "female", 22);
        person("مینا", "female", 40);
        person("علی", "male", 22);
        SearchListActivity a = open("all");
        a.floatFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RangeSeekBar seek = sheet.findViewById(R.id.seekbar);
        seek.setMinThumbValue(5);   // 18
        seek.setMaxThumbValue(15);  // 28
        // After both gender icons and the search button are tapped, the asserts expect only the
        // 22-year-old male inside the age range.
        sheet.findViewById(R.id.imgFemale).performClick();
        sheet.findViewById(R.id.imgMale).performClick();
        sheet.findViewById(R.id.btnSearch).performClick();
        settle(1500);
        assertTrue(shown(a).contains("علی"));
        assertFalse(shown(a).contains("مینا"));
        assertFalse(shown(a).contains("سارا"));
        assertTrue(a.txtTitle.getText().toString().contains("18 - 28"));
    }

    @Test
    public void theOnlineListShowsOnlyTheUsersOnlineAndCountsThem() throws Exception {
        signIn("من");
        person("سارا", "female", 22);
        // hidden (ghost mode): not online for others
        call("POST", "profile/set", person("علی", "male", 30), "isGhostMode", "true");
        SearchListActivity a = open("online");
        assertTrue(shown(a).contains("سارا"));
        assertFalse(shown(a).contains("علی"));
        // The count in the title is 1: only the visible online user, since the ghost-mode user is
        // excluded.
        assertEquals("کاربران آنلاین [1 کاربر] ", a.txtTitle.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signIn("من");
        // With 35 other users, the first page holds 30 rows. Scrolling to the end loads the
        // remaining 5, bringing the count to 35 and page to 2.
        for (int i = 0; i < 35; i++) person("کاربر" + i, "female", 20);
        SearchListActivity a = open("all");
        assertEquals(30, a.adapter.getItemCount());
        a.recyclerView.scrollBy(0, 100000);
        settle(1500);
        assertEquals(35, a.adapter.getItemCount());
        assertEquals(2, a.page);
    }

    @Test
    public void tappingAUserOpensTheProfilePopup() throws Exception {
        signIn("من");
        person("سارا", "female", 22);
        SearchListActivity a = open("all");
        // With a single other user, position 0 is that user's row.
        RecyclerView.ViewHolder row = a.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        settle(1000);
        assertTrue(dialogTexts().contains("سارا"));
    }

    @Test
    public void aNonVipUserIsAskedToSubscribeInsteadOfFiltering() throws Exception {
        signIn("من");
        person("سارا", "female", 22);
        SearchListActivity a = open("all");
        a.floatFilter.performClick();
        // Without a package, the filter button opens the subscribe dialog instead of the filter
        // sheet.
        assertTrue(dialogTexts().contains("خرید اشتراک"));
    }

    @Test
    public void nearWithoutALocationSaysSoAndClosesTheScreen() throws Exception {
        signIn("من");
        SearchListActivity a = open("near");
        // The signed-up user has no location, so opening "near" shows the location dialog. Its
        // close button finishes the screen.
        assertTrue(dialogTexts().contains("موقعیت شما"));
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بستن");
        assertTrue(a.isFinishing());
    }

    /**
     * A depth-first walk that clicks every Button whose text equals the label exactly, not just
     * the first one. Views that are neither a Button nor a ViewGroup are skipped.
     */
    private static void clickButton(View root, String label) {
        if (root instanceof android.widget.Button && label.equals(((android.widget.Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickButton(((android.view.ViewGroup) root).getChildAt(i), label);
        }
    }
}
