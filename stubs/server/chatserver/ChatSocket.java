/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * The realtime WebSocket (org.java-websocket) the app's myApplication connects to.
 *
 * PROTOCOL (JSON text frames; server→client frames have the fields of model.SocketMessage,
 * call frames those of model.MessageModel {type, name, target, data}):
 *  connect   ws://127.0.0.1:<REST port + 1>/?token=<access token from auth/*>
 *            → {"type":"connected","userId":ME,"value":CONNECTION_ID}; a bad/expired token gets
 *              {"type":"error","error":...} and close code 4403 (refresh the token, reconnect).
 *  chat      → {"type":"message","chatId","message":TEXT,"tempId"?,"replyId"?}
 *            ← sender: {"type":"ack","tempId","messageId","chatId","status":"sent"}
 *              or {"type":"error","tempId","chatId","operation":"fail","status":FAILTYPE,"error"}
 *            ← other members: {"type":"message","chatId","chatType","messageId","senderId","username",
 *              "avatar","avatar64","avatar256","message" (text) or "file":{type,url},"replyId",
 *              "messageReply":Reply,"tempId","history":ChatHistory} (stored in history first)
 *  typing    → {"type":"starttyping"|"stoptyping","chatId"} ← others: same + "senderId","userId","username"
 *  seen      → {"type":"seen","chatId","messageId"} (marks it and all earlier read)
 *            ← senders: {"type":"seen","chatId","messageId","userId":READER}
 *  calls     → MessageModel start_call | create_offer | create_answer | ice_candidate | cancel_call |
 *              reject_call with "target":PEER_ID ("name" is set by the server to the sender's id)
 *            ← caller for start_call: {"type":"call_response","name":PEER,"data":"user is ready for call"
 *              | "user is not online"}; target gets offer_received, answer_received, ice_candidate,
 *              cancel_call_received, reject_call_received with "name":SENDER,"data" as sent.
 *  pushes from REST actions: "edit" (messageId,newMessage), "delete" (messageId), "reaction"
 *  (messageId,reactions,reactionUsers), "seen", "newchat" (chatId,senderId), "block"/"unblock"
 *  (blockerId,userId), "notice" (message), "online"/"offline" (userId, to chat partners), "like" (userId, to
 *  the liked user), "requests" (count of chat requests waiting for the user's answer, when one is made
 *  or answered), "credit" (count = the new credit, to whoever's coins a request changed; Server.serve),
 *  "removehistory" (chatId, to the user who cleared it), "newuser" (userId, to everyone online, on a sign-up).
 *  "ping" → {"type":"pong"}.
 */
package chatserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static chatserver.Http.obj;

final class ChatSocket extends WebSocketServer {
    private static final Set<String> CALLS = Set.of("start_call", "create_offer", "create_answer", "ice_candidate", "cancel_call", "reject_call");
    private final Server server;
    private final Map<String, Set<WebSocket>> conns = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(Server server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        Map<String, String> q = new HashMap<>();
        Http.parseUrlEncoded(URI.create(hs.getResourceDescriptor()).getRawQuery(), q);
        Store st = server.store;
        synchronized (st) {
            Store.User u = st.byToken(q.get("token"));
            if (u == null) {
                conn.send(Http.GSON.toJson(obj("type", "error", "operation", "fail", "error", "invalid or expired token")));
                conn.close(4403, "invalid token");
                return;
            }
            conn.setAttachment(u.id);
            conns.computeIfAbsent(u.id, k -> new HashSet<>()).add(conn);
            boolean first = st.online.add(u.id);
            u.lastSeen = Store.now();
            conn.send(Http.GSON.toJson(obj("type", "connected", "userId", u.id, "value", u.id + ":" + System.identityHashCode(conn))));
            if (first && !u.ghost) sendAll(partners(u.id), obj("type", "online", "userId", u.id));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String id = conn.getAttachment();
        if (id == null) return;
        Store st = server.store;
        synchronized (st) {
            Set<WebSocket> set = conns.get(id);
            if (set != null && set.remove(conn) && set.isEmpty()) {
                conns.remove(id);
                st.online.remove(id);
                Store.User u = st.user(id);
                if (u != null) u.lastSeen = Store.now() - 3 * 60_000L; // offline at once
                if (u != null && !u.ghost) sendAll(partners(id), obj("type", "offline", "userId", id));
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String id = conn.getAttachment();
        if (id == null) return;
        Store st = server.store;
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            conn.send(Http.GSON.toJson(obj("type", "error", "operation", "fail", "error", "not JSON")));
            return;
        }
        String type = s(in, "type"), chatId = s(in, "chatId");
        synchronized (st) {
            Store.User u = st.user(id);
            if (u == null || u.deletedAt != null) return;
            u.lastSeen = Store.now();
            try {
                if ("ping".equals(type)) conn.send(Http.GSON.toJson(obj("type", "pong")));
                else if (CALLS.contains(type)) call(u, type, s(in, "target"), in.get("data"));
                else if ("message".equals(type)) {
                    Store.Chat c = st.needChat(chatId, u);
                    Store.Msg m = Chat.post(server, c, u, need(in, "message"), s(in, "replyId"));
                    conn.send(Http.GSON.toJson(obj("type", "ack", "tempId", s(in, "tempId"), "messageId", m.id, "chatId", c.id, "status", "sent")));
                } else if ("starttyping".equals(type) || "stoptyping".equals(type)) {
                    Store.Chat c = st.needChat(chatId, u);
                    sendAll(st.recipients(c, u.id), obj("type", type, "chatId", c.id, "senderId", u.id, "userId", u.id, "username", u.name));
                } else if ("seen".equals(type)) {
                    Store.Msg m = st.needMsg(s(in, "messageId"));
                    Chat.seen(server, st.needChat(m.chatId, u), u, m);
                } else throw Http.fail(400, "unknown type " + type);
            } catch (Http.ApiError e) {
                Map<String, Object> err = obj("type", "error", "tempId", s(in, "tempId"), "chatId", chatId, "operation", "fail");
                if (e.body instanceof Map) {
                    err.put("error", ((Map<?, ?>) e.body).get("error"));
                    err.put("status", ((Map<?, ?>) e.body).get("failType"));
                }
                conn.send(Http.GSON.toJson(err));
            }
        }
    }

    /** Call signalling: relays MessageModel frames to the target with name = sender id. */
    private void call(Store.User u, String type, String target, Object data) {
        Store st = server.store;
        Store.User peer = st.user(target);
        boolean reachable = peer != null && conns.containsKey(peer.id) && peer.callAvailable && !st.blocked(peer.id, u.id);
        if ("start_call".equals(type)) {
            send(u.id, obj("type", "call_response", "name", target, "target", u.id,
                    "data", reachable ? "user is ready for call" : "user is not online"));
            return;
        }
        if (!reachable) return;
        String out = switch (type) {
            case "create_offer" -> "offer_received";
            case "create_answer" -> "answer_received";
            case "cancel_call" -> "cancel_call_received";
            case "reject_call" -> "reject_call_received";
            default -> type;
        };
        send(peer.id, obj("type", out, "name", u.id, "target", peer.id, "data", data));
    }

    /** The frame "message" sent to the other members when a message was stored. */
    static Map<String, Object> messageEvent(Store st, Store.Msg m) {
        Store.User u = st.user(m.senderId);
        Store.Chat c = st.chats.get(m.chatId);
        Store.Msg r = m.replyId == null ? null : st.msgs.get(m.replyId);
        return obj("type", "message", "chatId", m.chatId, "chatType", c == null ? null : "support".equals(c.type) ? "private" : c.type,
                "messageId", m.id, "senderId", m.senderId, "username", u == null ? "مهمان" : u.name,
                "avatar", u == null ? null : u.avatar, "avatar64", u == null ? null : u.avatar, "avatar256", u == null ? null : u.avatar,
                "message", m.body instanceof String ? m.body : null, "file", m.body instanceof String ? null : m.body,
                "replyId", m.replyId, "messageReply", r == null ? null : st.replyView(r), "history", st.msgView(m, null));
    }

    /** Users sharing a private chat with id (told about online/offline). */
    private List<String> partners(String id) {
        List<String> out = new ArrayList<>();
        for (Store.Chat c : server.store.chats.values())
            if ("private".equals(c.type) && c.members.contains(id))
                for (String m : c.members) if (!m.equals(id) && !out.contains(m)) out.add(m);
        return out;
    }

    void send(String userId, Object frame) {
        Set<WebSocket> set = conns.get(userId);
        if (set == null) return;
        String json = Http.GSON.toJson(frame);
        for (WebSocket c : set) if (c.isOpen()) c.send(json);
    }

    void sendAll(List<String> userIds, Object frame) {
        for (String id : userIds) send(id, frame);
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    private static String need(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) throw Http.fail(400, "missing " + k);
        return v;
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
