/*
 * Runs a one-to-one audio or video call screen, either placing a call or answering one. onCreate
 * builds the view binding by hand and reads the MessageModel passed under the "model" extra. It
 * then asks for microphone and camera permission, and only once that is granted does it create the
 * WebRtcClient and wire the buttons. Signalling arrives as MessageModel events from EventBus into
 * onNewMessage, which applies SDP answers and ICE candidates to the client's peer connection and
 * closes the screen on cancel, reject or offline replies. startTime, timer and webRtcClient are
 * shared by call start, the timer and the teardown paths, and webRtcClient is set to null after
 * each close so later null-safe calls do nothing.
 */
package com.bs.doostino.app.call

import android.Manifest
import android.icu.util.Calendar
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.api.ApiClient
import admin.avatars.ChatControlClickListener
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.ViewClickListener
import com.bs.doostino.app.model.IceCandidateModel
import com.bs.doostino.app.model.MessageModel
import com.bs.doostino.app.myApplication
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.appcenter.analytics.Analytics
import com.std.ichat.app.R
import app.databinding.ActivityCallBinding
import app.bottomsheet.ViewClickListener as AcceptClickListener
import app.call.listeners.CallListener
import app.call.listeners.CallProfileCallback
import app.call.listeners.NumberTypeAdapter
import app.notifications.SwitchClickListener
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import admin.reports.ReportClickListener
import sdp.EmptySdpObserver
import app.chat.ui.ActionClickListener
import rtc.AppRTCAudioManager
import app.call.webrtc.WebRtcClient
import java.util.HashMap
import java.util.concurrent.TimeUnit

class CallActivity : AppCompatActivity() {
    /**
     * Zero means the call has not started yet. onNewMessage checks it so onCallStarted runs once,
     * and startTimer keeps a nonzero value so the clock is not reset.
     */
    var startTime:Long = 0


        private lateinit var myBinding: ActivityCallBinding

        /**
         * Returns the binding assigned in onCreate; reading it before then throws, because
         * myBinding is lateinit.
         */
        val binding: ActivityCallBinding
            get() = myBinding
    /**
     * The signed-in user's id from SessionStore, sent as the sender in outgoing signalling
     * messages.
     */
    var userId: String? = null
    var webRtcClient: WebRtcClient? = null
    var gson: Gson? = null
    var aBoolean: Boolean = true
    var messageModel: MessageModel? = null
    /**
     * Picks the role in onAccepted: "audio_call" or "video_call" places a call, "offer_received"
     * shows the incoming-call screen.
     */
    var type: String? = null
    val tag = "CallActivity"
    /**
     * The peer's user name: the passed model's target, replaced by the model's name for an
     * incoming offer.
     */
    var name: String? = ""
    /**
     * Built on first access; onAccepted sets speaker output, and onDestroy reads its
     * wiredHeadsetReceiver.
     */
    internal val audioRouter: AppRTCAudioManager by lazy { AppRTCAudioManager(this) }

    internal var isReady: Boolean = true

    /**
     * Kept so onDestroy can remove the pending timer ticks.
     */
    private var timer: Handler? = null

    /**
     * The parameter shadows the field, so this.name is the peer. The message carries the parameter
     * as its first value, then userId and the peer's name.
     */
    fun endCall(name: String?) {

        myApplication.connectionId
        val MessageModel = MessageModel(
            name,
            userId,
            this.name, null
        )
        myApplication.sendMessage(MessageModel)
        // Any exception from stopping the player is ignored, so closing the client and finish
        // still run.
        try {
            AppHelper.mediaPlayer.stop()
        } catch (e: Exception) {
        }
        webRtcClient?.close()
        // Dropping the reference makes later signalling events skip the closed client.
        webRtcClient = null
        finish()
    }

