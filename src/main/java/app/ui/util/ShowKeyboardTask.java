/*
 * Runnable that focuses the dialog's input field and asks the input method service, obtained from
 * the builder's context, to show the soft keyboard for it.
 */
package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

/** Focuses the dialog's input field and shows the soft keyboard for it. */
public final class ShowKeyboardTask implements Runnable {

  public final MaterialDialog dialog;
  public final MaterialDialog.Builder host;

  public ShowKeyboardTask(MaterialDialog dialog, MaterialDialog.Builder host) {
    this.dialog = dialog;
    this.host = host;
  }

  @Override
  public final void run() {
    MaterialDialog dialog = this.dialog;
    // Focus comes first because showSoftInput acts on a view that has focus.
    dialog.getInputEditText().requestFocus();
    InputMethodManager imm =
        (InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // If the service is unavailable, nothing happens.
    if (imm != null) {
      // SHOW_IMPLICIT is a request that the system may decline.
      imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
