/*
 * Holds one system notice as plain data: its text, its date, its id and its view count, with no
 * logic.
 */
package com.bs.doostino.app.model;

/**
 * A system notice to all users, with how many times it was viewed.
 */
public class Notice {
    private String message;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String regDate;
    /**
     * A plain int, so a notice whose count was never set reads as 0 views.
     */
    private int views;
    private String _id;

    public String getMessage() {
        return this.message;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public int getViews() {
        return this.views;
    }

    public String get_id() {
        return this._id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
