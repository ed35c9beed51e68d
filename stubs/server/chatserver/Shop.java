/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * Packages, payments (always unpaid unless a test calls Server.markPaid), coin transfers, gifts.
 */
package chatserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static chatserver.Http.obj;
import static chatserver.Http.ok;

final class Shop {
    private Shop() {
    }

    static void routes(Http.Router r, Server s) {
        Store st = s.store;

        // Filters by type (coin packages, type "shop", when none is given) and subscribeType when
        // given; special packages also go to "special".
        r.add("GET", "store/packages", false, q -> {
            String type = q.p("type"), sub = q.p("subscribeType");
            List<Object> regular = new ArrayList<>(), special = new ArrayList<>();
            for (Store.Pack p : st.packs) {
                if (type != null && !type.isEmpty() && !type.equals(p.type)) continue;
                if ((type == null || type.isEmpty()) && !"shop".equals(p.type)) continue;
                if (sub != null && !sub.isEmpty() && !sub.equals(p.subscribeType)) continue;
                regular.add(st.packView(p));
                if (p.special) special.add(st.packView(p));
            }
            return obj("operation", "success", "regular", regular, "special", special);
        });

        // Web gateway: a pending payment whose "bank page" link leads back to the app.
        Http.Handler zarin = q -> {
            Store.Pack p = st.pack(q.need("packageId"));
            if (p == null) throw Http.fail(404, "package not found");
            Store.User u = q.token == null ? null : st.byToken(q.token);
            if (q.p("userId") != null && st.user(q.p("userId")) != null) u = st.user(q.p("userId"));
            if (u == null && q.p("accountId") != null) u = Auth.byAccount(st, q.p("accountId"));
            if (u == null) throw Http.fail(401, "unknown user");
            Store.Payment pay = new Store.Payment();
            pay.id = st.secret().substring(0, 20);
            pay.userId = u.id;
            pay.packageId = p.id;
            pay.accountId = q.p("accountId");
            pay.date = Store.now();
            st.payments.put(pay.id, pay);
            String url = s.baseUrl() + "store/payment/return?authority=" + pay.id;
            return obj("operation", "success", "url", url, "link", url, "authority", pay.id, "paymentId", pay.id);
        };
        r.add("POST", "store/payment/zarin", false, zarin);
        r.add("POST", "store/payment/withAccountId", false, zarin);

        // The gateway's return: redirects to the app's deep link with result=fail unless paid.
        r.add("GET", "store/payment/return", false, q -> {
            Store.Payment pay = st.payments.get(q.need("authority"));
            if (pay == null) throw Http.fail(404, "payment not found");
            String link = st.str("payment_return_url") + "?result=" + (pay.paid ? "success" : "fail") + "&user=" + pay.userId
                    + "&authority=" + pay.id;
            String html = "<html><body><a href=\"" + link + "\">" + (pay.paid ? "پرداخت موفق" : "پرداخت ناموفق") + "</a></body></html>";
            return new Http.Raw(302, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), link);
        });

        // In-app purchase check: only a purchase token a test marked paid passes.
        // Also before sign-in (unblock fine), so the buyer may be named by userId or accountId.
        r.add("POST", "store/payment/verify", false, q -> {
            Store.Payment pay = st.payments.get(q.need("purchaseToken"));
            Store.Pack p = st.pack(q.p("packageId") != null ? q.p("packageId") : q.p("productId"));
            Store.User target = st.user(q.p("userId"));
            if (target == null) target = st.byToken(q.token);
            if (target == null && q.p("accountId") != null) target = Auth.byAccount(st, q.p("accountId"));
            if (pay == null || !pay.paid || p == null || target == null)
                return obj("operation", "fail", "failType", "unpaid", "error", "پرداخت تایید نشد");
            if (!pay.applied) {
                pay.userId = target.id;
                pay.packageId = p.id;
                st.applyPackage(target, p);
                pay.applied = true;
            }
            return ok();
        });

        // Failed purchases to re-credit: paid ones of this user not applied yet (only test-marked).
        r.add("GET", "store/recheck", true, q -> {
            int sum = 0;
            for (Store.Payment pay : st.payments.values())
                if (q.user.id.equals(pay.userId) && pay.paid && !pay.applied && st.pack(pay.packageId) != null) {
                    st.applyPackage(q.user, st.pack(pay.packageId));
                    pay.applied = true;
                    sum += st.pack(pay.packageId).price;
                }
            return obj("operation", "success", "sum", sum);
        });

        r.add("POST", "store/transfer", true, q -> {
            Store.User to = st.needUser(q.need("userId"));
            int amount = q.i("amount", 0);
            int min = q.user.admin ? 1 : Math.max(1, st.num("min_coin_transfer_count"));
            if (to.id.equals(q.user.id)) throw Http.fail(400, "cannot transfer to yourself");
            if (amount < min) return obj("operation", "fail", "failType", "min", "error", "حداقل انتقال " + min + " سکه است");
            if (q.user.credit < amount) return obj("operation", "fail", "failType", "credit", "error", "سکه کافی ندارید");
            q.user.credit -= amount;
            to.credit += amount;
            st.add(st.transfers, q.user.id, to.id, "transfer").amount = amount;
            st.notify(to.id, "info", q.user.id, "هدیه سکه", q.user.name + " " + amount + " سکه به شما هدیه داد");
            return obj("operation", "success", "credit", q.user.credit);
        });

        // Timed gifts: "register" once; other labels every gift_hour hours (VIPs get more).
        r.add("GET", "gift", true, q -> {
            String label = q.p("label") == null ? "daily" : q.p("label");
            Long last = q.user.gifts.get(label);
            int amount;
            if ("register".equals(label)) {
                if (last != null) return obj("operation", "success", "gift", 0);
                amount = st.num("register_gift_coin");
            } else {
                long wait = Math.max(1, st.num("gift_hour")) * 3600_000L;
                if (q.user.avatar == null) return obj("operation", "fail", "gift", 0, "error", "برای دریافت سکه هدیه عکس پروفایل لازم است");
                if (last != null && Store.now() - last < wait) return obj("operation", "wait", "gift", 0);
                amount = st.hasSub(q.user, "remove_ads") ? st.num("gift_vip_coin_count") : st.num("gift_coin_count");
            }
            q.user.gifts.put(label, Store.now());
            q.user.credit += amount;
            return obj("operation", "success", "gift", amount, "credit", q.user.credit);
        });

        // Reward for a watched ad: g is the reward id (each pays once), c its signature; ads_gift_daily_limit a day.
        r.add("POST", "gift/ads", true, q -> {
            String g = q.need("g");
            q.need("c");
            if (q.user.gifts.containsKey("ads:" + g)) return obj("operation", "fail", "gift", 0, "error", "این هدیه قبلا دریافت شده است");
            long wait = st.num("interstitialAd_time_min") * 60_000L;
            int today = 0;
            for (String k : q.user.gifts.keySet()) {
                if (k.startsWith("ads:") && Store.now() - q.user.gifts.get(k) < wait) return obj("operation", "wait", "gift", 0);
                if (k.startsWith("ads:") && Store.now() - q.user.gifts.get(k) < Store.DAY) today++;
            }
            // past the day's share the gift is refused (the app's today_coin_limited)
            if (today >= st.num("ads_gift_daily_limit")) return obj("operation", "fail", "gift", 0);
            q.user.gifts.put("ads:" + g, Store.now());
            int amount = st.num("ads_gift_coin");
            q.user.credit += amount;
            return obj("operation", "success", "gift", amount, "credit", q.user.credit);
        });
    }
}
