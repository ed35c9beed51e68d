/*
 * Checks the spam list screen, which reads its entries from the JSON array SessionStore keeps
 * under spamUsers. One test seeds two entries and removes the first through its row's dialog; the
 * other opens the screen with nothing stored. Results are checked both in the RecyclerView's rows
 * and in the stored string.
 */
package com.bs.doostino.app.activity.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpamActivityTest {

    private static SpamActivity open() {
        SpamActivity a = Robolectric.buildActivity(SpamActivity.class).setup().get();
        // Half a second of looper time lets the adapter bind its rows before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /**
     * Clicks every Button in the tree whose text equals label.
     */
    private static void click(View root, String label) {
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }

    @Test
    public void theSpamListShowsHiddenSendersAndRemovesOne() {
        SessionStore.putString(RuntimeEnvironment.getApplication(), "spamUsers",
                "[{\"_id\":\"u1\",\"name\":\"مزاحم یک\",\"gender\":\"male\"},{\"_id\":\"u2\",\"name\":\"مزاحم دو\",\"gender\":\"female\"}]");
        SpamActivity a = open();
        assertTrue(AppTest.texts(a.recyclerView).containsAll(List.of("مزاحم یک", "مزاحم دو")));
        // The first child is the first stored entry, u1, so removing it leaves only u2 in the
        // list.
        a.recyclerView.getChildAt(0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), "حذف از لیست مزاحم‌ها");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Keeping only texts that start with the prefix both names share ignores any other labels
        // in the rows.
        assertEquals(List.of("مزاحم دو"), AppTest.texts(a.recyclerView).stream().filter(s -> s.startsWith("مزاحم")).toList());
        // The removal is written back to the stored JSON, not only dropped from the adapter.
        assertFalse(SessionStore.getString("spamUsers").contains("u1"));
        assertTrue(SessionStore.getString("spamUsers").contains("u2"));
    }

    @Test
    public void withNothingStoredTheEmptyViewShows() {
        SpamActivity a = open();
        assertEquals(View.VISIBLE, a.empty.getVisibility());
        assertEquals(0, a.recyclerView.getChildCount());
    }
}