    fun startTimer() {
        // Keeps the first start time, so a second call to startTimer does not reset the shown
        // duration.
        if (startTime==0L) {
            val cal = Calendar.getInstance()
            startTime = cal.timeInMillis
        }
        // A Handler made with no looper uses the calling thread's looper; onCallStarted is reached
        // from runOnUiThread, so the ticks run on the main thread.
        val timerHandler = Handler()
        timer = timerHandler
        val timerRunnable: Runnable = object : Runnable {
            override fun run() {

                val cal = Calendar.getInstance()
                val endTimer = cal.timeInMillis
                val duration = endTimer - startTime
                // Example: a duration of 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 −
                // 3720 = 5 seconds, shown as "01:02:05".
                val MinSec = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
                binding.txtDuration.text = MinSec
                // The runnable reposts itself every second; only onDestroy's
                // removeCallbacksAndMessages stops it.
                timerHandler.postDelayed(this, 1000)
            }
        }
        // The first tick comes one second after start, so until then txtDuration keeps its earlier
        // text.
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    // The call is up: the in-call panel and its controls show and the timer starts.
    fun onCallStarted() {
        binding.callLayout.visibility = View.VISIBLE
        binding.fabEndCall.visibility = View.VISIBLE
        binding.bar.visibility = View.VISIBLE
        startTimer()
    }

    // Back navigation is disabled during a call
    override fun onBackPressed() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a CoordinatorLayout for the cast when the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.activity_call, null, false)

