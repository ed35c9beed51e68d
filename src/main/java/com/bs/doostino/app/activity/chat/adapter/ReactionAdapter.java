/*
 * Lists the reaction strings for a chat message, one per row, and highlights the row that matches
 * the current user's reaction. A tap passes that row's text to the adapter's listener, if one is
 * set. The user's reaction is stored as a decimal code point. A row is highlighted when the first
 * code point of its string equals that number.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.std.ichat.app.R;

import java.util.ArrayList;
import java.util.List;

public final class ReactionAdapter extends RecyclerView.Adapter<ReactionAdapter.ViewHolder> {
    /**
     * This field is public and can be set later; while it is null, taps on reactions are ignored.
     */
    public ReactionSelectedListener listener;
    public final ChatHistory.MyReaction myReaction;
    public final List<String> reactions;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAction)
        TextView txtAction;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.txtAction)
        public void txtAction(View view) {
            ReactionSelectedListener reactionSelectedListener = ReactionAdapter.this.listener;
            if (reactionSelectedListener != null) {
                reactionSelectedListener.onReactionSelected(((TextView) view).getText().toString());
            }
        }
    }

    public interface ReactionSelectedListener {
        void onReactionSelected(String str);
    }

    public ReactionAdapter(ChatActivity chatActivity, ArrayList arrayList, ChatHistory.MyReaction myReaction) {
        this.reactions = arrayList;
        this.myReaction = myReaction;
        chatActivity.getLayoutInflater();
    }

    @Override
    public final int getItemCount() {
        return this.reactions.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the first UTF-16 unit of the string, so an empty string throws here, and an
        // emoji made of a surrogate pair yields its high surrogate.
        return this.reactions.get(position).charAt(0);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String str = this.reactions.get(position);
        viewHolder.txtAction.setText(str);
        ChatHistory.MyReaction myReaction = this.myReaction;
        // The null checks come first so that parseInt only sees a saved value. As an example, a
        // saved "128077" matches a row whose string starts with U+1F44D. A non-numeric saved value
        // makes parseInt throw.
        if (myReaction == null || myReaction.getReaction() == null || str.codePointAt(0) != Integer.parseInt(myReaction.getReaction())) {
            // The background is cleared on purpose, because a recycled holder may still carry the
            // highlight from an earlier row.
            viewHolder.txtAction.setBackground(null);
        } else {
            viewHolder.txtAction.setBackgroundResource(R.drawable.reaction_selected_bg);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_reaction_item, recyclerView, false));
    }
}
