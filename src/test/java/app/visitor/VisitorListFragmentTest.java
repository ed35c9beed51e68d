/*
 * Drives the visitors tab against the local server. Each test signs a user in and has other
 * devices request that user's profile view. It then opens the main screen's visitors page and
 * checks the list, a row click, clearing and paging. The visitedBy helper fixes the order: it
 * signs in first, then records the views, and opens the page only after the views exist on the
 * server.
 */
package app.visitor;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The visitors tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VisitorListFragmentTest {

    @Rule
    public final Session session = new Session();

    /** Signs in, then each named user opens the signed-in user's profile; returns the visitors tab. */
    private static VisitorListFragment visitedBy(String pkg, String... names) throws Exception {
        // A null package uses the one-argument sign-in; otherwise the package is passed along, as
        // the clearing test does with vip_30.
        if (pkg == null) signIn("مریم");
        else signIn("مریم", pkg);
        // Index i gives each request its own device id (device-v0, device-v1, ...), so every visit
        // comes from a different device.
        for (int i = 0; i < names.length; i++)
            call("GET", "profile/get/" + userId + "/view", other("device-v" + i, names[i]));
        VisitorListFragment visitors = page(main(), VisitorListFragment.class);
        // 500 ms of main-looper time lets the tab's request for visits come back before the caller
        // reads the adapter.
        run(500);
        return visitors;
    }

    @Test
    public void showsWhoVisitedTheProfile() throws Exception {
        VisitorListFragment visitors = visitedBy(null, "علی");
        assertEquals(1, visitors.adapter.getItemCount());
        assertEquals("علی", ((TextView) row(visitors.binding.recyclerView, 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void aUserWithoutVipIsOfferedItInsteadOfTheVisitorsProfile() throws Exception {
        VisitorListFragment visitors = visitedBy(null, "علی");
        row(visitors.binding.recyclerView, 0).performClick();
        assertTrue(AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(visitors.getString(R.string.specialVIP)));
    }

    @Test
    public void clearingRemovesTheVisitsOnTheServer() throws Exception {
        VisitorListFragment visitors = visitedBy("vip_30", "علی");
        visitors.binding.floatClear.performClick();
        button(ShadowDialog.getLatestDialog(), "پاک کن").performClick();
        run(1000);
        assertEquals(0, call("GET", "profile/get/visit", token).getAsJsonArray("visits").size());
        assertEquals(0, visitors.adapter.getItemCount());
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAtTheEnd() throws Exception {
        String[] names = new String[31];
        java.util.Arrays.fill(names, "بازدیدکننده");
        VisitorListFragment visitors = visitedBy(null, names);
        // One visit more than the first load: 30 rows are shown at once, so the 31st can only
        // arrive by scrolling.
        assertEquals(30, visitors.adapter.getItemCount());
        row(visitors.binding.recyclerView, 0);
        for (int i = 0; i < 3; i++) {
            // Each pass scrolls far past the end and then gives the looper 700 ms; the count
            // ending at 31 after three passes shows that further scrolls add nothing.
            visitors.binding.recyclerView.scrollBy(0, 100000);
            run(700);
        }
        assertEquals(31, visitors.adapter.getItemCount());
    }
}
