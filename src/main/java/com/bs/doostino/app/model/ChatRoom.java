/*
 * Holds one chat room as a plain bean, with one getter and one setter per field and no other
 * logic. It is Serializable so that a whole room, with its members and last message, can travel as
 * an extra. Java serialization writes every non-transient field, so each type held here must be
 * Serializable too, or writing the room fails at run time. Member is Serializable.
 */
package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat room, "private" (members holds the other user) or "group"; passed as the "Chat" extra.
 * message is the last message. The socket counters are added on the device to the server counts.
 */
public class ChatRoom implements Serializable {
    private String avatar;
    private int countMember;
    /**
     * Starts as an empty list, so a room built with the default constructor returns an empty list
     * from getMembers rather than null.
     */
    private List<Member> members = new ArrayList<>();
    private ChatHistory message;
    private String regDate;
    private int replies;
    /**
     * Starts at 0, like socketUnreadCount below, so a room that no socket event has touched adds
     * nothing to the server counts.
     */
    private int socketReply;
    private int socketUnreadCount;
    private String topic;
    private String type;
    private int unreadCount;
    private String _id;
    private boolean isDeleted;
    /**
     * Starts true; only group rooms are ever hidden.
     */
    private boolean isVisible = true;

    public String getAvatar() {
        return this.avatar;
    }

    public int getCountMember() {
        return this.countMember;
    }

    /**
     * Returns the room's own list, not a copy, so a caller that adds or removes members changes
     * this room.
     */
    public List<Member> getMembers() {
        return this.members;
    }

    public ChatHistory getMessage() {
        return this.message;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public int getReplies() {
        return this.replies;
    }

    public int getSocketReply() {
        return this.socketReply;
    }

    public int getSocketUnreadCount() {
        return this.socketUnreadCount;
    }

    public String getTopic() {
        return this.topic;
    }

    public String getType() {
        return this.type;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public String get_id() {
        return this._id;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountMember(int countMember) {
        this.countMember = countMember;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show up in the
     * room. A null argument makes getMembers return null, even though the field starts as an empty
     * list.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setMessage(ChatHistory message) {
        this.message = message;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSocketReply(int socketReply) {
        this.socketReply = socketReply;
    }

    public void setSocketUnreadCount(int socketUnreadCount) {
        this.socketUnreadCount = socketUnreadCount;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
