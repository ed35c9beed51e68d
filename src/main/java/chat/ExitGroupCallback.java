/*
 * Retrofit callback for leaving a group. On a 2xx reply it writes an empty string under the
 * "exit_from_group" key in SessionStore. Failures are only recorded in Crashlytics.
 */
package chat;

import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ExitGroupCallback implements retrofit2.Callback<StatusResponse> {
    public final ChatActivity activity;

    public ExitGroupCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // Only the HTTP status is checked, not the body; a non-2xx reply changes nothing.
        if (response.isSuccessful()) {
            SessionStore.saveString(this.activity, "exit_from_group", "");
        }
    }
}
