/*
 * Describes one subscription held by a user: its type, expiry date, id and the
 * PackageResponse.Package it belongs to. Users.User reads subscribeType to decide view, golden and
 * remove_ads access.
 */
package com.bs.doostino.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscription implements Serializable {
    private String expireDate;
    /**
     * package is a Java keyword, so the field is named _package and Gson's SerializedName maps it
     * to the JSON key "package".
     */
    @SerializedName("package")
    private PackageResponse.Package _package;
    /**
     * Users.User compares this with "view", "golden" and "remove_ads" by calling equals on it, so
     * it must be non-null for those checks to run.
     */
    private String subscribeType;
    private String _id;

    public String getExpireDate() {
        return this.expireDate;
    }

    public PackageResponse.Package getPackage() {
        return this._package;
    }

    public String getSubscribeType() {
        return this.subscribeType;
    }

    public String get_id() {
        return this._id;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPackage(PackageResponse.Package pkg) {
        this._package = pkg;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
