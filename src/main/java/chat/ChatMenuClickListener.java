/*
 * Click listener that opens the activity's chat menu, whichever view was tapped.
 */
package chat;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;

public final class ChatMenuClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showChatMenu();
    }
}
