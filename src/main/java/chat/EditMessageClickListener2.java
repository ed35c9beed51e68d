/*
 * Replaces the message menu with an edit sheet. It closes the menu, inflates the edit layout
 * prefilled with the message text, and caps length and line count from app settings and the user's
 * status. Cancel is wired to dismiss the sheet, and OK to an EditMessageClickListener that
 * receives the text field and the new sheet. The sheet opens fully expanded with the soft keyboard
 * requested.
 */
package chat;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.myApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.std.ichat.app.R;

import app.imageload.MaxLinesInputFilter;
import message.ChatMessage2;

public final class EditMessageClickListener2 implements View.OnClickListener {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public EditMessageClickListener2(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Context context = activity;
        // This local shadows the dialog field. From here on, dialog means the new edit sheet,
        // which is the one the buttons close.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_edit_chatroom, null);
        EditText editTextMessage = view1.findViewById(R.id.editMessage);
        editTextMessage.setText(message.getText());
        int maxMessageLen = myApplication.Settings.getInt("message_max_length");
        int limit;
        // A zero or negative setting falls back to 200 characters.
        if (maxMessageLen <= 0)
            limit = 200;
        else
            limit = maxMessageLen;
        // the configured length only applies to limited, non-privileged users
        if (!activity.isLimited() || activity.privileged) {
            // Example: a limited, non-privileged user with setting 0 gets 200 and with setting 300
            // gets 300. Any privileged or unlimited user gets 1000.
            limit = 1000;
        }
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(limit);
        int maxLines = myApplication.Settings.getInt("message_max_line");
        // Only exactly 0 falls back to 10 lines, and a negative value passes through unchanged.
        // Privileged users get 100 regardless of the setting.
        if (maxLines == 0)
            maxLines = 10;
        if (activity.privileged) {
            maxLines = 100;
        }
        MaxLinesInputFilter maxLinesInputFilter = new MaxLinesInputFilter(maxLines);
        // Filters are skipped only for a privileged user who is not limited, so that user's
        // computed caps never apply. A privileged but limited user gets 1000 characters and 100
        // lines.
        if (!activity.privileged || activity.isLimited())
            editTextMessage.setFilters(new InputFilter[]{filter, maxLinesInputFilter});
        Button btnOk = view1.findViewById(R.id.btnOk);
        Button btnCancel = view1.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new DismissDialogClickListener(dialog));
        btnOk.setOnClickListener(new EditMessageClickListener(activity, message, editTextMessage, dialog));
        dialog.setContentView(view1);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // BottomSheetDialog creates the design_bottom_sheet container during setContentView, so
        // this lookup must come after it.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_white_corner);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Expanded state opens the sheet at full height instead of its peek height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }
}
