/*
 * Dialog action that copies a fixed JSON string to the system clipboard, reaching the activity
 * through the given MessageAvatarListener.
 */
package chat;

import android.content.ClipData;
import android.content.ClipboardManager;

import dialog.LoadingDialog;
import dialogaction.DialogAction;

public final class CopyJsonAction implements DialogAction {
    public final MessageAvatarListener owner;
    public final String json;

    public CopyJsonAction(MessageAvatarListener messageAvatarListener, String str) {
        this.owner = messageAvatarListener;
        this.json = str;
    }

    /**
     * The clip is labelled "json" and replaces whatever the clipboard held; the dialog argument is
     * not used.
     */
    @Override
    public final void onClick(LoadingDialog loadingDialog) {
        ((ClipboardManager) this.owner.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("json", this.json));
    }
}