        // Fails with the resource name of the first required view the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val audioOutputButton = ViewBindings.findChildViewById<ImageView>(view, R.id.audio_output_button)
            ?: missingView(R.id.audio_output_button)
        val bar = ViewBindings.findChildViewById<BottomAppBar>(view, R.id.bar) ?: missingView(R.id.bar)
        // Looked up only to check that it exists; the binding constructor below takes no argument
        // for it.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.callButtonLayout) ?: missingView(R.id.callButtonLayout)
        val callLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.callLayout) ?: missingView(R.id.callLayout)
        val calling = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.calling) ?: missingView(R.id.calling)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.controls) ?: missingView(R.id.controls)
        val fabEndCall = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fabEndCall) ?: missingView(R.id.fabEndCall)
        val imgAccept = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAccept) ?: missingView(R.id.imgAccept)
        val imgAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAvatar) ?: missingView(R.id.imgAvatar)
        val imgAvatar2 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAvatar2) ?: missingView(R.id.imgAvatar2)
        val imgReject = ViewBindings.findChildViewById<ImageView>(view, R.id.imgReject) ?: missingView(R.id.imgReject)
        val localView = ViewBindings.findChildViewById<SurfaceViewRenderer>(view, R.id.local_view) ?: missingView(R.id.local_view)
        val micButton = ViewBindings.findChildViewById<ImageView>(view, R.id.mic_button) ?: missingView(R.id.mic_button)
        val remoteView = ViewBindings.findChildViewById<SurfaceViewRenderer>(view, R.id.remote_view) ?: missingView(R.id.remote_view)
        val remoteViewLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.remote_view_loading)
            ?: missingView(R.id.remote_view_loading)
        ViewBindings.findChildViewById<ImageView>(view, R.id.switch_camera_button) ?: missingView(R.id.switch_camera_button)
        val txtDuration = ViewBindings.findChildViewById<TextView>(view, R.id.txtDuration) ?: missingView(R.id.txtDuration)
        val txtTarget = ViewBindings.findChildViewById<TextView>(view, R.id.txtTarget) ?: missingView(R.id.txtTarget)
        val txtTarget2 = ViewBindings.findChildViewById<TextView>(view, R.id.txtTarget2) ?: missingView(R.id.txtTarget2)
        ViewBindings.findChildViewById<ImageView>(view, R.id.video_button) ?: missingView(R.id.video_button)

        // The argument order must match the ActivityCallBinding constructor, or views end up in
        // the wrong properties.
        myBinding = ActivityCallBinding(
            view as CoordinatorLayout, audioOutputButton, bar, callLayout, calling, fabEndCall,
            imgAccept, imgAvatar, imgAvatar2, imgReject, localView, micButton, remoteView,
            remoteViewLoading, txtDuration, txtTarget, txtTarget2
        )
        setContentView(binding.root)

        // Block screenshots and screen recording for non-admin users
        if (!SessionStore.get(this).isAdmin) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
        }
        val builder = GsonBuilder()
        // NumberTypeAdapter is registered for both primitive and boxed int and double, so gson
        // uses it when the ice_candidate branch parses those fields.
        gson = builder.registerTypeAdapter(Int::class.javaPrimitiveType, NumberTypeAdapter())
            .registerTypeAdapter(Int::class.java, NumberTypeAdapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, NumberTypeAdapter())
            .registerTypeAdapter(Double::class.java, NumberTypeAdapter()).create()
        // Registered before the client exists, so handlers can run while webRtcClient is still
        // null; onDestroy unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        this.userId = SessionStore.get(this).id
        val bundle = intent.extras
        // With no extras, messageModel stays null, type stays null and name stays "". Neither role
        // branch then runs, but the client is still created.
        messageModel = bundle?.getSerializable("model") as MessageModel?
        if (messageModel != null) {
            name = messageModel?.target
            type = messageModel?.type
        }

        // Request required permissions
        val runtimePermission = com.github.florent37.runtimepermission.RuntimePermission.askPermission(this)
        runtimePermission.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        runtimePermission.ask(object : com.github.florent37.runtimepermission.callbacks.PermissionListener {
                override fun onAccepted(
                    runtimePermission: com.github.florent37.runtimepermission.RuntimePermission,
                    accepted: List<String>
                )
                {
                    // Placing a call loops the ringback sound, fetches the peer's profile and
                    // sends start_call; the offer itself is made later, when "call_response"
                    // arrives.
                    if (type == "audio_call" || type == "video_call") {
                        if (name != null) {
                            AppHelper.playSound(this@CallActivity,"media/phone_call.mp3",true)
                            val call =
                                ApiClient.getService(this@CallActivity).profileUser(name!!)
                            call.enqueue(CallProfileCallback(this@CallActivity))
                            myApplication.connectionId
                            val MessageModel = MessageModel("start_call", userId, name, null)
                            myApplication.sendMessage(MessageModel)
                            binding.imgReject.setOnClickListener(ReportClickListener(this@CallActivity,2))
                        }
                    }

                    // Initialize WebRTC client with the required parameters
                    webRtcClient = WebRtcClient(
                        application, SessionStore.get(this@CallActivity).id,
                        CallListener(this@CallActivity)
                    )
                    // Activate audio and speaker
                    audioRouter.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE)

                    binding.micButton.setOnClickListener(ChatControlClickListener(this@CallActivity,1,binding))
                    binding.audioOutputButton.setOnClickListener(ActionClickListener(this@CallActivity,1,binding))
                    binding.fabEndCall.setOnClickListener(ViewClickListener(this@CallActivity,2))
                    // For a video call, the local video track is enabled when the client has made
                    // one.
                    if (type == "video_call") {
                        if (webRtcClient != null) {
                            if (webRtcClient?.localVideoTrack != null) {
                                webRtcClient?.localVideoTrack?.setEnabled(true)
                            }
                        }
                    }
                    // equals with ignoreCase false is an exact match, and a null type gives false.
                    // For an incoming offer the peer becomes the model's name, and the accept and
                    // reject controls are shown.
                    if (type.equals("offer_received", false)) {
                        name =  messageModel?.name
                        if (name != null) {
                            val call =
                                ApiClient.getService(this@CallActivity).profileUser(name!!)
                            call.enqueue(CallProfileCallback(this@CallActivity))
                        }
                        AppHelper.playSound(this@CallActivity,"media/incomming.wav",true)
                        binding.calling.visibility = View.VISIBLE
                        binding.imgAccept.visibility = View.VISIBLE
                        binding.imgReject.visibility = View.VISIBLE

                        binding.imgAccept.setOnClickListener(AcceptClickListener(this@CallActivity,3))
                        binding.imgReject.setOnClickListener(SwitchClickListener(this@CallActivity,3))
                    }
                }

                // Handle permission denial with a warning dialog
                override fun onDenied(
                    runtimePermission: com.github.florent37.runtimepermission.RuntimePermission,
                    denied: List<String>, foreverDenied: List<String>
                ) {
                    // The lambda finishes the activity, so the screen closes once the user leaves
                    // the dialog after refusing permission.
                    AppHelper.showDialogWithIcon(
                        this@CallActivity,
                        "بستن",
                        "مجوز دسترسی",
                        "مجوز دوربین و میکروفن داده نشد!\nامکان برقراری و استقاده از تماس صوتی/تصویری برای شما مقدور نیست.",
                        { this@CallActivity.finish() },
                        R.drawable.dialog_warning
                    )
                }

            })

        val event: MutableMap<String, String> =
            HashMap()
        // The !! throws when userId or name is null; the catch leaves out the remaining keys, but
        // the event is still tracked.
        try {
            event["userName"] = userId!!
            event["target"] = name!!
        } catch (e: Exception) {
        }
        Analytics.trackEvent("call", event)
    }
    /**
     * Also runs after any finish() path; close is null-safe because those paths already cleared
     * webRtcClient.
     */
    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        timer?.removeCallbacksAndMessages(null)
        webRtcClient?.close()
        webRtcClient = null
        unregisterReceiver(audioRouter.wiredHeadsetReceiver)
    }
    /**
     * EventBus's default thread mode delivers on the posting thread, which is why every view
     * change below goes through runOnUiThread.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onNewMessage(message: MessageModel) {
        Log.d(tag, "onNewMessage: $message")
        when (message.type) {
            "answer_received" -> {
                // The data is put into a string, so null data becomes the text "null".
                val answer = SessionDescription(
                    SessionDescription.Type.ANSWER,
                    "${message.data}"
                )
                try {
                    AppHelper.mediaPlayer.stop()
                } catch (_: Exception) {
                }
                webRtcClient?.peerConnection?.setRemoteDescription(
                    EmptySdpObserver(),
                    answer
                )
                runOnUiThread {
                    binding.calling.visibility = View.GONE
                    binding.remoteViewLoading.visibility= View.GONE

                    // Only the first answer shows the in-call panel and starts the timer.
                    if (startTime == 0L) {
                        onCallStarted()
                    }
                }
            }

            "ice_candidate" -> try {
                // The data is turned back into JSON and parsed as IceCandidateModel. A null gson,
                // a missing sdpMLineIndex hitting the !!, or an index overflowing Math.toIntExact
                // all throw into the catch below.
                val receivedSdp = gson?.fromJson(
                    gson?.toJson(message.data),
                    IceCandidateModel::class.java
                )
                // Candidates that arrive before the client exists are dropped.
                val client = webRtcClient
                if (client != null) {
                    val iceCandidate = IceCandidate(
                        receivedSdp?.sdpMid,
                        Math.toIntExact(receivedSdp?.sdpMLineIndex!!.toLong()),
                        receivedSdp.sdpCandidate
                    )
                    client.peerConnection?.addIceCandidate(iceCandidate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "cancel_call_received" -> {
                try {
                    AppHelper.mediaPlayer.stop()
                } catch (e: Exception){}
                // A cancel closes without a message, while a reject shows a toast first.
                webRtcClient?.close()
                webRtcClient = null
                finish()
            }
            "reject_call_received" -> {
                try {
                    AppHelper.mediaPlayer.stop()
                } catch (e: Exception){}
                runOnUiThread {
                    // Toasts must be shown on the UI thread; finish below is called from the
                    // posting thread.
                    Toast.makeText(this,"کاربر مورد نظر تماس را رد کرد.",Toast.LENGTH_SHORT).show()
                }
                webRtcClient?.close()
                webRtcClient = null
                finish()
            }
            "call_response" ->
                if (message.data == "user is not online") {
                    runOnUiThread {
                        webRtcClient?.close()
                        webRtcClient = null
                        Toast.makeText(this,"کاربر مورد نظر در دسترس نمی باشد.",Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } else {
                    // The callee is online: show the calling screen
                    runOnUiThread {
                        binding.calling.visibility = View.VISIBLE
                        // On the UI thread: the answer to start_call can arrive before onCreate made the client.
                        webRtcClient?.call(name!!)
                    }
                }

        }
    }

    companion object {
        const val initialValue = 0
    }
}
