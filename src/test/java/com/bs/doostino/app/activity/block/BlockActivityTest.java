/*
 * Checks the block list screen against a real test server. Before each test, the test signs up the
 * device's own user, saves its token as the session, signs up Sara and blocks her. The helpers
 * open the screen and run the looper for network replies and delayed posts. They also find a row
 * by a name it shows, take the dialog on top, and click buttons by their label. The tests cover
 * unblocking, the tab that lists who blocked this user, and messaging a blocked user through
 * support. A VIP may send such a message while their coins last, and a non-VIP is sent to
 * subscribe.
 */
package com.bs.doostino.app.activity.block;

import static com.bs.doostino.app.AppTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.myApplication;
import com.bs.doostino.app.model.AppSettingResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
public class BlockActivityTest {
    /**
     * A new server per test, started in the setup and stopped after it, so no state carries
     * between tests.
     */
    private Server server;
    /**
     * The session user's token; the app sends it, and the tests use it for direct server calls.
     */
    private String token;
    /**
     * Sara's whole sign-up reply; its userId and nested token are both used.
     */
    private JsonObject sara;

    @Before
    public void signInAndBlockSara() throws Exception {
        server = AppTest.startServer("device-b");
        token = AppTest.signUp("device-b", "من", "male").getAsJsonObject("token").get("token").getAsString();
        Token t = new Token();
        t.setToken(token);
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), t);
        sara = AppTest.signUp("acc-sara", "سارا", "female");
        call("POST", "user/block", token, "userId", sara.get("userId").getAsString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The server changes blocks, access and VIP status through direct calls, so the session user
     * is reloaded from the profile after such changes, before the screen reads it.
     */
    private void refreshUser() throws Exception {
        SessionStore.saveUser(new Gson().fromJson(call("GET", "profile/get", token).get("user"), Users.User.class));
    }

    /**
     * Runs the looper 1500 ms for the screen's requests, then idles 600 ms more of main looper
     * time so delayed posts also run before rows are checked.
     */
    private static BlockActivity open(Intent intent) throws Exception {
        BlockActivity a = Robolectric.buildActivity(BlockActivity.class, intent).setup().get();
        AppTest.run(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    /**
     * Searches only the children the RecyclerView has laid out, not every adapter item. It throws
     * with the texts on screen when no row shows the name.
     */
    private static View row(BlockActivity a, String name) {
        for (int i = 0; i < a.recyclerView.getChildCount(); i++)
            if (AppTest.texts(a.recyclerView.getChildAt(i)).contains(name)) return a.recyclerView.getChildAt(i);
        throw new AssertionError(name + " not listed: " + AppTest.texts(a.recyclerView));
    }

    /**
     * Idles the main looper first, so a dialog posted by the last click is shown. The latest
     * dialog must exist and be showing, and its decor view is returned for text searches and
     * clicks.
     */
    private static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text equals the label exactly.
     * Nothing happens when no button matches.
     */
    private static void click(View root, String label) {
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }

    @Test
    public void theBlockListShowsWhomTheServerHoldsBlockedAndUnblockingRemovesOne() throws Exception {
        refreshUser();
        // Ali is blocked as well, so the list starts with two rows and must keep one.
        JsonObject ali = AppTest.signUp("acc-ali", "علی", "male");
        call("POST", "user/block", token, "userId", ali.get("userId").getAsString());
        BlockActivity a = open(new Intent(RuntimeEnvironment.getApplication(), BlockActivity.class));
        row(a, "علی");
        row(a, "سارا").performClick();
        click(dialog(), "رفع مسدودی کاربر");
        AppTest.run(1500);
        assertFalse(AppTest.texts(a.recyclerView).contains("سارا"));
        // Sara's row is gone from the screen, and the activity's own list is down to Ali.
        assertEquals(1, a.blockedUsers.size());
        // the server no longer holds her blocked: a new screen lists only Ali
        assertEquals(List.of("علی"), names(open(new Intent(RuntimeEnvironment.getApplication(), BlockActivity.class))));
    }

    /**
     * Maps the activity's blocked list to names in its order, so a list compare checks both the
     * names and how many there are.
     */
    private static List<String> names(BlockActivity a) {
        return a.blockedUsers.stream().map(b -> b.getUser().getName()).toList();
    }

    @Test
    public void theBlockedMeTabListsWhoBlockedMe() throws Exception {
        refreshUser();
        // Sara blocks this user with her own token. The user then unblocks Sara, so she appears
        // only as someone who blocked them.
        call("POST", "user/block", sara.getAsJsonObject("token").get("token").getAsString(), "userId", SessionStore.getUser(RuntimeEnvironment.getApplication()).getId());
        call("POST", "user/unblock", token, "userId", sara.get("userId").getAsString());
        // The "tab" extra set to "blockme" opens the screen on the list of who blocked this user.
        BlockActivity a = open(new Intent(RuntimeEnvironment.getApplication(), BlockActivity.class).putExtra("tab", "blockme"));
        assertEquals(List.of("سارا"), names(a));
        // People who blocked this user cannot be messaged from here, so the row's message button
        // is hidden.
        assertEquals(View.GONE, row(a, "سارا").findViewById(R.id.btnMessage).getVisibility());
    }

    @Test
    public void aVipUserSendsABlockedUserAMessageThroughSupport() throws Exception {
        // A separate admin account is made by signing up and then calling set-access with the test
        // admin password.
        String admin = AppTest.signUp("admin-b", "مدیر", "male").getAsJsonObject("token").get("token").getAsString();
        call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD);
        refreshUser();
        // the server's settings, as the splash keeps them (the cost of a message)
        myApplication.setSettings(new Gson().fromJson(call("GET", "service/app/settings", null).get("result"),
                new TypeToken<List<AppSettingResponse.Result>>() { }.getType()));
        // VIP is granted through the admin endpoint with the vip_30 package, and the session user
        // is reloaded so the screen sees it.
        call("POST", "admin/user/setvip", admin, "userId", SessionStore.getUser(RuntimeEnvironment.getApplication()).getId(), "packageId", "vip_30");
        refreshUser();
        BlockActivity a = open(new Intent(RuntimeEnvironment.getApplication(), BlockActivity.class));
        row(a, "سارا").findViewById(R.id.btnMessage).performClick();
        View sheet = dialog();
        // The sheet shows the per-message cost it reads from the settings loaded above.
        assertTrue(AppTest.texts(sheet).contains("هزینه هر پیام 5 سکه است."));
        ((EditText) sheet.findViewById(R.id.editMessage)).setText("سلام، لطفا رفع مسدودی کن");
        sheet.findViewById(R.id.btnOk).performClick();
        AppTest.run(1500);
        // it reaches her as a chat request, for its coins
        assertEquals(1, call("GET", "chat/list", sara.getAsJsonObject("token").get("token").getAsString()).getAsJsonArray("requests").size());
        // Read from the server after one 5-coin message, so the balance before it was 20 unless
        // something else changed it.
        assertEquals(15, call("GET", "profile/get", token).getAsJsonObject("user").get("credit").getAsInt());
        // short of coins, the next one is refused and the sheet says why
        call("POST", "admin/user/credit", admin, "userId", SessionStore.getUser(RuntimeEnvironment.getApplication()).getId(), "credit", "4");
        row(a, "سارا").findViewById(R.id.btnMessage).performClick();
        sheet = dialog();
        ((EditText) sheet.findViewById(R.id.editMessage)).setText("سلام دوباره");
        sheet.findViewById(R.id.btnOk).performClick();
        AppTest.run(1500);
        assertTrue(AppTest.texts(dialog()).contains("هر پیام از راه پشتیبانی 5 سکه است و سکه کافی ندارید"));
        // The refused message charged nothing: the server still reports 4.
        assertEquals(4, call("GET", "profile/get", token).getAsJsonObject("user").get("credit").getAsInt());
    }

    /**
     * The user is not VIP, so tapping message must offer the subscription purchase, and no request
     * may reach Sara.
     */
    @Test
    public void aNonVipUserIsAskedToSubscribeBeforeMessagingABlockedUser() throws Exception {
        refreshUser();
        BlockActivity a = open(new Intent(RuntimeEnvironment.getApplication(), BlockActivity.class));
        row(a, "سارا").findViewById(R.id.btnMessage).performClick();
        assertTrue(AppTest.texts(dialog()).contains("خرید اشتراک"));
        assertEquals(0, call("GET", "chat/list", sara.getAsJsonObject("token").get("token").getAsString()).getAsJsonArray("requests").size());
    }
}
