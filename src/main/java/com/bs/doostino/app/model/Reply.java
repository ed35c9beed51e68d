package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * The quoted message a reply points at. message is shaped like ChatHistory.message: a String, or
 * a file payload with type and url.
 */
public class Reply implements Serializable {
    private Object message;
    private String messageId;
    private String name;

    public Object getMessage() {
        return this.message;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getName() {
        return this.name;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
