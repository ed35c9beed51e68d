/*
 * Drives one conversation screen by combining REST paging, socket frames and local state.
 * requestPage loads history one request at a time and records the latest page asked for meanwhile.
 * Scrolling toward the oldest row asks for the next page, and jumping to a quoted message pages
 * backward through ScrollCallback until it is found. Outgoing text goes out as a JSON frame and
 * shows at once; the row stays in unsent under its tempId until an ack gives it a server id or an
 * error removes it and offers sending through the server. Views are bound before anything else
 * runs, and queued timers are cleared in onDestroy.
 */
package com.bs.doostino.app.activity.chat;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.activity.ItemBinder;
import com.bs.doostino.app.activity.NsfwScoreFileCoroutine;
import com.bs.doostino.app.activity.ViewHolderFactory;
import com.bs.doostino.app.activity.chat.viewholder.IncomingImageMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingTextMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingVoiceMessageViewHolder;
import com.bs.doostino.app.event.BlockEvent;
import com.bs.doostino.app.event.ChatMessageEvent;
import com.bs.doostino.app.event.RemoveHistoryEvent;
import com.bs.doostino.app.event.SocketConnected;
import com.bs.doostino.app.event.SocketDisconnected;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.ChatHistory2;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.app.model.NewReplyResult;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.model.SocketMessage;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.bs.doostino.app.widgets.RichContentEditText;
import com.bs.doostino.app.widgets.heart.HeartLayout;
import com.github.florent37.runtimepermission.RuntimePermission;
import com.github.florent37.runtimepermission.callbacks.PermissionListener;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.std.ichat.app.R;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.tougee.recorderview.AudioRecordView;
import com.zennovan.sdk.view.BannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import admin.avatars.RoomViewHolder;
import app.adapter.ItemAdapter;
import app.api.ApiClient;
import app.callbacks2.ChatAudioCallback;
import app.imageload.ProgressRequestBody;
import app.imageload.ReplySwipeCallback;
import app.profile3.UserProfilePopup;
import butterknife.Unbinder;
import chat.BlockUserCallback;
import chat.ChatActionModeCallback;
import chat.ChatListCallback;
import chat.ChatMessageClickListener;
import chat.ChatMessageListener;
import chat.ChatProfileCallback;
import chat.ChatRichContentListener;
import chat.ChatImageLoader;
import chat.ClearHistoryCallback;
import chat.DeleteMessageClickListener;
import chat.DismissDialogClickListener;
import chat.ExitGroupCallback;
import chat.HighlightRunnable;
import chat.MarkSeenCallback;
import chat.MessageAvatarListener;
import chat.MessageHoldersDefault;
import chat.NudeDetectCallback;
import chat.ReportMessageCallback;
import chat.ReportUserClickListener;
import chat.SendMessageClickListener;
import chat.ShopRedirectAction;
import chat.UnblockUserCallback;
import dialog.LoadingDialog;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import message.ChatMessage2;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.FileUtils;

/**
 * The chat screen: one private chat, group or support chat. History comes page by page from
 * chat/history/v2 (newest at the bottom); new messages, typing, seen marks, edits, deletes and
 * reactions arrive over myApplication's socket as EventBus events; text goes out over the socket,
 * images and voice through chat/upload.
 *
 * Started with the extras "Profile" (the peer, Users.User), "Chat" (the room, ChatRoom),
 * "AdminSupport" (an admin answering support) and "NoSeen" (an admin reading: nothing is marked
 * read). With a profile and no room the chat is created by newChatButton (chat/new).
 */
public class ChatActivity extends BaseActivity {

    /** Custom content type of voice messages (MessageHoldersDefault). */
    public static final byte CONTENT_TYPE_VOICE = 1;

    // Views, bound by ChatActivity_ViewBinding
    public HeartLayout heartLayout;
    public CoordinatorLayout snackContainer;
    public Toolbar toolbar;
    public TextView txtName;
    public TextView txtOnlineStatus;
    public TextView textSupportHint;
    public ImageView imgAvatar;
    public ImageView imgMenu;
    public RichContentEditText editMessage;
    public MessagesList messagesList;
    public RecyclerView readyRecyclerView;
    public ImageView btnSend;
    public ViewGroup actionLayout;
    public DotProgressBar progress;
    public View typingLayout;
    public AudioRecordView record_view;
    public FloatingActionButton floatToDown;
    public FloatingActionButton floatReply;
    public TextView txtReplyUnread;
    public View newMessageLayout;
    public Button newChatButton;
    public View replyLayout;
    public TextView txtReply;
    public ImageView imgCloseReply;
    public ImageView adView;
    public ImageView myBanner;
    public View imgLaw;
    public ImageView btnCall;
    public ImageView btnVideo;
    public ViewGroup adlayout;
    public BannerView bannerView;
    public View imgCloseBanner;

    // The chat
    public String chatId;
    /** The id of a room that still exists; null when the peer left (deleted) the room. */
    public String roomId;
    /**
     * Set from the "Chat" extra; null when the screen opens from a profile only.
     */
    public ChatRoom chatRoom;
    /** The peer of a private chat. */
    public Users.User chatUser;
    /**
     * Taken from the session in onCreate; compared with sender and user ids to tell own messages
     * and frames from the peer's.
     */
    public String currentUserId;
    /** Whose messages in a group can't be reported; "" = no report in this chat. */
    public String ownerId = "";
    /**
     * From the "AdminSupport" extra: it enables the ready answers row and lifts the edit time
     * limit.
     */
    public boolean adminMode;
    /**
     * From the "NoSeen" extra: it suppresses every mark-read request and also sets
     * typingIndicatorOff.
     */
    public boolean noSeen;
    /**
     * Copy of the session user's admin flag, taken once in onCreate.
     */
    public boolean privileged;
    /**
     * Lets a restricted user still see the action row (showInput, onRecordDenied).
     */
    public boolean actionsUnlocked;
    /**
     * Computed once in onCreate as the negation of isRestricted.
     */
    public boolean canRecordAudio;
    /**
     * True for VIP or admin users.
     */
    public boolean hasVoiceAccess;
    public boolean isVoiceChat;
    public boolean recordingLocked;
    /**
     * True once a room exists for this screen; updateUserInfo shows the call button only then.
     */
    public boolean chatCreated;

