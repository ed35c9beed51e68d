package com.bs.doostino.app.model;

/**
 * Reply to starting a web payment: url is the payment page to open.
 */
public class PaymentZarrinResponse extends StatusResponse {
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
