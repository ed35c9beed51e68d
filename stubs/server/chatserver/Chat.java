/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Chat rooms (private, group, support), new chats that cost credit, history pages, read marks,
 * edit/delete/force, uploads, reactions, reports, deleted rooms and restore, notices, groups.
 */
package chatserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Chat {
    private Chat() {
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        Http.Handler list = q -> {
            if (q.p("chatId") != null) {
                Store.Chat c = st.needChat(q.p("chatId"), q.user);
                return obj("operation", "success", "chats", List.of(st.roomView(c, q.user)), "requests", List.of(), "requestCount", 0);
            }
            List<Store.Chat> chats = new ArrayList<>(), requests = new ArrayList<>();
            for (Store.Chat c : st.chats.values()) {
                if (!c.members.contains(q.user.id) || c.deletedFor.contains(q.user.id) || c.purgedFor.contains(q.user.id)) continue;
                if ("private".equals(c.type) && !c.accepted && !q.user.id.equals(c.owner)) requests.add(c);
                else chats.add(c);
            }
            chats.sort(Comparator.comparingLong(st::lastActivity).reversed());
            requests.sort(Comparator.comparingLong(st::lastActivity).reversed());
            List<Object> out = new ArrayList<>(), req = new ArrayList<>();
            for (Store.Chat c : Http.page(chats, q.page(), 30)) out.add(st.roomView(c, q.user));
            for (Store.Chat c : requests) req.add(st.roomView(c, q.user));
            return obj("operation", "success", "chats", out, "requests", req, "requestCount", requests.size());
        };
        r.add("GET", "chat/list", true, list);
        r.add("GET", "chat/list/v2", true, list);

        // Deleting a private room hides it for me (restorable); for a group it means leaving.
        r.add("DELETE", "chat", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            if ("group".equals(c.type)) c.members.remove(q.user.id);
            else {
                c.deletedFor.add(q.user.id);
                q.user.numberOfDelete++;
            }
            return ok();
        });

        r.add("DELETE", "chat/permanent", true, q -> {
            for (Store.Chat c : st.chats.values())
                if (c.members.contains(q.user.id) && c.deletedFor.contains(q.user.id)) {
                    c.purgedFor.add(q.user.id);
                    c.clearedAt.put(q.user.id, Store.now());
                }
            return ok();
        });

        r.add("POST", "chat/undelete", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            if (!c.deletedFor.contains(q.user.id) || c.purgedFor.contains(q.user.id)) throw Http.fail(400, "chat is not deleted");
            int cost = q.user.admin ? 0 : st.num("undelete_chat_cost");
            if (q.user.credit < cost) return obj("operation", "fail", "failType", "credit", "error", "سکه کافی ندارید");
            q.user.credit -= cost;
            c.deletedFor.remove(q.user.id);
            return obj("operation", "success", "credit", q.user.credit);
        });

        // History pages, newest first (30 a page); messageId, when given, pages from just before it.
        Http.Handler history = q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            List<Store.Msg> h = st.history(c, q.user);
            String before = q.p("messageId");
            if (before != null && !before.isEmpty())
                for (int i = 0; i < h.size(); i++) if (h.get(i).id.equals(before)) h = new ArrayList<>(h.subList(0, i));
            Collections.reverse(h);
            List<Object> out = new ArrayList<>(), replies = new ArrayList<>();
            for (Store.Msg m : Http.page(h, q.page(), 30)) out.add(st.msgView(m, q.user));
            for (Store.Msg m : h) {
                Store.Msg to = m.replyId == null ? null : st.msgs.get(m.replyId);
                if (to != null && to.senderId.equals(q.user.id) && !m.senderId.equals(q.user.id) && !m.seenBy.contains(q.user.id))
                    replies.add(obj("messageId", m.id, "replyId", to.id, "chatId", c.id, "text", String.valueOf(st.preview(m))));
            }
            return q.path.endsWith("v2") ? obj("operation", "success", "messages", out, "myReplys", replies) : out;
        };
        r.add("GET", "chat/history/v2", true, history);
        r.add("GET", "chat/history", true, history);

        r.add("POST", "chat/new", true, q -> {
            Store.User peer = st.needUser(q.need("userId"));
            if (peer.id.equals(q.user.id)) throw Http.fail(400, "cannot chat with yourself");
            if (st.blocked(peer.id, q.user.id))
                return obj("operation", "fail", "failType", "blocked", "error", "این کاربر شما را مسدود کرده است");
            Store.Chat c = st.privateChat(q.user.id, peer.id);
            if (c != null) { // an existing room (even a deleted one) is reopened at no cost
                c.deletedFor.remove(q.user.id);
                c.purgedFor.remove(q.user.id);
                return obj("operation", "success", "chatId", c.id, "credit", q.user.credit);
            }
            int cost = q.user.admin || peer.system ? 0 : st.num("new_chat_cost");
            if (q.user.credit < cost)
                return obj("operation", "fail", "failType", "credit", "error", "برای شروع گفتگو " + cost + " سکه لازم است", "credit", q.user.credit);
            q.user.credit -= cost;
            c = new Store.Chat();
            c.id = st.newId();
            c.type = "private";
            c.owner = q.user.id;
            c.accepted = peer.system;
            c.regDate = Store.now();
            c.members.add(q.user.id);
            c.members.add(peer.id);
            st.chats.put(c.id, c);
            st.notify(peer.id, "newChatRequest", q.user.id, "درخواست گفتگو", q.user.name + " درخواست گفتگو فرستاد");
            s.socket.send(peer.id, obj("type", "newchat", "chatId", c.id, "chatType", "private", "senderId", q.user.id,
                    "username", q.user.name, "avatar", q.user.avatar));
            requests(s, peer.id);
            return obj("operation", "success", "chatId", c.id, "credit", q.user.credit);
        });

        r.add("POST", "chat/set/status", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            if (Boolean.TRUE.equals(q.b("status"))) c.accepted = true;
            else c.deletedFor.add(q.user.id);
            requests(s, q.user.id);
            return ok();
        });

        r.add("POST", "chat/markAsRead", true, q -> {
            Store.Msg m = st.needMsg(q.need("messageId"));
            Store.Chat c = st.needChat(m.chatId, q.user);
            seen(s, c, q.user, m);
            return ok();
        });

        r.add("DELETE", "chat/message", true, q -> {
            Store.Msg m = st.needMsg(q.need("messageId"));
            Store.Chat c = st.needChat(m.chatId, q.user);
            if (!m.senderId.equals(q.user.id) && !q.user.admin) throw Http.fail(401, "not your message");
            m.deleted = true;
            s.socket.sendAll(st.recipients(c, q.user.id), obj("type", "delete", "chatId", c.id, "messageId", m.id, "senderId", q.user.id));
            return ok();
        });

        // Clears the history for me alone; my own screens are told ("removehistory": the chat list drops it).
        r.add("DELETE", "chat/messages", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            c.clearedAt.put(q.user.id, Store.now());
            s.socket.send(q.user.id, obj("type", "removehistory", "chatId", c.id));
            return ok();
        });

        r.add("POST", "chat/message/edit", true, q -> edit(s, q, false));

        // VIP (or admin) sending without a chat: to a chat id, or to a user (room made if needed).
        // Each message costs block_msg_cost coins (admins send free).
        r.add("POST", "chat/message/force", true, q -> {
            if (!q.user.admin && !st.hasSub(q.user, "remove_ads")) return obj("operation", "fail", "failType", "vip", "error", "فقط برای کاربران ویژه");
            int cost = q.user.admin ? 0 : st.num("block_msg_cost");
            if (q.user.credit < cost)
                return obj("operation", "fail", "failType", "credit", "error", "هر پیام از راه پشتیبانی " + cost + " سکه است و سکه کافی ندارید", "credit", q.user.credit);
            Store.Chat c;
            String asked = null;
            if (q.p("chatId") != null && !q.p("chatId").isEmpty()) c = st.needChat(q.p("chatId"), q.user);
            else {
                Store.User peer = st.needUser(q.need("userId"));
                c = st.privateChat(q.user.id, peer.id);
                if (c == null) {
                    c = new Store.Chat();
                    c.id = st.newId();
                    c.type = "private";
                    c.owner = q.user.id;
                    c.regDate = Store.now();
                    c.members.add(q.user.id);
                    c.members.add(peer.id);
                    st.chats.put(c.id, c);
                    asked = peer.id;
                }
            }
            // sent through support: a chat the peer blocked is no bar
            Store.Msg m = post(s, c, q.user, q.need("message"), q.p("replyId"), true);
            q.user.credit -= cost;
            if (asked != null) requests(s, asked);
            return obj("operation", "success", "messageId", m.id, "chatId", c.id, "credit", q.user.credit);
        });

        r.add("POST", "chat/upload", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            Http.Upload f = Profiles.needFile(q);
            String type = q.p("type") != null ? q.p("type") : f.contentType != null && f.contentType.startsWith("audio") ? "audio"
                    : f.contentType != null && f.contentType.startsWith("image") ? "image" : "file";
            Store.Msg m = post(s, c, q.user, obj("type", type, "url", st.saveUpload(f)), q.p("replyId"));
            return obj("operation", "success", "messageId", m.id, "url", ((Map<?, ?>) m.body).get("url"), "type", type,
                    "message", st.msgView(m, q.user));
        });

        r.add("POST", "chat/reaction/set", true, q -> react(s, q, q.i("reaction", 0)));
        r.add("POST", "chat/reaction/remove", true, q -> react(s, q, 0));

        r.add("POST", "chat/report", true, q -> {
            Store.Chat c = st.needChat(q.need("chatId"), q.user);
            String mid = q.p("messageId");
            Store.Msg m = mid == null || mid.isEmpty() ? null : st.needMsg(mid);
            if (q.user.admin && m != null) { // an admin's report (the report screen's button) takes the message down
                m.deleted = true;
                s.socket.sendAll(st.recipients(c, q.user.id), obj("type", "delete", "chatId", c.id, "messageId", m.id, "senderId", q.user.id));
                return ok();
            }
            String reported = m != null ? m.senderId : c.members.stream().filter(id -> !id.equals(q.user.id)).findFirst().orElse(null);
            for (Store.Item old : st.reports)
                if (old.from.equals(q.user.id) && c.id.equals(old.chatId) && java.util.Objects.equals(old.messageId, m == null ? null : m.id))
                    return ok();
            Store.Item rep = st.add(st.reports, q.user.id, reported, "group".equals(c.type) ? "group" : "private");
            rep.chatId = c.id;
            rep.messageId = m == null ? null : m.id;
            return ok();
        });

        r.add("GET", "chat/notice", true, q -> {
            List<Store.Item> all = Profiles.newestFirst(st.notices);
            int unseen = (int) all.stream().filter(n -> !n.views.contains(q.user.id)).count();
            List<Object> out = new ArrayList<>();
            for (Store.Item n : Http.page(all, q.page(), 30)) {
                out.add(obj("_id", n.id, "message", n.text, "regDate", Store.fmt(n.date), "views", n.views.size(),
                        "isSeen", n.views.contains(q.user.id)));
                if (q.p("noseen") == null) n.views.add(q.user.id);
            }
            return obj("operation", "success", "notices", out, "count", unseen);
        });

        r.add("GET", "chat/group", true, q -> {
            List<Object> out = new ArrayList<>();
            List<Store.Chat> groups = new ArrayList<>();
            for (Store.Chat c : st.chats.values()) if ("group".equals(c.type)) groups.add(c);
            for (Store.Chat c : Http.page(groups, q.page(), 30)) out.add(st.roomView(c, q.user));
            return obj("operation", "success", "groups", out, "chats", out);
        });

        r.add("POST", "chat/group/join", true, q -> {
            Store.Chat c = st.chats.get(q.need("chatId"));
            if (c == null || !"group".equals(c.type)) throw Http.fail(404, "group not found");
            if (!c.members.contains(q.user.id)) c.members.add(q.user.id);
            c.deletedFor.remove(q.user.id);
            return ok();
        });
    }

    /**
     * Stores a message from u into c and relays it to the other members (REST and socket share
     * this). Refused when u is restricted, or in a private room when either side blocked the other
     * (unless forced: a VIP message through support).
     */
    static Store.Msg post(Server s, Store.Chat c, Store.User u, Object body, String replyId) {
        return post(s, c, u, body, replyId, false);
    }

    static Store.Msg post(Server s, Store.Chat c, Store.User u, Object body, String replyId, boolean forced) {
        Store st = s.store;
        if (!st.member(c, u)) throw Http.fail(401, "not a member of this chat");
        if (st.restricted(u) || !u.active) throw new Http.ApiError(400, obj("operation", "fail", "failType", "restricted",
                "error", "حساب شما محدود شده است"));
        if ("private".equals(c.type) && !forced)
            for (String id : c.members)
                if (!id.equals(u.id) && (st.blocked(id, u.id) || st.blocked(u.id, id)))
                    throw new Http.ApiError(400, obj("operation", "fail", "failType", "blocked", "error", "گفتگو مسدود است"));
        if (body instanceof String && st.num("message_max_length") > 0 && ((String) body).length() > st.num("message_max_length"))
            throw Http.fail(400, "message is too long");
        boolean request = !c.accepted;
        Store.Msg m = st.addMsg(c, u.id, body, replyId);
        List<String> to = st.recipients(c, m.senderId);
        to.remove(u.id);
        s.socket.sendAll(to, ChatSocket.messageEvent(st, m));
        if (request && c.accepted) requests(s, u.id); // the answer accepted a request
        return m;
    }

    /** Tells a user how many chat requests wait for the user's answer ("requests", count). */
    static void requests(Server s, String userId) {
        int n = 0;
        for (Store.Chat c : s.store.chats.values())
            if ("private".equals(c.type) && !c.accepted && c.members.contains(userId) && !userId.equals(c.owner)
                    && !c.deletedFor.contains(userId) && !c.purgedFor.contains(userId)) n++;
        s.socket.send(userId, obj("type", "requests", "count", n));
    }

    /** Marks m and every earlier message of c as seen by u and tells the senders. */
    static void seen(Server s, Store.Chat c, Store.User u, Store.Msg upTo) {
        Store st = s.store;
        List<String> senders = new ArrayList<>();
        for (Store.Msg m : st.history(c, u))
            if (m.date <= upTo.date && m.seenBy.add(u.id) && !senders.contains(m.senderId) && !m.senderId.equals(u.id)) senders.add(m.senderId);
        s.socket.sendAll(senders, obj("type", "seen", "chatId", c.id, "messageId", upTo.id, "userId", u.id, "senderId", u.id));
    }

    static Object edit(Server s, Http.Req q, boolean admin) {
        Store st = s.store;
        Store.Msg m = st.needMsg(q.need("messageId"));
        Store.Chat c = st.chats.get(m.chatId);
        if (admin ? !q.user.admin : !m.senderId.equals(q.user.id)) throw Http.fail(401, "not allowed");
        if (!(m.body instanceof String)) throw Http.fail(400, "only text messages can be edited");
        m.body = q.need("message");
        m.edited = true;
        s.socket.sendAll(st.recipients(c, q.user.id), obj("type", "edit", "chatId", c.id, "messageId", m.id,
                "newMessage", m.body, "senderId", m.senderId));
        return ok();
    }

    /** Sets (code > 0) or removes the caller's reaction; answers ReactionSetResponse. */
    static Object react(Server s, Http.Req q, int code) {
        Store st = s.store;
        Store.Msg m = st.needMsg(q.need("messageId"));
        Store.Chat c = st.needChat(m.chatId, q.user);
        if (code > 0) m.reactions.put(q.user.id, code);
        else m.reactions.remove(q.user.id);
        Map<String, Object> ev = obj("type", "reaction", "chatId", c.id, "messageId", m.id, "senderId", q.user.id);
        ev.putAll(st.reactionView(m, null));
        s.socket.sendAll(st.recipients(c, q.user.id), ev);
        Map<String, Object> out = Http.ok();
        out.putAll(st.reactionView(m, q.user));
        return out;
    }
}