    // Typing
    public boolean typingIndicatorOff;
    /**
     * Cleared by stopTypingRunnable and by sendText.
     */
    public boolean typingSent;
    public Handler typingHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends a stoptyping frame only while the socket is connected; typingSent is cleared even when
     * nothing could be sent.
     */
    public Runnable stopTypingRunnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, Object> frame = new HashMap<>();
            frame.put("type", "stoptyping");
            frame.put("chatId", chatId);
            if (myApplication.isConnected) myApplication.Connection.sendRawMessage(gson.toJson(frame));
            typingSent = false;
        }
    };

    // Permissions and pickers
    public boolean showPermissionDialog;
    public boolean mediaPermissionGranted;
    /**
     * Set to "attach" or "camera" just before the matching permission request.
     */
    public String pickerSource;
    /**
     * The uri onActivityResult uses for request code 9005, in place of the result intent's data.
     */
    public Uri pendingCaptureUri;

    // Shared text or file to send once the history is shown
    public String pendingText;
    public Uri pendingFile;

    // History paging
    public boolean loading;
    /**
     * Counts chat creation failures; newChatButton resets it and retryCreateChat allows two
     * delayed retries.
     */
    public int retryCount;
    /**
     * Number of page requests that arrived while one was in flight; pendingPage keeps only the
     * last page number among them.
     */
    public int pendingLoads;
    public int pendingPage;
    /**
     * Page of the latest history request; older history has higher page numbers.
     */
    public int page = 1;
    /**
     * Item count at which onChatScrolled last asked for the next page; -1 means no request yet. It
     * stops repeated requests while the count has not changed.
     */
    private int requestedAtCount = -1;

    /**
     * Set by replyToMessage and cleared by imgCloseReply, which sendText also calls after a
     * successful send.
     */
    public ChatHistory replyMessage;
    /** Replies to my messages not yet visited (floatReply). */
    public List<NewReplyResult.Reply> replies = new ArrayList<>();
    public ArrayList<String> reactions = new ArrayList<>(Arrays.asList(
            "👍", "❤️", "😂", "😮", "😢", "🙏", "😍", "🔥", "👏", "😡"));

    /**
     * Taken from messagesList in onCreate; position 0 is the newest row, at the bottom of the
     * screen.
     */
    public LinearLayoutManager layoutManager;
    public MessagesListAdapter<ChatHistory> messagesAdapter;

    // Voice
    public MediaRecorder mediaRecorder;
    public File recordFile;
    public MediaPlayer mediaPlayer;
    public int playingPosition = -1;

    /**
     * Serializes the socket frames, which are built as HashMaps.
     */
    private final Gson gson = new Gson();
    /** Messages sent over the socket and not yet acknowledged, by tempId. */
    private final Map<String, ChatHistory> unsent = new HashMap<>();
    /**
     * Runs the chat creation retries, the audio progress ticks and the typing timeout; onDestroy
     * removes everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private boolean socketLost;

    /** The one callback of chat creation (CreateChatCallback). */
    public interface ChatActivityListener {
        void onChatCreated();
    }

    /**
     * Loads older pages until the message a reply quotes is in the list, then scrolls to it
     * (ScrollToPositionRunnable) and flashes it.
     */
    public static final class ScrollCallback implements Callback<ChatHistory2> {
        public final ChatActivity activity;
        public final String messageId;

        public ScrollCallback(ChatActivity activity, String messageId) {
            this.activity = activity;
            this.messageId = messageId;
        }

        @Override
        public void onResponse(Call<ChatHistory2> call, Response<ChatHistory2> response) {
            // loading is cleared first so that loadOlderUntil and ordinary page requests can run
            // again.
            activity.loading = false;
            activity.progress.setVisibility(View.GONE);
            // A failed or empty page means nothing older can be found, so the search ends with a
            // not-found toast.
            if (!response.isSuccessful() || response.body() == null || response.body().getMessages() == null
                    || response.body().getMessages().isEmpty()) {
                AppHelper.showToast(activity, "پیام پیدا نشد!");
                return;
            }
            // Older messages go to the end of the adapter, which is the top of the screen.
            activity.messagesAdapter.addToEnd(response.body().getMessages(), false);
            activity.page++;
            int position = activity.messagesAdapter.getMessagePositionById(messageId);
            // Still not listed: another batch older than the oldest row is requested, repeating
            // until the message appears or a page comes back empty.
            if (position >= 0) activity.messagesList.post(new ScrollToPositionRunnable(this, position));
            else activity.loadOlderUntil(messageId);
        }

        @Override
        public void onFailure(Call<ChatHistory2> call, Throwable t) {
            activity.loading = false;
            activity.progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Every view field is null until this binding runs, so it must come before all view access
        // below.
        unbinder = new ChatActivity_ViewBinding(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);

        // A session user is required here; its id and its admin, VIP and restriction flags are
        // read once.
        Users.User me = SessionStore.getUser(this);
        currentUserId = me.getId();
        privileged = me.isAdmin();
        Intent intent = getIntent();
        chatUser = (Users.User) intent.getSerializableExtra("Profile");
        chatRoom = (ChatRoom) intent.getSerializableExtra("Chat");
        adminMode = intent.getBooleanExtra("AdminSupport", false);
        noSeen = intent.getBooleanExtra("NoSeen", false);
        canRecordAudio = !isRestricted();
        hasVoiceAccess = me.isVIP() || me.isAdmin();
        typingIndicatorOff = noSeen;

        String supportId = myApplication.getSettingString("support_chat_user_id");
        // The hint appears only when the peer is the configured support account.
        textSupportHint.setVisibility(chatUser != null && supportId.equals(chatUser.getId()) ? View.VISIBLE : View.GONE);

        MessageHolders holders = new MessageHolders();
        // One payload object is shared by every holder type, giving them all the same avatar
        // listener and audio callback.
        IncomingTextMessageViewHolder.MessageActions payload = new IncomingTextMessageViewHolder.MessageActions();
        payload.listener = new MessageAvatarListener(this);
        payload.audioCallback = new ChatAudioCallback(this, 0);
        holders.setIncomingTextConfig(IncomingTextMessageViewHolder.class, R.layout.item_incoming_text_message, payload);
        holders.setOutcomingTextConfig(OutcomingTextMessageViewHolder.class, R.layout.item_outcoming_text_message, payload);
        holders.setIncomingImageConfig(IncomingImageMessageViewHolder.class, R.layout.item_incoming_image_message, payload);
        holders.setOutcomingImageConfig(OutcomingImageMessageViewHolder.class, R.layout.item_outcoming_image_message, payload);
        // Voice rows use the custom content type; the MessageHoldersDefault instance is the
        // checker that decides which messages take it.
        holders.registerContentType(CONTENT_TYPE_VOICE,
                IncomingVoiceMessageViewHolder.class, payload, R.layout.item_incoming_voice_message,
                OutcomingVoiceMessageViewHolder.class, payload, R.layout.item_outcoming_voice_message,
                new MessageHoldersDefault());
        // currentUserId is the adapter's sender id, by which it lays out own messages as outgoing
        // rows.
        messagesAdapter = new MessagesListAdapter<>(currentUserId, holders, new ChatImageLoader(this));
        messagesAdapter.setOnMessageClickListener(new ChatMessageListener(this));
        messagesAdapter.setOnMessageLongClickListener(new ChatMessageClickListener(this));
        messagesList.setAdapter(messagesAdapter);
        layoutManager = (LinearLayoutManager) messagesList.getLayoutManager();
        messagesList.addOnScrollListener(new ChatScrollListener(this));
        // Swipe gestures: the first callback starts a reply and the second opens the delete
        // confirmation. Rows that are not ChatHistory, such as date headers, are ignored.
        new ItemTouchHelper(new ReplySwipeCallback(position -> {
            Object item = messagesAdapter.items.get(position).item;
            if (item instanceof ChatHistory) replyToMessage(this, (ChatHistory) item);
            return Unit.INSTANCE;
        }, position -> {
            Object item = messagesAdapter.items.get(position).item;
            if (item instanceof ChatHistory) handleMessageAction(this, (ChatHistory) item);
            return Unit.INSTANCE;
        })).attachToRecyclerView(messagesList);

        editMessage.addTextChangedListener(new TypingTextWatcher(this));
        editMessage.setCustomSelectionActionModeCallback(new ChatActionModeCallback(this));
        editMessage.setRichContentListener(new ChatRichContentListener(this));
        record_view.setCallback(new AudioRecordListener(this));
        btnCall.setOnClickListener(new AudioCallClickListener(this));
        imgCloseBanner.setOnClickListener(v -> adlayout.setVisibility(View.GONE));

        // Ready answers of admins answering support: a tap puts one into the input.
        String ready = myApplication.getSettingString("admin_ready_messages");
        if (adminMode && !ready.isEmpty()) {
            // One chip per line of the setting: "Hi\nThanks" gives two ready answers.
            ArrayList<String> readyMessages = new ArrayList<>(Arrays.asList(ready.split("\n")));
            ItemAdapter<String, RoomViewHolder> readyAdapter = new ItemAdapter<>(ViewHolderFactory.INSTANCE,
                    new ItemBinder(text -> {
                        // A tap replaces the input text and puts the cursor after it.
                        editMessage.setText(text);
                        editMessage.setSelection(text.length());
                        return Unit.INSTANCE;
                    }, readyMessages), null, 0, null);
            readyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            readyRecyclerView.setAdapter(readyAdapter);
            readyAdapter.setItems(readyMessages);
        } else {
            readyRecyclerView.setVisibility(View.GONE);
        }

        // These start hidden whatever the layout says; later events reveal them.
        btnSend.setVisibility(View.GONE);
        floatToDown.setVisibility(View.GONE);
        floatReply.setVisibility(View.GONE);
        txtReplyUnread.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        typingLayout.setVisibility(View.GONE);
        adlayout.setVisibility(View.GONE);
        btnVideo.setVisibility(View.GONE);

        // There are three ways to start. With a room, the history loads from page 1. With only a
        // profile, the new-chat button is shown. With neither, the screen closes before anything
        // reads chatUser.
        if (chatRoom != null) {
            chatId = chatRoom.get_id();
            // A deleted room keeps chatId, so its history can still be read, while roomId becomes
            // null.
            roomId = chatRoom.isDeleted() ? null : chatId;
            chatCreated = true;
            onChatRoomLoaded();
            showInput(true);
            requestPage(1);
        } else if (chatUser != null) {
            // No room yet: the peer's profile is shown and newChatButton creates (or reopens) it.
            showInput(false);
            progress.setVisibility(View.GONE);
        } else {
            finish();
            return;
        }
        // The passed profile is shown at once; the request then fetches a fresh copy for
        // ChatProfileCallback.
        if (chatUser != null) {
            updateUserInfo();
            ApiClient.getService(this).profileUser(chatUser.getId()).enqueue(new ChatProfileCallback(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and the registration lasts until
        // onDestroy. EventBus rejects a second registration of the same subscriber, hence the
        // check. Events also keep arriving while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Queued typing, retry, progress and typing-timeout callbacks are dropped so that none
        // runs against the destroyed screen.
        typingHandler.removeCallbacks(stopTypingRunnable);
        handler.removeCallbacksAndMessages(null);
        // Player and recorder are released and nulled, so later null checks see them as gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // unbinder is null only when onCreate did not reach the binding.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /** Shows the input row (a chat exists) or the new-chat button. */
    private void showInput(boolean chatExists) {
        newMessageLayout.setVisibility(chatExists ? View.GONE : View.VISIBLE);
        newChatButton.setVisibility(chatExists ? View.GONE : View.VISIBLE);
        editMessage.setEnabled(chatExists);
        // The action row needs a chat and either no restriction or an unlock. The recorder also
        // needs a chat, stays hidden for restricted users with no unlock exception, and stays
        // hidden while recordingLocked is set.
        actionLayout.setVisibility(chatExists && (!isRestricted() || actionsUnlocked) ? View.VISIBLE : View.GONE);
        record_view.setVisibility(chatExists && !isRestricted() && !recordingLocked ? View.VISIBLE : View.GONE);
    }

    // ---- Rules of this user and chat

    /** A restricted user may send text only. */
    public boolean isRestricted() {
        // also Context.isRestricted(), which views ask while the layout inflates, before a session may exist
        Users.User me = SessionStore.getUser(this);
        // isRestrict is a boxed Boolean, so null counts as not restricted; admins are never
        // restricted.
        return me != null && Boolean.TRUE.equals(me.isRestrict()) && !me.isAdmin();
    }

    /** The server sends the messages as plain text. */
    public boolean isEncrypted() {
        // onChatMessage decrypts only when this returns true, so incoming bodies are used as
        // received.
        return false;
    }

    /** Restricted users can't paste (nor cut) into the input. */
    public boolean isPasteDisabled() {
        return isRestricted();
    }

    /** The configured message length and line limits apply to users who are neither VIP nor admin. */
    public boolean isLimited() {
        Users.User me = SessionStore.getUser(this);
        return !me.isVIP() && !me.isAdmin();
    }

    /** Own messages can be edited or deleted for 3 minutes only; admins always. */
    public boolean isEditTimeLimited() {
        return !adminMode && !SessionStore.getUser(this).isAdmin();
    }

    // ---- Clicks bound in ChatActivity_ViewBinding

    public void imgAvatar() {
        // A null room counts as a private chat here; group chats never open a profile popup.
        if (chatUser != null && !"group".equals(chatRoom == null ? null : chatRoom.getType())) {
            new UserProfilePopup(this, chatUser);
        }
    }

    public void txtOnlineStatus() {
        imgAvatar();
    }

    public void imgMenu() {
        showChatMenu();
    }

    public void btnSend() {
        // Whitespace is trimmed before the emptiness check, so a blank message is not sent.
        String text = editMessage.getText() == null ? "" : editMessage.getText().toString().trim();
        if (text.isEmpty()) return;
        // The input is cleared only when sendText accepted the text; on failure it stays for
        // another try.
        if (sendText(text)) editMessage.setText("");
    }

    public void floatToDown() {
        // Position 0 is the newest message, at the bottom of the reversed list.
        messagesList.scrollToPosition(0);
    }

    /** Jumps to the oldest reply to my messages not yet visited. */
    public void floatReply() {
        if (replies.isEmpty()) return;
        // The first entry is removed; passing the same list to showReplies then only refreshes the
        // badge.
        NewReplyResult.Reply reply = replies.remove(0);
        showReplies(this, replies, null);
        scrollToMessage(reply.getMessageId());
    }

    public void newChatButton() {
        if (chatUser == null) return;
        // Disabled against repeated taps; showError and the last failed retry in retryCreateChat
        // enable it again.
        newChatButton.setEnabled(false);
        retryCount = 0;
        // The lambda reads the chatId field when it runs, so it opens whatever id is stored by
        // then.
        ApiClient.getService(this).ChatNew(chatUser.getId())
                .enqueue(new CreateChatCallback(this, () -> openChat(chatId)));
    }

    public void imgCloseReply() {
        replyMessage = null;
        replyLayout.setVisibility(View.GONE);
    }

    /** Admins: copies the chat id, for the admin screens. */
    public void onLawLongClick() {
        // Only admins, and only once a chat id exists.
        if (!SessionStore.getUser(this).isAdmin() || chatId == null) return;
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("chatId", chatId));
        AppHelper.showToast(this, "شناسه گفتگو کپی شد");
    }

    public void imgMic() {
        AppHelper.showToast(this, "برای ضبط صدا دکمه میکروفون را نگه دارید");
    }

    public void imgAttach() {
        // pickerSource records which button started the request before the permission answer
        // arrives.
        pickerSource = "attach";
        RuntimePermission.askPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                .ask(new PermissionResultListener(this));
    }

    public void imgCamera() {
        pickerSource = "camera";
        RuntimePermission.askPermission(this, Manifest.permission.CAMERA)
                .ask(new PermissionResultListener(this));
    }

    // ---- Loading

    /** Loads one history page; while one loads, the request waits (one at a time). */
    public void requestPage(int page) {
        // Without a chat there is nothing to load; the request is dropped, not queued.
        if (chatId == null) return;
        // Requests made during a load are coalesced: while page 2 loads, calls for pages 3 and 4
        // leave pendingLoads at 2 and pendingPage at 4.
        if (loading) {
            pendingLoads++;
            pendingPage = page;
            return;
        }
        loading = true;
        // page is updated when the request starts, so onChatScrolled's next request is page + 1
        // even before this one returns.
        this.page = page;
        progress.setVisibility(View.VISIBLE);
        ApiClient.getService(this).ChatHistoryV2(chatId, page, null).enqueue(new ChatHistoryCallback(this));
    }

    /** Loads the current page again (after a failed answer). */
    public void loadHistory() {
        // Clearing loading gets past the one-at-a-time guard, so the same page is asked for again.
        loading = false;
        requestPage(page);
    }

    /** Empties the list and loads it from the newest page. */
    public void refreshHistory() {
        messagesAdapter.clear();
        // Reset so that onChatScrolled can ask for page 2 even if the reloaded list ends at the
        // same count as before.
        requestedAtCount = -1;
        loading = false;
        requestPage(1);
    }

    /** Pages from the oldest message shown until messageId is in the list (ScrollCallback). */
    void loadOlderUntil(String messageId) {
        String oldest = null;
        // The list is newest-first, so the scan runs from the end to find the oldest ChatHistory,
        // skipping rows of other kinds. With no message rows, oldest stays null.
        for (int i = messagesAdapter.items.size() - 1; i >= 0 && oldest == null; i--) {
            Object item = messagesAdapter.items.get(i).item;
            if (item instanceof ChatHistory) oldest = ((ChatHistory) item).getId();
        }
        loading = true;
        progress.setVisibility(View.VISIBLE);
        // Unlike requestPage, this call always asks for page 1 and passes the oldest shown id as
        // the third argument. Its answer goes to ScrollCallback, which continues the search.
        ApiClient.getService(this).ChatHistoryV2(chatId, 1, oldest).enqueue(new ScrollCallback(this, messageId));
    }

    /** Scrolling near the oldest message shown loads the next older page. */
    public static void onChatScrolled(ChatActivity activity) {
        int count = activity.messagesAdapter.getItemCount();
        // Nothing happens while a load runs, without a chat, on an empty list, or when a request
        // was already made at this item count.
        if (activity.loading || activity.chatId == null || count == 0 || count == activity.requestedAtCount) return;
        // In the reversed list the highest positions are the oldest rows: with 40 items, seeing
        // position 37 or beyond asks for the next page. If that page adds no rows, the count stays
        // 40 and no further request fires until the list changes.
        if (activity.layoutManager.findLastVisibleItemPosition() >= count - 3) {
            activity.requestedAtCount = count;
            activity.requestPage(activity.page + 1);
        }
    }

    /** Shows the newest message (the first page only; older pages keep the place), which is then read. */
    public void scrollToEnd() {
        // After older pages have loaded the reader's place is kept; only a first-page load jumps
        // to the newest row.
        if (page > 1) return;
        // The scroll and the mark-read both run on the UI thread.
        runOnUiThread(() -> {
            messagesList.scrollToPosition(0);
            markNewestRead();
        });
    }

    /** Marks the newest message of the peer read (the server marks the earlier ones with it). */
    private void markNewestRead() {
        if (noSeen) return;
        // Walks from the newest row, skipping own messages and other row kinds. The loop ends at
        // the first message from someone else, whether or not a request was needed.
        for (MessagesListAdapter.Wrapper wrapper : messagesAdapter.items) {
            if (!(wrapper.item instanceof ChatHistory)) continue;
            ChatHistory message = (ChatHistory) wrapper.item;
            if (message.getUser() != null && !currentUserId.equals(message.getUser().getId())) {
                // Already seen messages and rows without a server id need no request.
                if (!message.isSeen() && message.getId() != null) {
                    ApiClient.getService(this).ChatMarkAsRead(message.getId()).enqueue(new MarkSeenCallback(message));
                }
                return;
            }
        }
    }

    public void scrollToMessage(String messageId) {
        if (messageId == null) return;
        int position = messagesAdapter.getMessagePositionById(messageId);
        // A message not yet in the list is searched for by paging older, unless a load is already
        // running, in which case nothing happens.
        if (position >= 0) scrollToPosition(this, position);
        else if (!loading) loadOlderUntil(messageId);
    }

    public static void scrollToPosition(ChatActivity activity, int position) {
        activity.messagesList.scrollToPosition(position);
        // The first post runs after the scroll has laid out rows, so the holder can be found. The
        // highlight is posted again, and skipped if the row still has no holder.
        activity.messagesList.post(() -> {
            RecyclerView.ViewHolder holder = activity.messagesList.findViewHolderForAdapterPosition(position);
            if (holder != null) activity.messagesList.post(new HighlightRunnable(activity, holder));
        });
    }

    /** Opens the chat chatId in this screen: its room, then its history. */
    public void openChat(String chatId) {
        this.chatId = chatId;
        // A room opened here is treated as live, so roomId equals chatId.
        roomId = chatId;
        chatCreated = true;
        showInput(true);
        // The room details and the history are fetched concurrently; refreshHistory clears the
        // list first.
        ApiClient.getService(this).ChatListV2(chatId).enqueue(new ChatListCallback(this));
        refreshHistory();
    }

    /** The room (chatRoom) is known: title, avatar and rules of a group; the peer of a private chat. */
    public void onChatRoomLoaded() {
        if (chatRoom == null) return;
        chatId = chatRoom.get_id();
        roomId = chatRoom.isDeleted() ? null : chatId;
        if ("group".equals(chatRoom.getType())) {
            // In a group, own messages are the ones that can't be reported; private chats leave
            // ownerId at its empty default.
            ownerId = currentUserId;
            txtName.setText(chatRoom.getTopic());
            txtOnlineStatus.setText(chatRoom.getCountMember() + " عضو");
            AppHelper.loadAvatar(imgAvatar, chatRoom.getAvatar(), null);
            btnCall.setVisibility(View.GONE);
        } else if (chatUser == null && chatRoom.getMembers() != null) {
            for (com.bs.doostino.app.model.Member member : chatRoom.getMembers()) {
                if (!currentUserId.equals(member.get_id())) {
                    ApiClient.getService(this).profileUser(member.get_id()).enqueue(new ChatProfileCallback(this));
                }
            }
        }
    }

    /** Shows the peer's name, avatar and online state. */
    public void updateUserInfo() {
        // Groups keep the title and avatar set in onChatRoomLoaded, so peer data is not applied.
        if (chatUser == null || (chatRoom != null && "group".equals(chatRoom.getType()))) return;
        txtName.setText(chatUser.getName());
        AppHelper.loadAvatar(imgAvatar, chatUser, null);
        // A missing online record counts as offline; a blocked peer shows the blocked label
        // whatever the online state.
        boolean online = chatUser.getOnline() != null && chatUser.getOnline().isStatus();
        txtOnlineStatus.setText(chatUser.isBlocked() ? "مسدود شده" : online ? "آنلاین" : "آفلاین");
        // The call button needs an existing chat and an unblocked peer.
        btnCall.setVisibility(chatCreated && !chatUser.isBlocked() ? View.VISIBLE : View.GONE);
    }

    public static void showReplies(ChatActivity activity, List<NewReplyResult.Reply> replies, Object unused) {
        // Identity check: when the caller passes activity.replies itself, as floatReply does,
        // clearing it first would also empty the source, so the copy is skipped.
        if (activity.replies != replies) {
            activity.replies.clear();
            activity.replies.addAll(replies);
        }
        // Zero replies hides both the button and the counter.
        int count = activity.replies.size();
        activity.floatReply.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        activity.txtReplyUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        activity.txtReplyUnread.setText(String.valueOf(count));
    }

    /** chat/new was refused for want of coins: the free coin gift is offered. */
    public static void showError(ChatActivity activity, String error) {
        // Gives the button back and offers the free coin gift; GiftDialogAction receives the
        // current chatId, which is null when no chat exists.
        activity.newChatButton.setEnabled(true);
        AppHelper.showDialogWithButtons(activity, activity.getString(R.string.free_coin), activity.getString(R.string.close), null,
                activity.getString(R.string.warning), error, new GiftDialogAction(activity, activity.chatId), null, null,
                R.drawable.dialog_warning, null);
    }

    /** chat/new did not reach the server: tried again twice, then the button is offered again. */
    public void retryCreateChat(ChatActivityListener listener) {
        // The counter counts failures. The first and second failures each lead to a new attempt
        // after one second. The third resets the counter and gives the button back, so at most
        // three attempts are made per tap if each one fails here.
        if (++retryCount <= 2) {
            // Posted on handler, so onDestroy cancels a pending retry.
            handler.postDelayed(() -> ApiClient.getService(this).ChatNew(chatUser.getId())
                    .enqueue(new CreateChatCallback(this, listener)), 1000L);
        } else {
            retryCount = 0;
            newChatButton.setEnabled(true);
            AppHelper.showToast(this, "خطا در ارتباط با سرور");
        }
    }

    // ---- Sending

    /** Sends a text over the socket; false (input kept) when there is no connection or chat. */
    public boolean sendText(String text) {
        // Without a chat the text is parked in pendingText, and the input keeps it.
        if (chatId == null) {
            pendingText = text;
            return false;
        }
        if (!myApplication.isConnected) {
            AppHelper.showToast(this, "اتصال برقرار نیست، دوباره تلاش کنید");
            return false;
        }
        // The tempId comes back in the ack or error frame and is the key in unsent.
        String tempId = "tmp" + System.currentTimeMillis();
        HashMap<String, Object> frame = new HashMap<>();
        frame.put("type", "message");
        frame.put("chatId", chatId);
        frame.put("message", text);
        frame.put("tempId", tempId);
        ChatHistory message = newOwnMessage(text);
        // The reply goes out as replyId only. The local copy gets a Reply with the quoted text and
        // author, so the preview shows before the server answers.
        if (replyMessage != null) {
            frame.put("replyId", replyMessage.getId());
            Reply reply = new Reply();
            reply.setMessageId(replyMessage.getId());
            reply.setMessage(replyMessage.getMessage());
            reply.setName(replyMessage.getUser() == null ? null : replyMessage.getUser().getName());
            message.setReply(reply);
        }
        // A frame the connection refuses leaves no row and no unsent entry.
        if (!myApplication.Connection.sendRawMessage(gson.toJson(frame))) {
            AppHelper.showToast(this, "اتصال برقرار نیست، دوباره تلاش کنید");
            return false;
        }
        // No stoptyping frame is sent here; the pending one is only cancelled.
        typingHandler.removeCallbacks(stopTypingRunnable);
        typingSent = false;
        // Shown at once with the timer icon (no id) until the server's ack gives it its id.
        unsent.put(tempId, message);
        // true scrolls the list to the new row.
        messagesAdapter.addToStart(message, true);
        // This also clears replyMessage, so the next message is not a reply.
        imgCloseReply();
        return true;
    }

    /**
     * The message gets a sender, a body and a date but no id; ack handling later sets the id.
     */
    private ChatHistory newOwnMessage(Object body) {
        Users.User me = SessionStore.getUser(this);
        ChatHistory.Sender sender = new ChatHistory.Sender();
        sender.set_id(me.getId());
        sender.setName(me.getName());
        sender.setPicture(me.getAvatar());
        sender.setVip(me.isVIP());
        sender.setAdmin(me.isAdmin());
        ChatHistory message = new ChatHistory();
        message.setSender(sender);
        message.setMessage(body);
        message.setRegDate(utcNow());
        return message;
    }

    private static String utcNow() {
        // Locale.ENGLISH keeps ASCII digits whatever the device language, and the zone is fixed to
        // UTC rather than the device's own.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Sends a picked file: images go through the indecency check first. */
    public void sendFile(File file, String mime) {
        // A null or non-image, non-audio MIME type goes up as "file"; audio types go up as
        // "audio".
        if (mime != null && mime.startsWith("image/")) checkAndSendImage(file);
        else sendAttachment(file, mime != null && mime.startsWith("audio/") ? "audio" : "file");
    }

    /** Sends a checked image (the server takes the file itself; the encoded copy is not needed). */
    public void sendImage(File file, String encodedImage) {
        sendAttachment(file, "image");
    }

    /** Uploads a file (chat/upload) with a progress dialog whose button cancels it. */
    public void sendAttachment(File file, String type) {
        // Ignored without a chat, without a file, or when the file does not exist.
        if (chatId == null || file == null || !file.exists()) return;
        // A one-element array lets the listener and the callbacks reach a dialog that is created
        // after them.
        final LoadingDialog[] dialog = new LoadingDialog[1];
        ProgressRequestBody body = new ProgressRequestBody(file, mimeTypeOf(file), new ProgressRequestBody.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int percent) {
                runOnUiThread(() -> {
                    // Progress can arrive before the dialog is assigned, so a null dialog skips
                    // the update; 100 is the maximum and percent the current value.
                    if (dialog[0] != null) dialog[0].updateProgress(100, percent);
                });
            }
        });
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Call<StatusResponse> call = ApiClient.getService(this).ChatUpload(part, chatId, type);
        // The dialog's button cancels this call through CancelCallOnClickListener.
        dialog[0] = AppHelper.showChatToast(this, "در حال ارسال...", "", "لغو", new CancelCallOnClickListener(call), R.drawable.dialog_info);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                dialog[0].dismiss();
                // Success needs a 2xx status, a body and the operation "success"; the list is then
                // reloaded, since the uploaded message has no local row.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().getOperation())) {
                    onMessageSent();
                } else {
                    AppHelper.showToast(ChatActivity.this, "خطا در ارسال فایل!");
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                dialog[0].dismiss();
                // A cancel from the dialog also ends here; only other failures show the error
                // toast.
                if (!call.isCanceled()) AppHelper.showToast(ChatActivity.this, "خطا در ارسال فایل!");
            }
        });
    }

    /** Scores the image off the main thread; NudeDetectCallback warns or sends it. */
    private void checkAndSendImage(File file) {
        NsfwScoreFileCoroutine check = new NsfwScoreFileCoroutine(file, new NudeDetectCallback(this, file));
        // Runs on the IO dispatcher; the lambda calls the suspend invoke by passing on the
        // continuation.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> check.invoke(continuation));
    }

    public static String encodeImage(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file length. read may return fewer bytes per call, so the
            // loop continues until the buffer is full or the stream ends, and only the bytes read
            // are encoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            // Any read failure yields null instead of a partial encoding.
            return null;
        }
    }

    public static String mimeTypeOf(File file) {
        // A name without an extension gives an empty string, for which MimeTypeMap finds no type,
        // so the name-based fallback takes over.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        if (mime == null) {
            String name = file.getName().toLowerCase(Locale.ENGLISH);
            // Used only when the map knows no type: a name ending ".aac" becomes audio/mp4,
            // ".jpeg" image/jpeg, and anything unmatched the generic binary type.
            if (name.endsWith(".3gp") || name.endsWith(".m4a") || name.endsWith(".aac")) mime = "audio/mp4";
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) mime = "image/jpeg";
            else if (name.endsWith(".png")) mime = "image/png";
            else mime = "application/octet-stream";
        }
        return mime;
    }

    /** A message went through REST (force send, upload): the list is loaded again. */
    public void onMessageSent() {
        // Messages sent through REST have no local row, so the whole list is reloaded.
        refreshHistory();
    }

    /** The recording was refused to this user. */
    public void onRecordDenied() {
        // The action row follows the same rule as in showInput, leaving the recorder out.
        actionLayout.setVisibility(!isRestricted() || actionsUnlocked ? View.VISIBLE : View.GONE);
        AppHelper.showToast(this, "ارسال پیام صوتی برای شما فعال نیست");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored.
        if (resultCode != RESULT_OK) return;
        // Request code 9004 takes the uri from the result intent and 9005 the stored
        // pendingCaptureUri. Any other code yields null, and nothing is sent.
        Uri uri = requestCode == 9004 && data != null ? data.getData() : requestCode == 9005 ? pendingCaptureUri : null;
        if (uri == null) return;
        String path = FileUtils.getPath(this, uri);
        // Both picker results go through the image check, whatever their type; a path that can't
        // be resolved sends nothing.
        if (path != null) checkAndSendImage(new File(path));
    }

    // ---- Message actions

    public static void sendReaction(ChatActivity activity, ChatHistory message, int codePoint) {
        // The reaction is sent as an int code point; ReactionSetCallback gets the message to
        // update.
        ApiClient.getService(activity).ChatReactionSet(message.getId(), codePoint)
                .enqueue(new ReactionSetCallback(activity, message));
    }

    public static void replyToMessage(ChatActivity activity, ChatHistory message) {
        // A message without a server id, still waiting for its ack, can't be answered.
        if (message.getId() == null) return;
        activity.replyMessage = message;
        String text = message.getText();
        // The preview is the message text; without text it is the image label when an image url
        // exists, else the voice label.
        if (text == null) text = message.getImageUrl() != null ? "تصویر" : "پیام صوتی";
        activity.txtReply.setText(text);
        activity.replyLayout.setVisibility(View.VISIBLE);
        activity.editMessage.requestFocus();
    }

    /** The menu's delete item: asks, then deletes (DeleteMessageClickListener). */
    public static void handleMessageAction(ChatActivity activity, ChatMessage2 message) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_delete_chatroom, null);
        ((TextView) view.findViewById(R.id.txtTitle)).setText("این پیام حذف شود؟");
        view.findViewById(R.id.btnOk).setOnClickListener(new DeleteMessageClickListener(activity, dialog, message));
        view.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    /** The menu's reply item (it hands over the adapter's copy of the message). */
    public static void replyToListedMessage(ChatActivity activity, ChatHistory message) {
        replyToMessage(activity, message);
    }

    /** The menu's report item: the report sheet (ReportUserClickListener). */
    public static void pinMessage(ChatActivity activity, ChatMessage2 message) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.view_bottomsheet_dialog_report, null);
        Button btnOk = view.findViewById(R.id.btnOk);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // Hidden at first; ReportUserClickListener receives the button, the bar and the dialog.
        progressBar.setVisibility(View.GONE);
        btnOk.setOnClickListener(new ReportUserClickListener(activity, btnOk, progressBar, dialog, message));
        dialog.setContentView(view);
        dialog.show();
    }

    // ---- Chat menu

    public void showChatMenu() {
        PopupMenu menu = new PopupMenu(this, imgMenu);
        boolean group = chatRoom != null && "group".equals(chatRoom.getType());
        // The items depend on state: history removal and report need a chat, block needs a private
        // chat with a known peer, and exit is offered only in groups. The ids 1 to 4 match the
        // switch below.
        if (chatId != null) menu.getMenu().add(0, 1, 0, getString(R.string.remove_history));
        if (chatUser != null && !group) {
            menu.getMenu().add(0, 2, 0, getString(chatUser.isBlocked() ? R.string.unblock_user : R.string.block_user));
        }
        if (chatId != null) menu.getMenu().add(0, 3, 0, getString(R.string.report_violation));
        if (group) menu.getMenu().add(0, 4, 0, "خروج از گروه");
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    ApiClient.getService(this).DeleteChatHistory(chatId).enqueue(new ClearHistoryCallback(this));
                    break;
                case 2:
                    // The blocked flag decides between unblock and block, matching the label
                    // chosen above.
                    if (chatUser.isBlocked()) ApiClient.getService(this).UserUnBlock(chatUser.getId()).enqueue(new UnblockUserCallback(this));
                    else ApiClient.getService(this).UserBlock(chatUser.getId()).enqueue(new BlockUserCallback(this));
                    break;
                case 3:
                    ApiClient.getService(this).ChatReport(chatId, null).enqueue(new ReportMessageCallback(this));
                    break;
                case 4:
                    ApiClient.getService(this).DeleteChatRoom(chatId).enqueue(new ExitGroupCallback(this));
                    // The screen closes at once, without waiting for ExitGroupCallback.
                    finish();
                    break;
            }
            return true;
        });
        menu.show();
    }

    /** The gift cooldown dialog closed: without a chat to go on with, the screen closes. */
    public static void handleGiftCooldown(ChatActivity activity, String chatId) {
        // With a chat the screen stays open.
        if (chatId == null) activity.finish();
    }

    /** Coins were received: a chat that could not be started is tried again. */
    public void continueChat(Object unused) {
        // Only tries again when no chat exists yet.
        if (chatId == null) newChatButton();
    }

    /** Force send is for VIP users: the shop is offered. */
    public void showVipRequired() {
        AppHelper.showDialogWithButtons(this, "خرید اشتراک", getString(R.string.close), null, getString(R.string.warning),
                "ارسال پیام از این راه فقط برای کاربران ویژه است", new ShopRedirectAction(this), null, null,
                R.drawable.dialog_info, null);
    }

    /** The sheet to send a refused text through the server (chat/message/force). */
    private void showForceSend(String text, String error) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_send_message_via_support, null);
        TextView txtCost = view.findViewById(R.id.txtCost);
        // The server's refusal text shows in the cost field, with the refused text ready to edit.
        txtCost.setText(error);
        EditText input = view.findViewById(R.id.editMessage);
        input.setText(text);
        Button btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new SendMessageClickListener(this, btnOk, input, dialog));
        dialog.setContentView(view);
        // Expanded so the input and button are visible without dragging.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    public void requestCallPermissions() {
        RuntimePermission.askPermission(this, Manifest.permission.RECORD_AUDIO).ask(new PermissionListener() {
            @Override
            public void onAccepted(RuntimePermission runtimePermission, List<String> accepted) {
                // After the grant the call button is clicked again, so its listener starts over
                // with the permission in place.
                showPermissionDialog = true;
                btnCall.performClick();
            }

            @Override
            public void onDenied(RuntimePermission runtimePermission, List<String> denied, List<String> foreverDenied) {
                AppHelper.showToast(ChatActivity.this, getString(R.string.not_apply_chat_permission));
            }
        });
    }

    /** Shows the playing voice message's position until it stops. */
    public void updateAudioProgress() {
        MediaPlayer player = mediaPlayer;
        // Stops without a player or with a position outside the list; the row must also be a
        // ChatHistory.
        if (player == null || playingPosition < 0 || playingPosition >= messagesAdapter.items.size()) return;
        Object item = messagesAdapter.items.get(playingPosition).item;
        if (!(item instanceof ChatHistory)) return;
        ChatHistory message = (ChatHistory) item;
        try {
            // A player that is no longer playing ends the ticking, with no further post.
            if (!player.isPlaying()) return;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            // Percent and mm:ss come from milliseconds: at 75000 of 150000 ms the progress is 50
            // and the time is 01:15; a zero duration gives 0.
            message.setProgress(duration > 0 ? position * 100 / duration : 0);
            message.setCurrentTime(String.format(Locale.ENGLISH, "%02d:%02d", position / 60000, position / 1000 % 60));
            messagesAdapter.update(message);
        } catch (IllegalStateException e) {
            return;
        }
        // Re-posted every 200 ms while playing; onDestroy clears handler.
        handler.postDelayed(this::updateAudioProgress, 200L);
    }

    // ---- Socket events (myApplication posts them on EventBus)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessageEvent event) {
        SocketMessage data = event.getData();
        // Events of other chats are ignored.
        if (chatId == null || !chatId.equals(data.getChatId())) return;
        ChatHistory.Sender author = new ChatHistory.Sender();
        author.set_id(data.getSenderId());
        author.setName(data.getUsername());
        author.setPicture(data.getAvatar());
        ChatHistory message = new ChatHistory();
        message.setId(data.getMessageId());
        message.setSender(author);
        // A file, when present, is the body instead of the text.
        message.setMessage(data.getFile() != null ? data.getFile() : data.getMessage());
        message.setReply(data.getMessageReply());
        // The receipt time, in UTC, stands as the message date.
        message.setRegDate(utcNow());
        if (isEncrypted()) message = crypto.SenderActions.decrypt(message);
        // Messages from hidden senders are dropped, as is a null result from decrypting.
        if (message == null || sender.SenderActions.isHidden(data.getSenderId())) return;
        // Scrolls to the new message only when the reader is at or next to the newest row; a
        // reader further up stays in place.
        messagesAdapter.addToStart(message, layoutManager.findFirstVisibleItemPosition() <= 1);
        typingLayout.setVisibility(View.GONE);
        // Each incoming message with an id is marked read unless noSeen is set.
        if (!noSeen && message.getId() != null) {
            ApiClient.getService(this).ChatMarkAsRead(message.getId()).enqueue(new MarkSeenCallback(message));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(SocketMessage data) {
        if (data.getType() == null) return;
        // Presence frames apply whatever their chat; only the status line of the current peer
        // changes.
        if ("online".equals(data.getType()) || "offline".equals(data.getType())) {
            if (chatUser != null && chatUser.getId().equals(data.getUserId())) {
                txtOnlineStatus.setText("online".equals(data.getType()) ? "آنلاین" : "آفلاین");
            }
            return;
        }
        // Every other frame must belong to this chat.
        if (chatId == null || !chatId.equals(data.getChatId())) return;
        // The target row, looked up once for edit and reaction; null when the id is absent or not
        // listed.
        ChatHistory message = data.getMessageId() == null ? null : findMessage(data.getMessageId());
        switch (data.getType()) {
            case "ack": {
                // Matched by the returned tempId. The row gets its server id and is rebound by
                // identity, since it had no id to be found by.
                ChatHistory sent = unsent.remove(data.getTempId());
                if (sent != null) {
                    sent.setId(data.getMessageId());
                    refresh(sent);
                }
                break;
            }
            case "error": {
                // The failed frame's row is removed, and the force-send sheet opens with its text
                // and the server's reason. An error with no known tempId only shows its text.
                ChatHistory failed = unsent.remove(data.getTempId());
                if (failed != null) {
                    int position = messagesAdapter.items.indexOf(wrapperOf(failed));
                    if (position >= 0) {
                        messagesAdapter.items.remove(position);
                        messagesAdapter.notifyItemRemoved(position);
                    }
                    showForceSend(failed.getText(), data.getError());
                } else if (data.getError() != null) {
                    AppHelper.showToast(this, data.getError());
                }
                break;
            }
            case "edit":
                if (message != null) {
                    message.setText(data.getNewMessage());
                    messagesAdapter.update(message);
                }
                break;
            case "delete":
                messagesAdapter.deleteById(data.getMessageId());
                break;
            case "reaction":
                if (message != null) {
                    message.setReactions(data.getReactions());
                    message.setReactionUsers(data.getReactionUsers());
                    messagesAdapter.update(message);
                }
                break;
            case "starttyping":
                if (!currentUserId.equals(data.getSenderId())) {
                    typingLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideTyping);
                    // Each starttyping restarts a 5 second timeout, so the indicator stays while
                    // frames keep arriving and hides 5 seconds after the last one.
                    handler.postDelayed(hideTyping, 5000L);
                }
                break;
            case "stoptyping":
                typingLayout.setVisibility(View.GONE);
                break;
            case "seen":
                // Frames about my own reading change nothing.
                if (currentUserId.equals(data.getUserId())) break;
                // The reader saw this message and every earlier one.
                int seenPosition = data.getMessageId() == null ? -1 : messagesAdapter.getMessagePositionById(data.getMessageId());
                // Marks own messages from the seen one to the end of the list, which means that
                // one and all older ones: seen at position 3 updates rows 3 onward. A missing or
                // unknown id gives -1, and the loop doesn't run.
                for (int i = Math.max(seenPosition, 0); seenPosition >= 0 && i < messagesAdapter.items.size(); i++) {
                    MessagesListAdapter.Wrapper wrapper = messagesAdapter.items.get(i);
                    if (wrapper.item instanceof ChatHistory && ((ChatHistory) wrapper.item).getId() != null
                            && currentUserId.equals(((ChatHistory) wrapper.item).getUser().getId())) {
                        ((ChatHistory) wrapper.item).setSeen(true);
                    }
                }
                messagesAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveHistory(RemoveHistoryEvent event) {
        // Rows are cleared only when the removal is for this chat.
        if (chatId != null && chatId.equals(event.getChatId())) messagesAdapter.clear();
    }

    /** Messages that came while the socket was down are fetched again once it is back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketDisconnected(SocketDisconnected event) {
        socketLost = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnected(SocketConnected event) {
        if (socketLost && chatId != null) refreshHistory();
        socketLost = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlock(BlockEvent event) {
        // Any block event, whichever user it concerns, refetches the current peer's profile.
        if (chatUser != null) ApiClient.getService(this).profileUser(chatUser.getId()).enqueue(new ChatProfileCallback(this));
    }

    /**
     * Declared below its uses; as an instance field it exists before any message handler runs.
     */
    private final Runnable hideTyping = () -> typingLayout.setVisibility(View.GONE);

    private ChatHistory findMessage(String id) {
        int position = messagesAdapter.getMessagePositionById(id);
        // The row at that position is cast to ChatHistory.
        return position < 0 ? null : (ChatHistory) messagesAdapter.items.get(position).item;
    }

    private MessagesListAdapter.Wrapper wrapperOf(ChatHistory message) {
        for (MessagesListAdapter.Wrapper wrapper : messagesAdapter.items) {
            // Compared by reference, so the row is found even before the message has an id.
            // Returns null when the object is no longer listed, for example after refreshHistory
            // cleared the adapter.
            if (wrapper.item == message) return wrapper;
        }
        return null;
    }

    /** Rebinds the row of this message object (found by identity: it may have no id yet). */
    private void refresh(ChatHistory message) {
        int position = messagesAdapter.items.indexOf(wrapperOf(message));
        if (position >= 0) messagesAdapter.notifyItemChanged(position);
    }
}
