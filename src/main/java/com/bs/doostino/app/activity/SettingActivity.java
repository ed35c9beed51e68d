/*
 * Hosts the settings screen: it sets the layout, binds the toolbar, makes its up arrow go back,
 * and on first creation only places a SettingsFragment into settingcontainer.
 */
package com.bs.doostino.app.activity;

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

        // This runs only on first creation; after re-creation the restored fragment in
        // settingcontainer is kept.
        if (savedInstanceState == null) {
            // Uses the framework FragmentManager rather than the support one; replace swaps out
            // whatever sits in the container, and commit schedules the change rather than applying
            // it at once.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settingcontainer, new SettingsFragment())
                    .commit();
        }
    }
}
