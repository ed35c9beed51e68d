/*
 * Walks the admin block list end to end. A user restricted by an admin for 2 of period "d" must be
 * listed by name. A search for another name must filter her out, and clearing it must bring her
 * back. Her row opens a profile popup with a "blocked until" line; its picture opens
 * ProfileEditActivity, whose disable button must lift the restriction, as the server's isRestrict
 * false confirms.
 */
package com.bs.doostino.app.activity.admin.blocklist;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.profile3.UserProfilePopup;

@RunWith(RobolectricTestRunner.class)
public class AdminUsersBlockActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void aRestrictedUserIsListedFoundByNameAndUnblockedFromHerProfile() throws Exception {
        String sara = AppTest.signUp("device-sara", "سارا", "female").get("userId").getAsString();
        String admin = Admins.signIn("device-admin", "مدیر", true);
        AppTest.call("POST", "admin/user/restrict", admin, "userId", sara, "value", "2", "period", "d");
        // Built after the restriction, so the screen's first load already contains her.
        AdminUsersBlockActivity screen = Robolectric.buildActivity(AdminUsersBlockActivity.class).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).contains("سارا"));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("رضا");
        run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
        // her row opens her profile, which says until when she is blocked; its edit screen unblocks her
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("");
        run(1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(800);
        UserProfilePopup popup = (UserProfilePopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.binding.txtBlockTime.getText().toString().startsWith("بلاک شده تا: "));
        popup.binding.imgProfile.performClick();
        // Built from the intent that the tap on the popup's picture started, so the edit screen
        // opens on the restricted user.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        run(1000);
        edit.findViewById(R.id.btnDisable).performClick();
        run(1000);
        // Checked through the server rather than the screen, so the test shows that the unblock
        // actually reached it.
        assertFalse(AppTest.call("GET", "profile/get/" + sara, admin).getAsJsonObject("user").get("isRestrict").getAsBoolean());
    }
}
