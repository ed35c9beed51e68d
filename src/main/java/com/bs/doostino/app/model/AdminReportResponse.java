/*
 * Carries a list of Report entries, each linking a reporter, the reported chat and message, a
 * registration date string and the report's own id. The reporter reuses the Report.Message.User
 * type, so the reporter and a message's author have the same fields. Every type here is a plain
 * getter/setter holder. The one field not mapped from the reply is the transient isDeleting, which
 * the device sets through setDeleting and reads back through either getDeleting or isDeleting.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of user reports for the admin.
 */
public class AdminReportResponse extends StatusResponse {
    /**
     * Null until it is set or parsed, so callers should check it before iterating.
     */
    private List<Report> reports;

    public List<Report> getReports() {
        return this.reports;
    }

    public void setReports(List<Report> reports) {
        this.reports = reports;
    }

    /**
     * A report of a chat message, or of a user when message is null. reportedUserId names the
     * reported user when the message carries none.
     */
    public static class Report {
        private Chat chat;
        private Message message;
        private String regDate;
        private String reportedUserId;
        /**
         * Shares the Message.User type, so the reporter has the same name, gender and picture
         * fields as a message author.
         */
        private Message.User reporter;
        /**
         * Named after the reply's key spelling; renaming it without a serialized name would leave
         * it null after parsing.
         */
        private String _id;
        /**
         * Set on the device while the report is being deleted; not part of the reply.
         */
        private transient boolean isDeleting;

        public Chat getChat() {
            return this.chat;
        }

        /**
         * Reads the same field as isDeleting(); either getter gives the same value.
         */
        public boolean getDeleting() {
            return this.isDeleting;
        }

        public Message getMessage() {
            return this.message;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public String getReportedUserId() {
            return this.reportedUserId;
        }

        public Message.User getReporter() {
            return this.reporter;
        }

        /**
         * The report's own id, separate from the ids in chat and message.
         */
        public String get_id() {
            return this._id;
        }

        public boolean isDeleting() {
            return this.isDeleting;
        }

        public void setChat(Chat chat) {
            this.chat = chat;
        }

        public void setDeleting(boolean isDeleting) {
            this.isDeleting = isDeleting;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setReportedUserId(String reportedUserId) {
            this.reportedUserId = reportedUserId;
        }

        public void setReporter(Message.User reporter) {
            this.reporter = reporter;
        }

        public void set_id(String id) {
            this._id = id;
        }

        /**
         * The chat the message was in; type "private" or "group".
         */
        public static class Chat {
            /**
             * Compared as a plain string, so any value other than the two listed matches neither
             * case.
             */
            private String type;
            private String _id;

            public String getType() {
                return this.type;
            }

            public String get_id() {
                return this._id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void set_id(String id) {
                this._id = id;
            }
        }

        /**
         * The reported message; message is a String or a file payload, as in ChatHistory.
         */
        public static class Message {
            /**
             * Typed Object so the parser can keep either shape; test it with instanceof String
             * before treating it as text.
             */
            private Object message;
            private User user;
            private String _id;

            public Object getMessage() {
                return this.message;
            }

            public User getUser() {
                return this.user;
            }

            public String get_id() {
                return this._id;
            }

            public void setMessage(Object message) {
                this.message = message;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public void set_id(String id) {
                this._id = id;
            }

            /**
             * Same shape is used for the reporter and for the message author.
             */
            public static class User {
                private String gender;
                private String name;
                private String picture;
                private String picture256;
                private String picture64;
                /**
                 * Kept under the reply's _id key spelling, like the other ids in this file.
                 */
                private String _id;

                public String getGender() {
                    return this.gender;
                }

                public String getName() {
                    return this.name;
                }

                public String getPicture() {
                    return this.picture;
                }

                public String getPicture256() {
                    return this.picture256;
                }

                public String getPicture64() {
                    return this.picture64;
                }

                public String get_id() {
                    return this._id;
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

                public void setPicture256(String picture256) {
                    this.picture256 = picture256;
                }

                public void setPicture64(String picture64) {
                    this.picture64 = picture64;
                }

                public void set_id(String id) {
                    this._id = id;
                }
            }
        }
    }
}
