/*
 * Checks that editing one app setting from the admin screen reaches the server and the row. The
 * app settings are first fetched the way the main screen does, and the screen is built from them.
 * The test then finds the "block_user_day" row, clicks it, types 5 into the dialog and confirms.
 * The server's settings list must then hold 5, and the row must show it.
 */
package com.bs.doostino.app.activity.admin.settings;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bs.doostino.app.AppSettingsCallback;
import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.model.AppSettingResponse;
import com.google.gson.JsonElement;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.adapter.ItemAdapter;
import app.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AdminSettingActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void anEditedSettingIsStoredByTheServerAndShownInItsRow() throws Exception {
        Admins.signIn("device-admin", "مدیر", true);
        // the settings the app holds, fetched as the main screen does
        ApiClient.getService(RuntimeEnvironment.getApplication()).AppSettings().enqueue(new AppSettingsCallback());
        // The callback stores the settings when the response comes back, so the looper must run
        // before the screen reads them.
        run(1000);
        AdminSettingActivity screen = Robolectric.buildActivity(AdminSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The unchecked cast holds only while the list's adapter is an ItemAdapter of settings
        // rows; its items are searched for the row's position.
        List<AppSettingResponse.Result> rows = ((ItemAdapter<AppSettingResponse.Result, ?>) list.getAdapter()).getItems();
        // Stays -1 when no row has the key; when several match, the last index wins.
        int row = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getKey().equals("block_user_day")) row = i;
        // A row off screen has no view holder, so it is scrolled into view and laid out before it
        // is looked up.
        list.scrollToPosition(row);
        run(200);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row click shows a MaterialDialog; the latest dialog Robolectric recorded is that
        // one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.editText)).setText("5");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run(1500);
        // Set to -1 first, so a key missing from the server's list fails the assertion below with
        // -1 rather than passing.
        long stored = -1;
        for (JsonElement s : AppTest.call("GET", "service/app/settings", null).getAsJsonArray("result"))
            if (s.getAsJsonObject().get("key").getAsString().equals("block_user_day")) stored = s.getAsJsonObject().get("value").getAsLong();
        assertEquals(5, stored);
        assertTrue(AppTest.texts(list.findViewHolderForAdapterPosition(row).itemView).contains("5"));
    }
}
