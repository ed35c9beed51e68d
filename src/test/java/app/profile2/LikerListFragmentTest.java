/*
 * Robolectric tests of the likers tab. Other users like the signed-in user through the server, the
 * main screen opens, and the second tab of the likes-and-visitors page is selected. The tests
 * cover the rows, liking back, two quick removals and opening a chat from a row. Results are
 * checked in the adapter, on the server, or in the intent the main activity starts.
 */
package app.profile2;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.Users;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.visitor.VisitorTabsFragment;

/** The likers tab of the main screen's likes-and-visitors page. */
@RunWith(RobolectricTestRunner.class)
public class LikerListFragmentTest {
    /**
     * Kept as a field so the chat test can read the activity that its click starts.
     */
    private MainActivity main;

    @Rule
    public final Session session = new Session();

    /** Another user likes the signed-in user, who then opens the tab. */
    private LikerListFragment likedBy(String... packages) throws Exception {
        signIn("مریم", packages);
        // Here the other user likes the signed-in user, by that user's userId.
        call("POST", "profile/like", other("device-2", "علی"), "userId", userId);
        main = main();
        // Tab 1 holds the likers list; the wait lets it load.
        page(main, VisitorTabsFragment.class).binding.tabLayout.getTabAt(1).select();
        run(1000);
        return page(main, LikerListFragment.class);
    }

    @Test
    public void showsWhoLikedTheUser() throws Exception {
        LikerListFragment likers = likedBy();
        assertEquals(1, likers.adapter.getItemCount());
        assertEquals("علی", ((TextView) row((RecyclerView) likers.binding.recyclerView, 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void aVipUserLikesBack() throws Exception {
        LikerListFragment likers = likedBy("vip_30");
        row((RecyclerView) likers.binding.recyclerView, 0).findViewById(R.id.likeButton).performClick();
        run(1000);
        // The server marks the liker's entry as liked back by the signed-in user.
        assertTrue(call("GET", "profile/get/likes", token).getAsJsonArray("likes").get(0)
                .getAsJsonObject().get("liked").getAsBoolean());
    }

    @Test
    public void twoLikersRemovedBeforeEitherAnswerBothLeaveTheList() throws Exception {
        signIn("مریم", "vip_30");
        call("POST", "profile/like", other("device-2", "علی"), "userId", userId);
        call("POST", "profile/like", other("device-3", "رضا"), "userId", userId);
        main = main();
        page(main, VisitorTabsFragment.class).binding.tabLayout.getTabAt(1).select();
        run(1000);
        LikerListFragment likers = page(main, LikerListFragment.class);
        RecyclerView list = (RecyclerView) likers.binding.recyclerView;
        // Taken before the first removal, so the later click still hits the second liker's row.
        View second = row(list, 1).findViewById(R.id.imgDelete);
        row(list, 0).findViewById(R.id.imgDelete).performClick();
        Thread.sleep(500); // answered, but not yet handled on the main thread
        second.performClick();
        run(1000);
        // Both likers must be gone from the server and from the adapter; losing either removal
        // would leave one row.
        assertEquals(0, call("GET", "profile/get/likes", token).getAsJsonArray("likes").size());
        assertEquals(0, likers.adapter.getItemCount());
    }

    @Test
    public void theChatButtonOpensAChatWithTheLiker() throws Exception {
        LikerListFragment likers = likedBy("vip_30");
        row((RecyclerView) likers.binding.recyclerView, 0).findViewById(R.id.chatButton).performClick();
        // The intent is read from the main activity, which hosts the fragment whose row was
        // clicked.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The liker reaches the chat screen as a serializable user object under the key Profile.
        assertEquals("علی", ((Users.User) chat.getSerializableExtra("Profile")).getName());
    }
}
