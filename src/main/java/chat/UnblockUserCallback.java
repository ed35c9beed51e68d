/*
 * Retrofit callback for unblocking the chat's user. On a 2xx reply it clears the blocked flag on
 * the activity's chatUser and shows a success dialog. Failures are only recorded in Crashlytics.
 */
package chat;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.std.ichat.app.R;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class UnblockUserCallback implements retrofit2.Callback<StatusResponse> {
    public final ChatActivity activity;

    public UnblockUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // Only the HTTP status is checked, not the body's operation. A non-2xx reply leaves the
        // user marked as blocked and shows nothing.
        if (response.isSuccessful()) {
            ChatActivity activity = this.activity;
            // chatUser must be non-null by the time this reply arrives.
            activity.chatUser.setBlocked(false);
            ChatActivity chatActivity = this.activity;
            AppHelper.showDialogWithIcon(chatActivity, chatActivity.getString(R.string.close), activity.getString(R.string.unblock_user), activity.getString(R.string.done), null, R.drawable.dialog_success);
        }
    }
}
