package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of system notices, newest first.
 */
public class NoticeResponse extends StatusResponse {
    private List<Notice> notices;

    public List<Notice> getNotices() {
        return this.notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }
}
