/*
 * Adds a single float result to the StatusResponse fields.
 */
package com.bs.doostino.app.model;

public class UserBuySuccessResponse extends StatusResponse {
    float result;

    public float getResult() {
        return this.result;
    }

    public void setResult(float result) {
        this.result = result;
    }
}
