package com.bs.doostino.app.model;

/**
 * One row of a block list: the other user and when the block was made. user is null for a
 * deleted account.
 */
public class BlockUser {
    private String regDate;
    private User user;

    public String getRegDate() {
        return this.regDate;
    }

    public User getUser() {
        return this.user;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * isBlocked is true when the current user blocked this one (set by the list that loaded it).
     */
    public static class User {
        private String gender;
        private String name;
        private String picture;
        private String _id;
        private boolean isBlocked;

        public String getGender() {
            return this.gender;
        }

        public String getName() {
            return this.name;
        }

        public String getPicture() {
            return this.picture;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isBlocked() {
            return this.isBlocked;
        }

        public void setBlocked(boolean isBlocked) {
            this.isBlocked = isBlocked;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void set_id(String id) {
            this._id = id;
        }
    }
}
