package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of users found by a search.
 */
public class SearchResponse extends StatusResponse {
    private List<Users.User> users;

    public List<Users.User> getUsers() {
        return this.users;
    }

    public void setUsers(List<Users.User> users) {
        this.users = users;
    }
}
