package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of the chat rooms the user deleted.
 */
public class DeletedChatListResponse extends StatusResponse {
    private List<ChatRoom> result;

    public List<ChatRoom> getResult() {
        return this.result;
    }

    public void setResult(List<ChatRoom> result) {
        this.result = result;
    }
}
