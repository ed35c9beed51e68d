package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of blocked users, for the admin.
 */
public class AdminUsersBlockResponse extends StatusResponse {
    private List<Users.User> users;

    public List<Users.User> getUsers() {
        return this.users;
    }

    public void setUsers(List<Users.User> users) {
        this.users = users;
    }
}
