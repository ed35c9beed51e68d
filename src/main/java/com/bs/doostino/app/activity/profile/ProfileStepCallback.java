/*
 * Handles the server reply to the profile step's submission. Both outcomes first dismiss the
 * activity's progress dialog. A network failure is reported to Crashlytics and shown as a warning
 * dialog. An HTTP success advances the pager, marks registration complete in the session store and
 * replaces the screen with MainActivity.
 */
package com.bs.doostino.app.activity.profile;

import android.content.Intent;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.std.ichat.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ProfileStepCallback implements Callback<StatusResponse> {

    public final ProfileStepActivity activity;

    public ProfileStepCallback(ProfileStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);

        activity.progressDialog.dismiss();

        AppHelper.showDialogWithIcon(
                activity, activity.getString(R.string.close),
                activity.getString(R.string.error), activity.getString(R.string.not_responing_from_server),
                null, R.drawable.dialog_warning);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

        activity.progressDialog.dismiss();

        // A non-2xx reply only closes the progress dialog, so the user stays on the current step
        // with no message.
        if (response.isSuccessful()) {
            activity.mPager.setCurrentItem(activity.mPager.getCurrentItem() + 1);

            SessionStore.saveBoolean(activity, "RegisterCompleted", true);

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // finish removes this activity, so going back from MainActivity does not return to the
            // profile steps.
            activity.finish();
        }
    }
}
