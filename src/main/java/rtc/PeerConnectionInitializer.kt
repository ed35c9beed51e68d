/*
 * Creates a peer connection from the client's ICE servers and observer, and returns null if
 * creation fails.
 */
package rtc

import app.call.webrtc.WebRtcClient
import org.webrtc.PeerConnection

class PeerConnectionInitializer(val client: WebRtcClient) : () -> PeerConnection? {

    override fun invoke(): PeerConnection? {
        val observer = client.observer
        return client.peerConnectionFactory.createPeerConnection(client.iceServers, observer)
    }
}
