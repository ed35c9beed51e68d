package com.bs.doostino.app.activity.admin.blocklist;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminUsersBlockActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void aRestrictedUserIsListedAndASearchForAnotherNameFindsNone() throws Exception {
        String sara = AppTest.signUp("device-sara", "سارا", "female").get("userId").getAsString();
        String admin = Admins.signIn("device-admin", "مدیر", true);
        AppTest.call("POST", "admin/user/restrict", admin, "userId", sara, "value", "2", "period", "d");
        AdminUsersBlockActivity screen = Robolectric.buildActivity(AdminUsersBlockActivity.class).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).contains("سارا"));
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("رضا");
        run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
    }
}
