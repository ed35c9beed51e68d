package rtc

import org.webrtc.VideoSource

class LocalVideoSourceInitializer(val client: RtcClient) : () -> VideoSource {

    override fun invoke(): VideoSource {
        // Each call makes a new video source; false marks it as not a screencast.
        return client.peerConnectionFactory.createVideoSource(false)
    }
}
