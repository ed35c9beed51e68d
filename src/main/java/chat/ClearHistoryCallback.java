/*
 * Retrofit callback for clearing chat history. Only a 2xx reply whose body operation equals
 * "success" empties the message adapter, calls refreshHistory and shows a success dialog. Any
 * other reply is dropped silently, and transport failures only go to Crashlytics.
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

public final class ClearHistoryCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;

    public ClearHistoryCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        // The check calls equals on the body's operation, so a 2xx reply must carry a body with a
        // non-null operation to get past it.
        if (response.isSuccessful() && response.body().getOperation().equals("success")) {
            activity.messagesAdapter.clear();
            activity.refreshHistory();
            AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.remove_history), activity.getString(R.string.done), null, R.drawable.dialog_success);
        }
    }
}
