/*
 * Holds the fields of one chat socket message: ids for the chat, message, reply, sender and user,
 * message text, reactions, block and error data, and avatar strings. Every accessor reads or
 * writes only its own field, except getAvatar64, which falls back to picture64 when avatar64 is
 * null. It does not extend StatusResponse, so error and operation are declared here directly.
 * Nothing checks which fields belong together; each stays null, or 0 for count, until it is set.
 */
package com.bs.doostino.app.model;

import java.util.List;

public class SocketMessage {
    private String avatar256;
    private String avatar64;
    private String blockerId;
    private String chatId;
    private String chatType;
    /**
     * A primitive int, so an absent count reads as 0, and callers cannot tell a missing count from
     * a real zero.
     */
    private int count;
    private String error;
    private ChatHistory.MessageType file;
    private String message;
    private String messageId;
    private Reply messageReply;
    private String msg;
    private String newMessage;
    private String operation;
    /**
     * Has no getter or setter of its own; getAvatar64 reads it only as the fallback when avatar64
     * is null.
     */
    private String picture64;
    private List<ChatHistory.ReactionUsers> reactionUsers;
    /**
     * Typed as Object, so nothing here fixes its shape; callers must check what it holds and cast
     * it before use.
     */
    private Object reactions;
    private String replyId;
    private NewReplyResult result;
    private String senderId;
    /**
     * A wrapper Integer rather than int, so a missing sender version stays null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer senderVer;
    private String status;
    private String tempId;
    private String type;
    private String userId;
    private String username;
    private String value;
    private String avatar;

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatar256() {
        return this.avatar256;
    }

    /**
     * Returns avatar64 whenever it is non-null and only otherwise picture64. For example, avatar64
     * null with picture64 "p" gives "p"; if both are null the result is null.
     */
    public String getAvatar64() {
        String avatar64 = this.avatar64;
        return avatar64 == null ? this.picture64 : avatar64;
    }

    public String getBlockerId() {
        return this.blockerId;
    }

    public String getChatId() {
        return this.chatId;
    }

    public String getChatType() {
        return this.chatType;
    }

    public int getCount() {
        return this.count;
    }

    public String getError() {
        return this.error;
    }

    public ChatHistory.MessageType getFile() {
        return this.file;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public Reply getMessageReply() {
        return this.messageReply;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getNewMessage() {
        return this.newMessage;
    }

    public String getOperation() {
        return this.operation;
    }

    public List<ChatHistory.ReactionUsers> getReactionUsers() {
        return this.reactionUsers;
    }

    public Object getReactions() {
        return this.reactions;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public NewReplyResult getResult() {
        return this.result;
    }

    public String getSenderId() {
        return this.senderId;
    }

    /**
     * May return null, so compare it as an Integer or check it before unboxing.
     */
    public Integer getSenderVer() {
        return this.senderVer;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTempId() {
        return this.tempId;
    }

    public String getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUsername() {
        return this.username;
    }

    public String getValue() {
        return this.value;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar256(String avatar256) {
        this.avatar256 = avatar256;
    }

    /**
     * Sets only avatar64. picture64 is left alone, so setting this back to null makes getAvatar64
     * return picture64 again.
     */
    public void setAvatar64(String avatar64) {
        this.avatar64 = avatar64;
    }

    public void setBlockerId(String blockerId) {
        this.blockerId = blockerId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The field is named file but holds a ChatHistory.MessageType; getFile and setFile keep that
     * pairing.
     */
    public void setFile(ChatHistory.MessageType messageType) {
        this.file = messageType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageReply(Reply reply) {
        this.messageReply = reply;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewMessage(String newMessage) {
        this.newMessage = newMessage;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReactionUsers(List<ChatHistory.ReactionUsers> reactionUsers) {
        this.reactionUsers = reactionUsers;
    }

    public void setReactions(Object reactions) {
        this.reactions = reactions;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setResult(NewReplyResult newReplyResult) {
        this.result = newReplyResult;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderVer(Integer senderVer) {
        this.senderVer = senderVer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
