package com.bs.doostino.app.model;

import com.google.gson.Gson;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import chatmodel.ChatUser;
import message.ChatMessage2;

/**
 * One chat message. message is a String for text, or a MessageType object (type "image" or
 * "voice" and a server-relative url) for files. The playing/progress fields are view state only:
 * they are transient, so Gson neither reads nor writes them.
 */
public class ChatHistory implements ChatMessage2, MessageContentType.Image, Serializable {
    /**
     * regDate is a UTC date, "yyyy-MM-dd HH:mm:ss" or ISO "yyyy-MM-ddTHH:mm:ss.SSSZ", as
     * db.DateUtils reads it.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    private String id;
    private boolean isSeen;
    private Object message;
    private MyReaction myReaction;
    private List<ReactionUsers> reactionUsers;
    private Object reactions;
    private String regDate;
    private Reply reply;
    private Sender sender;
    private transient String currentTime;
    private transient long downloadid;
    private transient boolean isPlaying;
    private transient int progress;
    private transient byte[] scaledData;

    /**
     * Parsed from regDate; a missing or unreadable date gives the epoch, so the message counts as
     * old.
     */
    @Override
    public Date getCreatedAt() {
        if (this.regDate != null) {
            String date = this.regDate.endsWith("Z")
                    ? this.regDate.substring(0, this.regDate.length() - 1) : this.regDate;
            for (String pattern : DATE_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                format.setLenient(false);
                try {
                    return format.parse(date);
                } catch (ParseException ignored) {
                }
            }
        }
        return new Date(0);
    }

    public String getCurrentTime() {
        return this.currentTime;
    }

    public long getDownloadid() {
        return this.downloadid;
    }

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * The url of an "image" message, relative to the server; null for text and voice.
     */
    @Override
    public String getImageUrl() {
        MessageType messageType = getMessageType();
        if (messageType != null && "image".equals(messageType.getType())) {
            return messageType.getUrl();
        }
        return null;
    }

    public Object getMessage() {
        return this.message;
    }

    /**
     * The file payload of a non-text message; null when message is a String or absent.
     */
    private MessageType getMessageType() {
        Object message = this.message;
        if (message instanceof MessageType) {
            return (MessageType) message;
        }
        if (message instanceof Map) {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJsonTree(message), MessageType.class);
        }
        return null;
    }

    /**
     * Only the reaction code of myReaction; null when there is no reaction.
     */
    @Override
    public String getMyReaction() {
        MyReaction myReaction = this.myReaction;
        return myReaction == null ? null : myReaction.getReaction();
    }

    public int getProgress() {
        return this.progress;
    }

    public List<ReactionUsers> getReactionUsers() {
        return this.reactionUsers;
    }

    public Object getReactions() {
        return this.reactions;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public Reply getReply() {
        return this.reply;
    }

    public byte[] getScaledData() {
        return this.scaledData;
    }

    public Sender getSender() {
        return this.sender;
    }

    /**
     * The text of a text message; null when message is a file.
     */
    @Override
    public String getText() {
        Object message = this.message;
        return message instanceof String ? (String) message : null;
    }

    @Override
    public Sender getUser() {
        return this.sender;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public boolean isSeen() {
        return this.isSeen;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDownloadid(long downloadid) {
        this.downloadid = downloadid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setMyReaction(MyReaction myReaction) {
        this.myReaction = myReaction;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReactionUsers(List<ReactionUsers> reactionUsers) {
        this.reactionUsers = reactionUsers;
    }

    public void setReactions(Object reactions) {
        this.reactions = reactions;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public void setScaleData(byte[] scaledData) {
        this.scaledData = scaledData;
    }

    public void setSeen(boolean isSeen) {
        this.isSeen = isSeen;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /**
     * Replaces the message with the given text, so the message becomes a text message.
     */
    @Override
    public void setText(String text) {
        this.message = text;
    }

    /**
     * The author of a message; also stored in the senders table and in the "spamUsers" list.
     */
    public static class Sender implements ChatUser, Serializable {
        private Long addedDate;
        private String gender;
        private String name;
        private String picture;
        private String picture256;
        private String picture64;
        /**
         * The id column of the senders table; getId falls back to it when _id is null.
         */
        private String senderId;
        private Integer version;
        private String _id;
        private boolean isActive = true;
        private boolean isAdmin;
        private boolean isRestrict;
        private boolean isVerify;
        private boolean isVip;

        public Long getAddedDate() {
            return this.addedDate;
        }

        @Override
        public String getAvatar() {
            return this.picture;
        }

        public String getGender() {
            return this.gender;
        }

        @Override
        public String getId() {
            String id = this._id;
            return id == null ? this.senderId : id;
        }

        @Override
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

        public String getSenderId() {
            return this.senderId;
        }

        public Integer getVersion() {
            return this.version;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isActive() {
            return this.isActive;
        }

        public boolean isAdmin() {
            return this.isAdmin;
        }

        public boolean isRestrict() {
            return this.isRestrict;
        }

        public boolean isVerify() {
            return this.isVerify;
        }

        public boolean isVip() {
            return this.isVip;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public void setAddedDate(Long addedDate) {
            this.addedDate = addedDate;
        }

        public void setAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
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

        public void setRestrict(boolean isRestrict) {
            this.isRestrict = isRestrict;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public void setVerify(boolean isVerify) {
            this.isVerify = isVerify;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public void setVip(boolean isVip) {
            this.isVip = isVip;
        }

        public void set_id(String id) {
            this._id = id;
        }
    }

    /**
     * The payload of a file message: type "image" or "voice" and a url relative to the server.
     */
    public static class MessageType implements Serializable {
        private String type;
        private String url;

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * reaction is a decimal code point, e.g. "128077" for U+1F44D.
     */
    public static class MyReaction implements Serializable {
        private String reaction;

        public String getReaction() {
            return this.reaction;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }
    }

    /**
     * One user's reaction to a message, reaction as in MyReaction.
     */
    public static class ReactionUsers implements Serializable {
        private String reaction;
        private String userId;

        public String getReaction() {
            return this.reaction;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
