/*
 * Holds an access token and a refresh token with their own error and operation fields.
 * SocialSignupResponse carries one of these.
 */
package com.bs.doostino.app.model;

public class Token {
    private String error;
    private String operation;
    /**
     * Kept separately from token so each of the two strings can be read or replaced on its own.
     */
    private String refToken;
    private String token;

    public String getError() {
        return this.error;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getRefToken() {
        return this.refToken;
    }

    public String getToken() {
        return this.token;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRefToken(String refToken) {
        this.refToken = refToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
