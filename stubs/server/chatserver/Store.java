/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * In-memory data of the server and the JSON views of it in the shapes of the app's models
 * (com.bs.doostino.app.model.*; Gson default names = field names).
 */
package chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static chatserver.Http.obj;

final class Store {
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        String id, accountId, name, gender = "male", about = "", city = "", country = "", mobile, fcm, device, imei,
                timezone, appVersion, inviteCode, avatar, blockReason, blockUserMsg;
        Double age, lat, lng;
        int credit, flag, numberOfBlock, numberOfDelete;
        boolean admin, verify, isPrivate, callAvailable = true, ghost, active = true, hasBuy, system;
        long restrictUntil, regDate, lastSeen;
        long blockedAt, blockUntil; // when the account was shut; the end of a timed shut (0: shut for good)
        Long deletedAt;
        final List<String[]> gallery = new ArrayList<>(); // {id, path}
        final List<String> docs = new ArrayList<>();
        final Map<String, String> config = new LinkedHashMap<>();
        final List<Sub> subs = new ArrayList<>();
        final Map<String, Long> gifts = new HashMap<>(); // label → last claim time
    }

    static final class Sub {
        String id, type;
        Pack pack;
        long expire;
    }

    static final class Pack {
        String id, type, title, description, skuId, subscribeType;
        int price, count, discount;
        boolean special;
    }

    static final class Chat {
        String id, type, topic = "", avatar = "", owner, supportAccount;
        final List<String> members = new ArrayList<>();
        boolean accepted;
        long regDate;
        final Set<String> deletedFor = new HashSet<>(), purgedFor = new HashSet<>();
        final Map<String, Long> clearedAt = new HashMap<>();
    }

    static final class Msg {
        String id, chatId, senderId, replyId;
        Object body; // String text, or {type, url} for files
        long date;
        boolean deleted, edited;
        final Set<String> seenBy = new HashSet<>();
        final Map<String, Integer> reactions = new LinkedHashMap<>(); // userId → code point
    }

    static final class Item { // likes, visits, blocks, notifications, reports, transfers, stories, notices
        String id, from, to, type, title, text, extra, chatId, messageId, path, color;
        int amount;
        Boolean approved;
        long date;
        final Set<String> views = new HashSet<>();
    }

    static final class Payment {
        String id, userId, packageId, token, accountId;
        long date;
        boolean paid, applied;
    }

    final Map<String, Object> settings = new LinkedHashMap<>();
    final String adminPassword;
    final Path uploads;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> tokens = new HashMap<>(); // token → {userId, expiry ms}
    final Map<String, String> refTokens = new HashMap<>(); // refToken → userId
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final Map<String, Msg> msgs = new LinkedHashMap<>();
    final List<Item> likes = new ArrayList<>(), visits = new ArrayList<>(), blocks = new ArrayList<>(),
            notifs = new ArrayList<>(), notices = new ArrayList<>(), reports = new ArrayList<>(),
            transfers = new ArrayList<>(), stories = new ArrayList<>(), logs = new ArrayList<>();
    final List<Pack> packs = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Set<String> online = new HashSet<>();
    final Set<String> checkedAvatars = new HashSet<>(); // avatar paths an admin has approved
    final List<Object[]> hits = new ArrayList<>(); // {time ms, "METHOD path"} of every answered request
    private final SecureRandom random = new SecureRandom();
    private long seq = System.currentTimeMillis() / 1000 << 20;

    Store(Path settingsFile, String adminPassword) throws IOException {
        this.adminPassword = adminPassword;
        this.uploads = Files.createTempDirectory("chatserver-uploads");
        JsonArray list = JsonParser.parseString(Files.readString(settingsFile, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("settings");
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get("value");
            settings.put(o.get("key").getAsString(), v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
        }
        User support = new User();
        support.id = str("support_chat_user_id");
        support.name = "پشتیبانی";
        support.admin = support.verify = support.system = true;
        support.regDate = now();
        users.put(support.id, support);
        for (String topic : str("public_groups").split(",")) {
            if (topic.isBlank()) continue;
            Chat g = new Chat();
            g.id = newId();
            g.type = "group";
            g.topic = topic.trim();
            g.accepted = true;
            g.regDate = now();
            chats.put(g.id, g);
        }
        pack("shop", "۵۰ سکه", "coin_50", null, 50, 29000, 0, false);
        pack("shop", "۱۵۰ سکه", "coin_150", null, 150, 79000, 10, false);
        pack("shop", "۵۰۰ سکه", "coin_500", null, 500, 219000, 25, true);
        pack("subscription", "حذف تبلیغات یک ماهه", "vip_30", "remove_ads", 30, 99000, 0, false);
        pack("subscription", "حذف تبلیغات سه ماهه", "vip_90", "remove_ads", 90, 249000, 15, false);
        pack("subscription", "ستاره طلایی", "golden_30", "golden", 30, 149000, 0, false);
        pack("subscription", "دیدن بازدیدکنندگان", "view_30", "view", 30, 59000, 0, false);
        pack("unblock", "رفع محدودیت موقت", "unblock_temp", "temporary", 0, 49000, 0, false);
        pack("unblock", "رفع مسدودی دائم", "unblock_perm", "permanent", 0, 199000, 0, false);
    }

    private void pack(String type, String title, String sku, String subscribeType, int count, int price, int discount, boolean special) {
        Pack p = new Pack();
        p.id = newId();
        p.type = type;
        p.title = title;
        p.description = title;
        p.skuId = sku;
        p.subscribeType = subscribeType != null ? subscribeType : type;
        p.count = count;
        p.price = price;
        p.discount = discount;
        p.special = special;
        packs.add(p);
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis();
    }

    synchronized String newId() {
        return String.format("%024x", ++seq);
    }

    String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String fmt(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }


    String str(String key) {
        Object v = settings.get(key);
        return v == null ? "" : v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())
                ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    int num(String key) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User needUser(String id) {
        User u = user(id);
        if (u == null || u.deletedAt != null) throw Http.fail(404, "user not found");
        return u;
    }

    User byToken(String token) {
        String[] t = token == null ? null : tokens.get(token);
        if (t == null || Long.parseLong(t[1]) < now()) return null;
        User u = users.get(t[0]);
        return u == null || u.deletedAt != null ? null : u;
    }

    /** A new token pair (Token model: token, refToken). */
    Map<String, Object> issueToken(User u) {
        String token = secret(), ref = secret();
        tokens.put(token, new String[]{u.id, String.valueOf(now() + Math.max(1, num("token_ttl_minutes")) * 60_000L)});
        refTokens.put(ref, u.id);
        return obj("operation", "success", "token", token, "refToken", ref);
    }

    boolean hasSub(User u, String type) {
        for (Sub s : u.subs) if (s.type.equals(type) && s.expire > now()) return true;
        return false;
    }

    boolean isOnline(User u) {
        return !u.ghost && (online.contains(u.id) || now() - u.lastSeen < 3 * 60_000L);
    }

    boolean restricted(User u) {
        return u.restrictUntil > now();
    }

    boolean blocked(String by, String user) {
        for (Item b : blocks) if (b.from.equals(by) && b.to.equals(user)) return true;
        return false;
    }

    boolean liked(String from, String to) {
        for (Item l : likes) if (l.from.equals(from) && l.to.equals(to)) return true;
        return false;
    }

    Item add(List<Item> list, String from, String to, String type) {
        Item it = new Item();
        it.id = newId();
        it.from = from;
        it.to = to;
        it.type = type;
        it.date = now();
        list.add(it);
        return it;
    }

    void notify(String userId, String type, String fromId, String title, String message) {
        Item n = add(notifs, fromId, userId, type);
        n.title = title;
        n.text = message;
    }

    /** Applies a bought or granted package to a user. */
    void applyPackage(User u, Pack p) {
        u.hasBuy = true;
        if ("shop".equals(p.type)) u.credit += p.count;
        else if ("unblock".equals(p.type)) {
            u.active = true;
            u.restrictUntil = 0;
            u.blockReason = u.blockUserMsg = null;
        } else {
            Sub s = new Sub();
            s.id = newId();
            s.type = p.subscribeType;
            s.pack = p;
            long base = now();
            for (Sub old : u.subs) if (old.type.equals(s.type) && old.expire > base) base = old.expire;
            s.expire = base + Math.max(1, p.count) * DAY;
            u.subs.add(s);
        }
    }

    Pack pack(String id) {
        for (Pack p : packs) if (p.id.equals(id) || p.skuId.equals(id)) return p;
        return null;
    }

    String saveUpload(Http.Upload f) throws IOException {
        String ext = "";
        int dot = f.filename == null ? -1 : f.filename.lastIndexOf('.');
        if (dot >= 0) ext = f.filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = newId() + ext;
        Files.write(uploads.resolve(name), f.data);
        return "uploads/" + name;
    }

    // ---- JSON views ----

    Map<String, Object> onlineView(User u) {
        return obj("isStatus", isOnline(u), "lastSeen", u.lastSeen > 0 ? fmt(u.lastSeen) : null);
    }

    /** Users.User as seen by viewer (viewer may be null or the user itself). */
    Map<String, Object> userView(User u, User viewer) {
        boolean self = viewer != null && viewer.id.equals(u.id);
        List<Sub> subs = u.subs.stream().filter(s -> s.expire > now()).collect(Collectors.toList());
        Map<String, Object> m = obj("id", u.id, "_id", u.id, "name", u.name, "gender", u.gender, "age", u.age,
                "about", u.about, "city", u.city, "country", u.country, "avatar", u.avatar, "avatar64", u.avatar,
                "avatar256", u.avatar, "uploadedAvatar", u.avatar, "credit", u.credit, "flag", u.flag,
                "isAdmin", u.admin, "isVerify", u.verify, "isPrivate", u.isPrivate, "isCallAvailable", u.callAvailable,
                "isGhostMode", u.ghost, "isActive", u.active, "isRestrict", restricted(u), "hasBuy", u.hasBuy,
                "hasSubscription", !subs.isEmpty(), "regDate", fmt(u.regDate), "timezone", u.timezone,
                "appVersion", u.appVersion, "online", onlineView(u), "numberOfBlock", u.numberOfBlock,
                "numberOfDelete", u.numberOfDelete, "deletedAt", u.deletedAt == null ? null : fmt(u.deletedAt));
        if (restricted(u)) m.put("accountReleaseTime", fmt(u.restrictUntil));
        // The app reads the block's date as "yyyy/MM/dd HH:mm:ss": the end of a restriction or of a
        // timed shut, else when the account was shut for good.
        if (restricted(u) || !u.active)
            m.put("blockedUp", fmt(restricted(u) ? u.restrictUntil : u.blockUntil > 0 ? u.blockUntil : u.blockedAt).replace('-', '/'));
        if (!u.active || restricted(u)) {
            m.put("blockReason", u.blockReason);
            m.put("blockUserMsg", u.blockUserMsg);
        }
        if (self) m.put("mobile", u.mobile);
        List<Object> gallery = new ArrayList<>();
        for (String[] g : u.gallery) gallery.add(obj("_id", g[0], "picture", g[1], "picture64", g[1], "picture256", g[1]));
        m.put("gallery", gallery);
        m.put("docs", new ArrayList<>(u.docs));
        List<Object> config = new ArrayList<>();
        u.config.forEach((k, v) -> config.add(obj("key", k, "value", v)));
        m.put("config", config);
        List<Object> subList = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (Sub s : subs) {
            subList.add(obj("_id", s.id, "subscribeType", s.type, "expireDate", fmt(s.expire), "package", packView(s.pack)));
            if (!types.contains(s.type)) types.add(s.type);
        }
        m.put("subscriptions", subList);
        m.put("subscribes", types);
        if (u.lat != null) m.put("location", obj("x", u.lat, "y", u.lng));
        if (viewer != null && u.lat != null && viewer.lat != null && !self)
            m.put("distance", String.format("%.1f", distanceKm(u, viewer)));
        m.put("likedCount", (int) likes.stream().filter(l -> l.to.equals(u.id)).count());
        m.put("visitedCount", (int) visits.stream().filter(v -> v.to.equals(u.id)).count());
        List<Item> own = stories.stream().filter(s -> s.from.equals(u.id)).collect(Collectors.toList());
        m.put("storiesCount", own.size());
        m.put("activeStoriesCount", (int) own.stream().filter(s -> Boolean.TRUE.equals(s.approved) && now() - s.date < DAY).count());
        if (viewer != null && !self) {
            m.put("isLiked", liked(viewer.id, u.id));
            m.put("isBlockedByMe", blocked(viewer.id, u.id));
            m.put("blocked", blocked(viewer.id, u.id));
        }
        return m;
    }

    static double distanceKm(User a, User b) {
        double r = 6371, dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    Map<String, Object> packView(Pack p) {
        return p == null ? null : obj("_id", p.id, "type", p.type, "title", p.title, "description", p.description,
                "skuId", p.skuId, "subscribeType", p.subscribeType, "price", p.price, "count", p.count,
                "discount", p.discount, "isActive", true, "isSpecial", p.special);
    }

    /** Member (a chat room member) as seen by viewer. */
    Map<String, Object> memberView(User u, User viewer) {
        Item block = null;
        for (Item b : blocks) if (viewer != null && b.from.equals(viewer.id) && b.to.equals(u.id)) block = b;
        return obj("_id", u.id, "name", u.name, "picture", u.avatar, "picture64", u.avatar, "picture256", u.avatar,
                "gender", u.gender, "online", onlineView(u),
                "blocked", obj("isStatus", block != null, "regDate", block != null ? fmt(block.date) : fmt(u.regDate)),
                "isActive", u.active, "isRestrict", restricted(u), "isVerified", u.verify,
                "isGoldenStar", hasSub(u, "golden"), "isVIP", hasSub(u, "remove_ads"), "isAdmin", u.admin);
    }

    /** ChatHistory.Sender of a message; device-only support senders are "acc:<accountId>". */
    Map<String, Object> senderView(String senderId) {
        User u = user(senderId);
        if (u == null)
            return obj("_id", senderId, "id", senderId, "name", "مهمان", "gender", "male", "isActive", true,
                    "isRestrict", false, "isVip", false, "isAdmin", false, "isVerify", false);
        return obj("_id", u.id, "id", u.id, "name", u.name, "gender", u.gender, "picture", u.avatar, "picture64", u.avatar,
                "picture256", u.avatar, "avatar", u.avatar, "isVip", hasSub(u, "remove_ads"), "isAdmin", u.admin,
                "isRestrict", restricted(u), "isActive", u.active, "isVerify", u.verify, "addedDate", u.regDate);
    }

    Object preview(Msg m) {
        return m.deleted ? "" : m.body;
    }

    /** ChatHistory as seen by viewer. */
    Map<String, Object> msgView(Msg m, User viewer) {
        Map<String, Object> sender = senderView(m.senderId);
        Map<String, Object> v = obj("_id", m.id, "id", m.id, "chatId", m.chatId, "sender", sender, "user", sender,
                "message", m.body, "regDate", fmt(m.date), "isSeen", isSeen(m),
                "isEdited", m.edited);
        Msg r = m.replyId == null ? null : msgs.get(m.replyId);
        if (r != null) v.put("reply", replyView(r));
        if (m.body instanceof Map) v.put("imageUrl", ((Map<?, ?>) m.body).get("url"));
        v.putAll(reactionView(m, viewer));
        return v;
    }

    /** Reply (model.Reply): the message answered. */
    Map<String, Object> replyView(Msg r) {
        User s = user(r.senderId);
        boolean file = r.body instanceof Map;
        return obj("messageId", r.id, "_id", r.id, "chatId", r.chatId, "senderId", r.senderId,
                "name", s == null ? null : s.name, "text", file ? "" : String.valueOf(preview(r)), "message", preview(r),
                "thumb", file ? ((Map<?, ?>) r.body).get("url") : null);
    }

    /** Seen by someone other than the sender. */
    boolean isSeen(Msg m) {
        for (String s : m.seenBy) if (!s.equals(m.senderId)) return true;
        return false;
    }

    /** ReactionSetResponse fields: reactionUsers, myReaction, reactions ([{reaction, count}]). */
    Map<String, Object> reactionView(Msg m, User viewer) {
        List<Object> usersList = new ArrayList<>();
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        m.reactions.forEach((uid, code) -> {
            User u = user(uid);
            usersList.add(obj("userId", uid, "_id", uid, "name", u == null ? null : u.name,
                    "picture", u == null ? null : u.avatar, "reaction", String.valueOf(code)));
            counts.merge(code, 1, Integer::sum);
        });
        List<Object> reactions = new ArrayList<>();
        counts.forEach((code, n) -> reactions.add(obj("reaction", String.valueOf(code), "count", n)));
        Integer mine = viewer == null ? null : m.reactions.get(viewer.id);
        return obj("reactionUsers", usersList, "reactions", reactions,
                "myReaction", mine == null ? null : obj("reaction", String.valueOf(mine)));
    }

    /** Messages of a chat visible to viewer, oldest first. */
    List<Msg> history(Chat c, User viewer) {
        long cleared = viewer == null ? 0 : c.clearedAt.getOrDefault(viewer.id, 0L);
        return msgs.values().stream().filter(m -> m.chatId.equals(c.id) && !m.deleted && m.date > cleared)
                .collect(Collectors.toList());
    }

    Msg lastMsg(Chat c, User viewer) {
        List<Msg> h = history(c, viewer);
        return h.isEmpty() ? null : h.get(h.size() - 1);
    }

    long lastActivity(Chat c) {
        long t = c.regDate;
        for (Msg m : msgs.values()) if (m.chatId.equals(c.id)) t = Math.max(t, m.date);
        return t;
    }

    /** ChatRoom as seen by viewer: members are the other people (first = the peer). */
    Map<String, Object> roomView(Chat c, User viewer) {
        List<Object> members = new ArrayList<>();
        for (String id : c.members) {
            User u = user(id);
            if (u != null && u.deletedAt == null && (viewer == null || !id.equals(viewer.id) || "group".equals(c.type)))
                members.add(memberView(u, viewer));
        }
        if (c.supportAccount != null) members.add(obj("_id", "acc:" + c.supportAccount, "name", "مهمان " + c.supportAccount,
                "gender", "male", "online", obj("isStatus", false), "blocked", obj("isStatus", false, "regDate", fmt(c.regDate)),
                "isActive", true, "isRestrict", false, "isVerified", false, "isGoldenStar", false, "isVIP", false, "isAdmin", false));
        int unread = 0, replies = 0;
        if (viewer != null)
            for (Msg m : history(c, viewer))
                if (!m.senderId.equals(viewer.id) && !m.seenBy.contains(viewer.id)) {
                    unread++;
                    Msg r = m.replyId == null ? null : msgs.get(m.replyId);
                    if (r != null && r.senderId.equals(viewer.id)) replies++;
                }
        Msg last = lastMsg(c, viewer);
        String type = "support".equals(c.type) ? "private" : c.type;
        return obj("_id", c.id, "type", type, "topic", c.topic, "avatar", c.avatar, "countMember", c.members.size(),
                "members", members, "message", last == null ? null : msgView(last, viewer),
                "isDeleted", viewer != null && c.deletedFor.contains(viewer.id), "unreadCount", unread,
                "socketUnreadCount", 0, "replies", replies, "socketReply", 0, "regDate", fmt(c.regDate),
                "isVisible", true, "owner", c.owner, "accepted", c.accepted);
    }

    boolean member(Chat c, User u) {
        return c.members.contains(u.id) || (u.admin && isSupport(c));
    }

    boolean isSupport(Chat c) {
        return c.supportAccount != null || c.members.contains(str("support_chat_user_id"));
    }

    Chat needChat(String id, User u) {
        Chat c = id == null ? null : chats.get(id);
        if (c == null || (!member(c, u) && !u.admin)) throw Http.fail(404, "chat not found");
        return c;
    }

    Chat privateChat(String a, String b) {
        for (Chat c : chats.values())
            if ("private".equals(c.type) && c.members.size() == 2 && c.members.contains(a) && c.members.contains(b)) return c;
        return null;
    }

    Msg needMsg(String id) {
        Msg m = id == null ? null : msgs.get(id);
        if (m == null || m.deleted) throw Http.fail(404, "message not found");
        return m;
    }

    /** Recipients of a chat's realtime events other than the sender. */
    List<String> recipients(Chat c, String senderId) {
        List<String> out = new ArrayList<>();
        for (String id : c.members) if (!id.equals(senderId)) out.add(id);
        if (isSupport(c)) for (User u : users.values()) if (u.admin && !u.system && !out.contains(u.id) && !u.id.equals(senderId)) out.add(u.id);
        return out;
    }

    /** Stores a new message; sender admins write into support chats as the support user. */
    Msg addMsg(Chat c, String senderId, Object body, String replyId) {
        User s = user(senderId);
        if (s != null && s.admin && isSupport(c) && !c.members.contains(senderId)) senderId = str("support_chat_user_id");
        Msg m = new Msg();
        m.id = newId();
        m.chatId = c.id;
        m.senderId = senderId;
        m.body = body;
        m.replyId = replyId != null && msgs.containsKey(replyId) ? replyId : null;
        m.date = now();
        m.seenBy.add(senderId);
        msgs.put(m.id, m);
        c.deletedFor.clear(); // a new message brings a deleted room back (purged ones without old history)
        c.purgedFor.clear();
        if ("private".equals(c.type) && !senderId.equals(c.owner)) c.accepted = true; // the answer accepts a request
        return m;
    }
}
