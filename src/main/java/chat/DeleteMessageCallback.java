/*
 * Retrofit callback for deleting one message chosen in the menu sheet. A 2xx "success" reply
 * removes the row from the adapter by the message's id. Any other reply shows a fixed error toast.
 * Every response then closes the sheet. A transport failure is only recorded to Crashlytics and
 * leaves the sheet open.
 */
package chat;

import androidx.annotation.NonNull;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import message.ChatMessage2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteMessageCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;
    /**
     * Only its id is read, to find the adapter row to remove.
     */
    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public DeleteMessageCallback(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        if (response.isSuccessful() && response.body().getOperation().equals("success")) {
            activity.messagesAdapter.deleteById(message.getId());
        } else
            AppHelper.showToast(activity, "خطا در حذف پیام!");
        // Runs after either branch, so the sheet closes whether or not the delete took effect.
        dialog.dismiss();
    }
}
