/*
 * Handles the server's reply to a gift-coin request on the chat screen. Every response first
 * stores the current time under "chatLastInterstitialTime" in the session store. A failed
 * response, or a gift of zero or less, shows a warning dialog whose button closes the activity. A
 * positive gift shows, on the UI thread, a success dialog with the coin count, and its button
 * calls continueChat(null). A transport failure is only recorded with Crashlytics and shows no
 * dialog.
 */
package com.bs.doostino.app.activity.chat;

import android.content.Context;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.GiftResponse;
import com.std.ichat.app.R;

import java.util.Calendar;

import dialogaction.DialogAction;
import dialog.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class GiftCallback implements Callback<GiftResponse> {
    public final ChatActivity activity;

    public GiftCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<GiftResponse> call, Throwable throwable) {
        // No dialog appears on this path and the stored time is not updated.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public final void onResponse(Call<GiftResponse> call, final Response<GiftResponse> response) {
        // The time is saved before the result is checked, so it is recorded whether or not any
        // coins were granted.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        ChatActivity chatActivity = this.activity;
        SessionStore.putLong(chatActivity, "chatLastInterstitialTime", timeInMillis);
        // This branch covers an HTTP-level failure and a body with no coins; for example, a gift
        // of 0 lands here and ends the chat screen once the dialog is dismissed.
        if (!response.isSuccessful() || response.body().getGift() <= 0) {
            Context context = this.activity;
            AppHelper.showDialogWithIcon(context, context.getString(R.string.close), chatActivity.getString(R.string.gift_coin), chatActivity.getString(R.string.today_coin_limited), new DialogAction() {
                @Override
                public final void onClick(LoadingDialog loadingDialog) {
                    GiftCallback.this.activity.finish();
                }
            }, R.drawable.dialog_warning);
        } else {
            chatActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    GiftCallback callback = GiftCallback.this;
                    Context context = callback.activity;
                    // The message is the amount, a space and a localised suffix; a gift of 5 gives
                    // "5 " followed by that string.
                    AppHelper.showDialogWithIcon(context, context.getString(R.string.continuee), callback.activity.getString(R.string.gift_coin), ((GiftResponse) response.body()).getGift() + " " + callback.activity.getString(R.string.n_coin_getted), new DialogAction() {
                        @Override
                        public final void onClick(LoadingDialog loadingDialog) {
                            GiftCallback.this.activity.continueChat(null);
                        }
                    }, R.drawable.dialog_success);
                }
            });
        }
    }
}
