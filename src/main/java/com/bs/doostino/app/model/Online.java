package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * Online state of a user; lastSeen is the server's date text of the last activity.
 */
public class Online implements Serializable {
    private String lastSeen;
    private boolean isStatus;

    public String getLastSeen() {
        return this.lastSeen;
    }

    public boolean isStatus() {
        return this.isStatus;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setStatus(boolean isStatus) {
        this.isStatus = isStatus;
    }
}
