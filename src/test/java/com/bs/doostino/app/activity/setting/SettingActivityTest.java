/*
 * Drives the settings screen under Robolectric. Each test builds the activity, and list() idles
 * the main looper and lays out the ListView it finds so that its rows exist as child views. row()
 * then picks a row by its visible title, so the test can tap a switch or open a spinner. The tests
 * check that the change lands in the default shared preferences and that a second, freshly built
 * activity reads the stored value back.
 */
package com.bs.doostino.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bs.doostino.app.AppTest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.std.ichat.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Returns the screen's preference list ready for row lookups. The 500 ms idle lets posted work
     * run, and the explicit measure and layout at 1000 by 8000 pixels make the ListView create
     * child views for its rows, which row() and AppTest.texts walk.
     */
    private static ListView list(SettingActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = find(a.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    /**
     * Depth-first search from the given view that returns the first ListView it meets. It returns
     * null when there is none, and list() would then fail with a NullPointerException at measure.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void theSettingsShowTheirPreferencesAndATappedSwitchIsSaved() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = list(a);
        assertTrue(AppTest.texts(list).containsAll(List.of("اعلان‌ها", "اعلان پیام جدید", "صدای اعلان", "آهنگ اعلان", "بلندی صدا")));
        row(list, "اعلان پیام جدید").findViewById(R.id.textLayout).performClick();
        // Reading with a default of true means this assertion passes only if the tap actually
        // stored false under the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("show_newmessage_as_notif", true));
        // a new screen shows the stored value
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The second activity gets its own list, so its switch state can only come from the stored
        // preference and not from the first screen's views.
        assertFalse(((android.widget.CompoundButton) row(list(again), "اعلان پیام جدید").findViewById(R.id.swSwitch)).isChecked());
    }

    /**
     * Looks only at the list's current child views, so a row beyond the laid-out 8000 pixels would
     * not be found. A missing title fails the test with an AssertionError that names it.
     */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppTest.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        throw new AssertionError(title + " not shown");
    }

    @Test
    public void aPickedSoundIsSavedAndShownWhenTheScreenOpensAgain() {
        MaterialSpinner sounds = row(list(Robolectric.buildActivity(SettingActivity.class).setup().get()), "آهنگ اعلان").findViewById(R.id.spinner);
        sounds.expand();
        // the open list leaves out the sound shown, so its first row is the second sound
        sounds.getListView().performItemClick(null, 0, 0);
        // The picked sound is stored by file name under notif_name.
        assertEquals("beep.mp3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("notif_name", null));
        MaterialSpinner again = row(list(Robolectric.buildActivity(SettingActivity.class).setup().get()), "آهنگ اعلان").findViewById(R.id.spinner);
        // The reopened spinner shows a display label for the stored sound rather than its file
        // name.
        assertEquals("بوق", again.getText().toString());
    }
}
