/*
 * Receives the profile request started by an avatar tap. On a successful response with a body, it
 * builds a UserProfilePopup from the activity and the returned user. Failures are only recorded to
 * Crashlytics.
 */
package com.bs.doostino.app.activity.block;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.Users;

import app.profile3.UserProfilePopup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<ProfileResponse> {
    public final BlockActivity activity;

    public ProfileCallback(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            Users.User user = response.body().getUser();
            RecyclerView recyclerView = this.activity.recyclerView;
            // The popup is not stored, and constructing it is the only call this callback makes on
            // it.
            new UserProfilePopup(this.activity, user);
        }
    }
}
