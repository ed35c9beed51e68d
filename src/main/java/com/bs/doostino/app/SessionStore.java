package com.bs.doostino.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.bs.doostino.app.model.PackageResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;

/**
 * The signed-in session kept in SharedPreferences: the token and the user as JSON, plus the flags,
 * strings and counters screens store by key. The reads without a Context use the one given to
 * init, which the Application calls first.
 */
public final class SessionStore {

    private static final String PREFS = "session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final Gson gson = new Gson();

    private static Context appContext;
    private static Users.User user;

    /** The package picked in the shop or a popup, read back when the purchase finishes. */
    public static PackageResponse.Package selectedPackage;

    /** Binds the store to the app's preferences; the user is read again from them. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        user = null;
    }

    private static SharedPreferences prefs(Context context) {
        if (appContext == null && context != null) init(context);
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Token getToken(Context context) {
        String json = prefs(context).getString(KEY_TOKEN, null);
        return json == null ? null : gson.fromJson(json, Token.class);
    }

    /** A null token signs out: the token and the stored user are removed. */
    public static void saveToken(Context context, Token token) {
        if (token == null) {
            user = null;
            prefs(context).edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
        } else {
            prefs(context).edit().putString(KEY_TOKEN, gson.toJson(token)).apply();
        }
    }

    /** The signed-in user, or null before the first profile was saved. */
    public static Users.User getUser(Context context) {
        if (user == null) {
            String json = prefs(context).getString(KEY_USER, null);
            if (json != null) user = gson.fromJson(json, Users.User.class);
        }
        return user;
    }

    /** The callers name the signed-in user under these names too; each is getUser. */
    public static Users.User getProfile(Context context) { return getUser(context); }
    public static Users.User currentUser(Context context) { return getUser(context); }
    public static Users.User getCurrentUser(Context context) { return getUser(context); }
    public static Users.User getInstance(Context context) { return getUser(context); }
    public static Users.User getSession(Context context) { return getUser(context); }
    public static Users.User get(Context context) { return getUser(context); }
    public static Users.User of(Context context) { return getUser(context); }

    public static void saveUser(Users.User value) {
        user = value;
        prefs(null).edit().putString(KEY_USER, gson.toJson(value)).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs(null).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return prefs(null).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        putLong(context, key, value);
    }

    /** Counters are stored as longs; a number stored under another type is read as a long too. */
    public static long getLong(String key) {
        Object value = prefs(null).getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Other names the callers store values under. */
    public static void put(Context context, String key, String value) { putString(context, key, value); }
    public static void put(Context context, String key, int value) { putInt(context, key, value); }
    public static void saveString(Context context, String key, String value) { putString(context, key, value); }
    public static void saveValue(Context context, String key, String value) { putString(context, key, value); }
    public static void saveBoolean(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static void saveFlag(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static void setBoolean(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static void setLong(Context context, String key, long value) { putLong(context, key, value); }
}
