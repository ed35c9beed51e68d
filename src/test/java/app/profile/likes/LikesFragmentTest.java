/*
 * Robolectric tests of the likes tab. The signed-in user likes other users through the server,
 * then the main screen opens and the first tab of the likes-and-visitors page is selected. The
 * tests read the LikesFragment's adapter and rows and compare them with the server's list of the
 * user's likes.
 */
package app.profile.likes;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.visitor.VisitorTabsFragment;

/** The "my likes" tab of the main screen's likes-and-visitors page. */
@RunWith(RobolectricTestRunner.class)
public class LikesFragmentTest {

    @Rule
    public final Session session = new Session();

    /** The signed-in user likes another user, then opens the tab. */
    private static LikesFragment likesOf(String... packages) throws Exception {
        signIn("مریم", packages);
        String ali = other("device-2", "علی");
        // The liked user's id is read from their profile, since other returns only that user's
        // token.
        call("POST", "profile/like", token, "userId", call("GET", "profile/get", ali).getAsJsonObject("user").get("id").getAsString());
        MainActivity main = main();
        // Tab 0 is the likes tab; the wait after selecting it lets the list load.
        page(main, VisitorTabsFragment.class).binding.tabLayout.getTabAt(0).select();
        run(1000);
        return page(main, LikesFragment.class);
    }

    @Test
    public void showsThePeopleTheUserLiked() throws Exception {
        LikesFragment likes = likesOf();
        assertEquals(1, likes.adapter.getItemCount());
        assertEquals("علی", ((TextView) row((RecyclerView) likes.binding.recyclerView, 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void aVipUserRemovesALike() throws Exception {
        LikesFragment likes = likesOf("vip_30");
        row((RecyclerView) likes.binding.recyclerView, 0).findViewById(R.id.imgDelete).performClick();
        run(1000);
        // A VIP user's delete must reach the server and remove the row from the adapter.
        assertEquals(0, call("GET", "profile/get/mylikes", token).getAsJsonArray("likes").size());
        assertEquals(0, likes.adapter.getItemCount());
    }

    @Test
    public void twoLikesRemovedBeforeEitherAnswerBothLeaveTheList() throws Exception {
        signIn("مریم", "vip_30");
        for (String name : new String[]{"علی", "رضا"})
            call("POST", "profile/like", token, "userId", call("GET", "profile/get", other("device-" + name, name)).getAsJsonObject("user").get("id").getAsString());
        MainActivity main = main();
        page(main, VisitorTabsFragment.class).binding.tabLayout.getTabAt(0).select();
        run(1000);
        LikesFragment likes = page(main, LikesFragment.class);
        RecyclerView list = (RecyclerView) likes.binding.recyclerView;
        // The second row's delete view is taken before the first removal, so it still belongs to
        // that user after the list changes.
        View second = row(list, 1).findViewById(R.id.imgDelete);
        row(list, 0).findViewById(R.id.imgDelete).performClick();
        // The second click happens while the first delete's answer waits to be handled. Both
        // removals must still end with an empty list.
        Thread.sleep(500); // answered, but not yet handled on the main thread
        second.performClick();
        run(1000);
        assertEquals(0, call("GET", "profile/get/mylikes", token).getAsJsonArray("likes").size());
        // Both the server and the adapter must be empty, so losing either removal leaves a row
        // behind.
        assertEquals(0, likes.adapter.getItemCount());
    }
}
