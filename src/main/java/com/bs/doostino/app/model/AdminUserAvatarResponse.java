package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of users with a new avatar to review, for the admin.
 */
public class AdminUserAvatarResponse extends StatusResponse {
    private List<Users.User> users;

    public List<Users.User> getUsers() {
        return this.users;
    }

    public void setUsers(List<Users.User> users) {
        this.users = users;
    }
}
