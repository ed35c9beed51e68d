/*
 * Hosts the settings screen: a toolbar used as the action bar, with no title and an up arrow that
 * goes back, above a SettingsFragment in the settings container.
 */
package com.bs.doostino.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.std.ichat.app.R;

import settings.SettingsFragment;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // Binding must follow setContentView, because the toolbar is searched for in the content
        // view just set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs on each creation, including after recreation, and replaces whatever fragment the
        // container holds.
        getFragmentManager().beginTransaction().replace(R.id.settingcontainer, new SettingsFragment()).commit();
    }
}
