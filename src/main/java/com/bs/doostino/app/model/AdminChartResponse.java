/*
 * Holds the chart data as a list of Day entries, each a date string with the users and messages
 * counted for it; there are no setters, so these fields only get values when the reply is parsed.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * Per-day counts of the last days (admin/user/stats/days/{day}), oldest day first.
 */
public class AdminChartResponse extends StatusResponse {
    private List<Day> days;

    public List<Day> getDays() {
        return this.days;
    }

    public static class Day {
        private String date;
        private int users;
        private int messages;

        public String getDate() {
            return this.date;
        }

        public int getUsers() {
            return this.users;
        }

        public int getMessages() {
            return this.messages;
        }
    }
}
