/*
 * Wires the profile step screen's views by id. The toolbar, pager and step strip are looked up in
 * the given root view, checked and cast into the activity's fields. The next button gets a
 * debounced listener that calls next_button.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.std.ichat.app.R;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

public class ProfileStepActivity_ViewBinding implements Unbinder {
    public final View nextButtonView;

    public ProfileStepActivity_ViewBinding(final ProfileStepActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        activity.mPager = Utils.castView(Utils.findRequiredView(view, R.id.pager, "field \'mPager\'"), R.id.pager, "field \'mPager\'", ViewPager.class);
        activity.mStepPagerStrip = Utils.castView((Utils.findRequiredView(view, R.id.strip, "field \'mStepPagerStrip\'")), R.id.strip, "field \'mStepPagerStrip\'", StepPagerStrip.class);
        // The button is kept only in nextButtonView; the activity has no field for it.
        nextButtonView = Utils.findRequiredView(view, R.id.next_button, "method \'next_button\'");
        nextButtonView.setOnClickListener(new NextButtonClickListener(activity));
    }

    @Override
    public void unbind() {
        // Nothing is released: the views live as long as their screen and no caller unbinds.
    }
}
