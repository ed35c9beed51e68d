/*
 * Tests the admin's list of support rooms waiting for a reply. askSupport posts one support
 * message without a token per guest account, from guest-0 upward. The tests check that an admin
 * sees a room and opens it as support, and that a non-admin session gets the server's 401 shown in
 * the error container. They also check that scrolling to the end loads the second page and then
 * stops.
 */
package com.bs.doostino.app.activity.admin;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminChatSupportActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    /**
     * Each guest has a distinct account id, so n calls give n rows in the list, as the 31-guest
     * test relies on.
     */
    private void askSupport(int guests) throws Exception {
        for (int i = 0; i < guests; i++) AppTest.call("POST", "service/support", null, "accountId", "guest-" + i, "message", "سلام، کمک");
    }

    @Test
    public void anAdminSeesTheRoomsWaitingForAnAnswerAndOpensOneAsSupport() throws Exception {
        askSupport(1);
        Admins.signIn("device-admin", "مدیر", true);
        AdminChatSupportActivity screen = Robolectric.buildActivity(AdminChatSupportActivity.class).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // Opening a room from this screen must start ChatActivity with AdminSupport set to true.
        assertTrue(next.getBooleanExtra("AdminSupport", false));
    }

    @Test
    public void theServerRefusesANonAdminAndTheScreenShowsTheError() throws Exception {
        askSupport(1);
        // Same device and sign-in path as the admin test, but with admin false, so only the
        // server's access check differs between the two.
        Admins.signIn("device-admin", "کاربر", false);
        AdminChatSupportActivity screen = Robolectric.buildActivity(AdminChatSupportActivity.class).setup().get();
        run(1500);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.baseBinding.errorContainer.getVisibility());
        assertTrue(screen.baseBinding.txtExtra.getText().toString().contains("code: 401"));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageAndStopsAtTheLast() throws Exception {
        askSupport(31); // a page holds 30
        Admins.signIn("device-admin", "مدیر", true);
        AdminChatSupportActivity screen = Robolectric.buildActivity(AdminChatSupportActivity.class).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(30, list.getAdapter().getItemCount());
        // With 31 rooms and 30 per page, the first scroll must bring in the 31st; the later
        // scrolls reach the end again after the last page and must add nothing, so the count stays
        // 31.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 100000);
            run(800);
        }
        assertEquals(31, list.getAdapter().getItemCount());
    }
}
