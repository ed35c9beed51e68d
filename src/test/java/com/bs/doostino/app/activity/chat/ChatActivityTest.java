/*
 * Drives the chat screen against a test server while a second socket client acts as the other
 * user. The setup signs up two users, saves the first as the session user, opens a private chat
 * between them and connects the peer. open builds the screen with the Chat and/or Profile extras
 * as the chat list or a profile would, and waits for the app socket. The tests check history,
 * sending, seen marks, typing, replies, edits, deletes, reactions, reports, the menu actions,
 * uploads, the force sheet for blocked chats, and paging. Each test's results are read both from
 * the screen's fields and from the server's REST endpoints.
 */
package com.bs.doostino.app.activity.chat;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.AppTest.texts;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.std.ichat.app.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.concurrent.LinkedBlockingQueue;

import chatserver.Server;

/** The chat screen with a second user on the test's own socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * One Gson is shared to turn server JSON into the app's models for the intent extras and the
     * session.
     */
    private static final Gson GSON = new Gson();
    private Server server;
    /**
     * Set in setUp: the session user ("me"), the peer, and the private chat between them.
     */
    private String meId, meToken, peerId, peerToken, chatId;
    /**
     * Connected as the peer in setUp and closed in tearDown; most tests talk and listen through
     * it.
     */
    private Peer peer;

    /** A second client of the socket: what it receives is queued. */
    private static final class Peer extends WebSocketClient {
        /**
         * onMessage fills the queue on the socket's thread, and await drains it on the test
         * thread; the blocking queue makes that handoff between the threads sound.
         */
        final LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Peer(String token) throws Exception {
            // The socket is one port above the REST port, and the token rides as a query
            // parameter; connectBlocking returns only after the handshake, so frames can be sent
            // at once.
            super(new URI("ws://127.0.0.1:" + (AppTest.PORT + 1) + "/?token=" + token));
            connectBlocking();
        }

        @Override public void onOpen(ServerHandshake handshake) { }
        @Override public void onMessage(String message) { frames.add(JsonParser.parseString(message).getAsJsonObject()); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }

        /**
         * Takes keys and values in pairs; a trailing key with no value is dropped, because the
         * loop needs i + 1 < length. For example ("type", "x", "chatId") sends only type.
         */
        void sendFrame(String... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
            send(o.toString());
        }

        /** Runs the app's looper until a frame of this type (and chat) came. */
        JsonObject await(String... types) throws Exception {
            // Up to 60 rounds of 50 ms app time, about three seconds. Frames of other types are
            // polled and thrown away, and null comes back when none of the wanted types arrived.
            for (int i = 0; i < 60; i++) {
                for (JsonObject f; (f = frames.poll()) != null; )
                    if (java.util.Arrays.asList(types).contains(f.get("type").getAsString())) return f;
                AppTest.run(50);
            }
            return null;
        }

        String say(String chatId, String text) throws Exception {
            // Every message uses the same tempId "t", so only one message should be in flight at a
            // time.
            sendFrame("type", "message", "chatId", chatId, "message", text, "tempId", "t");
            // The server answers a message with an ack or an error frame; an error fails the
            // assertion and prints the frame.
            JsonObject ack = await("ack", "error");
            assertEquals(ack.toString(), "ack", ack.get("type").getAsString());
            return ack.get("messageId").getAsString();
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server is started with the device id the session user signs up with, and each test
        // gets a fresh server.
        server = AppTest.startServer("device-tb");
        JsonObject me = AppTest.signUp("tb-me", "سارا", "female"), other = AppTest.signUp("tb-peer", "علی", "male");
        meId = me.get("userId").getAsString();
        meToken = token(me);
        peerId = other.get("userId").getAsString();
        peerToken = token(other);
        // The session token and user are both "me", so the screen's requests and socket act as
        // Sara.
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), GSON.fromJson(me.get("token"), Token.class));
        SessionStore.saveUser(GSON.fromJson(call("GET", "profile/get", meToken).get("user"), Users.User.class));
        // The private chat is made over REST before any screen opens; most tests open it by this
        // id.
        chatId = call("POST", "chat/new", meToken, "userId", peerId).get("chatId").getAsString();
        peer = new Peer(peerToken);
    }

    @After
    public void tearDown() throws Exception {
        // The peer is closed before the server stops, and the loop then waits up to 40 rounds of
        // 50 ms for the app to see its socket drop.
        peer.closeBlocking();
        server.stop();
        // the app's socket drops: its events are delivered before the next test
        for (int i = 0; i < 40 && myApplication.isConnected; i++) run(50);
        // One more run so the disconnect callbacks finish before the next test's setup.
        run(100);
    }

    private static String token(JsonObject signUp) {
        return signUp.getAsJsonObject("token").get("token").getAsString();
    }

    /**
     * Kept so tests can drive the lifecycle (pause, stop, start, resume) of the screen open made.
     */
    private ActivityController<ChatActivity> controller;

    /** Starts the screen as the chat list does (room and peer), or as a profile does (roomId null). */
    private ChatActivity open(String roomId, String userId, boolean noSeen) throws Exception {
        // NoSeen is always put in the intent, false by default, so the screen either marks
        // messages read or leaves them unread.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("NoSeen", noSeen);
        // The Chat extra is the first room that chat/list/v2 returns for this chatId, in the shape
        // the chat list screen passes.
        if (roomId != null) intent.putExtra("Chat", GSON.fromJson(call("GET", "chat/list/v2?chatId=" + roomId, meToken)
                .getAsJsonArray("chats").get(0), ChatRoom.class));
        if (userId != null) intent.putExtra("Profile", GSON.fromJson(call("GET", "profile/get/" + userId, meToken).get("user"), Users.User.class));
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        // Waits up to 60 rounds of 50 ms for the app's socket, then 800 ms more for the history to
        // load.
        for (int i = 0; i < 60 && !myApplication.isConnected; i++) run(50);
        run(800);
        return activity;
    }

    /**
     * Opens a known room and also passes the peer's profile, as the chat list does.
     */
    private ChatActivity open(String roomId) throws Exception {
        return open(roomId, peerId, false);
    }

    /**
     * History as the given token sees it, so the same chat can be read from either side.
     */
    private JsonArray history(String token) throws Exception {
        return call("GET", "chat/history/v2?chatId=" + chatId, token).getAsJsonArray("messages");
    }

    private static String dialogTexts(Dialog dialog) {
        return AppTest.texts(dialog.getWindow().getDecorView()).toString();
    }

    /**
     * Reads the latest toast's text from the R.id.text view inside the toast's own view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Taps the message's row: its menu sheet opens. */
    private Dialog tap(ChatActivity activity, String messageId) throws Exception {
        // The adapter gives the row's position by message id. Scrolling there first makes sure the
        // row has a view holder before it is clicked.
        int position = activity.messagesAdapter.getMessagePositionById(messageId);
        activity.messagesList.scrollToPosition(position);
        run(100);
        activity.messagesList.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(100);
        return ShadowDialog.getLatestDialog();
    }

    private void chatMenu(ChatActivity activity, int item) throws Exception {
        // The overflow menu shows as a popup; its ListView is found in the latest popup window's
        // content.
        activity.imgMenu.performClick();
        run(100);
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Items are matched by menu item id, not by position; the tests pass raw ids such as 1, 2
        // and 4.
        for (int i = 0; i < list.getCount(); i++)
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == item) list.performItemClick(null, i, i);
        run(1000);
    }

    /**
     * Depth first, it returns the first ListView found, or null when the tree has none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void openingAChatShowsTheHistoryFromTheServer() throws Exception {
        // The peer's message is on the server before the screen opens, so it must come from the
        // loaded history.
        peer.say(chatId, "سلام سارا");
        ChatActivity activity = open(chatId);
        assertTrue(texts(activity.messagesList).contains("سلام سارا"));
        assertEquals("علی", activity.txtName.getText().toString());
        // shown is read
        assertTrue(history(peerToken).get(0).getAsJsonObject().get("isSeen").getAsBoolean());
    }

    @Test
    public void aNewChatIsStartedFromAProfileForItsCost() throws Exception {
        JsonObject third = AppTest.signUp("tb-third", "رضا", "male");
        ChatActivity activity = open(null, third.get("userId").getAsString(), false);
        assertEquals("رضا", activity.txtName.getText().toString());
        assertFalse(activity.editMessage.isEnabled());
        activity.newChatButton.performClick();
        run(1000);
        assertTrue(activity.editMessage.isEnabled());
        assertEquals(1, call("GET", "chat/list", token(third))
                .getAsJsonArray("requests").size());
        int credit = call("GET", "profile/get", meToken).getAsJsonObject("user").get("credit").getAsInt();
        // The server's balance after the chat's cost must match the session user, so the screen
        // saved the updated credit.
        assertEquals(credit, SessionStore.getUser(activity).getCredit());
    }

    @Test
    public void aNewChatWithAUserWhoBlockedMeIsRefused() throws Exception {
        JsonObject third = AppTest.signUp("tb-third", "رضا", "male");
        // The third user blocks me first, so the new-chat request is refused and the input stays
        // disabled.
        call("POST", "user/block", token(third), "userId", meId);
        ChatActivity activity = open(null, third.get("userId").getAsString(), false);
        activity.newChatButton.performClick();
        run(1000);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("این کاربر شما را مسدود کرده است"));
        assertFalse(activity.editMessage.isEnabled());
    }

    @Test
    public void aNewChatRefusedForWantOfCoinsIsStartedWithTheFreeCoinGift() throws Exception {
        // An admin made with Admins.user sets my credit to 0, and a profile upload follows before
        // the session user is reloaded.
        call("POST", "admin/user/credit", Admins.user("tb-admin", "مدیر", true), "userId", meId, "credit", "0");
        Admins.upload("profile/upload", meToken);
        SessionStore.saveUser(GSON.fromJson(call("GET", "profile/get", meToken).get("user"), Users.User.class));
        JsonObject third = AppTest.signUp("tb-third", "رضا", "male");
        ChatActivity activity = open(null, third.get("userId").getAsString(), false);
        activity.newChatButton.performClick();
        run(1000);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("برای شروع گفتگو 2 سکه لازم است"));
        button(ShadowDialog.getLatestDialog(), "سکه رایگان").performClick();
        run(1000);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("2 سکه دریافت شد"));
        button(ShadowDialog.getLatestDialog(), "ادامه").performClick();
        run(1000);
        assertTrue(activity.editMessage.isEnabled());
        assertEquals(1, call("GET", "chat/list", token(third)).getAsJsonArray("requests").size());
        // The credit ends at 0: the gift of 2 coins was spent on the 2-coin chat, 0 + 2 - 2 = 0.
        assertEquals(0, call("GET", "profile/get", meToken).getAsJsonObject("user").get("credit").getAsInt());
    }

    @Test
    public void aSentTextIsStoredAndTheOtherUserReceivesIt() throws Exception {
        ChatActivity activity = open(chatId);
        activity.editMessage.setText("حالت چطوره؟");
        activity.btnSend.performClick();
        // The text reaches the peer's socket as a message frame, and the server's history holds it
        // too.
        JsonObject got = peer.await("message");
        assertEquals("حالت چطوره؟", got.get("message").getAsString());
        assertEquals("حالت چطوره؟", history(peerToken).get(0).getAsJsonObject().get("message").getAsString());
        // Sending clears the input.
        assertEquals("", activity.editMessage.getText().toString());
    }

    @Test
    public void aMessageTheOtherUserSendsAppearsAndIsMarkedSeen() throws Exception {
        ChatActivity activity = open(chatId);
        // Sent after the screen is open, so it arrives over the app socket, not from the loaded
        // history.
        peer.say(chatId, "کجایی؟");
        run(800);
        assertTrue(texts(activity.messagesList).contains("کجایی؟"));
        // the app marks it read: the sender is told
        assertNotNull(peer.await("seen"));
    }

    @Test
    public void theOtherUsersReadMarkReachesMyMessage() throws Exception {
        // A second socket as "me" sends two messages before the screen opens. run(20) between them
        // gives the two messages apart in time.
        Peer mine = new Peer(meToken);
        String id = mine.say(chatId, "خوابی؟");
        run(20);
        String later = mine.say(chatId, "بیداری؟");
        mine.closeBlocking();
        ChatActivity activity = open(chatId);
        // Only the first message is marked read over REST; the screen must update that one row and
        // leave the later one.
        call("POST", "chat/markAsRead", peerToken, "messageId", id);
        run(800);
        assertTrue(shown(activity, id).isSeen());
        // a later message of mine stays unread
        assertFalse(shown(activity, later).isSeen());
    }

    /**
     * Reads the adapter's stored item at the message's position and casts it to ChatHistory to
     * check its seen flag.
     */
    private static ChatHistory shown(ChatActivity activity, String id) {
        return (ChatHistory) activity.messagesAdapter.items.get(activity.messagesAdapter.getMessagePositionById(id)).item;
    }

    @Test
    public void aMessageArrivingWhileTheChatIsInTheBackgroundIsShownOnReturn() throws Exception {
        ChatActivity activity = open(chatId);
        // The screen is paused and stopped while the message arrives, and the text is checked
        // after it resumes.
        controller.pause().stop();
        peer.say(chatId, "هنوز بیداری؟");
        run(800);
        controller.start().resume();
        assertTrue(texts(activity.messagesList).contains("هنوز بیداری؟"));
    }

    @Test
    public void anAdminReadingWithNoSeenMarksNothingRead() throws Exception {
        peer.say(chatId, "سلام");
        // Opened as an admin would: NoSeen true and no Profile extra, so the peer's message must
        // stay unread on the server.
        ChatActivity activity = open(chatId, null, true);
        assertTrue(texts(activity.messagesList).contains("سلام"));
        assertFalse(history(peerToken).get(0).getAsJsonObject().get("isSeen").getAsBoolean());
    }

    @Test
    public void typingIsShownBothWays() throws Exception {
        ChatActivity activity = open(chatId);
        // Typing frames from the peer toggle the typing layout, visible on start and gone on stop.
        peer.sendFrame("type", "starttyping", "chatId", chatId);
        run(500);
        assertEquals(View.VISIBLE, activity.typingLayout.getVisibility());
        peer.sendFrame("type", "stoptyping", "chatId", chatId);
        run(500);
        assertEquals(View.GONE, activity.typingLayout.getVisibility());
        // A change to the input sends starttyping with my id as senderId.
        activity.editMessage.setText("د");
        assertEquals(meId, peer.await("starttyping").get("senderId").getAsString());
        // three seconds without typing: stop
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNotNull(peer.await("stoptyping"));
    }

    @Test
    public void aReplyChosenFromTheMenuIsSentWithTheQuotedMessage() throws Exception {
        String asked = peer.say(chatId, "فردا میای؟");
        ChatActivity activity = open(chatId);
        // The reply action is in the row's menu sheet; choosing it shows the quoted text above the
        // input.
        tap(activity, asked).findViewById(R.id.txtReply).performClick();
        assertEquals(View.VISIBLE, activity.replyLayout.getVisibility());
        assertEquals("فردا میای؟", activity.txtReply.getText().toString());
        activity.editMessage.setText("آره");
        activity.btnSend.performClick();
        JsonObject got = peer.await("message");
        // The sent frame carries the quoted message's id as replyId, and the reply bar hides after
        // sending.
        assertEquals(asked, got.get("replyId").getAsString());
        assertEquals(View.GONE, activity.replyLayout.getVisibility());
    }

    @Test
    public void anOwnMessageIsEditedThenDeletedThroughTheMenu() throws Exception {
        Peer mine = new Peer(meToken);
        // The message is sent from a socket of my own, so in the screen it is mine and its menu
        // offers edit and delete.
        String id = mine.say(chatId, "سلم");
        mine.closeBlocking();
        ChatActivity activity = open(chatId);
        Dialog menu = tap(activity, id);
        // own message: edit and delete, no reactions
        assertEquals(View.GONE, menu.findViewById(R.id.reactionRecycler).getVisibility());
        menu.findViewById(R.id.txtEdit).performClick();
        run(100);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.editMessage)).setText("سلام");
        edit.findViewById(R.id.btnOk).performClick();
        run(1000);
        // The edit is read back from the peer's side of the history.
        assertEquals("سلام", history(peerToken).get(0).getAsJsonObject().get("message").getAsString());
        assertTrue(texts(activity.messagesList).contains("سلام"));

        tap(activity, id).findViewById(R.id.txtDelete).performClick();
        run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        run(1000);
        // -1 means the adapter holds no row with that id after the delete.
        assertEquals(-1, activity.messagesAdapter.getMessagePositionById(id));
        assertEquals(id, peer.await("delete").get("messageId").getAsString());
    }

    @Test
    public void aReactionPickedInTheMenuIsStoredAndPickingItAgainRemovesIt() throws Exception {
        String id = peer.say(chatId, "عکس قشنگیه");
        ChatActivity activity = open(chatId);
        Dialog menu = tap(activity, id);
        // another's message: reactions, no edit or delete, no report in a private chat
        assertEquals(View.GONE, menu.findViewById(R.id.txtEdit).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.txtDelete).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.txtReport).getVisibility());
        RecyclerView reactions = menu.findViewById(R.id.reactionRecycler);
        // The first quick reaction is tapped; the peer must get a reaction frame for this message.
        reactions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAction).performClick();
        JsonObject got = peer.await("reaction");
        assertEquals(id, got.get("messageId").getAsString());
        // The server stores a reaction as the decimal code point of its emoji, for example 128077
        // for the thumbs-up.
        assertEquals(String.valueOf("👍".codePointAt(0)), history(meToken).get(0).getAsJsonObject().getAsJsonObject("myReaction").get("reaction").getAsString());
        reactions = tap(activity, id).findViewById(R.id.reactionRecycler);
        reactions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAction).performClick();
        run(1000);
        // Tapping the same reaction again must leave myReaction absent or JSON null.
        assertFalse(history(meToken).get(0).getAsJsonObject().has("myReaction")
                && !history(meToken).get(0).getAsJsonObject().get("myReaction").isJsonNull());
    }

    @Test
    public void aReactionPickedFromTheFullEmojiSheetIsStored() throws Exception {
        String id = peer.say(chatId, "😀");
        ChatActivity activity = open(chatId);
        Dialog menu = tap(activity, id);
        // imgExpand opens a second sheet with every emoji.
        menu.findViewById(R.id.imgExpand).performClick();
        run(100);
        RecyclerView emoji = ShadowDialog.getLatestDialog().findViewById(R.id.reactionRecycler);
        // Item 2 of the full sheet is tapped; the expected code point comes from the activity's
        // own reactions list at that index.
        emoji.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtAction).performClick();
        run(1000);
        // Choosing from the full sheet also closes the message menu under it.
        assertFalse(menu.isShowing());
        assertEquals(String.valueOf(activity.reactions.get(2).codePointAt(0)),
                history(meToken).get(0).getAsJsonObject().getAsJsonObject("myReaction").get("reaction").getAsString());
    }

    @Test
    public void theOtherUsersEditAndDeleteReachTheList() throws Exception {
        String id = peer.say(chatId, "سلم");
        ChatActivity activity = open(chatId);
        // Edit and delete are made by the peer over REST, and their socket events must change my
        // list.
        call("POST", "chat/message/edit", peerToken, "messageId", id, "message", "سلام!");
        run(800);
        assertTrue(texts(activity.messagesList).contains("سلام!"));
        call("DELETE", "chat/message?messageId=" + id, peerToken);
        run(800);
        assertEquals(-1, activity.messagesAdapter.getMessagePositionById(id));
    }

    /** A public group that both users joined; its id. */
    private String group() throws Exception {
        // The first public group from chat/group is joined by both users, so each side can send to
        // it and report in it.
        String id = call("GET", "chat/group", meToken).getAsJsonArray("groups").get(0).getAsJsonObject().get("_id").getAsString();
        call("POST", "chat/group/join", meToken, "chatId", id);
        call("POST", "chat/group/join", peerToken, "chatId", id);
        return id;
    }

    @Test
    public void aMessageInAGroupIsReported() throws Exception {
        String groupId = group();
        String id = peer.say(groupId, "تبلیغ");
        ChatActivity activity = open(groupId);
        // The report action shows only in groups; its confirm dialog is accepted, and the result
        // dialog must confirm the report.
        tap(activity, id).findViewById(R.id.txtReport).performClick();
        run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        run(1000);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("گزارش شما ارسال شد"));
    }

    @Test
    public void aReportTheServerRefusesShowsItsError() throws Exception {
        String groupId = group();
        String id = peer.say(groupId, "تبلیغ");
        ChatActivity activity = open(groupId);
        // meanwhile left on another device
        call("DELETE", "chat?chatId=" + groupId, meToken);
        tap(activity, id).findViewById(R.id.txtReport).performClick();
        run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        run(1000);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("chat not found"));
    }

    @Test
    public void leavingAGroupFromTheChatMenu() throws Exception {
        String groupId = group();
        ChatActivity activity = open(groupId);
        // Menu item 4 leaves the group: the screen finishes, and the peer's view of the group
        // holds one member.
        chatMenu(activity, 4);
        assertTrue(activity.isFinishing());
        assertEquals(1, call("GET", "chat/list/v2?chatId=" + groupId, peerToken).getAsJsonArray("chats")
                .get(0).getAsJsonObject().getAsJsonArray("members").size());
    }

    @Test
    public void theUserIsBlockedAndUnblockedFromTheChatMenu() throws Exception {
        ChatActivity activity = open(chatId);
        // Menu item 2 toggles the block, read back through the profile's isBlockedByMe flag; two
        // calls block, then unblock.
        chatMenu(activity, 2);
        assertTrue(GSON.toJson(call("GET", "profile/get/" + peerId, meToken)).contains("\"isBlockedByMe\":true"));
        chatMenu(activity, 2);
        assertTrue(GSON.toJson(call("GET", "profile/get/" + peerId, meToken)).contains("\"isBlockedByMe\":false"));
    }

    @Test
    public void clearingTheHistoryEmptiesItForMeOnly() throws Exception {
        peer.say(chatId, "یک");
        ChatActivity activity = open(chatId);
        // Menu item 1 clears the history only on my side; the peer still has the message.
        chatMenu(activity, 1);
        assertEquals(0, history(meToken).size());
        assertEquals(1, history(peerToken).size());
        assertEquals(0, activity.messagesAdapter.getMessagesCount());
    }

    @Test
    public void aPickedImageIsUploaded() throws Exception {
        // The read permission is granted before the screen opens, so the attach button goes
        // straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity activity = open(chatId);
        // An 8 by 8 PNG is written to the cache dir as the picked file.
        File png = new File(activity.getCacheDir(), "pic.png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        activity.findViewById(R.id.imgAttach).performClick();
        run(300);
        // Robolectric records the pick intent, and the test sends back RESULT_OK with the file's
        // Uri as the chosen image.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        JsonObject got = peer.await("message");
        assertEquals("image", got.getAsJsonObject("file").get("type").getAsString());
        // The stored message carries an imageUrl, and the peer got it with file type image.
        assertTrue(history(meToken).get(0).getAsJsonObject().has("imageUrl"));
    }

    /** Holds the mic and lets go. */
    private static void record(ChatActivity activity) throws Exception {
        // The first child of record_view is the mic; touch events go to it directly.
        View mic = activity.record_view.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the recorder can't write on the JVM: the file it would have written
        try (FileOutputStream out = new FileOutputStream(activity.recordFile)) {
            // 64 zero bytes give the upload a file to send.
            out.write(new byte[64]);
        }
        // The up event comes 900 ms after down, so the press has a length.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aRecordedVoiceIsUploaded() throws Exception {
        record(open(chatId));
        JsonObject got = peer.await("message");
        assertEquals("audio", got.getAsJsonObject("file").get("type").getAsString());
    }

    @Test
    public void anUploadTheServerRefusesShowsAnError() throws Exception {
        // The peer blocks me before the screen opens, so the server refuses the voice upload.
        call("POST", "user/block", peerToken, "userId", meId);
        record(open(chatId));
        run(1000);
        assertEquals("خطا در ارسال فایل!", toast());
        // The peer's history stays empty.
        assertEquals(0, history(peerToken).size());
    }

    @Test
    public void aRefusedTextGoesThroughTheForceSheetForVipOnly() throws Exception {
        // The peer blocks me, so a plain send fails and the force sheet opens with the text
        // already filled in.
        call("POST", "user/block", peerToken, "userId", meId);
        ChatActivity activity = open(chatId);
        activity.editMessage.setText("جواب بده");
        activity.btnSend.performClick();
        run(800);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("جواب بده", ((TextView) sheet.findViewById(R.id.editMessage)).getText().toString());
        assertEquals("گفتگو مسدود است", ((TextView) sheet.findViewById(R.id.txtCost)).getText().toString());
        // not VIP: the shop is offered, nothing sent
        sheet.findViewById(R.id.btnOk).performClick();
        run(300);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("ارسال پیام از این راه فقط برای کاربران ویژه است"));
        assertEquals(0, history(peerToken).size());
        // VIP
        String authority = call("POST", "store/payment/zarin", meToken, "packageId", "vip_30").get("authority").getAsString();
        // A vip_30 payment is marked paid on the test server, and the session user is reloaded so
        // the sheet now sees VIP.
        server.markPaid(authority);
        SessionStore.saveUser(GSON.fromJson(call("GET", "profile/get", meToken).get("user"), Users.User.class));
        // The same sheet is pressed again; this time the text is sent and reaches the peer's
        // history.
        sheet.findViewById(R.id.btnOk).performClick();
        run(1000);
        assertEquals("ارسال شد.", toast());
        assertEquals("جواب بده", history(peerToken).get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void olderHistoryIsPagedUntilTheEnd() throws Exception {
        Peer mine = new Peer(meToken);
        // 35 messages, five more than the first page of 30.
        for (int i = 1; i <= 35; i++) mine.say(chatId, "پیام " + i);
        mine.closeBlocking();
        ChatActivity activity = open(chatId);
        assertEquals(30, activity.messagesAdapter.getMessagesCount());
        // Scrolling to the adapter's last item asks for the older page. getItemCount is used for
        // scrolling, while the checks use getMessagesCount.
        activity.messagesList.scrollToPosition(activity.messagesAdapter.getItemCount() - 1);
        run(1000);
        assertEquals(35, activity.messagesAdapter.getMessagesCount());
        // the next page is empty: paging stops there, nothing waits
        activity.messagesList.scrollToPosition(activity.messagesAdapter.getItemCount() - 1);
        run(1000);
        assertEquals(35, activity.messagesAdapter.getMessagesCount());
        assertFalse(activity.loading);
        assertEquals(View.GONE, activity.progress.getVisibility());
    }

    @Test
    public void aHistoryThatCannotBeLoadedStopsTheSpinner() throws Exception {
        ChatActivity activity = open(chatId);
        // With chatId replaced, the history request fails, and refreshHistory must still clear
        // loading and hide the spinner.
        activity.chatId = "000000000000000000000000";
        activity.refreshHistory();
        run(1000);
        assertFalse(activity.loading);
        assertEquals(View.GONE, activity.progress.getVisibility());
    }
}
