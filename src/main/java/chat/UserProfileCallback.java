/*
 * Retrofit callback that loads the other user's profile into the activity, working the same way as
 * ChatProfileCallback. A 2xx reply with a body replaces chatUser and redraws the user's details,
 * and transport failures go to Crashlytics.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ProfileResponse;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class UserProfileCallback implements retrofit2.Callback<ProfileResponse> {
    public final ChatActivity activity;

    public UserProfileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // An error status or a missing body keeps the previous chatUser and skips the redraw.
        if (response.isSuccessful() && response.body() != null) {
            ProfileResponse profileResponse = response.body();
            this.activity.chatUser = profileResponse.getUser();
            this.activity.updateUserInfo();
        }
    }
}
