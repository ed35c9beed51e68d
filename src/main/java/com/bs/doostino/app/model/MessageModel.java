package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * A call signalling message over the socket: type ("audio_call", "start_call", "ice_candidate",
 * "answer_received" …), name (the sender's user id), target (the peer's user id) and data (an SDP
 * text or a candidate map). Passed as the "model" extra of CallActivity.
 */
public class MessageModel implements Serializable {
    private Object data;
    private String name;
    private String target;
    private String type;

    public MessageModel() {
    }

    public MessageModel(String type, String name, String target, Object data) {
        this.type = type;
        this.name = name;
        this.target = target;
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    public String getTarget() {
        return this.target;
    }

    public String getType() {
        return this.type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }
}
