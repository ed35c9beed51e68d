package com.bs.doostino.app.model;

/**
 * Coins granted by a gift claim; 0 when none were granted.
 */
public class GiftResponse extends StatusResponse {
    private int gift;

    public int getGift() {
        return this.gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }
}
