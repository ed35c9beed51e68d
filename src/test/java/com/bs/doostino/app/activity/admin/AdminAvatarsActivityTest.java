/*
 * Checks the admin's avatar moderation list. A non-admin uploads a profile picture, then an admin
 * signs in, and the screen must list the single pending upload by the uploader's name. Approving
 * it must empty both the adapter, showing the empty text, and the server's admin/user/avatars
 * queue.
 */
package com.bs.doostino.app.activity.admin;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminAvatarsActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void anApprovedPictureLeavesTheListAndTheServersQueue() throws Exception {
        Admins.upload("profile/upload", Admins.user("device-sara", "سارا", false));
        // signIn comes after the upload, so the session the screen then uses belongs to the admin
        // rather than the uploader.
        String admin = Admins.signIn("device-admin", "مدیر", true);
        AdminAvatarsActivity screen = Robolectric.buildActivity(AdminAvatarsActivity.class).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).contains("سارا"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnApprove).performClick();
        run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(0, AppTest.call("GET", "admin/user/avatars", admin).getAsJsonArray("users").size());
    }
}
