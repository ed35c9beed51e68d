package com.bs.doostino.app.model;

/**
 * A randomly chosen user to chat with.
 */
public class SearchRandomResponse extends StatusResponse {
    private Users.User user;

    public Users.User getUser() {
        return this.user;
    }

    public void setUser(Users.User user) {
        this.user = user;
    }
}
