/*
 * Retrofit callback for a message report. On any reply it closes the report sheet. When the server
 * confirms with "success", admins see a toast and other users see a success dialog. Any other
 * reply shows a warning dialog with the server's error text. Network failures are only recorded in
 * Crashlytics, and the sheet stays open.
 */
package chat;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.std.ichat.app.R;

import retrofit2.Call;
import retrofit2.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class ReportCallback implements retrofit2.Callback<StatusResponse> {
    public final ChatActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ReportCallback(ChatActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The sheet is dismissed first, on every reply, whether or not it succeeded.
        this.dialog.dismiss();
        boolean isSuccessful = response.isSuccessful();
        ChatActivity activity = this.activity;
        // Success needs both a 2xx status and an operation of "success". A 2xx reply with any
        // other operation falls through to the warning dialog.
        if (isSuccessful && response.body().getOperation().equals("success")) {
            // Admins get a short fixed toast, and other users get a dialog with a longer fixed
            // text.
            if (activity.adminMode) {
                AppHelper.showToast(activity, "\u06af\u0632\u0627\u0631\u0634 \u0627\u062f\u0645\u06cc\u0646 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f ");
                return;
            } else {
                AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.vialoation_report), "\u06af\u0632\u0627\u0631\u0634 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f \u0648 \u0628\u0639\u062f\u0627 \u062a\u0648\u0633\u0637 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0628\u0631\u0631\u0633\u06cc \u062e\u0648\u0627\u0647\u062f \u0634\u062f.\n\n\u2705 \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u062a\u0645\u0627\u06cc\u0644\u06cc \u0628\u0647 \u062f\u06cc\u062f\u0646 \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0646\u062f\u0627\u0631\u06cc\u062f \u06af\u0632\u06cc\u0646\u0647 \"\u067e\u06cc\u0627\u0645\u200c\u0647\u0627\u0634\u0648 \u0628\u0647\u0645 \u0646\u0645\u0627\u06cc\u0634 \u0646\u062f\u0647\" \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f.", null, R.drawable.dialog_success);
                return;
            }
        }
        // Reached on a non-2xx status or on a 2xx reply whose operation is not "success".
        AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.vialoation_report), errorOf(response), null, R.drawable.dialog_warning);
    }

    /** The server's error text; a refused (non-2xx) report carries it in the error body. */
    private static String errorOf(Response<StatusResponse> response) {
        // A 2xx reply carries a parsed body, so its error field is read directly.
        if (response.body() != null) return response.body().getError();
        try {
            // Retrofit leaves body() null for a non-2xx reply, so the raw error body is parsed
            // with Gson into a StatusResponse to reach the same error field.
            return new Gson().fromJson(response.errorBody().charStream(), StatusResponse.class).getError();
        } catch (RuntimeException e) {
            // An error body that cannot be read or parsed yields null as the dialog text. An empty
            // error body also lands here: Gson returns null for it, and getError then throws.
            return null;
        }
    }
}
