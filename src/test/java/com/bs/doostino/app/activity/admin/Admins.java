package com.bs.doostino.app.activity.admin;

import android.content.Context;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import chatserver.Server;

/** Set-up the admin and story tests share: a signed-in user (made admin by the server), an upload. */
public final class Admins {
    private Admins() {
    }

    /** The server replacement, started before each test and stopped after it. */
    public static final class ServerRule extends ExternalResource {
        public Server server;

        @Override
        protected void before() throws IOException {
            server = AppTest.startServer("device-admin");
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Signs a user up on the server and returns its token; admin asks the server with the password it started with. */
    public static String user(String device, String name, boolean admin) throws IOException {
        String token = AppTest.signUp(device, name, "male").getAsJsonObject("token").get("token").getAsString();
        if (admin) AppTest.call("POST", "user/set-access", token, "pas", AppTest.ADMIN_PASSWORD, "state", "true");
        return token;
    }

    /** As user, then the app holds the session (token and profile) as after its own sign-in. */
    public static String signIn(String device, String name, boolean admin) throws IOException {
        String token = user(device, name, admin);
        Context app = RuntimeEnvironment.getApplication();
        Token t = new Token();
        t.setToken(token);
        SessionStore.saveToken(app, t);
        SessionStore.saveUser(profile(token, null));
        return token;
    }

    /** A user's profile as the server gives it (the own one with a null id). */
    public static Users.User profile(String token, String id) throws IOException {
        JsonObject user = AppTest.call("GET", id == null ? "profile/get" : "profile/get/" + id, token).getAsJsonObject("user");
        return new Gson().fromJson(user, Users.User.class);
    }

    /** A multipart upload of a small picture with form fields, as the app sends stories and avatars. */
    public static JsonObject upload(String path, String token, String... form) throws IOException {
        String b = "xxBOUNDARYxx";
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2)
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(form[i]).append("\"\r\n\r\n").append(form[i + 1]).append("\r\n");
        body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\npng\r\n--").append(b).append("--\r\n");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppTest.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
