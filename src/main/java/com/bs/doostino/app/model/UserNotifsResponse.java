/*
 * Lists the current user's notifications on top of StatusResponse. Each Notif keeps its title and
 * date at the top level and puts the details in a nested Body: the notification kind, a message
 * and the acting user.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * The current user's activity notifications.
 */
public class UserNotifsResponse extends StatusResponse {
    private List<Notif> notifs;

    public List<Notif> getNotifs() {
        return this.notifs;
    }

    public void setNotifs(List<Notif> notifs) {
        this.notifs = notifs;
    }

    /**
     * The title and regDate sit on Notif itself, while the kind, the message and the user are one
     * level down in Body.
     */
    public static class Notif {
        /**
         * Can be null when it was never set, so callers check it before they read the type or the
         * user.
         */
        private Body body;
        private String regDate;
        private String title;

        public Body getBody() {
            return this.body;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public String getTitle() {
            return this.title;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * type is "profileLike", "profileView" …; user is the one who acted, null when deleted.
         */
        public static class Body {
            /**
             * Stored as text next to type; nothing here builds it from the type or the user.
             */
            private String message;
            private String type;
            private Users.User user;

            public String getMessage() {
                return this.message;
            }

            public String getType() {
                return this.type;
            }

            public Users.User getUser() {
                return this.user;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser(Users.User user) {
                this.user = user;
            }
        }
    }
}
