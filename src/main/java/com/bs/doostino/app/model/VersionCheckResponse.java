/*
 * Holds the version-check reply in three fields with plain getters and setters, alongside the
 * status fields it inherits.
 */
package com.bs.doostino.app.model;

/**
 * Whether a newer app version exists; boxed, so absent flags stay null.
 */
public class VersionCheckResponse extends StatusResponse {
    private Boolean force;
    private Boolean hasUpdate;
    private String version;

    /**
     * Unboxing a null result, as in if (getForce()), throws NullPointerException, so check for
     * null first.
     */
    public Boolean getForce() {
        return this.force;
    }

    public Boolean getHasUpdate() {
        return this.hasUpdate;
    }

    public String getVersion() {
        return this.version;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
