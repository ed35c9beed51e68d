/*
 * Retrofit callback that adopts the first chat in the returned list as the activity's chatRoom and
 * then calls onChatRoomLoaded. The field is set before the activity reacts. An empty list or a
 * non-2xx reply leaves chatRoom untouched and triggers nothing. Transport failures only go to
 * Crashlytics.
 */
package chat;

import androidx.annotation.NonNull;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatListResponse;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatListCallback implements Callback<ChatListResponse> {
    public final ChatActivity activity;

    public ChatListCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<ChatListResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<ChatListResponse> call, @NonNull Response<ChatListResponse> response) {
        if (response.isSuccessful() && response.body().getChats().size() > 0) {
            activity.chatRoom = response.body().getChats().get(0);
            activity.onChatRoomLoaded();
        }
    }
}
