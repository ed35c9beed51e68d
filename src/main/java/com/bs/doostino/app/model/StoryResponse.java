package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of stories.
 */
public class StoryResponse extends StatusResponse {
    private List<Story> stories;

    public List<Story> getStories() {
        return this.stories;
    }

    public void setStories(List<Story> stories) {
        this.stories = stories;
    }

    /**
     * One story: a picture (files.path, relative to the server) with a caption (context) in
     * textColor, hex digits without '#'. A Story with no _id is the "add a story" tile. Passed as
     * the "Stories" extra.
     */
    public static class Story implements Serializable {
        private String context;
        private Files files;
        private String textColor;
        private String _id;
        private boolean isApproved;
        /** The story's author (sent with admin lists). */
        private Users.User user;

        public Users.User getUser() {
            return this.user;
        }

        public String getContext() {
            return this.context;
        }

        public Files getFiles() {
            return this.files;
        }

        public String getTextColor() {
            return this.textColor;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isApproved() {
            return this.isApproved;
        }

        public void setApproved(boolean isApproved) {
            this.isApproved = isApproved;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFiles(Files files) {
            this.files = files;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void set_id(String id) {
            this._id = id;
        }

        public static class Files implements Serializable {
            private String path;

            public String getPath() {
                return this.path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
