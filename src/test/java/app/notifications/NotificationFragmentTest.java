/*
 * Robolectric tests of the notifications tab and the notices screen against the test server, using
 * the Session rule and the helpers from ProfileActivityTest. notified signs the user in, has a
 * second user like them and, when asked, has an admin send a notice. It then opens the main screen
 * and returns its NotificationFragment. The tests read the fragment's adapter and rows, and for
 * clearing and marking seen they also query the server directly.
 */
package app.notifications;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.notification.NotificationActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notifications tab of the main screen, and the notices screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Rule
    public final Session session = new Session();

    /** After another user's like, the signed-in user's notifications tab (an admin notice first when asked). */
    private static NotificationFragment notified(boolean notice, String... packages) throws Exception {
        signIn("مریم", packages);
        // The second user's token comes from other; userId is the signed-in user's id, set by
        // signIn.
        call("POST", "profile/like", other("device-2", "علی"), "userId", userId);
        // The notice is sent after the like, yet the notice test expects it in the first row.
        if (notice) call("POST", "admin/send-notif", Admins.user("device-3", "مدیر", true), "message", "به‌روزرسانی جدید");
        NotificationFragment notifs = page(main(), NotificationFragment.class);
        // Lets the tab's load and its answer be handled before the caller reads the list.
        run(500);
        return notifs;
    }

    private static View line(NotificationFragment notifs, int position, int id) {
        // Finds a child view by id inside the row at position of the fragment's list.
        return row(notifs.binding.recyclerView, position).findViewById(id);
    }

    @Test
    public void aLikeShowsWithItsSenderBlurredForAUserWithoutVip() throws Exception {
        NotificationFragment notifs = notified(false);
        assertEquals(1, notifs.adapter.getItemCount());
        assertEquals("علی", ((TextView) line(notifs, 0, R.id.txtTitle)).getText().toString());
        // Without a VIP package, the like's row keeps its blur view visible over the sender.
        assertEquals(View.VISIBLE, line(notifs, 0, R.id.blurview).getVisibility());
    }

    @Test
    public void anAdminNoticeIsNotBlurred() throws Exception {
        NotificationFragment notifs = notified(true);
        // The like and the notice give two rows, and the notice is expected in row 0.
        assertEquals(2, notifs.adapter.getItemCount());
        assertEquals("مدیر", ((TextView) line(notifs, 0, R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, line(notifs, 0, R.id.blurview).getVisibility());
    }

    @Test
    public void aVipUserClearsThemOnTheServer() throws Exception {
        NotificationFragment notifs = notified(false, "vip_30");
        notifs.binding.floatClear.performClick();
        // Clearing first opens a confirmation dialog; its confirm button is found by its label.
        button(ShadowDialog.getLatestDialog(), "پاک کن").performClick();
        run(1000);
        // Both the server's list and the adapter must be empty, so clearing only the screen would
        // fail.
        assertEquals(0, call("GET", "user/notifs", token).getAsJsonArray("notifs").size());
        assertEquals(0, notifs.adapter.getItemCount());
    }

    @Test
    public void theNoticesScreenShowsTheAdminsNoticeAndMarksItSeen() throws Exception {
        signIn("مریم");
        call("POST", "admin/send-notif", Admins.user("device-3", "مدیر", true), "message", "به‌روزرسانی جدید");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        run(1000);
        assertTrue(AppTest.texts(screen.getWindow().getDecorView()).contains("به‌روزرسانی جدید"));
        // Once the screen has loaded, the server's count of unseen notices has to be zero.
        assertEquals(0, call("GET", "chat/notice?noseen=1", token).get("count").getAsInt());
    }
}
