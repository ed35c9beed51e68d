/*
 * Holds the reply to a social sign-up: the new user's id and a Token, plus the status fields
 * inherited from StatusResponse.
 */
package com.bs.doostino.app.model;

public class SocialSignupResponse extends StatusResponse {
    private Token token;
    private String userId;

    public Token getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
