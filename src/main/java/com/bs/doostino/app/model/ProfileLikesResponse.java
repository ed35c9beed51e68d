package com.bs.doostino.app.model;

import java.util.List;

/**
 * The users the current user liked.
 */
public class ProfileLikesResponse extends StatusResponse {
    private List<Likes> likes;

    public List<Likes> getLikes() {
        return this.likes;
    }

    public void setLikes(List<Likes> likes) {
        this.likes = likes;
    }

    /**
     * id is the like's own id; liked is the user that was liked.
     */
    public static class Likes {
        private String id;
        private Users.User liked;

        public String getId() {
            return this.id;
        }

        public Users.User getLiked() {
            return this.liked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiked(Users.User liked) {
            this.liked = liked;
        }
    }
}
