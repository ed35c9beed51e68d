/*
 * Part of the local stand-in for the app's backend (the real one can't be had); not app code.
 * HTTP plumbing: request parsing (query, url-encoded form, multipart parts, Bearer token),
 * routing with {path} variables, and JSON answers.
 */
package chatserver;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new Gson();

    /** One uploaded file part. */
    static final class Upload {
        final String field, filename, contentType;
        final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A failed request: HTTP status plus a JSON body. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object body;

        ApiError(int code, Object body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }
    }

    /** A non-JSON answer (files, redirects, pages). */
    static final class Raw {
        final int code;
        final String contentType;
        final byte[] data;
        final String location;

        Raw(int code, String contentType, byte[] data, String location) {
            this.code = code;
            this.contentType = contentType;
            this.data = data;
            this.location = location;
        }
    }

    static final class Req {
        final String method, path, token;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        final Map<String, String> vars = new HashMap<>();
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().toString(); // not getPath(): "//uploads/x" would parse as a host
            if (raw.indexOf('?') >= 0) raw = raw.substring(0, raw.indexOf('?'));
            path = normalize(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) return;
            String lower = type.toLowerCase();
            if (lower.startsWith("multipart/")) parseMultipart(type, body);
            else if (lower.startsWith("application/x-www-form-urlencoded"))
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }

        /** A form part, else a query parameter, else a path variable; null when absent. */
        String p(String name) {
            String v = form.get(name);
            if (v == null) v = query.get(name);
            if (v == null) v = vars.get(name);
            return v;
        }

        String need(String name) {
            String v = p(name);
            if (v == null || v.isEmpty()) throw fail(400, "missing " + name);
            return v;
        }

        int i(String name, int def) {
            try {
                String v = p(name);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Boolean b(String name) {
            String v = p(name);
            return v == null || v.isEmpty() ? null : "true".equalsIgnoreCase(v.trim()) || "1".equals(v.trim());
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        Upload file() {
            return files.isEmpty() ? null : files.get(0);
        }

        private void parseMultipart(String type, byte[] body) {
            String boundary = null;
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String name = null, filename = null, ctype = null;
                for (String line : headers.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (l.startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                if (filename != null) files.add(new Upload(name, filename, ctype, data));
                else if (name != null) form.put(name, textPart(data, ctype));
                pos = next;
            }
        }
    }

    /** Text parts arrive raw, or JSON-quoted when the app's Gson converter wrote them. */
    private static String textPart(byte[] data, String ctype) {
        String s = new String(data, StandardCharsets.UTF_8);
        if (ctype != null && ctype.contains("json") && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            try {
                return JsonParser.parseString(s).getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        return s;
    }

    private static String headerParam(String line, String key) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) {
                String v = seg.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Path without leading/trailing or doubled slashes: "/profile//get/" → "profile/get". */
    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/+", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static ApiError fail(int code, String error) {
        return new ApiError(code, status("fail", error));
    }

    /** A StatusResponse-shaped map. */
    static Map<String, Object> status(String operation, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("operation", operation);
        if (error != null) m.put("error", error);
        return m;
    }

    static Map<String, Object> ok() {
        return status("success", null);
    }

    /** Builds a JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Routes "METHOD a/b/{var}" patterns; literal segments win over variables. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, boolean auth, Handler h) {
            routes.add(new Object[]{method, pattern.split("/"), auth, h});
        }

        Object[] find(Req r) {
            String[] segs = r.path.split("/");
            Object[] best = null;
            int bestVars = Integer.MAX_VALUE;
            for (Object[] route : routes) {
                if (!route[0].equals(r.method)) continue;
                String[] pat = (String[]) route[1];
                if (pat.length != segs.length) continue;
                int vars = 0;
                boolean match = true;
                for (int i = 0; i < pat.length && match; i++) {
                    if (pat[i].startsWith("{")) vars++;
                    else match = pat[i].equals(segs[i]);
                }
                if (match && vars < bestVars) {
                    best = route;
                    bestVars = vars;
                }
            }
            if (best != null) {
                String[] pat = (String[]) best[1];
                for (int i = 0; i < pat.length; i++)
                    if (pat[i].startsWith("{")) r.vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
            }
            return best;
        }
    }

    static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] data;
        if (body instanceof Raw) {
            Raw raw = (Raw) body;
            if (raw.location != null) ex.getResponseHeaders().add("Location", raw.location);
            if (raw.contentType != null) ex.getResponseHeaders().add("Content-Type", raw.contentType);
            data = raw.data == null ? new byte[0] : raw.data;
            code = raw.code;
        } else {
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            data = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
