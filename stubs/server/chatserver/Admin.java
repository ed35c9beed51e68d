/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Admin endpoints the app calls; every one needs a user made admin through user/set-access.
 */
package chatserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Admin {
    private Admin() {
    }

    static void need(Http.Req q) {
        if (!q.user.admin) throw Http.fail(401, "admins only");
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        r.add("POST", "admin/group/rename", true, q -> {
            need(q);
            group(st, q).topic = q.need("name");
            return ok();
        });

        r.add("POST", "admin/group/avatar", true, q -> {
            need(q);
            Store.Chat c = group(st, q);
            c.avatar = st.saveUpload(Profiles.needFile(q));
            return obj("operation", "success", "avatar", c.avatar, "url", c.avatar);
        });

        r.add("POST", "admin/message/edit", true, q -> Chat.edit(s, q, true));

        r.add("POST", "admin/set/setting", true, q -> {
            need(q);
            String key = q.need("key"), value = q.p("value") == null ? "" : q.p("value");
            Object v = value;
            try {
                v = value.contains(".") ? (Object) Double.parseDouble(value) : (Object) Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
            st.settings.put(key, v);
            return ok();
        });

        // A notice for everyone (chat/notice) plus a notification to every user.
        r.add("POST", "admin/send-notif", true, q -> {
            need(q);
            Store.Item n = st.add(st.notices, q.user.id, null, "notice");
            n.text = q.need("message");
            for (Store.User u : st.users.values())
                if (!u.system && u.deletedAt == null) st.notify(u.id, "adminNotification", q.user.id, "اطلاعیه", n.text);
            s.socket.sendAll(new ArrayList<>(st.online), obj("type", "notice", "message", n.text, "messageId", n.id));
            return ok();
        });

        // Support rooms: all of them, and those whose last message waits for an answer.
        r.add("GET", "admin/chat/support/v2", true, q -> {
            need(q);
            String support = st.str("support_chat_user_id");
            List<Store.Chat> all = new ArrayList<>();
            for (Store.Chat c : st.chats.values()) if (st.isSupport(c)) all.add(c);
            all.sort((a, b) -> Long.compare(st.lastActivity(b), st.lastActivity(a)));
            List<Object> chats = new ArrayList<>(), fresh = new ArrayList<>();
            for (Store.Chat c : Http.page(all, q.page(), 30)) {
                Map<String, Object> v = st.roomView(c, st.user(support));
                chats.add(v);
                Store.Msg last = st.lastMsg(c, null);
                if (last != null && !last.senderId.equals(support)) fresh.add(v);
            }
            return obj("operation", "success", "chats", chats, "newSupports", fresh);
        });

        r.add("GET", "admin/reports", true, q -> {
            need(q);
            String type = q.p("type");
            List<Store.Item> list = new ArrayList<>();
            for (Store.Item rep : Profiles.newestFirst(st.reports)) if (type == null || type.equals(rep.type)) list.add(rep);
            List<Object> out = new ArrayList<>();
            for (Store.Item rep : Http.page(list, q.page(), 30)) {
                Store.Chat c = st.chats.get(rep.chatId);
                Store.Msg m = rep.messageId == null ? null : st.msgs.get(rep.messageId);
                out.add(obj("_id", rep.id, "chat", c == null ? null : obj("_id", c.id, "type", c.type),
                        "message", m == null ? null : obj("_id", m.id, "message", m.body, "user", small(st, m.senderId)),
                        "reporter", small(st, rep.from), "reportedUserId", rep.to, "regDate", Store.fmt(rep.date), "isDeleting", false));
            }
            return obj("operation", "success", "reports", out);
        });

        r.add("DELETE", "admin/reports", true, q -> {
            need(q);
            st.reports.clear();
            return ok();
        });

        r.add("DELETE", "admin/report/delete/{reportId}", true, q -> {
            need(q);
            if (!st.reports.removeIf(x -> x.id.equals(q.vars.get("reportId")))) throw Http.fail(404, "report not found");
            return ok();
        });

        r.add("GET", "admin/user/transfers", true, q -> {
            need(q);
            String uid = q.p("userId");
            List<Store.Item> list = new ArrayList<>();
            for (Store.Item t : Profiles.newestFirst(st.transfers)) if (uid == null || uid.equals(t.from) || uid.equals(t.to)) list.add(t);
            List<Object> out = new ArrayList<>();
            for (Store.Item t : Http.page(list, q.page(), 50)) {
                Store.User from = st.user(t.from), to = st.user(t.to);
                out.add(obj("_id", t.id, "from", from == null ? null : st.userView(from, q.user), "to", to == null ? null : st.userView(to, q.user),
                        "count", t.amount, "regDate", Store.fmt(t.date)));
            }
            return obj("operation", "success", "results", obj("transfers", out, "count", list.size()));
        });

        r.add("POST", "admin/user/setvip", true, q -> {
            need(q);
            Store.Pack p = st.pack(q.need("packageId"));
            if (p == null) throw Http.fail(404, "package not found");
            st.applyPackage(target(st, q), p);
            return ok();
        });

        r.add("POST", "admin/user/flag", true, q -> {
            need(q);
            target(st, q).flag = q.i("flag", 0);
            return ok();
        });

        r.add("POST", "admin/user/name", true, q -> {
            need(q);
            Store.User u = target(st, q);
            if (q.p("name") != null && !q.p("name").isBlank()) u.name = q.p("name").trim();
            if (q.p("bio") != null) u.about = q.p("bio");
            return ok();
        });

        r.add("POST", "admin/user/verify", true, q -> {
            need(q);
            target(st, q).verify = q.b("status") == null || q.b("status");
            return ok();
        });

        r.add("POST", "admin/user/active", true, q -> {
            need(q);
            Store.User u = target(st, q);
            u.active = true;
            u.blockReason = u.blockUserMsg = null;
            return ok();
        });

        r.add("POST", "admin/user/permit", true, q -> {
            need(q);
            target(st, q).restrictUntil = 0;
            return ok();
        });

        r.add("POST", "admin/user/credit", true, q -> {
            need(q);
            target(st, q).credit = Math.max(0, q.i("credit", 0));
            return ok();
        });

        // Restrict for value days ("d") or hours ("h"); with deactivate the account is shut.
        r.add("POST", "admin/user/restrict", true, q -> {
            need(q);
            Store.User u = target(st, q);
            long unit = "h".equals(q.p("period")) ? 3600_000L : "m".equals(q.p("period")) ? 60_000L : Store.DAY;
            u.blockReason = q.p("reason");
            u.numberOfBlock++;
            if (Boolean.TRUE.equals(q.b("deactivate"))) {
                u.active = false;
                u.blockUserMsg = "تا " + Store.fmt(Store.now() + Math.max(1, q.i("value", 1)) * unit);
                st.tokens.values().removeIf(t -> t[0].equals(u.id));
            } else u.restrictUntil = Store.now() + Math.max(1, q.i("value", 1)) * unit;
            return ok();
        });

        r.add("POST", "admin/chat/undelete", true, q -> {
            need(q);
            Store.Chat c = st.chats.get(q.need("chatId"));
            if (c == null) throw Http.fail(404, "chat not found");
            c.deletedFor.clear();
            c.purgedFor.clear();
            return ok();
        });
    }

    static Store.User target(Store st, Http.Req q) {
        return st.needUser(q.need("userId"));
    }

    static Store.Chat group(Store st, Http.Req q) {
        Store.Chat c = st.chats.get(q.need("chatId"));
        if (c == null || !"group".equals(c.type)) throw Http.fail(404, "group not found");
        return c;
    }

    /** AdminReportResponse's small user: _id, name, picture sizes, gender. */
    static Object small(Store st, String id) {
        Store.User u = st.user(id);
        if (u == null) return obj("_id", id, "name", "مهمان", "gender", "male");
        return obj("_id", u.id, "name", u.name, "picture", u.avatar, "picture64", u.avatar, "picture256", u.avatar, "gender", u.gender);
    }
}
