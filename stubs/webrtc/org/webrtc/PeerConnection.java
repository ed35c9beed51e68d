// Stand-in for the WebRTC Java API (org.webrtc): the served io.github.webrtc-sdk AAR needs its Android
// native engine, which can not load on the JVM. Plain Java in its place, only what the app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * A peer connection without a network engine. Offers and answers are made from the local tracks
 * and the constraints; setting the local description gathers one host candidate; once both
 * descriptions are set and a remote candidate came in, the connection reports CONNECTED and, when
 * the remote side sends video, a remote stream. Every callback arrives on the signaling thread.
 */
public class PeerConnection {

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    /** A STUN/TURN server; the app passes an empty list, and no network is reached here. */
    public static class IceServer {
    }

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Unlike the library, this never calls onRenegotiationNeeded and ignores the stream ids; the
     * track only decides whether later offers and answers carry video.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        localTracks.add(track);
        return new RtpSender(track);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        createSdp(sdpObserver, SessionDescription.Type.OFFER, constraints);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        createSdp(sdpObserver, SessionDescription.Type.ANSWER, constraints);
    }

    private void createSdp(SdpObserver sdpObserver, SessionDescription.Type type, MediaConstraints constraints) {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("PeerConnection is closed.");
                return;
            }
            if (type == SessionDescription.Type.ANSWER && remoteDescription == null) {
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer.");
                return;
            }
            boolean video = hasLocal(MediaStreamTrack.VIDEO_TRACK_KIND) || wants(constraints, "OfferToReceiveVideo");
            sdpObserver.onCreateSuccess(new SessionDescription(type, sdp(video)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onSetFailure("PeerConnection is closed.");
                return;
            }
            localDescription = sdp;
            // Any type but an offer, a provisional answer included, gives STABLE here; the library
            // would go to HAVE_LOCAL_PRANSWER for one.
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            // Instead of gathering real candidates, exactly one loopback host candidate is
            // reported, its port taken from hashCode: 0x12345 & 0x3fff = 9029 gives 59029.
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + (hashCode() & 0x3fff)) + " typ host generation 0"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onSetFailure("PeerConnection is closed.");
                return;
            }
            remoteDescription = sdp;
            changeSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            // One remote audio track is announced whatever the description holds, and video only
            // if its text contains m=video; the library builds tracks from each media section.
            MediaStream stream = new MediaStream("remote");
            AudioTrack audio = new AudioTrack("remote_audio");
            stream.addTrack(audio);
            observer.onAddTrack(new RtpReceiver(audio), new MediaStream[]{stream});
            if (sdp.description != null && sdp.description.contains("m=video")) {
                VideoTrack video = new VideoTrack("remote_video");
                stream.addTrack(video);
                observer.onAddTrack(new RtpReceiver(video), new MediaStream[]{stream});
            }
            observer.onAddStream(stream);
            maybeConnect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Unlike the library, a candidate is accepted before any remote description is set; it
        // waits in the list until maybeConnect finds both descriptions.
        if (candidate == null) return false;
        post(() -> {
            remoteCandidates.add(candidate);
            maybeConnect();
        });
        return true;
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public void close() {
        // The library closes at once, so its getters read CLOSED on return; here the change runs
        // later on the signaling thread.
        post(() -> {
            if (signalingState == SignalingState.CLOSED) return;
            changeSignaling(SignalingState.CLOSED);
            iceConnectionState = IceConnectionState.CLOSED;
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
            connectionState = PeerConnectionState.CLOSED;
            observer.onConnectionChange(PeerConnectionState.CLOSED);
        });
    }

    public void dispose() {
        close();
    }

    private void maybeConnect() {
        if (localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()
                || signalingState == SignalingState.CLOSED || connectionState == PeerConnectionState.CONNECTED) {
            return;
        }
        iceConnectionState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        connectionState = PeerConnectionState.CONNECTING;
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        iceConnectionState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        connectionState = PeerConnectionState.CONNECTED;
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    private void changeSignaling(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private boolean hasLocal(String kind) {
        for (MediaStreamTrack track : localTracks) {
            if (kind.equals(track.kind())) return true;
        }
        return false;
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints == null) return false;
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (key.equals(pair.getKey()) && "true".equals(pair.getValue())) return true;
        }
        return false;
    }

    private String sdp(boolean video) {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(System.nanoTime()).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\n")
                .append(video ? "a=group:BUNDLE 0 1\r\n" : "a=group:BUNDLE 0\r\n")
                .append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n");
        if (video) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n");
        }
        return sdp.toString();
    }

    private static void post(Runnable task) {
        PeerConnectionFactory.SIGNALING_THREAD.execute(task);
    }
}
