/*
 * Retrofit callback for a profile request. A successful reply with a body stores the returned user
 * as the activity's chat user and refreshes the user's info on screen. Network failures are only
 * recorded in Crashlytics.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ProfileResponse;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ChatProfileCallback implements retrofit2.Callback<ProfileResponse> {
    public final ChatActivity activity;

    public ChatProfileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // A non-2xx reply or an empty body leaves chatUser unchanged and refreshes nothing.
        if (response.isSuccessful() && response.body() != null) {
            ProfileResponse profileResponse = response.body();
            // chatUser is set before updateUserInfo, so the refresh reads the new user.
            this.activity.chatUser = profileResponse.getUser();
            this.activity.updateUserInfo();
        }
    }
}
