/*
 * Checks the list of other accounts that share a user's device identifier. Two accounts sign up
 * with one imei value and a third with a different one. Opened for the first account's profile,
 * the screen must list only the second account, leaving out both the account itself and the one on
 * the other device.
 */
package com.bs.doostino.app.activity.admin.imeiuser;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;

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
public class IMEIUserUserListActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    /**
     * Calls auth/signup/social directly with an explicit imei, gender male and age 25, and returns
     * only the token from the response.
     */
    private static String signUpOn(String account, String name, String imei) throws Exception {
        return AppTest.call("POST", "auth/signup/social", null, "accountId", account, "name", name, "gender", "male", "age", "25", "imei", imei)
                .getAsJsonObject("token").get("token").getAsString();
    }

    @Test
    public void theOtherAccountsOfTheSameDeviceAreListed() throws Exception {
        String sara = signUpOn("device-sara", "سارا", "350000000000001");
        signUpOn("device-sara-2", "سارای دوم", "350000000000001");
        signUpOn("device-ali", "علی", "350000000000002");
        Admins.signIn("device-admin", "مدیر", true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IMEIUserUserListActivity.class)
                .putExtra("Profile", Admins.profile(sara, null));
        IMEIUserUserListActivity screen = Robolectric.buildActivity(IMEIUserUserListActivity.class, open).setup().get();
        run(1500);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Comparing the whole text list pins down exactly one row, and shows that the opened
        // account's own name is not in it.
        assertEquals(List.of("سارای دوم"), AppTest.texts(list));
    }
}
