/*
 * Models a list of users returned with a status, and the full profile of one user. Users wraps an
 * ArrayList of User, and both extend StatusResponse, so a single profile and a list can each carry
 * error and operation data. User stores profile, counts, flags, gallery pictures, subscriptions
 * and key/value Config entries. Its derived methods resolve the id from id or _id, pick an avatar
 * size through AvatarSize, look up config values by key, and test subscription types from either
 * the subscriptions objects or the plain subscribes strings.
 */
package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Users extends StatusResponse implements Serializable {
    /**
     * Null until set; getUsers returns this same list, not a copy, so changes made through it show
     * here.
     */
    private ArrayList<User> users;

    public ArrayList<User> getUsers() {
        return this.users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    /**
     * One key/value pair from a user's configuration; getConfig(String) and getConfigAsInt search
     * these by key.
     */
    public static class Config implements Serializable {
        public String key;
        public String value;
    }

    /**
     * One user's profile. It also extends StatusResponse, so a reply about a single user can carry
     * an error or fail type. Config, Gallery and Subscription implement Serializable as well.
     */
    public static class User extends StatusResponse implements Serializable {
        private String about;
        private String accountReleaseTime;
        private int activeStoriesCount;
        /**
         * hasBuy, isLiked, isRestrict and isVerify start false and isActive starts true, but as
         * wrapper Booleans their setters accept null, so callers unboxing their getters must
         * handle null.
         */
        private Boolean hasBuy = false;
        private int numberOfBlock;
        private Double age;
        private String appVersion;
        private String avatar256;
        private String avatar64;
        private String blockReason;
        private String blockUserMsg;
        private String blockedUp;
        private String city;
        private String country;
        private int credit;
        private String deletedAt;
        private String distance;
        private int flag;
        private List<Gallery> gallery;
        /**
         * Unlike the other Boolean flags this has no default, so it is null until set.
         */
        private Boolean hasSubscription;
        /**
         * Two id fields are kept: getId returns id and falls back to _id when id is null.
         */
        private String id;
        private int likedCount;
        private Location location;
        private String mobile;
        private String name;
        private int numberOfDelete;
        private Online online;
        private String regDate;
        private int storiesCount;
        /**
         * Subscription types as plain strings, checked alongside subscriptions by hasViewSub,
         * isGoldenStar and isVIP; either list may be null.
         */
        private List<String> subscribes;
        private List<Subscription> subscriptions;
        private String timezone;
        private String uploadedAvatar;
        private int visitedCount;
        private String avatar;
        private String gender;
        private String _id;
        private Boolean isActive = true;
        private boolean isAdmin;
        private boolean blocked;
        private boolean isBlockedByMe;
        private boolean isCallAvailable;
        private boolean isGhostMode = false;
        private Boolean isLiked = false;
        private boolean isPrivate;
        private Boolean isRestrict = false;
        private Boolean isVerify = false;
        private List<String> docs;
        /**
         * Null until set; getConfig(String) and getConfigAsInt loop over it without a null check
         * and throw NullPointerException if it is null.
         */
        private List<Config> config;

        public String getAbout() {
            return this.about;
        }

        public String getAccountReleaseTime() {
            return this.accountReleaseTime;
        }

        public int getActiveStoriesCount() {
            return this.activeStoriesCount;
        }

        public Double getAge() {
            return this.age;
        }

        public String getAppVersion() {
            return this.appVersion;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getAvatar256() {
            return this.avatar256;
        }

        public String getAvatar64() {
            return this.avatar64;
        }

        public String getBlockReason() {
            return this.blockReason;
        }

        public String getBlockUserMsg() {
            return this.blockUserMsg;
        }

        public String getBlockedUp() {
            return this.blockedUp;
        }

        public String getCity() {
            return this.city;
        }

        public List<Config> getConfig() {
            return this.config;
        }

        /**
         * Returns the value of the first entry whose key equals the argument, parsed with
         * Integer.parseInt. For config [{key "a", value "5"}], getConfigAsInt("a") is 5 and
         * getConfigAsInt("b") is 0. A non-numeric value such as "x" throws NumberFormatException,
         * and an entry with a null key throws NullPointerException before later entries are
         * checked.
         */
        public int getConfigAsInt(String key) {
            for (Config config : this.config) {
                if (config.key.equals(key)) {
                    return Integer.parseInt(config.value);
                }
            }
            return 0;
        }

        public String getCountry() {
            return this.country;
        }

        public int getCredit() {
            return this.credit;
        }

        public String getDeletedAt() {
            return this.deletedAt;
        }

        public String getDistance() {
            return this.distance;
        }

        public List<String> getDocs() {
            return this.docs;
        }

        public int getFlag() {
            return this.flag;
        }

        public List<Gallery> getGallery() {
            return this.gallery;
        }

        public String getGender() {
            return this.gender;
        }

        public Boolean getHasBuy() {
            return this.hasBuy;
        }

        public Boolean getHasSubscription() {
            return this.hasSubscription;
        }

        /**
         * Prefers id and falls back to _id. For example, id null and _id "abc" gives "abc", while
         * id "x" gives "x" whatever _id holds. setId writes only id.
         */
        public String getId() {
            String id = this.id;
            return id == null ? this._id : id;
        }

        public int getLikedCount() {
            return this.likedCount;
        }

        public Location getLocation() {
            return this.location;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public int getNumberOfBlock() {
            return this.numberOfBlock;
        }

        public int getNumberOfDelete() {
            return this.numberOfDelete;
        }

        public Online getOnline() {
            return this.online;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public int getStoriesCount() {
            return this.storiesCount;
        }

        public List<String> getSubscribes() {
            return this.subscribes;
        }

        public List<Subscription> getSubscriptions() {
            return this.subscriptions;
        }

        public String getTimezone() {
            return this.timezone;
        }

        public String getUploadedAvatar() {
            return this.uploadedAvatar;
        }

        /**
         * Reads the same isVerify field as isVerified(), so the two always agree.
         */
        public Boolean getVerify() {
            return this.isVerify;
        }

        public int getVisitedCount() {
            return this.visitedCount;
        }

        /**
         * Checks the subscriptions objects first and returns true at the first one whose type is
         * "view". Otherwise it checks whether the subscribes strings contain "view", and it
         * returns false when both lists are null. For example, subscriptions null and subscribes
         * ["view"] gives true. A subscription whose type is null throws NullPointerException.
         */
        public boolean hasViewSub() {
            List<Subscription> list = this.subscriptions;
            if (list != null) {
                for (Subscription subscription : list) {
                    if (subscription.getSubscribeType().equals("view")) {
                        return true;
                    }
                }
            }
            List<String> list2 = this.subscribes;
            if (list2 != null) {
                return list2.contains("view");
            }
            return false;
        }

        public Boolean isActive() {
            return this.isActive;
        }

        public boolean isAdmin() {
            return this.isAdmin;
        }

        public boolean isBlocked() {
            return this.blocked;
        }

        public boolean isBlockedByMe() {
            return this.isBlockedByMe;
        }

        public boolean isCallAvailable() {
            return this.isCallAvailable;
        }

        public boolean isGhostMode() {
            return this.isGhostMode;
        }

        /**
         * Same two-list check as hasViewSub but for "golden". For example, subscriptions of type
         * "view" and subscribes ["golden"] gives true.
         */
        public boolean isGoldenStar() {
            List<Subscription> list = this.subscriptions;
            if (list != null) {
                for (Subscription subscription : list) {
                    if (subscription.getSubscribeType().equals("golden")) {
                        return true;
                    }
                }
            }
            List<String> list2 = this.subscribes;
            if (list2 != null) {
                return list2.contains("golden");
            }
            return false;
        }

        public Boolean isLiked() {
            return this.isLiked;
        }

        public boolean isPrivate() {
            return this.isPrivate;
        }

        public Boolean isRestrict() {
            return this.isRestrict;
        }

        /**
         * Unlike hasViewSub and isGoldenStar, the loop has no early return; it scans every
         * subscription and records whether any has type "remove_ads". The result is then ORed with
         * whether subscribes contains "remove_ads". For example, subscriptions [view] with
         * subscribes ["remove_ads"] gives true, and both lists null gives false.
         */
        public boolean isVIP() {
            List<Subscription> list = this.subscriptions;
            boolean hasRemoveAds = false;
            if (list != null) {
                boolean found = false;
                for (Subscription subscription : list) {
                    if (subscription.getSubscribeType().equals("remove_ads")) {
                        found = true;
                    }
                }
                hasRemoveAds = found;
            }
            List<String> list2 = this.subscribes;
            return list2 != null ? list2.contains("remove_ads") || hasRemoveAds : hasRemoveAds;
        }

        public Boolean isVerified() {
            return this.isVerify;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setAccountReleaseTime(String accountReleaseTime) {
            this.accountReleaseTime = accountReleaseTime;
        }

        public void setActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public void setActiveStoriesCount(int activeStoriesCount) {
            this.activeStoriesCount = activeStoriesCount;
        }

        public void setAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setAge(Double age) {
            this.age = age;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        /**
         * Overwrites avatar, avatar64 and avatar256 with the same value. To keep distinct sizes,
         * call setAvatar64 or setAvatar256 after this; calling it afterwards erases them.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
            this.avatar64 = avatar;
            this.avatar256 = avatar;
        }

        public void setAvatar256(String avatar256) {
            this.avatar256 = avatar256;
        }

        public void setAvatar64(String avatar64) {
            this.avatar64 = avatar64;
        }

        public void setBlockReason(String blockReason) {
            this.blockReason = blockReason;
        }

        public void setBlockUserMsg(String blockUserMsg) {
            this.blockUserMsg = blockUserMsg;
        }

        public void setBlocked(boolean blocked) {
            this.blocked = blocked;
        }

        public void setBlockedByMe(boolean isBlockedByMe) {
            this.isBlockedByMe = isBlockedByMe;
        }

        public void setBlockedUp(String blockedUp) {
            this.blockedUp = blockedUp;
        }

        public void setCallAvailable(boolean isCallAvailable) {
            this.isCallAvailable = isCallAvailable;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDocs(List<String> docs) {
            this.docs = docs;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGallery(List<Gallery> gallery) {
            this.gallery = gallery;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGhostMode(boolean isGhostMode) {
            this.isGhostMode = isGhostMode;
        }

        public void setHasBuy(Boolean hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setHasSubscription(Boolean hasSubscription) {
            this.hasSubscription = hasSubscription;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiked(Boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumberOfBlock(int numberOfBlock) {
            this.numberOfBlock = numberOfBlock;
        }

        public void setNumberOfDelete(int numberOfDelete) {
            this.numberOfDelete = numberOfDelete;
        }

        public void setOnline(Online online) {
            this.online = online;
        }

        public void setPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setRestrict(Boolean isRestrict) {
            this.isRestrict = isRestrict;
        }

        public void setStoriesCount(int storiesCount) {
            this.storiesCount = storiesCount;
        }

        public void setSubscribes(List<String> subscribes) {
            this.subscribes = subscribes;
        }

        public void setSubscriptions(List<Subscription> subscriptions) {
            this.subscriptions = subscriptions;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setUploadedAvatar(String uploadedAvatar) {
            this.uploadedAvatar = uploadedAvatar;
        }

        public void setVerify(Boolean isVerify) {
            this.isVerify = isVerify;
        }

        public void setVisitedCount(int visitedCount) {
            this.visitedCount = visitedCount;
        }

        // Falls back to the default avatar when the requested size is missing.
        public String getAvatar(AvatarSize avatarSize) {
            // Relies on the declaration order of AvatarSize: ordinal 0 is Default, 1 is Avatar64
            // and 2 is Avatar256, so reordering that enum changes which field is returned.
            // Avatar64 returns avatar64 if it is non-null, and Avatar256 returns avatar256 if it
            // is non-null. Default, or a null size field, returns avatar. A null avatarSize throws
            // NullPointerException.
            int ordinal = avatarSize.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        String avatar256 = this.avatar256;
                        if (avatar256 != null) {
                            return avatar256;
                        }
                    }
                } else {
                    String avatar64 = this.avatar64;
                    if (avatar64 != null) {
                        return avatar64;
                    }
                }
                return this.avatar;
            }
            return this.avatar;
        }

        /**
         * One gallery picture with its full-size, 256 and 64 variants and its own _id.
         */
        public static class Gallery implements Serializable {
            private String picture;
            private String picture256;
            private String picture64;
            private String _id;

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

            public Gallery() {
            }

            /**
             * The parameters come in the order picture, picture64, picture256, id, which differs
             * from the field order; swapping the middle two stores the sizes in the wrong fields.
             */
            public Gallery(String picture, String picture64, String picture256, String id) {
                this.picture = picture;
                this.picture64 = picture64;
                this.picture256 = picture256;
                this._id = id;
            }
        }

        /**
         * Same search as getConfigAsInt but returns the raw value string of the first matching
         * key, and "" when no key matches. A null config list, or an entry with a null key reached
         * before a match, throws NullPointerException.
         */
        public String getConfig(String key) {
            for (Config config : this.config) {
                if (config.key.equals(key)) {
                    return config.value;
                }
            }
            return "";
        }
    }

    /**
     * getAvatar(AvatarSize) branches on ordinal, so the order of these constants must stay
     * Default, Avatar64, Avatar256.
     */
    public enum AvatarSize {
        Default,
        Avatar64,
        Avatar256
    }
}
