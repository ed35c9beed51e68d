/*
 * Handles the reply to a profile request from the chat screen. When the response succeeds and has
 * a body, it takes the user from it and, on the UI thread, shows a snackbar in the activity's
 * snack container. The snackbar carries the user's name followed by a fixed message, along with
 * the user's avatar. A transport failure is recorded with Crashlytics. An unsuccessful or empty
 * response shows nothing.
 */
package com.bs.doostino.app.activity.chat;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.Users;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ProfileCallback implements Callback<ProfileResponse> {
    public final ChatActivity activity;

    public ProfileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // Both checks are needed: a successful response can still have no body, and then no
        // snackbar is shown.
        if (response.isSuccessful() && response.body() != null) {
            final Users.User user = response.body().getUser();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CoordinatorLayout snackContainer = ProfileCallback.this.activity.snackContainer;
                    AppHelper.showSnackbar(snackContainer, null, user.getName() + "\u060c \u06a9\u0627\u0631\u0628\u0631 \u062e\u0627\u0635 \u0627\u0645\u0631\u0648\u0632\u0645\u0648\u0646\u0647\ud83d\ude0d\ud83e\udd73\n\u0645\u0631\u0633\u06cc \u0627\u0632 \u062d\u0645\u0627\u06cc\u062a\u062a\u060c \u0648\u0627\u0633\u0645\u0648\u0646 \u062e\u06cc\u0644\u06cc \u0627\u0631\u0632\u0634\u0645\u0646\u062f \u0628\u0648\u062f\ud83e\udd70", user.getAvatar(), Boolean.FALSE, 10000);
                }
            });
        }
    }
}
