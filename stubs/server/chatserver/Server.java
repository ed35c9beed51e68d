/*
 * Local stand-in for the app's backend (the real one can't be had); not app code.
 * Plain Java 17, in memory: REST on http://127.0.0.1:PORT/ (the app's R.string.server) with the
 * JDK's HTTP server, the realtime WebSocket on ws://127.0.0.1:PORT+1/ (ChatSocket), uploads in a
 * temporary folder served back under /uploads/. Settings come from stubs/server/settings.json.
 * Dates are UTC "yyyy-MM-dd HH:mm:ss"; image paths are relative ("uploads/x.png", the app prefixes
 * R.string.server); lists are pages of 30, newest first. The signed r/c query is accepted
 * unchecked (its key stays hidden in the app).
 * Start: java -cp <classes>:gson.jar:Java-WebSocket.jar:slf4j-api.jar chatserver.Server 18080 <adminPassword>
 */
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    final Store store;
    final ChatSocket socket;
    private final HttpServer http;
    private final Http.Router router = new Http.Router();
    private final int port;

    private Server(int port, String adminPassword) throws IOException {
        this.port = port;
        store = new Store(settingsFile(), adminPassword);
        Auth.routes(router, this);
        Profiles.routes(router, this);
        Chat.routes(router, this);
        Shop.routes(router, this);
        Stories.routes(router, this);
        Admin.routes(router, this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        socket = new ChatSocket(this, port + 1);
    }

    /** Starts REST on port and the WebSocket on port + 1; both bound to 127.0.0.1. */
    public static Server start(int port, String adminPassword) throws IOException {
        Server s = new Server(port, adminPassword);
        s.http.start();
        s.socket.startAndWait();
        return s;
    }

    public void stop() {
        http.stop(0);
        socket.shutdown();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + (port + 1) + "/";
    }

    /**
     * For a test's own use only: marks a purchase paid. The key is a web payment's authority
     * (from store/payment/zarin) or an in-app purchase token (later sent to store/payment/verify).
     */
    public void markPaid(String authorityOrPurchaseToken) {
        synchronized (store) {
            Store.Payment p = store.payments.get(authorityOrPurchaseToken);
            if (p == null) {
                p = new Store.Payment();
                p.id = p.token = authorityOrPurchaseToken;
                p.date = Store.now();
                store.payments.put(p.id, p);
            }
            p.paid = true;
            if (p.userId != null && !p.applied && store.user(p.userId) != null && store.pack(p.packageId) != null) {
                store.applyPackage(store.user(p.userId), store.pack(p.packageId));
                p.applied = true;
            }
        }
    }

    /** For a test's own checks: the push (fcm) token the server holds for a user, or null. */
    public String pushToken(String userId) {
        synchronized (store) {
            Store.User u = store.user(userId);
            return u == null ? null : u.fcm;
        }
    }

    /** For a test's own use only: every access token runs out now, as after token_ttl_minutes; refresh tokens stay. */
    public void expireTokens() {
        synchronized (store) {
            for (String[] t : store.tokens.values()) t[1] = String.valueOf(Store.now() - 1);
        }
    }

    private static Path settingsFile() {
        String prop = System.getProperty("chatserver.settings");
        for (String c : new String[]{prop, "stubs/server/settings.json", "settings.json", "../stubs/server/settings.json"})
            if (c != null && Files.isRegularFile(Paths.get(c))) return Paths.get(c);
        throw new IllegalStateException("settings.json not found (set -Dchatserver.settings=...)");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Http.Req r = new Http.Req(ex);
            if (r.method.equals("GET") && r.path.startsWith("uploads/")) {
                Path f = store.uploads.resolve(r.path.substring(8)).normalize();
                if (!f.startsWith(store.uploads) || !Files.isRegularFile(f)) throw Http.fail(404, "not found");
                String type = Files.probeContentType(f);
                Http.send(ex, 200, new Http.Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f), null));
                return;
            }
            Object[] route = router.find(r);
            if (route == null) throw Http.fail(404, "no such endpoint: " + r.method + " " + r.path);
            synchronized (store) {
                store.hits.add(new Object[]{Store.now(), r.method + " " + r.path});
            }
            Object answer;
            synchronized (store) {
                if ((Boolean) route[2]) {
                    r.user = store.byToken(r.token);
                    if (r.user == null) throw Http.fail(403, "invalid or expired token");
                    r.user.lastSeen = Store.now();
                }
                Map<String, Integer> credits = new HashMap<>();
                for (Store.User u : store.users.values()) credits.put(u.id, u.credit);
                answer = ((Http.Handler) route[3]).handle(r);
                // whose coins the request changed (a charge, a transfer, a purchase, a gift) is told the new credit
                for (Store.User u : store.users.values())
                    if (credits.containsKey(u.id) && credits.get(u.id) != u.credit) socket.send(u.id, Http.obj("type", "credit", "count", u.credit));
            }
            Http.send(ex, 200, answer);
        } catch (Http.ApiError e) {
            Http.send(ex, e.code, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            Http.send(ex, 500, Http.status("fail", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String password = args.length > 1 ? args[1] : "admin";
        Server s = start(port, password);
        System.out.println("REST:      " + s.baseUrl());
        System.out.println("WebSocket: " + s.socketUrl() + "?token=<access token>");
        System.out.println("uploads:   " + s.store.uploads);
    }
}
