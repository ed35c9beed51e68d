package com.bs.doostino.app.model;

/**
 * Reply to opening a private chat: the chat id and the user's coins left after paying for it.
 */
public class ChatResponse extends StatusResponse {
    private String chatId;
    private int credit;

    public String getChatId() {
        return this.chatId;
    }

    public int getCredit() {
        return this.credit;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}
