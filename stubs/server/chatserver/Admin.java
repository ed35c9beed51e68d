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
                // Numbers may come with grouping commas, as the settings screen shows them.
                String n = value.replace(",", "");
                v = n.contains(".") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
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
                u.blockedAt = Store.now();
                u.blockUntil = Store.now() + Math.max(1, q.i("value", 1)) * unit;
                u.blockUserMsg = "تا " + Store.fmt(u.blockUntil);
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

        // Older support list: every support room, newest activity first.
        r.add("GET", "admin/chat/support", true, q -> {
            need(q);
            Store.User support = st.user(st.str("support_chat_user_id"));
            List<Store.Chat> all = new ArrayList<>();
            for (Store.Chat c : st.chats.values()) if (st.isSupport(c)) all.add(c);
            all.sort((a, b) -> Long.compare(st.lastActivity(b), st.lastActivity(a)));
            List<Object> chats = new ArrayList<>();
            for (Store.Chat c : Http.page(all, q.page(), 30)) chats.add(st.roomView(c, support));
            return obj("operation", "success", "chats", chats);
        });

        // Other accounts made on the same device (imei) as the user.
        r.add("GET", "admin/user/imei", true, q -> {
            need(q);
            Store.User u = target(st, q);
            List<Store.User> list = new ArrayList<>();
            if (u.imei != null && !u.imei.isEmpty())
                for (Store.User o : st.users.values())
                    if (!o.id.equals(u.id) && !o.system && u.imei.equals(o.imei)) list.add(o);
            return obj("operation", "success", "users", users(st, Http.page(list, q.page(), 30), q.user));
        });

        // The gifts a user has claimed (the last claim of each kind), newest first; label filters.
        r.add("GET", "admin/user/gifts", true, q -> {
            need(q);
            Store.User u = target(st, q);
            String label = q.p("label");
            List<Map.Entry<String, Long>> list = new ArrayList<>();
            for (Map.Entry<String, Long> g : u.gifts.entrySet())
                if (label == null || label.isEmpty() || g.getKey().equals(label) || g.getKey().startsWith(label + ":")) list.add(g);
            list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> g : Http.page(list, q.page(), 30))
                out.add(obj("description", giftName(g.getKey()), "prize", giftPrize(st, u, g.getKey()), "regDate", Store.fmt(g.getValue())));
            return obj("operation", "success", "result", out);
        });

        // Whether the user may claim a gift of this label now, and when it was last claimed.
        r.add("GET", "admin/user/check-gift", true, q -> {
            need(q);
            Store.User u = target(st, q);
            String label = q.p("label") == null ? "daily" : q.p("label");
            Long last = u.gifts.get(label);
            boolean can = "register".equals(label) ? last == null
                    : last == null || Store.now() - last >= Math.max(1, st.num("gift_hour")) * 3600_000L;
            return obj("operation", "success", "label", label, "canClaim", can, "lastClaim", last == null ? null : Store.fmt(last),
                    "gift", giftPrize(st, u, label));
        });

        // New users and messages per day for the last {day} days, oldest day first.
        r.add("GET", "admin/user/stats/days/{day}", true, q -> {
            need(q);
            int days = Math.max(1, Math.min(365, Integer.parseInt(q.vars.get("day"))));
            long today = Store.now() / Store.DAY * Store.DAY;
            List<Object> out = new ArrayList<>();
            for (int i = days - 1; i >= 0; i--) {
                long from = today - i * Store.DAY, to = from + Store.DAY;
                int users = 0, messages = 0;
                for (Store.User u : st.users.values()) if (!u.system && u.regDate >= from && u.regDate < to) users++;
                for (Store.Msg m : st.msgs.values()) if (m.date >= from && m.date < to) messages++;
                out.add(obj("date", Store.fmt(from).substring(0, 10), "users", users, "messages", messages));
            }
            return obj("operation", "success", "days", out);
        });

        // Requests answered for an endpoint ("admin/reports" or "GET admin/reports"; all when
        // none) over the last hour (12 slots), day (24) or week (7), oldest slot first.
        r.add("GET", "admin/service/stats", true, q -> {
            need(q);
            String endpoint = q.p("endpoint");
            String duration = q.p("duration") == null ? "day" : q.p("duration");
            int slots = "hour".equals(duration) ? 12 : "week".equals(duration) ? 7 : 24;
            long slot = "hour".equals(duration) ? 5 * 60_000L : "week".equals(duration) ? Store.DAY : 3600_000L;
            long end = Store.now(), start = end - slots * slot;
            int[] count = new int[slots];
            for (Object[] h : st.hits) {
                long t = (Long) h[0];
                String path = (String) h[1];
                if (t < start || t >= end) continue;
                if (endpoint != null && !endpoint.isEmpty() && !path.equals(endpoint) && !path.endsWith(" " + endpoint)) continue;
                count[(int) ((t - start) / slot)]++;
            }
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < slots; i++) out.add(obj("time", Store.fmt(start + i * slot), "count", count[i]));
            return obj("operation", "success", "endpoint", endpoint, "duration", duration, "stats", out);
        });

        // Deactivated or restricted users, name search, most blocked first.
        r.add("GET", "admin/users/block", true, q -> {
            need(q);
            String name = q.p("name") == null ? "" : q.p("name").trim().toLowerCase();
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values())
                if (!u.system && u.deletedAt == null && (!u.active || st.restricted(u))
                        && (name.isEmpty() || (u.name != null && u.name.toLowerCase().contains(name)))) list.add(u);
            list.sort((a, b) -> Integer.compare(b.numberOfBlock, a.numberOfBlock));
            return obj("operation", "success", "users", users(st, Http.page(list, q.page(), 30), q.user));
        });

        // Messages a user sent, newest first; type "private" or "group" picks the kind of chat.
        r.add("GET", "admin/user/messages", true, q -> {
            need(q);
            Store.User u = target(st, q);
            String type = q.p("type");
            List<Store.Msg> list = new ArrayList<>();
            for (Store.Msg m : st.msgs.values()) {
                Store.Chat c = st.chats.get(m.chatId);
                if (!m.senderId.equals(u.id) || m.deleted || c == null) continue;
                String kind = "group".equals(c.type) ? "group" : "private";
                if (type == null || type.isEmpty() || type.equals(kind)) list.add(m);
            }
            list.sort((a, b) -> Long.compare(b.date, a.date));
            List<Object> out = new ArrayList<>();
            for (Store.Msg m : Http.page(list, q.page(), 30)) {
                Store.Chat c = st.chats.get(m.chatId);
                out.add(obj("id", m.id, "chat", obj("id", c.id, "type", "group".equals(c.type) ? "group" : "private"),
                        "message", m.body, "regDate", Store.fmt(m.date)));
            }
            return obj("operation", "success", "messages", out);
        });

        // A user's rooms as the user sees them (deleted ones marked), newest activity first.
        r.add("GET", "admin/user/chats", true, q -> {
            need(q);
            Store.User u = target(st, q);
            List<Store.Chat> list = new ArrayList<>();
            for (Store.Chat c : st.chats.values()) if (c.members.contains(u.id)) list.add(c);
            list.sort((a, b) -> Long.compare(st.lastActivity(b), st.lastActivity(a)));
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : Http.page(list, q.page(), 30)) out.add(st.roomView(c, u));
            return obj("operation", "success", "chats", out, "requests", new ArrayList<>(), "requestCount", 0);
        });

        // A user's store payments, newest first (status: paid through the store).
        r.add("GET", "admin/user/payments", true, q -> {
            need(q);
            Store.User u = target(st, q);
            List<Store.Payment> list = new ArrayList<>();
            for (Store.Payment p : st.payments.values()) if (u.id.equals(p.userId)) list.add(p);
            list.sort((a, b) -> Long.compare(b.date, a.date));
            List<Object> out = new ArrayList<>();
            for (Store.Payment p : Http.page(list, q.page(), 30)) {
                Store.Pack pack = st.pack(p.packageId);
                out.add(obj("payment", obj("purchaseToken", p.token != null ? p.token : p.id, "status", p.paid,
                                "type", p.token != null ? "myket" : "zarinpal"),
                        "price", pack == null ? 0 : pack.price, "count", pack == null ? 0 : pack.count,
                        "regDate", Store.fmt(p.date), "package", pack == null ? null : st.packView(pack)));
            }
            return obj("operation", "success", "payments", out);
        });

        // Paid payments not yet credited: "approve" credits their packages, "reject" drops them.
        // Unpaid payments stay unpaid either way.
        r.add("POST", "admin/user/payment/approve", true, q -> {
            need(q);
            Store.User u = target(st, q);
            boolean approve = !"reject".equals(q.p("action"));
            int n = 0;
            for (java.util.Iterator<Store.Payment> it = st.payments.values().iterator(); it.hasNext(); ) {
                Store.Payment p = it.next();
                if (!u.id.equals(p.userId) || !p.paid || p.applied || st.pack(p.packageId) == null) continue;
                if (approve) {
                    st.applyPackage(u, st.pack(p.packageId));
                    p.applied = true;
                } else it.remove();
                n++;
            }
            return obj("operation", "success", "count", n);
        });

        r.add("GET", "admin/chat-room/users", true, q -> {
            need(q);
            Store.Chat c = st.chats.get(q.need("chatId"));
            if (c == null) throw Http.fail(404, "chat not found");
            List<Store.User> list = new ArrayList<>();
            for (String id : c.members) {
                Store.User u = st.user(id);
                if (u != null && u.deletedAt == null) list.add(u);
            }
            return obj("operation", "success", "users", users(st, Http.page(list, q.page(), 50), q.user), "count", list.size());
        });

        // Profile pictures no admin has approved yet, newest sign-up first.
        r.add("GET", "admin/user/avatars", true, q -> {
            need(q);
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : st.users.values())
                if (!u.system && u.deletedAt == null && u.avatar != null && !st.checkedAvatars.contains(u.avatar)) list.add(u);
            list.sort((a, b) -> Long.compare(b.regDate, a.regDate));
            return obj("operation", "success", "users", users(st, Http.page(list, q.page(), 30), q.user));
        });

        // action "approve" keeps the picture; any other ("reject") removes it and tells the user.
        r.add("POST", "admin/user/check/avatar", true, q -> {
            need(q);
            Store.User u = target(st, q);
            if (u.avatar == null) throw Http.fail(404, "no avatar");
            if ("approve".equals(q.p("action"))) st.checkedAvatars.add(u.avatar);
            else {
                u.avatar = null;
                st.notify(u.id, "info", q.user.id, "عکس پروفایل", "عکس پروفایل شما تایید نشد");
            }
            return ok();
        });

        // A picture an admin uploads for a user counts as approved.
        r.add("POST", "admin/user/avatar", true, q -> {
            need(q);
            Store.User u = target(st, q);
            u.avatar = st.saveUpload(Profiles.needFile(q));
            st.checkedAvatars.add(u.avatar);
            return obj("operation", "success", "avatar", u.avatar, "url", u.avatar, "user", st.userView(u, q.user));
        });

        r.add("DELETE", "admin/user/avatar/{userId}", true, q -> {
            need(q);
            Store.User u = st.needUser(q.vars.get("userId"));
            if (u.avatar == null) throw Http.fail(404, "no avatar");
            u.avatar = null;
            return ok();
        });

        // status false shuts the account (its tokens end); true opens it again.
        r.add("POST", "admin/user/status", true, q -> {
            need(q);
            Store.User u = target(st, q);
            u.active = !Boolean.FALSE.equals(q.b("status"));
            if (!u.active) {
                u.blockedAt = Store.now();
                u.blockUntil = 0;
                st.tokens.values().removeIf(t -> t[0].equals(u.id));
            }
            else u.blockReason = u.blockUserMsg = null;
            return ok();
        });

        r.add("DELETE", "admin/user/remove/{userId}", true, q -> {
            need(q);
            Store.User u = st.needUser(q.vars.get("userId"));
            if (u.system || u.id.equals(q.user.id)) throw Http.fail(400, "this user can't be removed");
            u.deletedAt = Store.now();
            st.tokens.values().removeIf(t -> t[0].equals(u.id));
            st.online.remove(u.id);
            return ok();
        });
    }

    /** Users.User rows of an admin list. */
    static List<Object> users(Store st, List<Store.User> list, Store.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : list) out.add(st.userView(u, viewer));
        return out;
    }

    static String giftName(String label) {
        if ("register".equals(label)) return "هدیه ثبت نام";
        if (label.startsWith("ads:")) return "هدیه تماشای تبلیغ";
        return "هدیه " + label;
    }

    /** Coins a gift of this label gives the user (as the gift endpoints pay them). */
    static int giftPrize(Store st, Store.User u, String label) {
        if ("register".equals(label)) return st.num("register_gift_coin");
        if (label.startsWith("ads:")) return st.num("ads_gift_coin");
        return st.hasSub(u, "remove_ads") ? st.num("gift_vip_coin_count") : st.num("gift_coin_count");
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
