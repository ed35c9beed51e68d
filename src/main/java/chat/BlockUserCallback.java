/*
 * Retrofit callback for a block-user request. An HTTP 2xx reply flags the activity's chat user as
 * blocked and shows a success dialog. Transport or conversion failures are only recorded to
 * Crashlytics.
 */
package chat;

import androidx.annotation.NonNull;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.std.ichat.app.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockUserCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;

    public BlockUserCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        // Only the HTTP status decides here, and the body is never read. A non-2xx reply gives no
        // dialog, no toast and no log.
        if (response.isSuccessful()) {
            activity.chatUser.setBlocked(true);
            AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.block_user), activity.getString(R.string.done), null, R.drawable.dialog_success);
        }
    }
}
