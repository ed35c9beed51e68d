/*
 * Lists profile visits on top of StatusResponse. Each nested Visit pairs a visitor with the date
 * of the visit.
 */
package com.bs.doostino.app.model;

import java.util.List;

/**
 * The users who viewed the current user's profile.
 */
public class ProfileVisitResponse extends StatusResponse {
    private List<Visit> visits;

    public List<Visit> getVisits() {
        return this.visits;
    }

    public void setVisits(List<Visit> visits) {
        this.visits = visits;
    }

    /**
     * visitDate is stored as a String and never parsed. visitor is the whole user object, not just
     * an id.
     */
    public static class Visit {
        private String visitDate;
        private Users.User visitor;

        public String getVisitDate() {
            return this.visitDate;
        }

        public Users.User getVisitor() {
            return this.visitor;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitor(Users.User visitor) {
            this.visitor = visitor;
        }
    }
}
