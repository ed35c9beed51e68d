/*
 * Runs FAQActivity under Robolectric against a local chat server that each test starts and stops.
 * Before each test, a new user is signed up, its token is saved through SessionStore, and the
 * server's settings list is loaded into myApplication so the screen can read the support user's
 * id. Each test builds the activity, gives it time to load, and taps the link in the support
 * answer's text. It then checks either that no chat starts and a toast appears, or that a
 * ChatActivity intent carries the support user as its profile.
 */
package com.bs.doostino.app.activity.faq;

import static com.bs.doostino.app.AppTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.AppSettingResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import chatserver.Server;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {
    /**
     * Assigned in signIn and stopped in stopServer, so every test runs against its own fresh
     * server.
     */
    private Server server;

    @Before
    public void signIn() throws Exception {
        server = AppTest.startServer("device-f");
        Token t = new Token();
        // The token string is read from the sign-up reply at token.token and saved before any test
        // builds the activity.
        t.setToken(AppTest.signUp("device-f", "پرسنده", "female").getAsJsonObject("token").get("token").getAsString());
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), t);
        // the server's settings, as the splash keeps them (the support user's id)
        myApplication.setSettings(new Gson().fromJson(call("GET", "service/app/settings", null).get("result"),
                new TypeToken<List<AppSettingResponse.Result>>() { }.getType()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Calls onClick on the first ClickableSpan found across the whole answer text, with no touch
     * event; if the text holds no span, the [0] index throws.
     */
    private static void tapSupportLink(FAQActivity a) {
        Spanned text = (Spanned) a.binding.support.getContentTextView().getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(a.binding.support.getContentTextView());
    }

    @Test
    public void beforeTheSupportProfileArrivesTheLinkOpensNoChat() throws Exception {
        // a support user the server does not know: the profile never comes
        myApplication.setSettings(new Gson().fromJson("[{\"key\":\"support_chat_user_id\",\"value\":\"nobody\"}]",
                new TypeToken<List<AppSettingResponse.Result>>() { }.getType()));
        FAQActivity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        AppTest.run(1000);
        tapSupportLink(a);
        // A null next intent means the tap started no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("پشتیبانی"));
    }

    @Test
    public void theSupportQuestionOpensAndItsLinkStartsAChatWithSupport() throws Exception {
        FAQActivity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        AppTest.run(1500);
        assertTrue(AppTest.texts(a.binding.support).contains("ارتباط با پشتیبانی ▼"));
        ((TextView) a.binding.support.getChildAt(0)).performClick();
        TextView content = a.binding.support.getContentTextView();
        assertTrue(AppTest.texts(a.binding.support).contains(content.getText().toString()));
        assertTrue(content.getText().toString().contains("پشتیبانی"));
        tapSupportLink(a);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The Profile extra is a serialized Users.User whose id must equal the
        // support_chat_user_id setting loaded in signIn.
        assertEquals(myApplication.getSettingString("support_chat_user_id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
    }
}
