/*
 * Forwards a click on the profile view's avatar to ProfileViewActivity.imgAvatar, with
 * ButterKnife's debouncing dropping repeated rapid taps.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

public final class AvatarClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ProfileViewActivity activity;

    public AvatarClickListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.imgAvatar();
    }

}
