/*
 * Checks the story viewer end to end against a server managed by Admins.ServerRule. One user
 * uploads two text stories, an admin approves every pending story, and a third, non-admin user
 * opens the first user's profile in StoryViewActivity. The test polls until the pager has an
 * adapter, checks the name, the hidden approve button and the story order, then advances looper
 * time to see the pager move on.
 */
package com.bs.doostino.app.activity.story;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.model.StoryResponse;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StoryViewActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void aUsersApprovedStoriesShowWithItsNameAndPlayOneAfterTheOther() throws Exception {
        String sara = Admins.user("device-sara", "سارا", false);
        Admins.upload("story", sara, "context", "اول", "textColor", "ffffff");
        Admins.upload("story", sara, "context", "دوم", "textColor", "ffffff");
        String admin = Admins.user("device-admin-2", "مدیر", true);
        // Every story in the unapproved listing is approved one by one, so both uploads can reach
        // the viewer.
        for (JsonElement s : AppTest.call("GET", "admin/user/stories?approved=false", admin).getAsJsonArray("stories"))
            AppTest.call("POST", "admin/user/story/approve", admin, "storyId", s.getAsJsonObject().get("_id").getAsString(), "approved", "true");
        // The app's session is a separate non-admin user, and the viewer is opened on the first
        // user's profile rather than on its own.
        Admins.signIn("device-admin", "علی", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoryViewActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        StoryViewActivity viewer = Robolectric.buildActivity(StoryViewActivity.class, open).setup().get();
        // the looper runs until the stories arrive; from then on the test moves the stories' clock
        for (int i = 0; i < 150 && viewer.binding.viewPager.getAdapter() == null; i++) run(20);
        assertEquals("سارا", viewer.binding.txtName.getText().toString());
        assertEquals(View.GONE, viewer.binding.btnApproved.getVisibility()); // not an admin
        assertEquals(2, viewer.binding.viewPager.getAdapter().getItemCount());
        assertEquals(List.of("اول", "دوم"), viewer.getStories().stream().map(StoryResponse.Story::getContext).collect(Collectors.toList()));
        // Advancing 5.5 seconds of looper time lets the first story's display time elapse, so the
        // pager moves to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(1, viewer.binding.viewPager.getCurrentItem()); // the second story
    }
}
