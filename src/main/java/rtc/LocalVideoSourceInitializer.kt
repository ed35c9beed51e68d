/*
 * Each invocation makes a new non-screencast video source from the client's factory.
 */
package rtc

import app.call.webrtc.WebRtcClient
import org.webrtc.VideoSource

class LocalVideoSourceInitializer(val client: WebRtcClient) : () -> VideoSource {

    override fun invoke(): VideoSource {
        return client.peerConnectionFactory.createVideoSource(false)
    }
}
