/*
 * Checks the admin's daily new-user chart against a server where two accounts were made today. The
 * first dataset of chartOne must hold seven points, and the last one must count both sign-ups.
 */
package com.bs.doostino.app.activity.admin.chart;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {
    @Rule
    public final Admins.ServerRule rule = new Admins.ServerRule();

    @Test
    public void theDailyChartCountsTodaysNewUsersOverTheChosenDays() throws Exception {
        AppTest.signUp("device-sara", "سارا", "female");
        Admins.signIn("device-admin", "مدیر", true);
        // Built after the admin signs in, so the chart request is made with the admin's session.
        ChartActivity screen = Robolectric.buildActivity(ChartActivity.class).setup().get();
        run(1500);
        LineChart users = screen.findViewById(R.id.chartOne);
        List<Entry> days = users.getData().getDataSets().get(0).getValues();
        assertEquals(7, days.size()); // 7 days, today last
        assertEquals(2f, days.get(6).getY(), 0f); // sara and the admin
    }
}
