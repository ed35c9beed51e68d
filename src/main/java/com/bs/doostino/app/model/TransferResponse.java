/*
 * Wraps a list of coin transfers two levels deep: the response holds Results, and Results holds
 * the Transfer list. Each Transfer names both users, the coin count and the date.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * A user's coin transfers, for the admin.
 */
public class TransferResponse extends StatusResponse {
    private Results results;

    public Results getResults() {
        return this.results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    /**
     * Adds a level between the response and the list, so callers go through
     * getResults().getTransfers(). Either step can return null when nothing was set.
     */
    public static class Results {
        private List<Transfer> transfers;

        public List<Transfer> getTransfers() {
            return this.transfers;
        }

        public void setTransfers(List<Transfer> transfers) {
            this.transfers = transfers;
        }

        /**
         * count coins went from one user to another.
         */
        public static class Transfer {
            /**
             * A plain int, so a transfer with no count reads as 0 coins.
             */
            private int count;
            /**
             * from and to are whole user objects, not ids, so each entry can show both users
             * without another lookup.
             */
            private Users.User from;
            private String regDate;
            private Users.User to;

            public int getCount() {
                return this.count;
            }

            public Users.User getFrom() {
                return this.from;
            }

            public String getRegDate() {
                return this.regDate;
            }

            public Users.User getTo() {
                return this.to;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setFrom(Users.User from) {
                this.from = from;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public void setTo(Users.User to) {
                this.to = to;
            }
        }
    }
}
