/*
 * Forwards a click on the wizard's next button to ProfileStepActivity.next_button, with
 * ButterKnife's debouncing dropping repeated rapid taps.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

public final class NextButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ProfileStepActivity activity;

    public NextButtonClickListener(ProfileStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.next_button();
    }

}
