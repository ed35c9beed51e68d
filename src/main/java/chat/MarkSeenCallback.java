/*
 * Retrofit callback that marks a chat message as seen locally, but only once the server answers
 * with a 2xx status and an operation of "success".
 */
package chat;

import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MarkSeenCallback implements retrofit2.Callback<StatusResponse> {
    public final ChatHistory message;

    public MarkSeenCallback(ChatHistory chatHistory) {
        this.message = chatHistory;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // Any other reply leaves the message's seen flag as it was.
        if (response.isSuccessful() && response.body().getOperation().equals("success")) {
            this.message.setSeen(true);
        }
    }
}
