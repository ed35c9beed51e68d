package com.bs.doostino.app.model;

import java.util.List;

/**
 * One page of a chat's history, with the replies to the current user in that chat.
 */
public class ChatHistory2 {
    private List<ChatHistory> messages;
    private List<NewReplyResult.Reply> myReplys;

    public List<ChatHistory> getMessages() {
        return this.messages;
    }

    public List<NewReplyResult.Reply> getMyReplys() {
        return this.myReplys;
    }

    public void setMessages(List<ChatHistory> messages) {
        this.messages = messages;
    }

    public void setMyReplys(List<NewReplyResult.Reply> myReplys) {
        this.myReplys = myReplys;
    }
}
