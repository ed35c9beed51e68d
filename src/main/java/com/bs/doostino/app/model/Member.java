/*
 * Describes one member of a chat room as a Serializable bean with plain accessors. The member's
 * block state sits in the nested Blocked type and the online state in Online. Both are held as
 * objects, so callers reach their flags through getBlocked() and getOnline().
 */
package com.bs.doostino.app.model;

import java.io.Serializable;

/**
 * A member of a chat room. online and blocked start as empty "false" entries, so a reply without
 * them still reads as not online and not blocked.
 */
public class Member implements Serializable {
    private Blocked blocked = new Blocked();
    private String gender;
    private String name;
    private Online online = new Online();
    private String picture;
    private String _id;
    /**
     * The only flag that starts true. A member built with the default constructor reads as active
     * until setActive(false), while admin, golden star, restrict, VIP and verified all start
     * false.
     */
    private boolean isActive = true;
    private boolean isAdmin;
    private boolean isGoldenStar;
    private boolean isRestrict;
    private boolean isVIP;
    private boolean isVerified;

    public Blocked getBlocked() {
        return this.blocked;
    }

    public String getGender() {
        return this.gender;
    }

    public String getName() {
        return this.name;
    }

    public Online getOnline() {
        return this.online;
    }

    public String getPicture() {
        return this.picture;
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

    public boolean isGoldenStar() {
        return this.isGoldenStar;
    }

    public boolean isRestrict() {
        return this.isRestrict;
    }

    public boolean isVIP() {
        return this.isVIP;
    }

    public boolean isVerified() {
        return this.isVerified;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Accepts null, which replaces the empty default. getBlocked().isStatus() would then throw
     * NullPointerException.
     */
    public void setBlocked(Blocked blocked) {
        this.blocked = blocked;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoldenStar(boolean isGoldenStar) {
        this.isGoldenStar = isGoldenStar;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Like setBlocked, a null argument drops the default, and getOnline().isStatus() would then
     * throw NullPointerException.
     */
    public void setOnline(Online online) {
        this.online = online;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRestrict(boolean isRestrict) {
        this.isRestrict = isRestrict;
    }

    public void setVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void set_id(String id) {
        this._id = id;
    }

    /**
     * Whether the current user blocked this member, and since when ("date time").
     */
    public static class Blocked implements Serializable {
        /**
         * Blocked is Serializable because Member holds it in a non-transient field. Without that,
         * serializing a Member would throw NotSerializableException. regDate stays null until it
         * is set.
         */
        private String regDate;
        /**
         * Defaults to false, which reads as not blocked.
         */
        private boolean isStatus;

        public String getRegDate() {
            return this.regDate;
        }

        public boolean isStatus() {
            return this.isStatus;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setStatus(boolean isStatus) {
            this.isStatus = isStatus;
        }
    }
}
