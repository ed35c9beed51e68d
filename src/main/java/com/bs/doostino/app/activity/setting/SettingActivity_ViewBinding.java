package com.bs.doostino.app.activity.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.std.ichat.app.R;

import h4.c_2;

/**
 * Binds SettingActivity's toolbar from its layout. This is the only view bound.
 */
public class SettingActivity_ViewBinding implements Unbinder {

    public SettingActivity_ViewBinding(SettingActivity activity, View view) {
        activity.toolbar = c_2.a(c_2.b(R.id.toolbar, view,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
