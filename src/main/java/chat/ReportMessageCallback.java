/*
 * Retrofit callback for reporting a message. A 2xx "success" body empties the message adapter,
 * calls refreshHistory and shows a success dialog with a fixed two-paragraph notice. Other replies
 * are ignored, and transport failures only go to Crashlytics.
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

public final class ReportMessageCallback implements Callback<StatusResponse> {
    public final ChatActivity activity;

    public ReportMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        if (response.isSuccessful() && response.body().getOperation().equals("success")) {
            activity.messagesAdapter.clear();
            activity.refreshHistory();
            AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.report_violation), "گزارش شما ارسال شد و بعدا توسط پشتیبانی بررسی خواهد شد.\n\n" +
                    "✅ در صورتی که تمایلی به دیدن پیام های این کاربر ندارید گزینه \"پیام\u200cهاشو بهم نمایش نده\" را بزنید", null, R.drawable.dialog_success);
        }
    }
}
