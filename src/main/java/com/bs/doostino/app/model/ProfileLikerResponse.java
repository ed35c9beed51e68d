package com.bs.doostino.app.model;

import java.util.List;

/**
 * The users who liked the current user.
 */
public class ProfileLikerResponse extends StatusResponse {
    private List<Liker> likes;

    public List<Liker> getLikes() {
        return this.likes;
    }

    public void setLikes(List<Liker> likes) {
        this.likes = likes;
    }

    /**
     * id is the like's own id; liker is the user who liked; liked tells whether the current user
     * liked them back.
     */
    public static class Liker {
        private String id;
        private boolean liked;
        private Users.User liker;

        public String getId() {
            return this.id;
        }

        public boolean getLiked() {
            return this.liked;
        }

        public Users.User getLiker() {
            return this.liker;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setLiker(Users.User liker) {
            this.liker = liker;
        }
    }
}
