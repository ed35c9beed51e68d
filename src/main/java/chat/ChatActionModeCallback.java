/*
 * Text-selection action mode for the chat input that keeps the default menu but removes paste and
 * cut whenever the activity reports pasting as disabled.
 */
package chat;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.bs.doostino.app.activity.chat.ChatActivity;

public final class ChatActionModeCallback implements ActionMode.Callback {
    public final ChatActivity activity;

    public ChatActionModeCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Returning false leaves every item click to the default handling.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        ChatActivity chatActivity = this.activity;
        // Checked on each prepare, so the menu follows the current value of isPasteDisabled.
        if (chatActivity.isPasteDisabled()) {
            menu.removeItem(android.R.id.paste);
            menu.removeItem(android.R.id.cut);
        }
        return true;
    }
}
