/*
 * Checks the admin screen that lists the gifts a user has claimed. A non-admin claims the register
 * gift through gift?label=register, then an admin opens AdminMiviLinActivity with that user's
 * profile. The list must have one row whose text includes the register gift's label.
 */
package com.bs.doostino.app.activity.admin.mivilin;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdminMiviLinActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void theGiftsAUserClaimedAreListed() throws Exception {
        String sara = Admins.user("device-sara", "سارا", false);
        // Claimed with the user's own token before the admin signs in, since signIn replaces the
        // session the app has stored.
        AppTest.call("GET", "gift?label=register", sara);
        Admins.signIn("device-admin", "مدیر", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdminMiviLinActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        AdminMiviLinActivity screen = Robolectric.buildActivity(AdminMiviLinActivity.class, open).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).toString(), AppTest.texts(list).toString().contains("هدیه ثبت نام"));
    }
}
