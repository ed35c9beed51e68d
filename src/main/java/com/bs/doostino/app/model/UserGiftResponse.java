/*
 * Lists the gifts a user received on top of StatusResponse. Each Result holds a description, the
 * coins given and a date.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of the gifts a user received.
 */
public class UserGiftResponse extends StatusResponse {
    private List<Result> result;

    public List<Result> getResult() {
        return this.result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * prize is the coins given.
     */
    public static class Result {
        /**
         * Free text shown with the gift; nothing here checks or shapes it.
         */
        private String description;
        /**
         * A plain int, so a gift with no prize value reads as 0 coins.
         */
        private int prize;
        private String regDate;

        public String getDescription() {
            return this.description;
        }

        public int getPrize() {
            return this.prize;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrize(int prize) {
            this.prize = prize;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }
}
