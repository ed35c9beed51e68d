/*
 * Checks the admin report screen, whose pages are fragments looked up by tag. Sara, an admin,
 * force-sends Ali two messages, and Ali reports the first one. The first tab must then be empty
 * and the second must hold that report. Pressing the row's block button must clear the report on
 * the screen and on the server, and it leaves Sara with only her other message.
 */
package com.bs.doostino.app.activity.admin.report;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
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

@RunWith(RobolectricTestRunner.class)
public class AdminReportActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    /**
     * Looks a page's fragment up by the "f" + position tag, the tag ViewPager2's
     * FragmentStateAdapter gives pages with default item ids. It returns null for a page not yet
     * created, so a tab must be selected and run first.
     */
    private RecyclerView page(AdminReportActivity screen, int tab) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return f.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aReportedPrivateMessageIsUnderThePrivateTabAndItsButtonTakesItDown() throws Exception {
        String sara = Admins.user("device-sara", "سارا", true); // an admin may send without the socket
        String ali = Admins.user("device-ali", "علی", false);
        String aliId = AppTest.call("GET", "profile/get", ali).getAsJsonObject("user").get("id").getAsString();
        // Only the first message's id is kept; it is the one Ali reports.
        String message = AppTest.call("POST", "chat/message/force", sara, "userId", aliId, "message", "ناسزا").get("messageId").getAsString();
        // The second force message goes to the same recipient, and its chatId names the
        // conversation in the report.
        String chat = AppTest.call("POST", "chat/message/force", sara, "userId", aliId, "message", "!").get("chatId").getAsString();
        AppTest.call("POST", "chat/report", ali, "chatId", chat, "messageId", message);
        String admin = Admins.signIn("device-admin", "مدیر", true);
        AdminReportActivity screen = Robolectric.buildActivity(AdminReportActivity.class).setup().get();
        run(1500);
        // The report is on a private chat, so the first tab must show nothing.
        assertEquals(0, page(screen, 0).getAdapter().getItemCount());
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        run(1500);
        RecyclerView list = page(screen, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition works only for a bound row; row 0 is on screen after
        // the wait above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBlock).performClick();
        run(1500);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, AppTest.call("GET", "admin/reports?type=private", admin).getAsJsonArray("reports").size());
        // the reported message is gone, the other stays
        assertEquals(1, AppTest.call("GET", "admin/user/messages?userId=" + profileId(sara), admin).getAsJsonArray("messages").size());
    }

    /**
     * Reads the profile id behind a token; the admin message query is keyed by that id, not by the
     * token.
     */
    private static String profileId(String token) throws Exception {
        return AppTest.call("GET", "profile/get", token).getAsJsonObject("user").get("id").getAsString();
    }
}
