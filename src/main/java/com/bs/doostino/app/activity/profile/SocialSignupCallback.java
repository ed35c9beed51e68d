/*
 * Handles the reply to the signup request sent from the profile wizard's review page, and every
 * outcome first dismisses the loading dialog. A successful reply whose operation is "success"
 * stores the token, marks registration complete and replaces the wizard with the main screen. A
 * 403 shows the server's own error text, and other failures show a generic no-response message.
 */
package com.bs.doostino.app.activity.profile;

import android.content.Intent;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.SignupResponse;
import com.bs.doostino.app.model.SocialSignupResponse;
import com.google.gson.Gson;
import com.std.ichat.app.R;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dialog.LoadingDialog;

public final class SocialSignupCallback implements Callback<SocialSignupResponse> {
    public final LoadingDialog progressDialog;
    public final ProfileStepActivity activity;

    public SocialSignupCallback(ProfileStepActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Call<SocialSignupResponse> call, Response<SocialSignupResponse> response) {

        progressDialog.dismiss();

        if(response.isSuccessful()) {
            // A successful HTTP reply with any other operation value does nothing further, leaving
            // the user on the review page.
            if (response.body().getOperation().equals("success")) {

                SessionStore.saveToken(activity.getApplicationContext(), response.body().getToken());
                SessionStore.putBoolean(activity.getApplicationContext(), "RegisterCompleted", true);

                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        } else {

            if (response.code() == 403 ) {

                Type listType = new SignupResponseType().getType();

                // The 403 body is read as a SignupResponse through SignupResponseType, and its
                // error field becomes the dialog message.
                SignupResponse myCustomArray = new Gson().fromJson(response.errorBody().charStream(), listType);
                AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.pay_attention), myCustomArray.getError(), null, R.drawable.dialog_warning);
                return;
            }

            AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.error), activity.getString(R.string.not_responing_from_server), null, R.drawable.dialog_warning);
        }
    }

    @Override
    public final void onFailure(Call<SocialSignupResponse> call, Throwable t) {
        progressDialog.dismiss();
        // Network or conversion failures are reported to Crashlytics before the user sees the
        // generic error.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
        AppHelper.showDialogWithIcon(activity,
                activity.getString(R.string.close),
                activity.getString(R.string.error),
                activity.getString(R.string.not_responing_from_server),
                null,
                R.drawable.dialog_warning);

    }
}
