/*
 * Holds the reply to a sign-up request, adding user id, block details and a remain counter to the
 * error, fail type, operation and validation errors inherited from StatusResponse. Each accessor
 * only reads or writes its own field.
 */
package com.bs.doostino.app.model;

public class SignupResponse extends StatusResponse {
    private String blockReason;
    private String blockType;
    private String blockUserMsg;
    /**
     * A primitive int, so a response without this value reads as 0, which looks the same as a real
     * zero.
     */
    private int remain;
    private String userId;

    public String getBlockReason() {
        return this.blockReason;
    }

    public String getBlockType() {
        return this.blockType;
    }

    public String getBlockUserMsg() {
        return this.blockUserMsg;
    }

    public int getRemain() {
        return this.remain;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setBlockUserMsg(String blockUserMsg) {
        this.blockUserMsg = blockUserMsg;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
