package com.bs.doostino.app.model;

import java.util.List;

/**
 * The accounts that share a user's device.
 */
public class IMEIUserResponse extends StatusResponse {
    private List<Users.User> users;

    public List<Users.User> getUsers() {
        return this.users;
    }

    public void setUsers(List<Users.User> users) {
        this.users = users;
    }
}
