package com.bs.doostino.app.activity.profile;

import android.view.View;

/**
 * Forwards a click on the next button to the activity's next_button().
 */
public final class NextButtonClickListener extends h4.b_2 {
    public final ProfileStepActivity activity;

    public NextButtonClickListener(ProfileStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.next_button();
    }

}
