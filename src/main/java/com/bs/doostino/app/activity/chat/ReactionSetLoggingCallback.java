/*
 * Applies the server's reply to a reaction change onto the given chat message and refreshes the
 * messages adapter on the UI thread. Unlike the plain variant, network failures are reported to
 * Crashlytics.
 */
package com.bs.doostino.app.activity.chat;

import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.ReactionSetResponse;

import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReactionSetLoggingCallback implements Callback<ReactionSetResponse> {
    public final ChatActivity chatActivity;
    public final ChatHistory chatHistory;

    public ReactionSetLoggingCallback(ChatActivity chatActivity, ChatHistory chatHistory) {
        this.chatActivity = chatActivity;
        this.chatHistory = chatHistory;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ReactionSetResponse> call, Throwable th) {
        // Only the exception is recorded; the message keeps its previous reactions.
        FirebaseCrashlytics.getInstance().recordException(th);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ReactionSetResponse> call, Response<ReactionSetResponse> response) {
        // Both an HTTP success and an operation value of "success" are needed; any other reply
        // leaves the message unchanged without logging.
        if (response.isSuccessful() && response.body().getOperation().equals("success")) {
            List<ChatHistory.ReactionUsers> reactionUsers = response.body().getReactionUsers();
            this.chatHistory.setReactionUsers(reactionUsers);
            this.chatHistory.setMyReaction(response.body().getMyReaction());
            this.chatHistory.setReactions(response.body().getReactions());
            // The adapter refresh goes through runOnUiThread so the view change runs on the main
            // thread.
            Runnable runnable = new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ReactionSetLoggingCallback.this.chatActivity.messagesAdapter.update(ReactionSetLoggingCallback.this.chatHistory);
                }
            };
            this.chatActivity.runOnUiThread(runnable);
        }
    }
}
