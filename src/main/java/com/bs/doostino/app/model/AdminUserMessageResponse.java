/*
 * Holds one page of a user's messages as Message entries, each with its chat, id, content and
 * registration date string. Unlike the report types, the ids here are plain id rather than _id, so
 * the field names follow that key spelling and must stay as they are for the parser to fill them.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of one user's sent messages, for the admin.
 */
public class AdminUserMessageResponse extends StatusResponse {
    private List<Message> messages;

    public List<Message> getMessages() {
        return this.messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * message is a String or a file payload, as in ChatHistory.
     */
    public static class Message {
        private Chat chat;
        private String id;
        /**
         * Typed Object so either text or a file payload fits; check instanceof String before
         * reading it as text.
         */
        private Object message;
        private String regDate;

        public Chat getChat() {
            return this.chat;
        }

        public String getId() {
            return this.id;
        }

        public Object getMessage() {
            return this.message;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public void setChat(Chat chat) {
            this.chat = chat;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        /**
         * type is "private" or "group".
         */
        public static class Chat {
            /**
             * The id of the chat the message was sent in, not of the message.
             */
            private String id;
            private String type;

            public String getId() {
                return this.id;
            }

            public String getType() {
                return this.type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
