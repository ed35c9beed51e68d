// Stand-in for the WebRTC Java API (org.webrtc): the served io.github.webrtc-sdk AAR needs its Android
// native engine, which can not load on the JVM. Plain Java in its place, only what the app calls.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
