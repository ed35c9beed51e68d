package com.bs.doostino.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import chatserver.Server;

/** What the tests share: the server replacement on the app's address, the device id, the main looper. */
public final class AppTest {
    public static final String ADMIN_PASSWORD = "secret";
    /** The port of the app's R.string.server (the socket listens on the next one). */
    public static final int PORT = Integer.getInteger("test.port", 18080);

    private static Server running;

    private AppTest() {
    }

    /** Starts the server on the app's R.string.server address and gives the device an id. */
    public static Server startServer(String deviceId) throws IOException {
        // Each test has a new Application and main looper; what outlives them would wait for a main-looper turn that
        // the previous test's looper dropped: EventBus's default instance (its delivery to the main thread) and
        // ButterKnife's click debounce (one click per turn). AppCompat's list of live screens would let a night-mode
        // switch recreate the screens earlier tests left behind.
        try {
            Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            screens.setAccessible(true);
            ((Collection<?>) screens.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a test that failed before its own stop leaves no server in the next one's way
        if (running != null) {
            try {
                running.stop();
            } catch (RuntimeException stoppedAlready) {
                // the test stopped it itself
            }
        }
        Server server = running = Server.start(PORT, ADMIN_PASSWORD);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return server;
    }

    /** Runs the main looper for a while, as the app's replies come back from the server; its clock moves as long. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** A plain form request to the server, for a test's own set-up (another user, an admin action). */
    public static JsonObject call(String method, String path, String token, String... form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a user up on the server; returns its answer (userId, token). */
    public static JsonObject signUp(String accountId, String name, String gender) throws IOException {
        return call("POST", "auth/signup/social", null, "accountId", accountId, "name", name, "gender", gender,
                "age", "25", "city", "تهران", "country", "ایران");
    }

    /** The texts a user sees on a screen. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
