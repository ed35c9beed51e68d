/*
 * Fills the profile screen from a fetched ProfileResponse. On a 2xx reply with a body, the user is
 * kept on the activity and its name, location, age, VIP badge and avatar are written to the views.
 * Failures are only reported to Crashlytics, and the views are left as they were.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.model.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ProfileViewCallback implements Callback<ProfileResponse> {

    public final ProfileViewActivity activity;

    public ProfileViewCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                activity.user = response.body().getUser();

                activity.txtName.setText(activity.user.getName());
                activity.txtCity.setText(AppHelper.chooseDisplayName(activity.user.getCountry(), activity.user.getCity()));
                // getAge() is boxed, so a null age throws NullPointerException here and stops the
                // remaining views from being filled.
                activity.txtAge.setText(String.valueOf(activity.user.getAge().intValue()));

                // The text and the icon share one flag, so they are always shown or hidden
                // together.
                activity.txtVIP.setVisibility(activity.user.isVIP() ? View.VISIBLE : View.GONE);
                activity.imgVIP.setVisibility(activity.user.isVIP() ? View.VISIBLE : View.GONE);

                AppHelper.loadAvatar(activity.imgAvatar, activity.user, null);
            }
        }
    }
}
