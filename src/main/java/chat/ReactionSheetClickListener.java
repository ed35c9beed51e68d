/*
 * Opens a second bottom sheet over the message menu, listing the activity's reactions in a
 * RecyclerView. The message's current reaction is marked through a MyReaction wrapper. A pick is
 * handled by ReactionSelectListener, which receives both the new emoji sheet and the menu dialog
 * so it can close them. The menu stays open while the emoji sheet shows.
 */
package chat;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter;
import com.bs.doostino.app.model.ChatHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.std.ichat.app.R;

import message.ChatMessage2;

public final class ReactionSheetClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public ReactionSheetClickListener(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = activity;
        BottomSheetDialog emojiDialog = new BottomSheetDialog(context);
        View emojiView = activity.getLayoutInflater().inflate(R.layout.dialog_emoji_bottomsheet_message, null);
        emojiDialog.setContentView(emojiView);
        RecyclerView reactionRecycler = emojiView.findViewById(R.id.reactionRecycler);
        ChatHistory.MyReaction reaction = new ChatHistory.MyReaction();
        reaction.setReaction(message.getMyReaction());
        ReactionAdapter reactionAdapter = new ReactionAdapter(activity, activity.reactions, reaction);
        // The listener is assigned after construction but before setAdapter, so it is in place
        // before any row is bound.
        reactionAdapter.listener = new ReactionSelectListener(activity, emojiDialog, message, dialog);
        reactionRecycler.setAdapter(reactionAdapter);
        emojiDialog.show();
    }
}
