package com.bs.doostino.app.model;

import java.util.List;

/**
 * The support chats for the admin: all of them, and those not answered yet.
 */
public class AdminChatResponse2 extends StatusResponse {
    private List<ChatRoom> chats;
    private List<ChatRoom> newSupports;

    public List<ChatRoom> getChats() {
        return this.chats;
    }

    public List<ChatRoom> getNewSupports() {
        return this.newSupports;
    }

    public void setChats(List<ChatRoom> chats) {
        this.chats = chats;
    }

    public void setNewSupports(List<ChatRoom> newSupports) {
        this.newSupports = newSupports;
    }
}
