/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Profiles, uploads, likes, visits, notifications, user lists and search, blocks, admin access.
 */
package chatserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Profiles {
    private Profiles() {
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        r.add("GET", "profile/get", true, q -> obj("operation", "success", "user", st.userView(q.user, q.user)));

        r.add("GET", "profile/get/{userId}", true, q ->
                obj("operation", "success", "user", st.userView(st.needUser(q.vars.get("userId")), q.user)));

        // Opening someone's profile page counts as a visit and notifies them (not in ghost mode).
        r.add("GET", "profile/get/{userId}/view", true, q -> {
            Store.User u = st.needUser(q.vars.get("userId"));
            if (!u.id.equals(q.user.id)) {
                st.add(st.visits, q.user.id, u.id, "visit");
                if (!q.user.ghost) st.notify(u.id, "profileView", q.user.id, "بازدید از پروفایل", q.user.name + " از پروفایل شما بازدید کرد");
            }
            return obj("operation", "success", "user", st.userView(u, q.user));
        });

        r.add("GET", "profile/get/visit", true, q -> {
            Map<String, Store.Item> latest = new LinkedHashMap<>();
            for (Store.Item v : newestFirst(st.visits)) if (v.to.equals(q.user.id)) latest.putIfAbsent(v.from, v);
            List<Object> out = new ArrayList<>();
            for (Store.Item v : Http.page(new ArrayList<>(latest.values()), q.page(), 30)) {
                Store.User u = st.user(v.from);
                if (u != null && u.deletedAt == null)
                    out.add(obj("_id", v.id, "id", v.id, "visitor", st.userView(u, q.user), "visitDate", Store.fmt(v.date)));
            }
            return obj("operation", "success", "visits", out);
        });

        r.add("DELETE", "profile/visits", true, q -> {
            st.visits.removeIf(v -> v.to.equals(q.user.id));
            return ok();
        });

        r.add("GET", "profile/get/likes", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Item l : Http.page(filter(newestFirst(st.likes), l -> l.to.equals(q.user.id)), q.page(), 30)) {
                Store.User u = st.user(l.from);
                if (u != null && u.deletedAt == null)
                    out.add(obj("_id", l.id, "id", l.id, "liker", st.userView(u, q.user), "liked", st.liked(q.user.id, u.id)));
            }
            return obj("operation", "success", "likes", out);
        });

        r.add("GET", "profile/get/mylikes", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Item l : Http.page(filter(newestFirst(st.likes), l -> l.from.equals(q.user.id)), q.page(), 30)) {
                Store.User u = st.user(l.to);
                if (u != null && u.deletedAt == null) out.add(obj("_id", l.id, "id", l.id, "liked", st.userView(u, q.user)));
            }
            return obj("operation", "success", "likes", out);
        });

        r.add("POST", "profile/like", true, q -> {
            Store.User u = st.needUser(q.need("userId"));
            if (u.id.equals(q.user.id)) throw Http.fail(400, "cannot like yourself");
            if ("dislike".equals(q.p("action"))) st.likes.removeIf(l -> l.from.equals(q.user.id) && l.to.equals(u.id));
            else if (!st.liked(q.user.id, u.id)) {
                st.add(st.likes, q.user.id, u.id, "like");
                st.notify(u.id, "profileLike", q.user.id, "لایک پروفایل", q.user.name + " پروفایل شما را لایک کرد");
                s.socket.send(u.id, obj("type", "like", "userId", q.user.id));
            }
            return ok();
        });

        r.add("DELETE", "profile/like/{likeId}", true, q -> {
            String id = q.vars.get("likeId");
            boolean removed = st.likes.removeIf(l -> l.id.equals(id) && (l.from.equals(q.user.id) || l.to.equals(q.user.id)));
            if (!removed) throw Http.fail(404, "like not found");
            return ok();
        });

        // Full profile form, the invite code alone, or the location alone; absent parts are kept.
        r.add("POST", "profile/set", true, q -> {
            Store.User u = q.user;
            if (q.p("name") != null) {
                if (q.p("name").trim().length() < 2) throw Http.fail(400, "name is too short");
                u.name = q.p("name").trim();
            }
            if (q.p("gender") != null) u.gender = "female".equals(q.p("gender")) ? "female" : "male";
            if (q.p("age") != null) u.age = Auth.parseAge(q.p("age"));
            if (q.p("city") != null) u.city = q.p("city");
            if (q.p("country") != null) u.country = q.p("country");
            if (q.p("about") != null) u.about = q.p("about");
            if (q.p("inviteCode") != null) u.inviteCode = q.p("inviteCode");
            if (q.b("isPrivate") != null) u.isPrivate = q.b("isPrivate");
            if (q.b("isCallAvailable") != null) u.callAvailable = q.b("isCallAvailable");
            if (q.b("isGhostMode") != null) u.ghost = q.b("isGhostMode");
            if (q.p("location") != null) {
                String[] xy = q.p("location").trim().split("[,;\\s]+");
                try {
                    u.lat = Double.parseDouble(xy[0]);
                    u.lng = Double.parseDouble(xy[1]);
                } catch (RuntimeException e) {
                    throw Http.fail(400, "location must be \"lat,lng\"");
                }
            }
            return ok();
        });

        r.add("POST", "profile/set/config", true, q -> {
            q.user.config.put(q.need("key"), q.p("value") == null ? "" : q.p("value"));
            return ok();
        });

        r.add("POST", "profile/upload", true, q -> {
            q.user.avatar = st.saveUpload(needFile(q));
            return obj("operation", "success", "avatar", q.user.avatar, "url", q.user.avatar, "user", st.userView(q.user, q.user));
        });

        r.add("DELETE", "profile/avatar", true, q -> {
            q.user.avatar = null;
            return ok();
        });

        r.add("POST", "profile/upload/gallery", true, q -> {
            int max = st.num("gallery_max_count");
            if (max > 0 && q.user.gallery.size() >= max) throw Http.fail(400, "gallery is full");
            String[] g = {st.newId(), st.saveUpload(needFile(q))};
            q.user.gallery.add(g);
            return obj("operation", "success", "_id", g[0], "url", g[1], "user", st.userView(q.user, q.user));
        });

        // Removes every gallery picture of the user.
        r.add("DELETE", "profile/gallery", true, q -> {
            q.user.gallery.clear();
            return obj("operation", "success", "user", st.userView(q.user, q.user));
        });

        r.add("DELETE", "profile/gallery/{galleryId}", true, q -> {
            if (!q.user.gallery.removeIf(g -> g[0].equals(q.vars.get("galleryId")))) throw Http.fail(404, "picture not found");
            return ok();
        });

        r.add("POST", "profile/upload/doc", true, q -> {
            String path = st.saveUpload(needFile(q));
            q.user.docs.add(path);
            return obj("operation", "success", "url", path);
        });

        // Removes a verification document: the owner's own, or anyone's for an admin.
        r.add("POST", "admin/user/verify/avatar", true, q -> {
            String url = q.need("url");
            for (Store.User u : st.users.values())
                if ((u == q.user || q.user.admin) && (u.docs.remove(url) || u.docs.remove(Http.normalize(url)))) return ok();
            throw Http.fail(404, "document not found");
        });

        // ---- user lists and search ----

        r.add("GET", "user/list", true, q ->
                obj("operation", "success", "users", views(st, q, people(st, q.user, nameFilter(q)), Math.max(1, q.i("count", 30)))));

        r.add("GET", "user/subscription/list", true, q -> {
            String type = q.need("subscribeType");
            return obj("operation", "success", "users", views(st, q,
                    filter(people(st, q.user, nameFilter(q)), u -> st.hasSub(u, type)), Math.max(1, q.i("count", 30))));
        });

        r.add("POST", "user/online", true, q -> {
            List<Store.User> list = filter(people(st, q.user, nameFilter(q)), st::isOnline);
            return obj("operation", "success", "users", views(st, q, list, 30), "count", list.size());
        });

        r.add("GET", "user/search/random", true, q -> {
            List<Store.User> list = people(st, q.user, u -> true);
            List<Store.User> on = filter(list, st::isOnline);
            if (!on.isEmpty()) list = on;
            if (list.isEmpty()) return Http.status("fail", "کاربری پیدا نشد");
            return obj("operation", "success", "user", st.userView(list.get((int) (Math.random() * list.size())), q.user));
        });

        r.add("POST", "user/search/vip", true, q -> {
            String gender = q.p("gender");
            int min = q.i("minAge", 0), max = q.i("maxAge", 0);
            boolean city = Boolean.TRUE.equals(q.b("sameCity")), province = Boolean.TRUE.equals(q.b("sameProvince"));
            boolean gallery = Boolean.TRUE.equals(q.b("isGallery"));
            Predicate<Store.User> p = nameFilter(q).and(u -> !("male".equals(gender) || "female".equals(gender)) || gender.equals(u.gender))
                    .and(u -> min <= 0 || (u.age != null && u.age >= min)).and(u -> max <= 0 || (u.age != null && u.age <= max))
                    .and(u -> !city || sameCity(q.user, u)).and(u -> !province || sameProvince(q.user, u))
                    .and(u -> !gallery || u.avatar != null || !u.gallery.isEmpty());
            return obj("operation", "success", "users", views(st, q, people(st, q.user, p), 30));
        });

        r.add("GET", "user/search/{searchtype}", true, q -> {
            String type = q.vars.get("searchtype");
            List<Store.User> list;
            if ("near".equals(type)) {
                if (q.user.lat == null) return Http.status("fail", "موقعیت شما ثبت نشده است");
                list = filter(people(st, q.user, nameFilter(q)), u -> u.lat != null);
                list.sort(Comparator.comparingDouble(u -> Store.distanceKm(u, q.user)));
            } else if ("city".equals(type)) list = people(st, q.user, nameFilter(q).and(u -> sameCity(q.user, u)));
            else if ("province".equals(type)) list = people(st, q.user, nameFilter(q).and(u -> sameProvince(q.user, u)));
            else throw Http.fail(404, "unknown search type");
            return obj("operation", "success", "users", views(st, q, list, 30));
        });

        // ---- blocks ----

        r.add("POST", "user/block", true, q -> {
            Store.User u = st.needUser(q.need("userId"));
            if (u.id.equals(q.user.id)) throw Http.fail(400, "cannot block yourself");
            if (!st.blocked(q.user.id, u.id)) st.add(st.blocks, q.user.id, u.id, "block");
            s.socket.send(u.id, obj("type", "block", "blockerId", q.user.id, "userId", u.id));
            return ok();
        });

        r.add("POST", "user/unblock", true, q -> {
            String id = q.need("userId");
            st.blocks.removeIf(b -> b.from.equals(q.user.id) && b.to.equals(id));
            s.socket.send(id, obj("type", "unblock", "blockerId", q.user.id, "userId", id));
            return ok();
        });

        r.add("GET", "user/block", true, q -> blockList(st, q, true));
        r.add("GET", "user/block/me", true, q -> blockList(st, q, false));

        r.add("GET", "user/notifs", true, q -> {
            List<Object> out = new ArrayList<>();
            for (Store.Item n : Http.page(filter(newestFirst(st.notifs), n -> n.to.equals(q.user.id)), q.page(), 30)) {
                Store.User from = st.user(n.from);
                out.add(obj("_id", n.id, "title", n.title, "regDate", Store.fmt(n.date), "body",
                        obj("user", from == null ? null : st.userView(from, q.user), "type", n.type, "message", n.text)));
            }
            return obj("operation", "success", "notifs", out);
        });

        // Clears the user's own notification list.
        r.add("DELETE", "profile/notifs", true, q -> {
            st.notifs.removeIf(n -> q.user.id.equals(n.to));
            return ok();
        });

        r.add("GET", "user/chat/deleted", true, q -> {
            List<Store.Chat> list = new ArrayList<>();
            for (Store.Chat c : st.chats.values())
                if (c.members.contains(q.user.id) && c.deletedFor.contains(q.user.id) && !c.purgedFor.contains(q.user.id)) list.add(c);
            List<Object> out = new ArrayList<>();
            for (Store.Chat c : Http.page(list, q.page(), 30)) out.add(st.roomView(c, q.user));
            return obj("operation", "success", "result", out);
        });

        r.add("DELETE", "user/remove", true, q -> {
            q.user.deletedAt = Store.now();
            st.tokens.values().removeIf(t -> t[0].equals(q.user.id));
            st.refTokens.values().removeIf(id -> id.equals(q.user.id));
            return ok();
        });

        // Admin rights only with the password the server was started with; giving them up needs none.
        r.add("POST", "user/set-access", true, q -> {
            boolean grant = !Boolean.FALSE.equals(q.b("state"));
            if (grant && !st.adminPassword.equals(q.p("pas"))) return Http.status("fail", "رمز اشتباه است");
            q.user.admin = q.b("state") == null || q.b("state");
            return ok();
        });
    }

    static Http.Upload needFile(Http.Req q) {
        Http.Upload f = q.file();
        if (f == null || f.data.length == 0) throw Http.fail(400, "missing file");
        return f;
    }

    static List<Store.Item> newestFirst(List<Store.Item> list) {
        List<Store.Item> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static Predicate<Store.User> nameFilter(Http.Req q) {
        String name = q.p("name");
        return u -> name == null || name.isBlank() || (u.name != null && u.name.toLowerCase().contains(name.trim().toLowerCase()));
    }

    /** Other real, active people, without those who blocked the viewer; newest first. */
    static List<Store.User> people(Store st, Store.User viewer, Predicate<Store.User> p) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : st.users.values())
            if (!u.system && u.deletedAt == null && u.active && u.name != null && !u.id.equals(viewer.id)
                    && !st.blocked(u.id, viewer.id) && p.test(u)) out.add(u);
        Collections.reverse(out);
        return out;
    }

    static List<Object> views(Store st, Http.Req q, List<Store.User> list, int size) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : Http.page(list, q.page(), size)) out.add(st.userView(u, q.user));
        return out;
    }

    static boolean sameCity(Store.User a, Store.User b) {
        return !a.city.isEmpty() && a.city.equals(b.city);
    }

    /** City values are "province\tcity"; the province is the part before the tab. */
    static boolean sameProvince(Store.User a, Store.User b) {
        String pa = a.city.split("\t")[0], pb = b.city.split("\t")[0];
        return !pa.isEmpty() && pa.equals(pb);
    }

    /** BlockUser rows: mine = users I blocked, else users who blocked me. */
    static List<Object> blockList(Store st, Http.Req q, boolean mine) {
        List<Object> out = new ArrayList<>();
        List<Store.Item> list = filter(newestFirst(st.blocks), b -> (mine ? b.from : b.to).equals(q.user.id));
        for (Store.Item b : Http.page(list, q.page(), 30)) {
            Store.User u = st.user(mine ? b.to : b.from);
            if (u == null) continue;
            out.add(obj("_id", b.id, "regDate", Store.fmt(b.date), "user", obj("_id", u.id, "name", u.name,
                    "picture", u.avatar, "gender", u.gender, "isBlocked", st.blocked(q.user.id, u.id))));
        }
        return out;
    }
}
