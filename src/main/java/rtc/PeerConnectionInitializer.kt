package rtc

import org.webrtc.PeerConnection

class PeerConnectionInitializer(val client: RtcClient) : () -> PeerConnection? {

    override fun invoke(): PeerConnection? {
        val observer = client.observer
        // Null means the factory failed to create the connection.
        return client.peerConnectionFactory.createPeerConnection(client.iceServers, observer)
    }
}
