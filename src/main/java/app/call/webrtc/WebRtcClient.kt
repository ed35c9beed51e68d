package app.call.webrtc

import android.app.Application
import com.bs.doostino.app.model.MessageModel
import com.bs.doostino.app.myApplication
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import rtc.LocalAudioSourceInitializer
import rtc.LocalVideoSourceInitializer
import rtc.PeerConnectionFactoryInitializer
import rtc.PeerConnectionInitializer
import sdp.EmptySdpObserver

/**
 * One call's WebRTC side: the factory, the peer connection and the local audio and video tracks.
 * Offers, answers and ICE candidates travel as MessageModels over the app's socket (the server
 * relays "create_offer" as "offer_received" and "create_answer" as "answer_received").
 */
class WebRtcClient(
    val application: Application,
    val userId: String,
    val observer: PeerConnection.Observer
) {
    val eglBase: EglBase = EglBase.create()

    // No STUN/TURN server is configured; peers use their host candidates.
    val iceServers: List<PeerConnection.IceServer> = ArrayList()

    val peerConnectionFactory: PeerConnectionFactory by lazy(PeerConnectionFactoryInitializer(this))
    val peerConnection: PeerConnection? by lazy(PeerConnectionInitializer(this))
    private val localAudioSource by lazy(LocalAudioSourceInitializer(this))
    private val localVideoSource by lazy(LocalVideoSourceInitializer(this))

    var audioTrack: AudioTrack? = null
    var localVideoTrack: VideoTrack? = null

    private var released = false

    // The peer of this call: set by call() for the caller and by AnswerSdpObserver for the callee.
    var target: String? = null

    init {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(application)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
        )
        // Both tracks join the connection; video stays off until a video call turns it on.
        audioTrack = peerConnectionFactory.createAudioTrack("local_audio", localAudioSource)
        localVideoTrack = peerConnectionFactory.createVideoTrack("local_video", localVideoSource)
        localVideoTrack?.setEnabled(false)
        peerConnection?.addTrack(audioTrack, listOf("local_stream"))
        peerConnection?.addTrack(localVideoTrack, listOf("local_stream"))
    }

    fun initRenderer(renderer: SurfaceViewRenderer) {
        renderer.setMirror(true)
        renderer.setEnableHardwareScaler(true)
        renderer.init(eglBase.eglBaseContext, null)
    }

    fun attachLocalRenderer(renderer: SurfaceViewRenderer) {
        localVideoTrack?.addSink(renderer)
    }

    /**
     * Creates the offer for target, sets it as the local description and sends it as
     * "create_offer".
     */
    fun call(target: String) {
        this.target = target
        val constraints = MediaConstraints()
        constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        peerConnection?.createOffer(object : EmptySdpObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                peerConnection?.setLocalDescription(EmptySdpObserver(), sessionDescription)
                myApplication.sendMessage(
                    MessageModel("create_offer", userId, target, sessionDescription?.description)
                )
            }
        }, constraints)
    }

    /**
     * The user hung up: the peer is told ("cancel_call") and the connection closes.
     */
    fun onCallEnded() {
        target?.let { myApplication.sendMessage(MessageModel("cancel_call", userId, it, null)) }
        close()
    }

    /**
     * The connection to the peer was lost: it is closed without telling the peer.
     */
    fun disconnect() {
        close()
    }

    fun close() {
        if (released) return
        released = true
        peerConnection?.close()
        peerConnection?.dispose()
        audioTrack?.dispose()
        localVideoTrack?.dispose()
        audioTrack = null
        localVideoTrack = null
        localAudioSource.dispose()
        localVideoSource.dispose()
        peerConnectionFactory.dispose()
        eglBase.release()
    }
}
