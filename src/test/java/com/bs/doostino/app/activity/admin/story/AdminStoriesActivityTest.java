/*
 * Checks that an admin can review a waiting story. Sara, not an admin, uploads a text story. The
 * admin's story screen must show one item, and tapping its image must start StoryViewActivity. The
 * test builds that viewer from the recorded intent and checks Sara's name and the approve button.
 * Pressing the button must close the viewer and leave one approved story on the server.
 */
package com.bs.doostino.app.activity.admin.story;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.story.StoryViewActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminStoriesActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void anAdminOpensAWaitingStoryAndApprovesIt() throws Exception {
        // The story is text only: its context and textColor fields are sent with Sara's token.
        Admins.upload("story", Admins.user("device-sara", "سارا", false), "context", "سلام", "textColor", "ffffff");
        String admin = Admins.signIn("device-admin", "مدیر", true);
        AdminStoriesActivity screen = Robolectric.buildActivity(AdminStoriesActivity.class).setup().get();
        run(1500);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Robolectric does not start the next activity; it records the intent, which is then read
        // back and built by hand.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgImage).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoryViewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the exact intent the grid sent, so any extras the grid put in reach it.
        StoryViewActivity viewer = Robolectric.buildActivity(StoryViewActivity.class, next).setup().get();
        run(500);
        assertEquals("سارا", viewer.binding.txtName.getText().toString());
        // The approve button must be visible for this story before it is pressed.
        assertEquals(View.VISIBLE, viewer.binding.btnApproved.getVisibility());
        viewer.binding.btnApproved.performClick();
        run(1000);
        assertTrue(viewer.isFinishing());
        // The server's list of approved stories, read with the admin token, must now hold the one
        // story.
        assertEquals(1, AppTest.call("GET", "admin/user/stories?approved=true", admin).getAsJsonArray("stories").size());
    }
}
