/*
 * Stand-in for the app's backend (not the real server): a small working replacement server, written from
 * the app's calls (logic/webservice/IWebService, its argument and response models, the upload screen and
 * the downloader). Plain JDK HTTP server on 127.0.0.1, JSON with Gson, in-memory state from seed.json.
 * Envelope {statusCode, message, result}; the "token: Bearer ..." header is checked and an unknown token
 * is answered with HTTP 401 and statusCode 401.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler {
        Object handle(Req q) throws IOException;
    }

    /** A reply with other top-level keys than "result" (multimedia/like uses "data"; clients/version adds one). */
    static final class Envelope {
        final Map<String, Object> fields;
        Envelope(Object... kv) { fields = m(kv); }
    }

    /** A business error: HTTP 200 with statusCode and message, or HTTP 401 for a bad token. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final class Req {
        final HttpExchange ex;
        final String tail;
        final Map<String, String> query;
        final byte[] raw;
        final JsonObject body;
        final Store.User user;

        Req(HttpExchange ex, String tail, Map<String, String> query, byte[] raw, JsonObject body, Store.User user) {
            this.ex = ex; this.tail = tail; this.query = query; this.raw = raw; this.body = body; this.user = user;
        }

        Integer uid() { return user == null ? null : user.id; }

        boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull(); }

        String str(String k) { return has(k) ? body.get(k).getAsString() : null; }

        long num(String k) {
            if (!has(k)) throw new ApiError(400, "Missing field: " + k);
            try {
                return body.get(k).getAsLong();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Bad field: " + k);
            }
        }

        Long optNum(String k) { return has(k) ? num(k) : null; }

        int integer(String k) { return (int) num(k); }

        int integer(String k, int def) { return has(k) ? (int) num(k) : def; }

        boolean bool(String k) { return has(k) && body.get(k).getAsBoolean(); }

        List<String> strings(String k) {
            List<String> out = new ArrayList<>();
            if (has(k) && body.get(k).isJsonArray()) for (JsonElement e : body.getAsJsonArray(k)) if (!e.isJsonNull()) out.add(e.getAsString());
            return out;
        }

        JsonArray array(String k) { return has(k) && body.get(k).isJsonArray() ? body.getAsJsonArray(k) : new JsonArray(); }
    }

    private static final class Route {
        final Auth auth; final boolean raw; final Handler handler;
        Route(Auth auth, boolean raw, Handler handler) { this.auth = auth; this.raw = raw; this.handler = handler; }
    }

    static final SecureRandom RANDOM = new SecureRandom();

    final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    final Store db;
    final AccountApi account;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private String publicBase;
    private String lastPayKey;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        db = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        account = new AccountApi(this);
        new BookApi(this);
        new CourseApi(this);
        raw("GET", "files/*", Auth.NONE, this::serveFile);
        raw("HEAD", "files/*", Auth.NONE, this::serveFile);
        raw("GET", "pay/*", Auth.NONE, this::payPage);
    }

    // ---------------------------------------------------------------- public API for tests and main

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL of the app's web service, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Base URL of the second (online-class) service, served by this server under "vc/". */
    public String vcBaseUrl() {
        return baseUrl() + "vc/";
    }

    /** Base used in URLs handed to the app (files, pay links); defaults to baseUrl(). */
    public synchronized void setPublicBaseUrl(String url) {
        publicBase = url == null ? null : (url.endsWith("/") ? url : url + "/");
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued for the mobile as the app sent it (e.g. "00989120000001"), or null. */
    public synchronized String lastCode(String phone) {
        return db.lastCodes.get(phone);
    }

    /** The pay key of the last payment started by any stepOne call, or null. */
    public synchronized String lastPayKey() {
        return lastPayKey;
    }

    /** Marks a payment paid and applies its effect; the pay page itself never does. */
    public synchronized boolean markPaid(String payKey) {
        Store.Payment p = db.payments.get(payKey);
        if (p == null) return false;
        p.state = p.state.startsWith("SUCCESSFUL") ? "SUCCESSFUL_BEFORE" : "SUCCESSFUL";
        switch (p.kind) {
            case "AUDIO": db.own("audio", p.userId, p.itemId); break;
            case "COURSE": courseRow(p.userId, p.itemId).bought = true; break;
            default: courseRow(p.userId, p.itemId).certificateBought = true;
        }
        return true;
    }

    /** Whether the user has started the course (api/user/course/start), for tests. */
    public synchronized boolean courseStarted(int userId, long courseId) {
        Store.UserCourse uc = db.userCourse(userId, courseId);
        return uc != null && uc.startTime > 0;
    }

    /** Forces the version answer: "LATEST", "NEW" or "FORCE"; null computes it from the version codes. */
    public synchronized void setVersionType(String type) {
        db.version.forcedType = type;
    }

    /** Sets the latest version and the minimum version code the answer is computed from. */
    public synchronized void setVersion(String latestName, int latestCode, int minimumCode) {
        db.version.latestVersionName = latestName;
        db.version.latestVersionCode = latestCode;
        db.version.minimumVersionCode = minimumCode;
    }

    /** The user a device's push token was registered for through api/user/info/add, or null. */
    public synchronized Integer deviceOwner(String fbToken) {
        String[] device = db.devices.get(fbToken);
        return device == null ? null : Integer.valueOf(device[0]);
    }

    /** Forgets every issued token, as if they had expired; the app then calls token/get again. */
    public synchronized void revokeTokens() {
        db.tokens.clear();
    }

    /** The user's notes as "title|content|subject titles joined by ','" (stored order), for tests. */
    public synchronized List<String> notesOf(int userId) {
        List<String> out = new ArrayList<>();
        for (Store.Note n : db.notes) {
            if (n.userId != userId) continue;
            List<String> titles = new ArrayList<>();
            for (Integer id : n.subjectIds) for (Store.Subject sj : db.subjects) if (sj.id == id) titles.add(sj.title);
            out.add(n.title + "|" + n.content + "|" + String.join(",", titles));
        }
        return out;
    }

    /** Whether the user has the item ("book", "audio" or "lecture") in his library, for tests. */
    public synchronized boolean owns(String kind, int userId, long id) {
        return db.owns(kind, userId, id);
    }

    /** The titles of the user's note subjects, for tests. */
    public synchronized List<String> subjectsOf(int userId) {
        List<String> out = new ArrayList<>();
        for (Store.Subject sj : db.subjects) if (sj.userId == userId) out.add(sj.title);
        return out;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        if (args.length > 1) s.setPublicBaseUrl(args[1]);
        System.out.println("Stub server running at " + s.baseUrl() + " (online class base " + s.vcBaseUrl() + ")");
        System.out.println("Seed users sign in with mobile 00989120000001 .. 00989120000006; codes are printed here");
    }

    // ---------------------------------------------------------------- helpers for the area files

    void post(String path, Auth auth, Handler h) { routes.put("POST " + path, new Route(auth, false, h)); }

    void get(String path, Auth auth, Handler h) { routes.put("GET " + path, new Route(auth, false, h)); }

    void raw(String method, String path, Auth auth, Handler h) { routes.put(method + " " + path, new Route(auth, true, h)); }

    String publicBase() { return publicBase != null ? publicBase : baseUrl(); }

    static ApiError err(int code, String message) { return new ApiError(code, message); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static <T> List<T> page(List<T> list, int offset, int size) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = size <= 0 ? list.size() : (int) Math.min((long) from + size, list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String issueToken(int userId) {
        String t = randomHex(20);
        db.tokens.put(t, userId);
        return t;
    }

    Store.UserCourse courseRow(int userId, long courseId) {
        Store.UserCourse uc = db.userCourse(userId, courseId);
        if (uc == null) {
            uc = new Store.UserCourse();
            uc.id = db.nextId(); uc.userId = userId; uc.courseId = courseId;
            db.userCourses.add(uc);
        }
        return uc;
    }

    /** Multimedia JSON; locked media (audio-book parts) get no url here, only through multimedia/getUrl. */
    Map<String, Object> media(Long id) {
        Store.Media md = id == null ? null : db.media(id);
        if (md == null) return null;
        return m("id", md.id, "url", md.locked ? null : fileUrl(md.id, null), "mime", md.mime, "description", md.description,
                "duration", md.duration, "size", md.bytes == null ? 0f : md.bytes.length / 1048576f);
    }

    String fileUrl(long mediaId, String key) {
        return publicBase() + "files/" + mediaId + (key == null ? "" : "?k=" + key);
    }

    /** A short-lived download key for a locked file. */
    String signedUrl(long mediaId) {
        String key = randomHex(12);
        db.mediaKeys.put(key, new Object[]{mediaId, System.currentTimeMillis() + 3_600_000L});
        return fileUrl(mediaId, key);
    }

    Store.Payment newPayment(int userId, String kind, long itemId, int amount) {
        Store.Payment p = new Store.Payment();
        p.payKey = randomHex(10); p.userId = userId; p.kind = kind; p.itemId = itemId; p.amount = amount;
        p.date = System.currentTimeMillis();
        db.payments.put(p.payKey, p);
        lastPayKey = p.payKey;
        return p;
    }

    String payUrl(Store.Payment p) { return publicBase() + "pay/" + p.payKey; }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }

    // ---------------------------------------------------------------- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            String method = ex.getRequestMethod();
            Route r = routes.get(method + " " + path);
            String tail = "";
            if (r == null) {
                int slash = path.indexOf('/');
                if (slash > 0) {
                    r = routes.get(method + " " + path.substring(0, slash) + "/*");
                    tail = path.substring(slash + 1);
                }
            }
            if (r == null) {
                send(ex, 404, "application/json", json(m("statusCode", 404, "message", "No such endpoint: " + method + " /" + path)));
                return;
            }
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                try {
                    Store.User user = authenticate(ex, r.auth);
                    JsonObject body = new JsonObject();
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    if (!r.raw && text.startsWith("{")) body = gson.fromJson(text, JsonObject.class);
                    Object out = r.handler.handle(new Req(ex, tail, query, raw, body, user));
                    if (r.raw) return;
                    Map<String, Object> env = m("statusCode", 200);
                    if (out instanceof Envelope) env.putAll(((Envelope) out).fields);
                    else env.put("result", out);
                    send(ex, 200, "application/json; charset=utf-8", json(env));
                } catch (ApiError e) {
                    int status = e.code == 401 ? 401 : r.raw ? Math.max(400, e.code) : 200;
                    send(ex, status, "application/json; charset=utf-8", json(m("statusCode", e.code, "message", e.getMessage())));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 200, "application/json; charset=utf-8", json(m("statusCode", 400, "message", "Bad request: " + e)));
                }
            }
        } catch (IOException | RuntimeException e) {
            ex.close();
        }
    }

    private Store.User authenticate(HttpExchange ex, Auth auth) {
        if (auth == Auth.NONE) return null;
        String h = ex.getRequestHeaders().getFirst("token");
        String token = h == null ? "" : h.trim();
        if (token.startsWith("Bearer ")) token = token.substring(7).trim();
        if (token.isEmpty()) {
            if (auth == Auth.REQUIRED) throw err(401, "Token required");
            return null;
        }
        Integer id = db.tokens.get(token);
        Store.User u = id == null ? null : db.user(id);
        if (u == null) throw err(401, "Invalid or expired token");
        return u;
    }

    byte[] json(Object o) { return gson.toJson(o).getBytes(StandardCharsets.UTF_8); }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- files with Range

    private Object serveFile(Req q) throws IOException {
        HttpExchange ex = q.ex;
        Store.Media md = null;
        try {
            md = db.media(Long.parseLong(q.tail));
        } catch (NumberFormatException ignored) {
            // not a media id
        }
        if (md == null || md.bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        if (md.locked) {
            Object[] k = db.mediaKeys.get(q.query.getOrDefault("k", ""));
            if (k == null || (Long) k[0] != md.id || (Long) k[1] < System.currentTimeMillis()) {
                send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                return null;
            }
        }
        byte[] b = md.bytes;
        int len = b.length, start = 0, end = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + md.fileName + "\"");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, len - Integer.parseInt(spec.substring(1)));
                } else {
                    start = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) end = Math.min(end, Integer.parseInt(spec.substring(dash + 1)));
                }
            } catch (NumberFormatException e) {
                start = 0;
            }
            if (start >= len || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, md.contentType, new byte[0]);
                return null;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        byte[] part = new byte[end - start + 1];
        System.arraycopy(b, start, part, 0, part.length);
        send(ex, status, md.contentType, part);
        return null;
    }

    // ---------------------------------------------------------------- fake payment gateway (never pays by itself)

    private static final Map<String, String> RETURN_PATH = Map.of("AUDIO", "audiobook", "COURSE", "course", "CERTIFICATE", "certificate");

    private Object payPage(Req q) throws IOException {
        boolean back = q.tail.endsWith("/return");
        Store.Payment p = db.payments.get(back ? q.tail.substring(0, q.tail.length() - 7) : q.tail);
        if (p == null) {
            send(q.ex, 404, "text/plain", "unknown payment".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        if (back) {
            if ("PEND".equals(p.state)) p.state = "NOTDONE";
            String msg = p.state.startsWith("SUCCESSFUL") ? "Payment done" : "Payment not done";
            q.ex.getResponseHeaders().set("Location", "cylabex://app/payment/" + RETURN_PATH.get(p.kind) + "?status=" + p.state
                    + "&authority=" + p.payKey + "&message=" + URLEncoder.encode(msg, StandardCharsets.UTF_8));
            send(q.ex, 302, null, new byte[0]);
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                + "<h1>Test payment gateway</h1><p>Item: " + p.kind + " #" + p.itemId + "</p><p>Amount: " + p.amount + "</p>"
                + "<p>State: " + p.state + "</p><p>This test gateway takes no money; the payment stays unpaid.</p>"
                + "<p><a href=\"" + payUrl(p) + "/return\">Back to the app</a></p></body></html>";
        send(q.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return null;
    }
}
