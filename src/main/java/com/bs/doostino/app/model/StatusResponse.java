/*
 * Carries the common status part of a server reply: an error string, a fail type, the operation
 * name and a list of validation errors. Other response classes extend it, including
 * SignupResponse, SocialSignupResponse, UserBuySuccessResponse, Users and Users.User.
 */
package com.bs.doostino.app.model;

import java.util.List;

public class StatusResponse {
    private String error;
    private String failType;
    private String operation;
    /**
     * Stays null until set, so callers must check for null before iterating it.
     */
    private List<String> validationErrors;

    public String getError() {
        return this.error;
    }

    public String getFailType() {
        return this.failType;
    }

    public String getOperation() {
        return this.operation;
    }

    public List<String> getValidationErrors() {
        return this.validationErrors;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setValidationErrors(List<String> validationErrors) {
        this.validationErrors = validationErrors;
    }
}
