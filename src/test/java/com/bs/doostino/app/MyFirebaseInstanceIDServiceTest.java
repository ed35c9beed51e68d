/*
 * Feeds push messages straight into MyFirebaseInstanceIDService and reads back what the
 * notification manager holds. The shown helper clears all notifications and builds a message with
 * an optional type and key/value data. It then returns the title text of the first notification's
 * custom view. One test covers each known type, one covers pushes that show nothing, and one
 * covers a new push token being saved and later reaching the server once the main screen starts.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.std.ichat.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import chatserver.Server;

/** Push messages become notifications; a new push token is kept and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseInstanceIDService service;
    private NotificationManager notifications;

    @Before
    public void create() {
        // A fresh service for each test, built through Robolectric so that its create step runs.
        service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's media player plays a sound only once it is told what the file holds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** The text of the notification a push of this type (and these key/values) shows, or null for none. */
    private String shown(String type, String... data) {
        // Cancelling first means any notification found afterwards came from this message alone.
        notifications.cancelAll();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        if (type != null) message.addData("type", type);
        // data is read as key, value pairs: ("message", "x") adds one entry with key message and
        // value x.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        service.onMessageReceived(message.build());
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        if (all.isEmpty()) return null;
        // The title is found by inflating the notification's RemoteViews into a throwaway
        // FrameLayout and reading its txtTitle view.
        return ((TextView) all.get(0).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void eachPushTypeShowsItsNotification() {
        // Types that carry a message show that text as the title; the others build the title from
        // username or use fixed text.
        assertEquals("زود برگرد", shown("offlineReminder", "message", "زود برگرد"));
        assertEquals("علی برای شما فایل ارسال کرده است", shown("newFileMessage", "chatId", "c1", "userId", "u1", "username", "علی"));
        assertEquals("درخواست چت برات اومده🙃", shown("newChatRequest", "chatId", "c1", "userId", "u1", "username", "علی"));
        assertEquals("خبر", shown("info", "message", "خبر"));
        assertEquals("استوری شما مورد تایید قرار نگرفت!", shown("storyUnapproved"));
        assertEquals("پروفایلت لایک شد😍", shown("profileLike", "userId", "u1", "username", "علی"));
        assertEquals("علی از پروفایلت بازدید کرد.", shown("profileView", "userId", "u1", "username", "علی"));
        assertEquals("سکه هدیه حاضره، بیا و دریافتش کن😍", shown("giftCoinReminder"));
        assertEquals("عکست رو عوض کن", shown("avatarMessage", "message", "عکست رو عوض کن"));
        assertEquals("کجایی؟", shown("lazyUserMessage", "message", "کجایی؟"));
        assertEquals("اطلاعیه", shown("adminNotification", "message", "اطلاعیه"));
        assertEquals("استوری شما تایید و منتشر شد.", shown("storyApproved"));
        assertEquals("علی پیام جدید واست فرستاده🥳", shown("newMessage", "chatId", "c1", "userId", "u1", "username", "علی"));
    }

    @Test
    public void aPushWithoutKnownTypeOrWithItsSettingOffShowsNothing() {
        // A message with no type and one with an unknown type both leave the manager empty, so
        // shown returns null.
        assertEquals(null, shown(null, "message", "بی نوع"));
        assertEquals(null, shown("somethingNew", "message", "ناشناخته"));
        // Turning off show_profile_view_notif suppresses the profile-view push.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_profile_view_notif", false).commit();
        assertEquals(null, shown("profileView", "userId", "u1", "username", "علی"));
        // the like push still shows: it has its own setting
        assertEquals("پروفایلت لایک شد😍", shown("profileLike", "userId", "u1", "username", "علی"));
    }

    @Test
    public void aNewTokenIsKeptAndTheMainScreenUploadsIt() throws Exception {
        Server server = AppTest.startServer("device-1");
        try {
            JsonObject mine = AppTest.signUp("device-1", "مریم", "female");
            // The server's token object is decoded straight into Token, so the app holds a session
            // for the new account as after a sign-up.
            SessionStore.saveToken(app, new Gson().fromJson(mine.get("token"), Token.class));
            Users.User user = new Users.User();
            user.setId(mine.get("userId").getAsString());
            user.setName("مریم");
            SessionStore.saveUser(user);

            // The token is checked in local storage first; the server is asked for it only after
            // MainActivity has started and 1.5 s of looper time have passed.
            service.onNewToken("push-token-1");
            assertEquals("push-token-1", SessionStore.getString("firebasetoken"));
            Robolectric.buildActivity(MainActivity.class).setup();
            AppTest.run(1500);
            assertEquals("push-token-1", server.pushToken(user.getId()));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port taken for the next
            // test.
            server.stop();
        }
    }
}
