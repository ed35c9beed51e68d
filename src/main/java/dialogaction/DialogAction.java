package dialogaction;

import dialog.LoadingDialog;

/** A button of a {@link LoadingDialog}; the dialog is passed so the action may close it. */
public interface DialogAction {
    void onClick(LoadingDialog dialog);
}
