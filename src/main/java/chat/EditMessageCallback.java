/*
 * Retrofit callback for saving an edited message. A 2xx "success" reply hands the held message to
 * the adapter's update. Any other reply shows a fixed error toast. The edit sheet is dismissed on
 * every response, but a transport failure only records to Crashlytics and leaves the sheet open.
 */
package chat;

import androidx.annotation.NonNull;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import message.ChatMessage2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditMessageCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;
    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public EditMessageCallback(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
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
            // The cast requires the held ChatMessage2 to be a ChatHistory at runtime. Otherwise a
            // ClassCastException is thrown here, after the server has already accepted the edit.
            activity.messagesAdapter.update((ChatHistory) message);
        } else {
            AppHelper.showToast(activity, "خطا در ویرایش پیام!");
        }
        dialog.dismiss();
    }
}
