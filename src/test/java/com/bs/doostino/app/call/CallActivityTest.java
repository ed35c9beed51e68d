/*
 * Tests the call screen between the signed-in app user and a second user whose websocket the test
 * opens directly to a local chat server. signIn() registers both users, connects the app, opens
 * the peer socket whose listener queues each incoming JSON frame, and waits until both sides are
 * connected. Each test either has the peer send an offer so that the app starts CallActivity, or
 * opens CallActivity to call someone. It then presses buttons and reads the peer's queued frames
 * with await(). Every opened screen is kept in screens so stop() can destroy it before the socket
 * and server are closed.
 */
package com.bs.doostino.app.call;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.MessageModel;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import chatserver.Server;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Calls between the app's user and a second user whose socket the test holds. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private Server server;
    private String me, peer;
    private WebSocket peerSocket;
    /**
     * Filled on OkHttp's socket thread and drained by await() on the test thread, which is why a
     * thread-safe queue is used.
     */
    private final LinkedBlockingQueue<JsonObject> peerFrames = new LinkedBlockingQueue<>();
    /**
     * Controllers are kept, not just activities, so stop() can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<CallActivity>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server = AppTest.startServer("device-1");
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screen's microphone and camera permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Robolectric's media player plays the ring only once it is told what the file holds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        JsonObject mine = AppTest.signUp("device-1", "مریم", "female");
        me = mine.get("userId").getAsString();
        SessionStore.saveToken(app, new Gson().fromJson(mine.get("token"), Token.class));
        Users.User user = new Users.User();
        user.setId(me);
        user.setName("مریم");
        SessionStore.saveUser(user);
        // The app's socket connects with the token and user saved just above, so those saves must
        // come first.
        myApplication.connect();
        JsonObject other = AppTest.signUp("device-2", "علی", "male");
        peer = other.get("userId").getAsString();
        peerSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.socketUrl() + "?token="
                + other.getAsJsonObject("token").get("token").getAsString()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                peerFrames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
        // The server's connected frame to the peer confirms the peer socket is open before any
        // test sends through it.
        assertNotNull(await("connected"));
        // Then runs the app for up to 100 rounds of 50 ms until its own socket reports connected.
        for (int i = 0; i < 100 && !myApplication.isConnected; i++) run(50);
    }

    @After
    public void stop() {
        // a finished screen is destroyed (and leaves the event bus) as on a device
        for (ActivityController<CallActivity> screen : screens) screen.pause().stop().destroy();
        peerSocket.close(1000, null);
        server.stop();
    }

    /** The next frame of this type the peer gets, running the app meanwhile. */
    private JsonObject await(String type) throws InterruptedException {
        // Checks at most 60 times, running the app 50 ms between checks, so about 3 seconds in
        // all. Frames of other types are dropped from the queue, and null is returned on timeout,
        // which callers either assert against or dereference.
        for (int i = 0; i < 60; i++) {
            for (JsonObject f; (f = peerFrames.poll()) != null; ) if (type.equals(f.get("type").getAsString())) return f;
            run(50);
        }
        return null;
    }

    private void peerSends(String type, Object data) {
        // Serializes a MessageModel built from type, the app user's id and data to JSON, and sends
        // it over the peer socket.
        peerSocket.send(new Gson().toJson(new MessageModel(type, null, me, data)));
    }

    /** The peer offers a call: the app opens the call screen ringing, with the caller's name. */
    private CallActivity incomingCall() throws Exception {
        // The data is a minimal SDP body with a version line and one audio media line.
        peerSends("create_offer", "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        Intent started = null;
        // The app starts CallActivity itself when the offer arrives. Up to 40 rounds of 50 ms wait
        // for that start intent, and the test then builds the activity from it with Robolectric.
        for (int i = 0; i < 40 && started == null; i++) {
            run(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        CallActivity call = open(started);
        // One second of app work lets the ringing setup finish before the test asserts.
        run(1000);
        return call;
    }

    /** The user calls someone from the app (the chat's or the profile's call button). */
    private CallActivity calling(String type, String who) {
        // The model extra carries the call type and the callee's id.
        return open(new Intent(RuntimeEnvironment.getApplication(), CallActivity.class).putExtra("model", new MessageModel(type, "", who, null)));
    }

    /**
     * Records the controller so stop() destroys the activity after the test.
     */
    private CallActivity open(Intent intent) {
        screens.add(Robolectric.buildActivity(CallActivity.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    @Test
    public void anIncomingOfferRingsAndAcceptingSendsTheAnswerToTheCaller() throws Exception {
        CallActivity call = incomingCall();
        assertEquals(View.VISIBLE, call.findViewById(R.id.imgAccept).getVisibility());
        assertTrue(AppTest.texts(call.findViewById(R.id.calling)).contains("علی"));
        // Only because signIn() set the media info provider can the ring player report that it is
        // playing.
        assertTrue(AppHelper.mediaPlayer.isPlaying());

        call.findViewById(R.id.imgAccept).performClick();
        JsonObject answer = await("answer_received");
        // The answer frame names the app user, and its data is an SDP body starting with v=0.
        assertEquals(me, answer.get("name").getAsString());
        assertTrue(answer.get("data").getAsString().startsWith("v=0"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.callLayout).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.calling).getVisibility());
        assertFalse(AppHelper.mediaPlayer.isPlaying());
        // One second of looper time advances the call timer once, which is shown as 00:00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:00:01", ((TextView) call.findViewById(R.id.txtDuration)).getText().toString());
    }

    @Test
    public void theMicAndSpeakerButtonsSwitchDuringTheCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        CallActivity call = incomingCall();
        call.findViewById(R.id.imgAccept).performClick();
        run(300);
        call.findViewById(R.id.mic_button).performClick();
        // Each mic tap flips the enabled flag of the WebRTC audio track.
        assertFalse(call.getWebRtcClient().getAudioTrack().enabled());
        call.findViewById(R.id.mic_button).performClick();
        assertTrue(call.getWebRtcClient().getAudioTrack().enabled());

        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        // The call starts on speakerphone, and each tap of the audio output button toggles it.
        assertTrue(audio.isSpeakerphoneOn());
        call.findViewById(R.id.audio_output_button).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        call.findViewById(R.id.audio_output_button).performClick();
        assertTrue(audio.isSpeakerphoneOn());
    }

    @Test
    public void hangingUpEndsTheCallForBothUsers() throws Exception {
        CallActivity call = incomingCall();
        call.findViewById(R.id.imgAccept).performClick();
        assertNotNull(await("answer_received"));

        call.findViewById(R.id.fabEndCall).performClick();
        assertNotNull(await("cancel_call_received"));
        // Ending the call both sends cancel_call to the peer and finishes the screen.
        assertTrue(call.isFinishing());
    }

    @Test
    public void theCallerHangingUpClosesTheRingingScreen() throws Exception {
        CallActivity call = incomingCall();
        peerSends("cancel_call", null);
        // Polls for up to 2 seconds until the peer's cancel finishes the ringing screen.
        for (int i = 0; i < 40 && !call.isFinishing(); i++) run(50);
        assertTrue(call.isFinishing());
    }

    @Test
    public void rejectingTellsTheCaller() throws Exception {
        CallActivity call = incomingCall();
        call.findViewById(R.id.imgReject).performClick();
        assertEquals(me, await("reject_call_received").get("name").getAsString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void callingAUserSendsTheOfferAndTheirAnswerStartsTheCall() throws Exception {
        // Calling the connected peer sends the offer through the server, and the peer receives it
        // as offer_received.
        CallActivity call = calling("audio_call", peer);
        JsonObject offer = await("offer_received");
        assertEquals(me, offer.get("name").getAsString());
        assertTrue(offer.get("data").getAsString().contains("m=audio"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.calling).getVisibility());

        peerSends("create_answer", "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        // Polls until the answer switches the screen from the calling view to the call panel.
        for (int i = 0; i < 40 && call.findViewById(R.id.callLayout).getVisibility() != View.VISIBLE; i++) run(50);
        assertEquals(View.VISIBLE, call.findViewById(R.id.callLayout).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.calling).getVisibility());
        // the caller can hang up from the call panel
        assertEquals(View.VISIBLE, call.findViewById(R.id.fabEndCall).getVisibility());
    }

    @Test
    public void cancellingAnOutgoingCallTellsTheCallee() throws Exception {
        CallActivity call = calling("audio_call", peer);
        assertNotNull(await("offer_received"));
        call.findViewById(R.id.imgReject).performClick();
        assertEquals(me, await("cancel_call_received").get("name").getAsString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void callingAUserWhoIsOfflineClosesTheScreen() throws Exception {
        // The third user signs up but never opens a socket, so the call cannot reach it and the
        // app closes with the unavailable toast.
        CallActivity call = calling("video_call", AppTest.signUp("device-3", "سارا", "female").get("userId").getAsString());
        for (int i = 0; i < 40 && !call.isFinishing(); i++) run(50);
        assertTrue(call.isFinishing());
        assertEquals("کاربر مورد نظر در دسترس نمی باشد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallTheCalleeRejectsClosesWithTheirAnswer() throws Exception {
        CallActivity call = calling("audio_call", peer);
        assertNotNull(await("offer_received"));
        // A reject from the peer, not a cancel, closes the caller's screen, this time with the
        // rejection toast instead of the unavailable one.
        peerSends("reject_call", null);
        for (int i = 0; i < 40 && !call.isFinishing(); i++) run(50);
        assertTrue(call.isFinishing());
        assertEquals("کاربر مورد نظر تماس را رد کرد.", ShadowToast.getTextOfLatestToast());
    }
}
