package com.bs.doostino.app.model;

/**
 * Coins credited by re-checking the user's failed purchases; 0 when none.
 */
public class StoreCheckResponse extends StatusResponse {
    private int sum;

    public int getSum() {
        return this.sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
