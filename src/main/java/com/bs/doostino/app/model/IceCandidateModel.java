/*
 * Carries one ICE candidate of a call through plain accessors: the candidate text, the media line
 * index and the media id.
 */
package com.bs.doostino.app.model;

/**
 * The data of an "ice_candidate" MessageModel.
 */
public class IceCandidateModel {
    private String sdpCandidate;
    /**
     * Boxed Integer, so it can be null when no index was given. Unboxing it into an int in that
     * case throws NullPointerException.
     */
    private Integer sdpMLineIndex;
    private String sdpMid;

    public String getSdpCandidate() {
        return this.sdpCandidate;
    }

    public Integer getSdpMLineIndex() {
        return this.sdpMLineIndex;
    }

    public String getSdpMid() {
        return this.sdpMid;
    }

    public void setSdpCandidate(String sdpCandidate) {
        this.sdpCandidate = sdpCandidate;
    }

    public void setSdpMLineIndex(Integer sdpMLineIndex) {
        this.sdpMLineIndex = sdpMLineIndex;
    }

    public void setSdpMid(String sdpMid) {
        this.sdpMid = sdpMid;
    }
}
