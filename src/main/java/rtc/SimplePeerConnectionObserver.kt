/*
 * Silences three observer callbacks and marks them final so subclasses cannot override them,
 * leaving the rest for subclasses to implement.
 */
package rtc

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

abstract class SimplePeerConnectionObserver : PeerConnection.Observer {

    final override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}

    final override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}

    final override fun onRenegotiationNeeded() {}
}
