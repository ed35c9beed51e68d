/*
 * Checks the admin screen that lists one user's messages against the test server that the rule
 * runs. An admin signs in, a new user signs up, and the admin force-sends that user one private
 * message before the screen opens. The screen gets the admin's own profile in the "Profile" extra.
 * The first tab must then list exactly that message, and the second tab must list nothing.
 */
package com.bs.doostino.app.activity.admin.payment;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.google.android.material.tabs.TabLayout;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdminUserMessageActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void aUsersPrivateMessagesShowOnTheFirstTabAndNotOnTheGroupTab() throws Exception {
        String admin = Admins.signIn("device-admin", "مدیر", true);
        String ali = AppTest.signUp("device-ali", "علی", "male").get("userId").getAsString();
        // The admin token sends through the force endpoint straight to Ali's userId, so the
        // message is on the server before the screen asks for it.
        AppTest.call("POST", "chat/message/force", admin, "userId", ali, "message", "سلام علی");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdminUserMessageActivity.class)
                .putExtra("Profile", Admins.profile(admin, null));
        AdminUserMessageActivity screen = Robolectric.buildActivity(AdminUserMessageActivity.class, open).setup().get();
        // The screen loads over the network, so the looper runs for a while before the adapter is
        // counted; counting at once would see an empty list.
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).contains("سلام علی"));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab index 1 is the second tab; the wait after selecting it gives its load time to
        // replace the rows.
        tabs.getTabAt(1).select();
        run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
