// Stand-in for the WebRTC Java API (org.webrtc): the served io.github.webrtc-sdk AAR needs its Android
// native engine, which can not load on the JVM. Plain Java in its place, only what the app calls.
package org.webrtc;

/** A local or remote track; enabled is kept so muting and video toggles can be read back. */
public class MediaStreamTrack {
    public enum State { LIVE, ENDED }

    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
