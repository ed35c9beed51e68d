/*
 * Runs the app end to end under Robolectric as a launcher rather than a check. It starts the
 * server on the app's port, gives the device an id, and walks a chain of up to six activities.
 * Each step builds the activity the current intent names, lets the looper run, and prints the
 * visible texts of its window and of any dialog showing. It then takes the next intent that
 * activity started. The chain ends when no activity was started or the next intent names no
 * component, and the last activity's window is drawn to a PNG.
 */
package com.bs.doostino.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import chatserver.Server;

/**
 * The start command (README), not a test: starts the server replacement, launches the launcher activity of the
 * manifest (or -Dstart.activity=class with -Dstart.extras=key=value,...) with the real Application, lets the main
 * looper run the start-up requests, follows the activities it starts and prints what each screen shows; the last
 * screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server server = Server.start(AppTest.PORT, System.getProperty("start.password", "secret"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // a device has an id; Robolectric's has none
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("start.device", "device-1"));
            Intent intent = startIntent(context);
            Activity activity = null;
            // At most six screens are followed, so activities that keep starting each other still
            // let the run end.
            for (int screen = 0; screen < 6 && intent != null; screen++) {
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // start.wait, 4000 ms by default, is how long each screen gets for its start-up
                // requests before its texts are read.
                run(Long.getLong("start.wait", 4000));
                System.out.println("== " + activity.getClass().getSimpleName());
                for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("  [dialog]");
                    for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
                }
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent with no component has no class to build, so it is printed and the
                // chain ends there.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("  -> " + intent);
                    intent = null;
                }
            }
            if (activity != null) screenshot(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Intent startIntent(Context context) {
        // An empty start.activity means the manifest's launcher intent; otherwise the named class
        // gets extras from start.extras, e.g. a=1,b=2 gives the string extras a="1" and b="2".
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(context, name));
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pieces with no '=' or an empty key, including the single empty
                // piece left when start.extras is empty; values stay strings.
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Runs the main looper while the app's requests come back from the server; its clock moves as long. */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The time is checked before the first step, so a wait of 0 runs nothing; each step idles
        // the looper 50 ms and sleeps 50 ms of real time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // Hidden views are skipped together with all their children; text is trimmed and blank
        // text dropped.
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static void screenshot(View root) {
        try {
            // Width and height are at least 1 because createBitmap rejects zero sizes, as a window
            // with no layout would have.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot: " + e);
        }
    }
}
