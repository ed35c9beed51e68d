// Stand-in for the WebRTC Java API (org.webrtc): the served io.github.webrtc-sdk AAR needs its Android
// native engine, which can not load on the JVM. Plain Java in its place, only what the app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }

    public String getId() {
        return id;
    }

    public void dispose() {
        for (AudioTrack track : audioTracks) track.dispose();
        for (VideoTrack track : videoTracks) track.dispose();
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
