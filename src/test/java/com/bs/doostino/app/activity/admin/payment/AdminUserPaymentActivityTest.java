/*
 * Checks the admin screen that lists one user's payments. Sara starts two payments for the first
 * regular store package. The test server marks only the second one paid, so she holds one paid and
 * one unpaid payment. An admin then signs in, and the screen opens with Sara's profile. It must
 * show two rows that carry both status texts.
 */
package com.bs.doostino.app.activity.admin.payment;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminUserPaymentActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void aUsersPaymentsShowWhetherEachWasPaid() throws Exception {
        String sara = Admins.user("device-sara", "سارا", false);
        // The store listing is fetched with no token; the first package of its "regular" array
        // supplies the packageId for both payments.
        String pack = AppTest.call("GET", "store/packages", null).getAsJsonArray("regular").get(0).getAsJsonObject().get("_id").getAsString();
        AppTest.call("POST", "store/payment/zarin", sara, "packageId", pack); // left unpaid
        // The second payment's authority goes straight to the test server's markPaid, so this
        // payment counts as paid without any gateway callback.
        rule.server.markPaid(AppTest.call("POST", "store/payment/zarin", sara, "packageId", pack).get("authority").getAsString());
        Admins.signIn("device-admin", "مدیر", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdminUserPaymentActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        AdminUserPaymentActivity screen = Robolectric.buildActivity(AdminUserPaymentActivity.class, open).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Two rows, one per payment started above, whatever their state.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppTest.texts(list);
        // The message argument prints every text in the list, so a failure shows what the rows
        // held.
        assertTrue(texts.toString(), texts.contains("تراکنش موفق") && texts.contains("تراکنش ناموفق"));
    }
}
