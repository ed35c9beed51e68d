package com.bs.doostino.app.model;

/**
 * Socket notice that someone replied to one of the current user's messages in a chat.
 */
public class NewReplyResult {
    private String chatId;
    private Reply reply;

    public String getChatId() {
        return this.chatId;
    }

    public Reply getReply() {
        return this.reply;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /**
     * A reply to the current user not yet seen: messageId is the replying message.
     */
    public static class Reply {
        private String messageId;

        public String getMessageId() {
            return this.messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
