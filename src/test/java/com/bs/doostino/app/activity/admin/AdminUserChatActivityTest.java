/*
 * Checks the admin view of one user's chats. A user opens a chat with a second user; then an admin
 * signs in and opens AdminUserChatActivity with the first user's profile in the Profile extra. The
 * single chat must be listed, and tapping it must start ChatActivity with NoSeen set to true.
 */
package com.bs.doostino.app.activity.admin;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdminUserChatActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void anAdminSeesAUsersChatsAndReadsOneWithoutMarkingItSeen() throws Exception {
        String sara = Admins.user("device-sara", "سارا", false);
        String ali = AppTest.signUp("device-ali", "علی", "male").get("userId").getAsString();
        // chat/new is called with the first user's token, which is why the chat appears in that
        // user's list.
        AppTest.call("POST", "chat/new", sara, "userId", ali);
        Admins.signIn("device-admin", "مدیر", true);
        // The profile is fetched with the first user's own token and a null id, so it is her own
        // profile, exactly as the server returns it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdminUserChatActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        AdminUserChatActivity screen = Robolectric.buildActivity(AdminUserChatActivity.class, open).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("NoSeen", false));
    }
}
