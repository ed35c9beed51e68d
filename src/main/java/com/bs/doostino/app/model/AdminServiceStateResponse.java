package com.bs.doostino.app.model;

import java.util.List;

/**
 * Requests served for one endpoint (or all) over a duration (admin/service/stats), one count per
 * time slot, oldest first.
 */
public class AdminServiceStateResponse extends StatusResponse {
    private List<Stat> stats;

    public List<Stat> getStats() {
        return this.stats;
    }

    public static class Stat {
        private String time;
        private int count;

        public String getTime() {
            return this.time;
        }

        public int getCount() {
            return this.count;
        }
    }
}
