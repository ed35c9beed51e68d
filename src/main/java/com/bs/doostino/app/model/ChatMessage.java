package com.bs.doostino.app.model;

/**
 * An outgoing socket message about a chat, such as "starttyping".
 */
public class ChatMessage {
    private String chatId;
    private String type;

    public String getChatId() {
        return this.chatId;
    }

    public String getType() {
        return this.type;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
