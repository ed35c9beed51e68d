package com.bs.doostino.app.activity.profile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.std.ichat.app.R;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

public class ProfileStepActivity_ViewBinding implements Unbinder {
    public final View nextButtonView;

    public ProfileStepActivity_ViewBinding(final ProfileStepActivity activity, View view) {
        activity.toolbar = h4.c_2.a(h4.c_2.b(R.id.toolbar, view, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.mPager = h4.c_2.a(h4.c_2.b(R.id.pager, view, "field \'mPager\'"), R.id.pager, "field \'mPager\'", ViewPager.class);
        activity.mStepPagerStrip = h4.c_2.a((h4.c_2.b(R.id.strip, view, "field \'mStepPagerStrip\'")), R.id.strip, "field \'mStepPagerStrip\'", StepPagerStrip.class);
        nextButtonView = h4.c_2.b(R.id.next_button, view, "method \'next_button\'");
        nextButtonView.setOnClickListener(new NextButtonClickListener(activity));
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
