/*
 * Handles the server's answer to a forced send from a compose sheet. A 2xx body whose operation is
 * "success" shows a confirmation toast, closes the sheet, clears the pending reply, empties the
 * adapter and calls onMessageSent, so the reply target is already null when the activity reacts.
 * Any other body disables the sheet's OK button and shows the server's error text. A null body or
 * non-2xx reply changes nothing, and transport errors go to Crashlytics.
 */
package chat;

import android.widget.Button;

import androidx.annotation.NonNull;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.std.ichat.app.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMessageCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;

    public SendMessageCallback(ChatActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        if (response.isSuccessful() && response.body() != null)
            if (response.body().getOperation().equals("success")) {
                AppHelper.showToast(activity, "ارسال شد.");
                dialog.dismiss();
                activity.replyMessage = null;
                activity.messagesAdapter.clear();
                activity.onMessageSent();
            } else {
                // The button is looked up inside the sheet and may be absent, hence the null
                // check. Once disabled, it stays so for this sheet.
                Button btnOk = dialog.findViewById(R.id.btnOk);
                if (btnOk != null) btnOk.setEnabled(false);
                AppHelper.showToast(activity, response.body().getError());
            }
    }
}
