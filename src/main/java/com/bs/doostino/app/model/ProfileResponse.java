/*
 * Adds a single user to StatusResponse's status fields; user is null until it is set.
 */
package com.bs.doostino.app.model;

/**
 * A user's profile.
 */
public class ProfileResponse extends StatusResponse {
    private Users.User user;

    public Users.User getUser() {
        return this.user;
    }

    public void setUser(Users.User user) {
        this.user = user;
    }
}
