/*
 * Carries a message's reaction state after the change: the current user's own reaction, who
 * reacted, and a reactions value of open shape.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * A message's reactions after the current user set or removed one.
 */
public class ReactionSetResponse extends StatusResponse {
    private ChatHistory.MyReaction myReaction;
    private List<ChatHistory.ReactionUsers> reactionUsers;
    /**
     * Typed Object, so its shape is not fixed here. Callers must check the runtime type before
     * they cast it.
     */
    private Object reactions;

    public ChatHistory.MyReaction getMyReaction() {
        return this.myReaction;
    }

    public List<ChatHistory.ReactionUsers> getReactionUsers() {
        return this.reactionUsers;
    }

    public Object getReactions() {
        return this.reactions;
    }

    public void setMyReaction(ChatHistory.MyReaction myReaction) {
        this.myReaction = myReaction;
    }

    public void setReactionUsers(List<ChatHistory.ReactionUsers> reactionUsers) {
        this.reactionUsers = reactionUsers;
    }

    public void setReactions(Object reactions) {
        this.reactions = reactions;
    }
}
