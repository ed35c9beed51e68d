/*
 * Runnable that moves focus to the dialog's input field and then hides the soft keyboard, using
 * the builder's context to get the input method service.
 */
package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/** Focuses the dialog's input field and hides the soft keyboard for it. */
public final class HideKeyboardTask implements Runnable {

    public final MaterialDialog dialog;
    public final MaterialDialog.Builder host;

    public HideKeyboardTask(MaterialDialog dialog, MaterialDialog.Builder host) {
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void run() {
        MaterialDialog dialog = this.dialog;
        // Focus is set before hiding so that the window token below belongs to the field that now
        // has input focus.
        dialog.getInputEditText().requestFocus();
        InputMethodManager imm =
                (InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and in that case nothing is hidden.
        if (imm != null) {
            // Flags of 0 hide the keyboard regardless of how it was shown.
            imm.hideSoftInputFromWindow(dialog.getInputEditText().getWindowToken(), 0);
        }
    }
}
