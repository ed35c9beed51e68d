/*
 * Builds the factory with video encoder and decoder factories that share the client's EGL context.
 */
package rtc

import app.call.webrtc.WebRtcClient
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.PeerConnectionFactory

class PeerConnectionFactoryInitializer(val client: WebRtcClient) : () -> PeerConnectionFactory {

    override fun invoke(): PeerConnectionFactory {
        val eglBase = client.eglBase
        // The two true flags enable the Intel VP8 encoder and H.264 high profile.
        val builder = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
        val options = PeerConnectionFactory.Options()
        // Encryption stays enabled, and network monitoring is turned off.
        options.disableEncryption = false
        options.disableNetworkMonitor = true
        return builder.setOptions(options).createPeerConnectionFactory()
    }
}
