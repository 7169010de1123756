/*
 * Stand-in for the app's REST backend (not part of the app), for tests and local runs.
 * A small HTTP server on this machine (JDK HttpServer + Gson) that answers the paths the app's
 * Retrofit services call under /api-ih/..., /api/... from the records of a JSON data file (Store):
 * logins issue tokens that later calls carry in x-access-token, SMS codes are kept, uploads are kept
 * and served back under /files/. Point the app at it with NetConst.PROTOCOL = "http://" and the
 * preferences hosturl / MEET_HOST / GLOBAL_HOST = "127.0.0.1:<port>".
 * Start: java -cp <classes>:gson.jar stubserver.StubServer <data.json> [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one request with the envelope's data; throws Fail for an error answer. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: code (and head.errCode) with its message. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A logged-in client: the token, its doctor and the organisation it switched to. */
    public static class Session {
        public final String token;
        public final JsonObject doctor;
        public String orgId = "";
        public String tenantId = "";

        Session(String token, JsonObject doctor) {
            this.token = token;
            this.doctor = doctor;
            String t = Store.str(doctor, "tenantId");
            this.tenantId = t == null ? "" : t;
        }

        public String doctorId() {
            String id = Store.str(doctor, "doctorId");
            return id == null ? "" : id;
        }
    }

    /** A kept upload. */
    public static class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: path, query, JSON body or multipart parts, the caller's session. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public final List<StoredFile> parts = new ArrayList<>();
        public Session session;
        public String tail = "";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** Query and body fields together (the body wins), plus the path variable as "pathId". */
        public JsonObject params() {
            JsonObject p = new JsonObject();
            for (Map.Entry<String, String> q : query.entrySet()) {
                p.addProperty(q.getKey(), q.getValue());
            }
            Store.merge(p, body);
            if (!tail.isEmpty()) {
                p.addProperty("pathId", tail);
            }
            return p;
        }

        /** The first non-empty value among the names, from the path variable, query or body. */
        public String p(String... keys) {
            JsonObject p = params();
            for (String k : keys) {
                String v = Store.str(p, k);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return tail.isEmpty() ? null : tail;
        }

        public String need(String... keys) {
            String v = p(keys);
            if (v == null) {
                throw new Fail(400, "缺少参数" + keys[0]);
            }
            return v;
        }
    }

    public static final int AUTH_ERROR = 401;
    public static final int MEETING_AUTH_ERROR = 1006401;
    static final Gson GSON = new Gson();

    public final Store store;
    private HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Random random = new Random();

    public StubServer(Store store) {
        this.store = store;
        for (JsonElement e : store.coll("files")) {
            JsonObject f = e.getAsJsonObject();
            String text = Store.str(f, "text");
            files.put(Store.str(f, "id"), new StoredFile(Store.str(f, "id"), Store.str(f, "name"),
                    f.has("contentType") ? Store.str(f, "contentType") : "application/octet-stream",
                    text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)));
        }
        LoginRoutes.register(this);
        Routes.register(this);
    }

    /** Loads the data file and starts on 127.0.0.1:port (0 = a free port; see getPort()). */
    public static StubServer start(String dataFile, int port) throws IOException {
        StubServer s = new StubServer(Store.load(Paths.get(dataFile)));
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** host:port without scheme, as the app's host settings take it. */
    public String getHost() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    public String fileUrl(String id) {
        return "http://" + getHost() + "/files/" + id;
    }

    /** The last SMS code sent to this phone (null if none is pending). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The session of a token the server issued (null if unknown or logged out). */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    /** "METHOD path {query} {body} -> code" of every API request so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- registration and helpers for the route classes

    /** path: full path without the leading slash; ending in "/{}" it takes a path variable. */
    void on(String path, boolean isOpen, Handler h) {
        routes.put(path, h);
        open.put(path, isOpen);
    }

    Session login(JsonObject doctor) {
        Session s = new Session("tk-" + UUID.randomUUID(), doctor);
        sessions.put(s.token, s);
        return s;
    }

    void logout(String token) {
        sessions.remove(token);
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // Unlike a real SMS service, nothing is sent to the phone: the code is only printed to
        // standard output and kept in memory, so a tester reads it from the console or through
        // smsCode(phone).
        System.out.println("stand-in backend: SMS code for " + phone + " is " + code);
        return code;
    }

    /** Checks the code last sent to phone; a used-up code (password reset) can't serve again. */
    void checkSmsCode(String phone, String code, boolean useUp) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null) {
            throw new Fail(1, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail(1, "验证码错误");
        }
        if (useUp) {
            smsCodes.remove(phone);
        }
    }

    StoredFile keep(String name, String contentType, byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        StoredFile f = new StoredFile(id, name, contentType, bytes);
        files.put(id, f);
        return f;
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("files/")) {
            serveFile(ex, path.substring("files/".length()));
            return;
        }
        Req r = new Req(ex.getRequestMethod(), path);
        JsonObject answer;
        try {
            readQuery(ex.getRequestURI().getRawQuery(), r.query);
            readBody(ex, r);
            answer = answer(r, ex.getRequestHeaders().getFirst("x-access-token"));
        } catch (Fail f) {
            answer = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            answer = envelope(500, "服务器错误: " + e, null);
        }
        synchronized (this) {
            requests.add(r.method + " " + path + " " + r.query + " " + r.body + " -> " + answer.get("code"));
        }
        reply(ex, answer);
    }

    private JsonObject answer(Req r, String token) throws Exception {
        String key = route(r.path, r);
        if (key == null) {
            System.err.println("stand-in backend: no handler for " + r.method + " " + r.path);
            return envelope(404, "接口不存在: " + r.path, null);
        }
        r.session = session(token);
        if (!open.get(key) && r.session == null) {
            int code = r.path.contains("/titan-meeting/") ? MEETING_AUTH_ERROR : AUTH_ERROR;
            return envelope(code, "登录已失效，请重新登录", null);
        }
        return envelope(0, "", routes.get(key).handle(r));
    }

    private String route(String path, Req r) {
        if (routes.containsKey(path)) {
            return path;
        }
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (routes.containsKey(p)) {
            return p;
        }
        int slash = p.lastIndexOf('/');
        if (slash > 0 && routes.containsKey(p.substring(0, slash) + "/{}")) {
            r.tail = decode(p.substring(slash + 1));
            return p.substring(0, slash) + "/{}";
        }
        return null;
    }

    /** {"code","msg","errmsg","data","head":{"errCode","errMsg"}}: both envelopes the app reads. */
    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", code == 0 ? "success" : msg);
        env.addProperty("errmsg", code == 0 ? "" : msg);
        JsonElement d = toJson(data);
        env.add("data", d);
        if (d.isJsonObject() && d.getAsJsonObject().has("totalCount")) {
            env.add("totalCount", d.getAsJsonObject().get("totalCount"));
        }
        JsonObject head = new JsonObject();
        head.addProperty("errCode", code);
        head.addProperty("errMsg", code == 0 ? "" : msg);
        env.add("head", head);
        return env;
    }

    static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return new JsonPrimitive((String) data);
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof Boolean) {
            return new JsonPrimitive((Boolean) data);
        }
        if (data instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) data) {
                a.add(toJson(o));
            }
            return a;
        }
        return GSON.toJsonTree(data);
    }

    private void reply(HttpExchange ex, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String id) throws IOException {
        int slash = id.indexOf('/');
        StoredFile f = files.get(slash < 0 ? id : id.substring(0, slash));
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        ex.sendResponseHeaders(200, f.bytes.length == 0 ? -1 : f.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(f.bytes);
        }
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length == 0) {
            return;
        }
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(raw, type, r);
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            readQuery(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) {
                r.body.addProperty(e.getKey(), e.getValue());
            }
            return;
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                r.body = e.getAsJsonObject();
            } else if (e.isJsonArray()) {
                r.body.add("list", e);
            }
        } catch (RuntimeException notJson) {
            r.body.addProperty("text", text);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until killed: args = data file, optional port (default 0 = any free one). */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: stubserver.StubServer <data.json> [port]");
            System.exit(2);
        }
        StubServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in backend on " + s.getHost()
                + " (set NetConst.PROTOCOL=http:// and hosturl/MEET_HOST/GLOBAL_HOST to this)");
        Thread.currentThread().join();
    }
}
