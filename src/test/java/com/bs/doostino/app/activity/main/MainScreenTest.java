/*
 * Exercises MainActivity under Robolectric against a local chat server. Before each test, two
 * users are signed up: "me", whose token and refresh token are saved as the session with
 * registration marked complete, and "peer". Tests set up server state over HTTP with AppTest.call
 * or through a raw peer websocket, then open the screen. They inspect fragments found by a
 * recursive search, tab badges, dialogs, popups and the intents the activity starts. Teardown
 * destroys the screen before stopping the server, then restores the default time zone and night
 * mode that some tests change.
 */
package com.bs.doostino.app.activity.main;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppSettingsCallback;
import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment;
import com.bs.doostino.app.activity.notification.NotificationActivity;
import com.bs.doostino.app.activity.profile.ProfileActivityTest;
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment;
import com.bs.doostino.app.activity.setting.SettingActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.event.NewUserChangedEvent;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.std.ichat.app.R;
import com.yalantis.ucrop.UCropActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

import app.api.ApiClient;
import app.chat.ui.ChatListFragment;
import app.chat.ui.MainFragment;
import chatserver.Server;
import rooms.RoomsFragment;

/** The main screen: its tabs, the drawer, the bell, the socket line and the exit sheet. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured when the test instance is built, so stop() can put back the zone that the drawer
     * test replaces with Tehran.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Server server;
    /**
     * me and peer are user ids; myToken and peerToken are the matching auth tokens that
     * AppTest.call sends.
     */
    private String me, myToken, peer, peerToken;
    /**
     * Set by open() and by the share test; stop() destroys it only when it is non-null, which is
     * why the strip test nulls it after destroying the screen itself.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void signIn() throws Exception {
        server = AppTest.startServer("device-1");
        JsonObject a = AppTest.signUp("device-1", "مریم", "female"), b = AppTest.signUp("device-2", "بهرام", "male");
        me = a.get("userId").getAsString();
        myToken = a.getAsJsonObject("token").get("token").getAsString();
        peer = b.get("userId").getAsString();
        peerToken = b.getAsJsonObject("token").get("token").getAsString();
        Token t = new Token();
        t.setToken(myToken);
        t.setRefToken(a.getAsJsonObject("token").get("refToken").getAsString());
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), t);
        // Marks the session's registration as finished before any test opens the screen.
        SessionStore.putBoolean(RuntimeEnvironment.getApplication(), "RegisterCompleted", true);
    }

    @After
    public void stop() throws Exception {
        try {
            // the screen and its socket end here, so no reply lands after the test
            if (screen != null) screen.pause().stop().destroy();
            SessionStore.saveToken(RuntimeEnvironment.getApplication(), null);
            com.bs.doostino.app.myApplication.connect();
            run(300);
        } finally {
            server.stop();
            TimeZone.setDefault(zone);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private MainActivity open() throws Exception {
        // setup() drives the activity through create, start and resume; the 2500 ms run gives the
        // screen's first loads time to finish before tests inspect it.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        run(2500);
        return screen.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<String> texts(Fragment f) {
        return AppTest.texts(f.requireView());
    }

    /** Taps row pos of the fragment's list, as a finger would. */
    private static void tapRow(Fragment f, int pos) throws Exception {
        // In Robolectric a list has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for rows that were never bound. A fixed
        // 1080x1920 layout binds the first screenful, so pos must be one of those rows.
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        run(300);
    }

    /**
     * Only touchable TextViews whose text matches exactly are considered, and the first one found
     * is clicked; the error lists every text shown so a wrong label is easy to spot.
     */
    private static void click(View root, String text) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no button " + text + " in " + AppTest.texts(root));
    }

    private static View dialog() {
        // The latest dialog is whichever one was shown last in the test, so callers use it right
        // after the action that opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private JsonObject chats(String token) throws Exception {
        // Only page 1 of the user's chat list is read, which is enough for the few rooms these
        // tests create.
        return AppTest.call("GET", "chat/list?page=1", token);
    }

    private String startChat(String from, String to) throws Exception {
        // from is a token and to is a user id; the reply's chatId names the new room.
        return AppTest.call("POST", "chat/new", from, "userId", to).get("chatId").getAsString();
    }

    @Test
    public void theChatListShowsTheUsersRoomsFromTheServerAndTheirLiveMessages() throws Exception {
        String room = startChat(myToken, peer);
        MainActivity main = open();
        ChatListFragment list = find(main.getSupportFragmentManager(), ChatListFragment.class);
        assertTrue(texts(list).contains("بهرام"));
        // the new room has no last message yet
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.socketUrl() + "?token=" + peerToken).build(), new WebSocketListener() {
        });
        // The wait lets the socket open before the send, so the message is not queued ahead of the
        // connection.
        run(500);
        socket.send("{\"type\":\"message\",\"chatId\":\"" + room + "\",\"message\":\"سلام مریم\"}");
        run(1000);
        socket.close(1000, null);
        // Besides the message text, the row is expected to show an unread count of 1 for this
        // single message.
        assertTrue(texts(list).containsAll(List.of("سلام مریم", "1")));
    }

    @Test
    public void tappingAPublicGroupJoinsItAndOpensItsChat() throws Exception {
        MainActivity main = open();
        // Tab 0 holds the rooms list; the view pager's item must follow the selected tab.
        main.binding.contentdefault.tabLayout.getTabAt(0).select();
        run(500);
        assertEquals(0, main.binding.contentdefault.viewPager.getCurrentItem());
        RoomsFragment rooms = find(main.getSupportFragmentManager(), RoomsFragment.class);
        assertTrue(texts(rooms).contains("گروه عمومی"));
        // Row 0 is taken to be the public group whose name was just checked.
        tapRow(rooms, 0);
        run(1000);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The server-side chat list now naming the group shows the tap joined it, not only opened
        // a chat.
        assertTrue(chats(myToken).getAsJsonArray("chats").toString().contains("گروه عمومی"));
    }

    @Test
    public void anAdminSetsAGroupsAvatarFromItsMenu() throws Exception {
        // Admin access comes from posting ADMIN_PASSWORD to user/set-access; the admin profile is
        // then saved as the session user before the screen opens.
        AppTest.call("POST", "user/set-access", myToken, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        String group = AppTest.call("GET", "chat/group", myToken).getAsJsonArray("groups").get(0).getAsJsonObject().get("_id").getAsString();
        AppTest.call("POST", "chat/group/join", myToken, "chatId", group);
        SessionStore.saveUser(Admins.profile(myToken, null));
        // the server's settings (public groups shown), as the splash fetches them
        ApiClient.getService(RuntimeEnvironment.getApplication()).AppSettings().enqueue(new AppSettingsCallback());
        run(1000);
        // Granting the media permissions up front lets the picker start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        MainActivity main = open();
        RecyclerView list = find(main.getSupportFragmentManager(), ChatListFragment.class).requireView().findViewById(R.id.recyclerView);
        // Row 1 of the chat list is taken to be the joined group; its avatar opens a popup whose
        // avatar item starts the image pick.
        ProfileActivityTest.row(list, 1).findViewById(R.id.imgAvatar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.itemAvatar).performClick();
        ProfileActivityTest.pick(main);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop activity is built from the exact intent main started, and its result is fed
        // back through receiveResult, as if the user finished cropping.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        run(1500);
        // An avatar path under uploads/ in the server's list shows the cropped image was uploaded
        // and set on the group.
        assertTrue(chats(myToken).getAsJsonArray("chats").toString().contains("\"avatar\":\"uploads/"));
    }

    @Test
    public void aChatRequestArrivingOverTheSocketBadgesTheRequestsTab() throws Exception {
        MainActivity main = open();
        // The request is made only after the screen is open, so the badge can only come from the
        // live socket event, not from the first load.
        startChat(peerToken, me);
        run(1500);
        assertTrue(main.binding.contentdefault.tabLayout.getTabAt(3).getBadge().isVisible());
    }

    @Test
    public void aLiveLikeAddsOneToTheUnseenCountOnTheLikesTab() throws Exception {
        // This like is made before opening, so the first badge count of 1 comes from the load; the
        // second like arrives live and must raise it to 2.
        AppTest.call("POST", "profile/like", peerToken, "userId", me, "action", "like");
        MainActivity main = open();
        assertEquals("1", main.binding.contentdefault.tabLayout.getTabAt(1).getBadge().getText());
        // A third user is needed because the peer has already liked.
        String third = AppTest.signUp("device-3", "سارا", "female").getAsJsonObject("token").get("token").getAsString();
        AppTest.call("POST", "profile/like", third, "userId", me, "action", "like");
        run(1500);
        assertEquals("2", main.binding.contentdefault.tabLayout.getTabAt(1).getBadge().getText());
    }

    @Test
    public void acceptingAChatRequestMovesItToTheChats() throws Exception {
        // The peer starts the room, so for me it is a waiting request listed under tab 3.
        String room = startChat(peerToken, me);
        MainActivity main = open();
        UserPrivateChatFragment requests = find(main.getSupportFragmentManager(), UserPrivateChatFragment.class);
        assertTrue(texts(requests).contains("بهرام"));
        assertTrue(main.binding.contentdefault.tabLayout.getTabAt(3).getBadge().isVisible());
        tapRow(requests, 0);
        click(dialog(), "تایید میکنم");
        run(1000);
        // After acceptance, the requests list must be empty both on screen (empty view shown,
        // adapter count 0) and on the server (requestCount 0), and the room must be among my
        // chats.
        assertEquals(View.VISIBLE, requests.binding.empty.getVisibility());
        JsonObject list = chats(myToken);
        assertEquals(0, list.get("requestCount").getAsInt());
        assertTrue(list.getAsJsonArray("chats").toString().contains(room));
        assertEquals(0, requests.adapter.getItemCount());
        // the server tells the count of waiting requests: none is badged
        assertFalse(main.binding.contentdefault.tabLayout.getTabAt(3).getBadge().isVisible());
    }

    @Test
    public void decliningAChatRequestRemovesIt() throws Exception {
        // Unlike acceptance, declining must leave the room out of my chat list entirely.
        String room = startChat(peerToken, me);
        MainActivity main = open();
        UserPrivateChatFragment requests = find(main.getSupportFragmentManager(), UserPrivateChatFragment.class);
        tapRow(requests, 0);
        click(dialog(), "حذف درخواست");
        run(1000);
        JsonObject list = chats(myToken);
        assertEquals(0, list.get("requestCount").getAsInt());
        assertFalse(list.getAsJsonArray("chats").toString().contains(room));
        assertEquals(0, requests.adapter.getItemCount());
    }

    @Test
    public void clearingARoomsHistoryFromTheListTakesItsLastMessageOff() throws Exception {
        String room = startChat(myToken, peer);
        // The peer is given admin access so chat/message/force can put a last message in the room
        // without a socket.
        AppTest.call("POST", "user/set-access", peerToken, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        AppTest.call("POST", "chat/message/force", peerToken, "chatId", room, "message", "سلام مریم");
        MainActivity main = open();
        ChatListFragment chats = find(main.getSupportFragmentManager(), ChatListFragment.class);
        assertTrue(texts(chats).contains("سلام مریم"));
        RecyclerView list = chats.requireView().findViewById(R.id.recyclerView);
        // The last laid-out row is taken to be this room; a long click opens the popup whose clear
        // item empties its history.
        list.getChildAt(list.getChildCount() - 1).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.itemClear).performClick();
        run(1000);
        assertFalse(texts(chats).contains("سلام مریم"));
    }

    @Test
    public void aDeletedChatIsRestoredForItsCoins() throws Exception {
        String room = startChat(myToken, peer);
        // The chat is deleted before opening, so it loads into the deleted-chats list.
        AppTest.call("DELETE", "chat?chatId=" + room, myToken);
        MainActivity main = open();
        // The credit is read after the screen is open, so the 5-coin charge is measured from the
        // balance at that point; 100 should become 95.
        int credit = AppTest.call("GET", "profile/get", myToken).getAsJsonObject("user").get("credit").getAsInt();
        DeletedChatroomFragment deleted = find(main.getSupportFragmentManager(), DeletedChatroomFragment.class);
        assertTrue(texts(deleted).contains("بهرام"));
        tapRow(deleted, 0);
        click(dialog(), "بله");
        run(1000);
        assertTrue(chats(myToken).getAsJsonArray("chats").toString().contains(room));
        assertEquals(credit - 5, AppTest.call("GET", "profile/get", myToken).getAsJsonObject("user").get("credit").getAsInt());
        assertEquals(0, deleted.adapter.getItemCount());
    }

    @Test
    public void coinsAnotherUserSendsShowOnTheMainScreen() throws Exception {
        MainActivity main = open();
        // The balance is read before the transfer; a peer given admin access then sends 10, so 100
        // must show as "110" without reopening.
        int credit = AppTest.call("GET", "profile/get", myToken).getAsJsonObject("user").get("credit").getAsInt();
        AppTest.call("POST", "user/set-access", peerToken, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        AppTest.call("POST", "store/transfer", peerToken, "userId", me, "amount", "10");
        run(1000);
        assertEquals(String.valueOf(credit + 10), main.binding.contentdefault.txtCredit.getText().toString());
    }

    @Test
    public void theNewUsersStripsReplyArrivingAfterTheScreenClosedIsHarmless() throws Exception {
        open();
        // the strip reloads, and the screen closes before the server answers
        EventBus.getDefault().post(new NewUserChangedEvent());
        screen.pause().stop().destroy();
        screen = null;
        run(3000);
    }

    @Test
    public void aUserSigningUpJoinsTheNewUsersStrip() throws Exception {
        MainActivity main = open();
        MainFragment home = find(main.getSupportFragmentManager(), MainFragment.class);
        // The name must be absent first, so its later appearance comes from the live sign-up on
        // device-3 and not from the first load.
        assertFalse(AppTest.texts(home.binding.newUserRecyclerView).contains("نازنین"));
        AppTest.signUp("device-3", "نازنین", "female");
        run(1500);
        assertTrue(AppTest.texts(home.binding.newUserRecyclerView).contains("نازنین"));
    }

    @Test
    public void theDrawerOpensShopAndSettingsAndSwitchesToDarkMode() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran")); // the shop shows in Iran only
        MainActivity main = open();
        main.findViewById(R.id.imgmenu).performClick();
        run(300);
        // The shop item must be visible under the Tehran zone; performIdentifierAction runs the
        // menu handler directly, and each handler's started intent is checked in turn.
        assertTrue(main.binding.navViewMenu.getMenu().findItem(R.id.mnushop).isVisible());
        main.binding.navViewMenu.getMenu().performIdentifierAction(R.id.mnushop, 0);
        assertEquals(ShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.binding.navViewMenu.getMenu().performIdentifierAction(R.id.mnusetting, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        DayNightSwitch day = main.binding.navViewMenu.getMenu().findItem(R.id.mnudarkmode).getActionView().findViewById(R.id.dayNightSwitch);
        day.performClick();
        run(300);
        // The switch must both store darkmode in the default preferences and set night mode to
        // YES; stop() resets the mode for later tests.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("darkmode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theDrawersGiftAsksTheServerAndShowsItsAnswer() throws Exception {
        MainActivity main = open();
        // The gift item calls the server, and the dialog must show the server's refusal text.
        main.binding.navViewMenu.getMenu().performIdentifierAction(R.id.mnugift, 0);
        run(1000);
        // no photo yet: the server refuses and says why
        assertTrue(AppTest.texts(dialog()).contains("برای دریافت سکه هدیه عکس پروفایل لازم است"));
    }

    @Test
    public void theBellShowsANewNoticeAndOpensTheNotices() throws Exception {
        // A third user with admin access sends the notice before the screen opens, so the badge
        // shows on the first load.
        String admin = AppTest.signUp("device-3", "ادمین", "male").getAsJsonObject("token").get("token").getAsString();
        AppTest.call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        AppTest.call("POST", "admin/send-notif", admin, "message", "به‌روزرسانی جدید آمد");
        MainActivity main = open();
        assertTrue(main.getNotificationBadge().isVisible());
        main.findViewById(R.id.imgNotification).performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notices.getComponent().getClassName());
        // The notices screen is built from the exact intent the bell started, so it loads the same
        // list.
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, notices).setup().get();
        run(1000);
        assertTrue(AppTest.texts(list.getWindow().getDecorView()).contains("به‌روزرسانی جدید آمد"));
        list.finish();
        // back on the main screen the notice counts as seen
        screen.pause().resume();
        run(1000);
        assertFalse(main.getNotificationBadge().isVisible());
    }

    @Test
    public void aVipSharingAnImageIsAskedWhichChatToSendItTo() throws Exception {
        String admin = AppTest.signUp("device-3", "ادمین", "male").getAsJsonObject("token").get("token").getAsString();
        AppTest.call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        // The vip package is set by an admin, and the updated profile is stored as the session
        // user, so the screen sees a vip user on launch.
        AppTest.call("POST", "admin/user/setvip", admin, "userId", me, "packageId", "vip_30");
        // the profile kept from the last session, as the app keeps it
        SessionStore.saveUser(new Gson().fromJson(AppTest.call("GET", "profile/get", myToken).get("user"), Users.User.class));
        // A send intent with an image stream launches the screen in share mode, and its title
        // switches to the send_to string.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        screen = Robolectric.buildActivity(MainActivity.class, share).setup();
        run(2500);
        assertEquals(screen.get().getString(R.string.send_to), screen.get().binding.contentdefault.txtTitle.getText().toString());
    }

    @Test
    public void theConnectionLineShowsWhileTheSocketIsDown() throws Exception {
        MainActivity main = open();
        View line = main.findViewById(R.id.txtSocketConnection);
        assertEquals(View.GONE, line.getVisibility());
        // Stopping the server drops the socket, and within 1.5 s the connection line must become
        // visible.
        server.stop();
        run(1500);
        assertEquals(View.VISIBLE, line.getVisibility());
        // A server is started again under the same device, so teardown still has a running server
        // to use and stop.
        server = AppTest.startServer("device-1");
    }

    @Test
    public void backGoesHomeFirstThenOffersToRateOrLeave() throws Exception {
        MainActivity main = open();
        main.binding.contentdefault.tabLayout.getTabAt(2).select();
        run(300);
        // From tab 2, the first back press must move the pager to item 4 instead of leaving.
        main.onBackPressed();
        run(300);
        assertEquals(4, main.binding.contentdefault.viewPager.getCurrentItem());
        main.onBackPressed();
        run(300);
        // The second back press shows a bottom sheet with the rate prompt; tapping its exit label
        // must finish the activity.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        List<String> shown = AppTest.texts(sheet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.get_rate_befor_exit)));
        click(sheet.getWindow().getDecorView(), "خارج میشم");
        assertTrue(main.isFinishing());
    }
}
