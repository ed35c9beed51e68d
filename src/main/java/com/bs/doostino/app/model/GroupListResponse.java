package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of the public group rooms.
 */
public class GroupListResponse extends StatusResponse {
    private List<ChatRoom> chats;

    public List<ChatRoom> getChats() {
        return this.chats;
    }

    public void setChats(List<ChatRoom> chats) {
        this.chats = chats;
    }
}
