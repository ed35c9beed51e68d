/*
 * Checks the admin screen that lists coins a user received. The admin gives Ali 100 credits, and
 * Ali transfers 40 of them to Sara. The screen opens with Sara's profile and must show one row,
 * which names Ali as the sender.
 */
package com.bs.doostino.app.activity.admin.usertransfer;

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
public class AdminUserTransferActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void theCoinsAUserReceivedAreListedWithTheSender() throws Exception {
        String sara = Admins.user("device-sara", "سارا", false);
        String ali = Admins.user("device-ali", "علی", false);
        String admin = Admins.signIn("device-admin", "مدیر", true);
        // Ali needs credit before he can transfer; 100 covers the 40 sent next.
        AppTest.call("POST", "admin/user/credit", admin, "userId", Admins.profile(ali, null).getId(), "credit", "100");
        // Both ids come from Admins.profile, so the transfer goes to Sara's profile id.
        AppTest.call("POST", "store/transfer", ali, "userId", Admins.profile(sara, null).getId(), "amount", "40");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdminUserTransferActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        AdminUserTransferActivity screen = Robolectric.buildActivity(AdminUserTransferActivity.class, open).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only one transfer touched Sara, so the list holds one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppTest.texts(list).toString(), AppTest.texts(list).contains("دریافت از علی"));
    }
}
