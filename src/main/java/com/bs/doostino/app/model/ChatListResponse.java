package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of the user's chat rooms, with the chat requests waiting for an answer.
 */
public class ChatListResponse extends StatusResponse {
    private List<ChatRoom> chats;
    private int requestCount;
    private List<ChatRoom> requests;

    public List<ChatRoom> getChats() {
        return this.chats;
    }

    public int getRequestCount() {
        return this.requestCount;
    }

    public List<ChatRoom> getRequests() {
        return this.requests;
    }

    public void setChats(List<ChatRoom> chats) {
        this.chats = chats;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setRequests(List<ChatRoom> requests) {
        this.requests = requests;
    }
}
