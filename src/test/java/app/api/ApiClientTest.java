/*
 * Robolectric tests that run ApiClient's profile request against a local test server started for
 * one device id. signIn signs up a user and writes the token pair and the RegisterCompleted flag
 * into SessionStore, as a signed-in app would hold them. Each test then changes the server's side
 * by expiring tokens, deleting the account or stopping the server. It checks both the request's
 * outcome and what SessionStore holds afterwards.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.Token;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import chatserver.Server;
import retrofit2.Response;

import java.io.IOException;

/** ApiClient's token rules: a refused token is refreshed through auth/refresh; a failed refresh ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private Server server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Started before each test and stopped after it, so each test begins with its own server.
        server = AppTest.startServer("device-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Copies the access token and the refresh token from the sign-up answer's token object into
     * SessionStore. This is the state ApiClient reads when it sends requests.
     */
    private Token signIn(String name) throws Exception {
        JsonObject t = AppTest.signUp("device-1", name, "male").getAsJsonObject("token");
        Token token = new Token();
        token.setToken(t.get("token").getAsString());
        token.setRefToken(t.get("refToken").getAsString());
        SessionStore.saveToken(app, token);
        SessionStore.putBoolean(app, "RegisterCompleted", true);
        return token;
    }

    @Test
    public void aRunOutTokenIsRefreshedAndTheRequestAnsweredWithTheNewOne() throws Exception {
        Token old = signIn("کاوه");
        // After this the stored access token is refused. The request below is expected to succeed
        // after a refresh, with the refresh token left unchanged.
        server.expireTokens();
        Response<ProfileResponse> answer = ApiClient.getService(app).profile().execute();
        assertTrue(answer.isSuccessful());
        assertEquals("کاوه", answer.body().getUser().getName());
        Token now = SessionStore.getToken(app);
        assertNotEquals(old.getToken(), now.getToken());
        assertEquals(old.getRefToken(), now.getRefToken());
        // The new token is also checked straight against the server, so a token that only changed
        // on the device would fail here.
        assertEquals("success", AppTest.call("GET", "profile/get", now.getToken()).get("operation").getAsString());
    }

    @Test
    public void aRefusedRefreshEndsTheSession() throws Exception {
        Token old = signIn("کاوه");
        // Deleting the account through its own token leaves the stored refresh token with nothing
        // to refresh.
        AppTest.call("DELETE", "user/remove", old.getToken()); // the account is gone: no refresh is possible
        Response<ProfileResponse> answer = ApiClient.getService(app).profile().execute();
        assertFalse(answer.isSuccessful());
        // The failed refresh must clear both the stored token and the registration flag, not only
        // fail the request.
        assertNull(SessionStore.getToken(app));
        assertFalse(SessionStore.getBoolean("RegisterCompleted"));
    }

    @Test
    public void aRequestWithoutATokenThatCannotReachTheServerFailsAsANetworkError() throws Exception {
        // With the server down, the request has to surface as an IOException rather than being
        // handled like a refused token.
        server.stop();
        try {
            ApiClient.getService(app).profile().execute();
            fail();
        } catch (IOException expected) {
        }
        // the splash screen is not started again
        assertNull(shadowOf((Application) app).getNextStartedActivity());
    }
}
