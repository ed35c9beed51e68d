/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Device sign-in and sign-up, token refresh, version check, app settings, logs, device support.
 */
package chatserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Auth {
    private Auth() {
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        r.add("POST", "auth/version/check", false, q -> {
            String key = q.p("verKey");
            boolean outdated = key != null && Arrays.asList(st.str("outdated_api_keys").split(",")).contains(key);
            return obj("operation", "success", "hasUpdate", outdated, "force", outdated && st.num("force_update") != 0,
                    "version", st.str("app_version"));
        });

        r.add("GET", "service/app/settings", false, q -> {
            List<Object> result = new ArrayList<>();
            st.settings.forEach((k, v) -> result.add(obj("key", k, "value", v)));
            return obj("operation", "success", "result", result);
        });

        // Device sign-in: a known device gets a token, an unknown one is told to sign up (no token).
        r.add("POST", "auth/social/token", false, q -> {
            String account = q.need("accountId");
            Store.User u = byAccount(st, account);
            if (u == null) return obj("operation", "success");
            refuseBlocked(st, u);
            u.imei = q.p("imei");
            u.device = q.p("device");
            u.timezone = q.p("timezone");
            u.appVersion = q.p("verKey");
            u.lastSeen = Store.now();
            return obj("operation", "success", "userId", u.id, "token", st.issueToken(u));
        });

        r.add("POST", "auth/signup/social", false, q -> {
            String account = q.need("accountId");
            String name = q.need("name").trim();
            if (name.length() < 2) throw Http.fail(400, "name is too short");
            Store.User u = byAccount(st, account);
            boolean fresh = u == null;
            if (u != null) refuseBlocked(st, u);
            else {
                u = new Store.User();
                u.id = st.newId();
                u.accountId = account;
                u.regDate = Store.now();
                u.credit = st.num("signup_credit");
                st.users.put(u.id, u);
            }
            u.name = name;
            u.gender = "female".equals(q.p("gender")) ? "female" : "male";
            u.age = parseAge(q.p("age"));
            u.city = orEmpty(q.p("city"));
            u.country = orEmpty(q.p("country"));
            u.fcm = q.p("fcm");
            u.device = q.p("device");
            u.imei = q.p("imei");
            u.timezone = q.p("timezone");
            u.appVersion = q.p("verKey");
            u.lastSeen = Store.now();
            if (fresh) s.socket.sendAll(new ArrayList<>(st.online), obj("type", "newuser", "userId", u.id));
            return obj("operation", "success", "userId", u.id, "token", st.issueToken(u));
        });

        // Refresh: the refresh token must belong to the same user as the (possibly expired) token.
        r.add("POST", "auth/refresh", false, q -> {
            String userId = st.refTokens.get(q.p("refToken"));
            String[] old = q.p("token") == null ? null : st.tokens.get(q.p("token"));
            Store.User u = st.user(userId);
            if (u == null || old == null || !old[0].equals(userId) || u.deletedAt != null)
                return Http.status("fail", "invalid refresh token");
            refuseBlocked(st, u);
            st.tokens.remove(q.p("token"));
            Map<String, Object> t = st.issueToken(u);
            st.refTokens.remove(t.get("refToken"));
            t.put("refToken", q.p("refToken"));
            return t;
        });

        r.add("POST", "user/fcm", true, q -> {
            q.user.fcm = q.need("fcm");
            return ok();
        });

        r.add("POST", "service/log", false, q -> {
            Store.User author = st.byToken(q.token);
            Store.Item it = st.add(st.logs, author == null ? null : author.id, null, "log");
            it.text = q.need("data");
            return ok();
        });

        // Support for devices without an account: one support room per accountId.
        r.add("POST", "service/support", false, q -> {
            String account = q.need("accountId");
            Store.Chat c = supportRoom(st, account, true);
            Store.Msg m = st.addMsg(c, "acc:" + account, q.need("message"), q.p("replyId"));
            for (String admin : st.recipients(c, m.senderId)) s.socket.send(admin, ChatSocket.messageEvent(st, m));
            return obj("operation", "success", "messageId", m.id, "_id", m.id, "chatId", c.id);
        });

        r.add("GET", "service/support", false, q -> {
            Store.Chat c = supportRoom(st, q.need("accountId"), false);
            if (c == null) return new ArrayList<>();
            List<Store.Msg> h = st.history(c, null);
            Collections.reverse(h);
            List<Object> out = new ArrayList<>();
            for (Store.Msg m : Http.page(h, q.page(), 30)) out.add(st.msgView(m, null));
            return out;
        });
    }

    static Store.User byAccount(Store st, String account) {
        for (Store.User u : st.users.values()) if (account.equals(u.accountId) && u.deletedAt == null) return u;
        return null;
    }

    /** A deactivated account is blocked for good (a restricted one still signs in): 403 with a SignupResponse carrying the block details. */
    static void refuseBlocked(Store st, Store.User u) {
        if (u.active) return;
        throw new Http.ApiError(403, obj("operation", "fail", "error", "حساب کاربری شما مسدود شده است",
                "blockReason", u.blockReason, "blockUserMsg", u.blockUserMsg, "blockType", "permanent", "userId", u.id));
    }

    static Store.Chat supportRoom(Store st, String account, boolean create) {
        for (Store.Chat c : st.chats.values()) if (account.equals(c.supportAccount)) return c;
        if (!create) return null;
        Store.Chat c = new Store.Chat();
        c.id = st.newId();
        c.type = "support";
        c.supportAccount = account;
        c.accepted = true;
        c.regDate = Store.now();
        c.members.add(st.str("support_chat_user_id"));
        st.chats.put(c.id, c);
        return c;
    }

    static Double parseAge(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw Http.fail(400, "age is not a number");
        }
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
