// Stand-in for AdvanceDrawerLayout (com.infideap.drawerbehavior), which is not served from Maven
// Central: a DrawerLayout that, while a drawer with settings slides open, scales the content down,
// lifts it and rounds its corners.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;

public class AdvanceDrawerLayout extends DrawerLayout {

    private final HashMap<Integer, Setting> settings = new HashMap<>();
    private View drawerView;

    public AdvanceDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                updateSlideOffset(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float percentage) {
        Setting setting = setting(gravity);
        setting.percentage = percentage;
        if (percentage < 1) {
            setStatusBarBackground(null);
            setSystemUiVisibility(0);
        }
        setting.scrimColor = Color.TRANSPARENT;
        setting.drawerElevation = 0;
    }

    public void setViewElevation(int gravity, float elevation) {
        Setting setting = setting(gravity);
        setting.scrimColor = Color.TRANSPARENT;
        setting.drawerElevation = 0;
        setting.elevation = elevation;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity).radius = radius;
    }

    public void useCustomBehavior(int gravity) {
        setting(gravity);
    }

    private Setting setting(int gravity) {
        int absGravity = GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection());
        Setting setting = settings.get(absGravity);
        if (setting == null) {
            setting = new Setting();
            settings.put(absGravity, setting);
        }
        return setting;
    }

    /** The drawer that slid last, as the library keeps it. */
    public void setDrawerView(View drawerView) {
        this.drawerView = drawerView;
    }

    public void updateSlideOffset(View drawerView, float slideOffset) {
        int gravity = GravityCompat.getAbsoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity, getLayoutDirection());
        Setting setting = settings.get(gravity);
        if (setting == null) return;
        setScrimColor(setting.scrimColor);
        drawerView.setElevation(setting.drawerElevation);
        boolean fromRight = (gravity & Gravity.RIGHT) == Gravity.RIGHT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) continue;
            float scale = 1f - slideOffset * (1f - setting.percentage);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX((fromRight ? -1 : 1) * drawerView.getWidth() * slideOffset);
            child.setElevation(setting.elevation * slideOffset);
            final float radius = setting.radius * slideOffset;
            child.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            child.setClipToOutline(radius > 0);
        }
    }

    private static class Setting {
        float percentage = 1f;
        int scrimColor = 0x99000000;
        float elevation;
        float drawerElevation;
        float radius;
    }
}
