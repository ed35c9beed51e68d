/*
 * Checks two parts of myApplication: the settings lookups over a list decoded the way Gson decodes
 * the server's settings, and server frames on the socket turning into EventBus events. The
 * settings list is shared across tests, so the field captures it when the test is built and
 * restore puts it back after each test. When the socket test has started a server, restore also
 * clears the saved token and calls connect again before stopping that server.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bs.doostino.app.event.ChatRoomRefresh;
import com.bs.doostino.app.event.RefreshNoticeEvent;
import com.bs.doostino.app.model.AppSettingResponse;
import com.bs.doostino.app.model.Token;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import chatserver.Server;

/** myApplication's rules: the settings lookups (numbers come as doubles) and socket frames reaching EventBus. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Read when the test instance is built, before any test method replaces the settings.
     */
    private final List<AppSettingResponse.Result> before = myApplication.getSettings();
    private Server server;

    @After
    public void restore() {
        myApplication.setSettings(before);
        if (server != null) {
            // With no saved token, connect is called again before the server goes away, so later
            // tests do not start with this test's session.
            SessionStore.saveToken(RuntimeEnvironment.getApplication(), null);
            myApplication.connect();
            server.stop();
        }
    }

    @Test
    public void settingsReadTheServersDoublesAsWholeNumbersAndMissingOnesAsUnset() {
        // as the splash keeps them: Gson reads every number as a Double
        myApplication.setSettings(new Gson().fromJson("[{key:gift_hour,value:24},{key:ratio,value:2.5},"
                + "{key:min_coin,value:'30'},{key:public_group,value:1},{key:server_hint,value:'سلام'}]",
                new TypeToken<List<AppSettingResponse.Result>>() {}.getType()));
        // 24 arrives as the Double 24.0; both the int lookup and the string lookup give it without
        // a fraction, while 2.5 below keeps its fraction.
        assertEquals(24, myApplication.getSettingInt("gift_hour"));
        assertEquals("24", myApplication.getSettingString("gift_hour"));
        assertEquals("2.5", myApplication.Settings.getSettingString("ratio"));
        // The string '30' still reads as the number 30 through Config.getInt.
        assertEquals(30, myApplication.Config.getInt("min_coin"));
        // A value of 1 counts both as enabled and as true.
        assertTrue(myApplication.isConfigEnabled("public_group"));
        assertTrue(myApplication.getSettingBoolean("public_group"));
        assertEquals("سلام", myApplication.ConfigCache.getString("server_hint"));
        // Text that is not a number reads as 0 rather than failing; a missing key gives 0, the
        // empty string and false.
        assertEquals(0, myApplication.getSettingInt("server_hint"));
        assertEquals(0, myApplication.getSettingInt("absent"));
        assertEquals("", myApplication.getSettingString("absent"));
        assertFalse(myApplication.getSettingBoolean("absent"));
    }

    /** Collects what the socket posts. */
    public static class Seen {
        /**
         * Events may be delivered on a thread other than the test's, so both the adds and the
         * test's reads lock this list.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(RefreshNoticeEvent e) {
            synchronized (events) {
                events.add(e);
            }
        }

        @Subscribe
        public void on(ChatRoomRefresh e) {
            synchronized (events) {
                events.add(e);
            }
        }
    }

    @Test
    public void socketFramesReachEventBus() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server = AppTest.startServer("device-1");
        JsonObject me = AppTest.signUp("device-1", "مریم", "female");
        Token t = new Token();
        t.setToken(me.getAsJsonObject("token").get("token").getAsString());
        t.setRefToken(me.getAsJsonObject("token").get("refToken").getAsString());
        SessionStore.saveToken(app, t);
        myApplication.connect();
        // Waits up to 100 rounds of about 20 ms each for the socket to report that it is
        // connected.
        for (int i = 0; i < 100 && !myApplication.isConnected; i++) AppTest.run(20);
        assertTrue(myApplication.isConnected);

        Seen seen = new Seen();
        // Registered only after the connection is up, and unregistered in finally so a failing
        // assertion does not leave the subscriber on the bus.
        EventBus.getDefault().register(seen);
        try {
            String admin = AppTest.signUp("device-3", "ادمین", "male").getAsJsonObject("token").get("token").getAsString();
            // The second account gains admin rights with the server's admin password, then sends a
            // notice and opens a chat with the first user; both should reach the first user's
            // socket.
            AppTest.call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
            AppTest.call("POST", "admin/send-notif", admin, "message", "اطلاعیه");
            AppTest.call("POST", "chat/new", admin, "userId", me.get("userId").getAsString());
            // 800 ms of looper time lets the frames arrive and be posted as events.
            AppTest.run(800);
            synchronized (seen.events) {
                // The collected events are the failure message, so a missing type shows what did
                // arrive.
                assertTrue(seen.events.toString(), seen.events.stream().anyMatch(e -> e instanceof RefreshNoticeEvent));
                assertTrue(seen.events.toString(), seen.events.stream().anyMatch(e -> e instanceof ChatRoomRefresh));
            }
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
