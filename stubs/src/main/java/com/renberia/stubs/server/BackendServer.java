/*
 * Stands in for the QiWu backend (the story, user, chat/NLU, order, vitality, config and image hosts that the
 * watch, phone and module test apps call). A plain HTTP server on 127.0.0.1, no Android classes: it
 * answers each endpoint in the CommonResponse envelope, computes its answers from the request and
 * from backend-data.json, and keeps what the apps post in memory. The routes are in BackendRoutes.
 */
package com.renberia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class BackendServer {
    static final int OK = 0, BAD_PARAM = 10001, NOT_FOUND = 10004;
    static final int TOKEN_INVALID = 30001, REFRESH_INVALID = 30002, CAPTCHA_WRONG = 20002, PHONE_TAKEN = 30039, QR_WAITING = 30052;
    static final Gson GSON = new Gson();

    /** One endpoint: returns the payload, or throws Fail for the error envelope. */
    interface Handler {
        JsonElement handle(Req r);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One signed-in user and everything the apps posted for them. */
    static class User {
        final String id;
        final JsonObject info = new JsonObject();
        final Set<String> fav = new LinkedHashSet<>(), stored = new LinkedHashSet<>(), love = new LinkedHashSet<>();
        final Set<String> signedDays = new LinkedHashSet<>(), received = new LinkedHashSet<>();
        final Map<String, JsonObject> records = new ConcurrentHashMap<>();
        final Map<String, Integer> progress = new HashMap<>();
        final List<JsonObject> orders = new ArrayList<>(), feedback = new ArrayList<>();
        String token, refresh, work;
        int score, seconds;

        User(String id) {
            this.id = id;
        }

        JsonObject record(String name) {
            return records.computeIfAbsent(name, k -> new JsonObject());
        }
    }

    /** One request: method, path, the query and body values merged, and the user it speaks for. */
    final class Req {
        final String method, path, base;
        final JsonObject params;
        final Map<String, String> headers;
        User user;
        User issue;

        Req(String method, String path, String base, JsonObject params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.params = params;
            this.headers = headers;
        }

        boolean has(String key) {
            JsonElement e = params.get(key);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String key) {
            if (!has(key)) throw new Fail(BAD_PARAM, "缺少参数 " + key);
            JsonElement e = params.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String opt(String key, String def) {
            return has(key) ? str(key) : def;
        }

        int num(String key) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                throw new Fail(BAD_PARAM, "参数 " + key + " 不是数字");
            }
        }

        int num(String key, int def) {
            return has(key) ? num(key) : def;
        }

        JsonArray list(String key) {
            if (!has(key)) throw new Fail(BAD_PARAM, "缺少参数 " + key);
            JsonElement e = params.get(key);
            if (e.isJsonArray()) return e.getAsJsonArray();
            if (e.getAsString().startsWith("[")) {
                try {
                    return JsonParser.parseString(e.getAsString()).getAsJsonArray();
                } catch (RuntimeException notJson) {
                    throw new Fail(BAD_PARAM, "参数 " + key + " 不是列表");
                }
            }
            JsonArray a = new JsonArray();
            for (String s : e.getAsString().split(",")) if (!s.isEmpty()) a.add(s.trim());
            return a;
        }

        User user() {
            if (user == null) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
            return user;
        }
    }

    final Map<String, Handler> routes = new LinkedHashMap<>();
    final JsonObject data;
    final Map<String, User> byToken = new ConcurrentHashMap<>(), byRefresh = new ConcurrentHashMap<>();
    final Map<String, User> byPhone = new ConcurrentHashMap<>(), bySn = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Paths whose payload fields the client reads beside retcode, at the top of the answer. */
    final Set<String> flat = new LinkedHashSet<>();
    /** Paths the watch's older screens read as data: the payload with the tokens of its user. */
    final Set<String> asData = new LinkedHashSet<>();
    final Map<String, User> tickets = new ConcurrentHashMap<>(), byCode = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> danmu = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger(100000);
    /** Device serial (sn header) -> the user last signed in on that device. */
    final Map<String, User> onDevice = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new BackendRoutes(this).register();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The SMS code last sent to a phone (the stand-in sends no SMS; it prints the code too). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
    }

    void on(Handler h, String... keys) {
        for (String k : keys) routes.put(k, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/guide/resources/voices/")) {
                reply(ex, 200, "audio/wav", silence());
                return;
            }
            if (path.startsWith("/res/img/") || path.startsWith("/api/guide/resources/images/")
                    || path.startsWith("/images/") || path.startsWith("/media/")) {
                JsonObject query = new JsonObject();
                form(ex.getRequestURI().getRawQuery(), query);
                reply(ex, 200, "image/png", png(path, query.has("text") ? query.get("text").getAsString() : null));
                return;
            }
            if (path.equals("/res/app/update.apk")) {
                reply(ex, 200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                return;
            }
            if (path.equals("/rqd/async")) {
                // the watch's crash reporter (Bugly, which the watch app points here) posts its zipped report: taken, none kept
                ex.getRequestBody().readAllBytes();
                reply(ex, 200, "application/octet-stream", new byte[0]);
                return;
            }
            if (path.equals("/api/intl/game/info")) {
                reply(ex, 200, "application/json; charset=utf-8", obj("data", obj("trans_dict_url", "/res/trans-dict.csv")).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/res/trans-dict.csv")) {
                reply(ex, 200, "text/csv; charset=utf-8", dictionary(ex.getRequestHeaders().getFirst("Accept-Language")));
                return;
            }
            if (path.startsWith("/res/") && path.endsWith(".txt")) {
                JsonElement text = data("documents", path.substring(5, path.length() - 4));
                if (text == null) reply(ex, 404, "text/plain", ("no document " + path).getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, "text/plain; charset=utf-8", text.getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/res/") && path.endsWith(".html")) {
                String title = path.substring(5, path.length() - 5);
                reply(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            JsonObject params = new JsonObject();
            form(ex.getRequestURI().getRawQuery(), params);
            body(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    headers.getOrDefault("content-type", ""), params);
            String base = "http://" + headers.getOrDefault("host", "127.0.0.1");
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path, base, params, headers);
            reply(ex, 200, "application/json; charset=utf-8", envelope(r).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String envelope(Req r) {
        JsonObject out = new JsonObject();
        JsonElement payload = JsonNull.INSTANCE;
        int code = OK;
        String message = "success";
        try {
            r.user = user(r);
            payload = call(r.method, r.path, r);
            payload = payload == null ? JsonNull.INSTANCE : absolute(payload, r.base);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        }
        out.addProperty("retcode", code);
        out.addProperty("message", message);
        out.addProperty("encrypt", 0);
        out.add("payload", payload);
        User u = code == OK ? r.issue : null;
        out.addProperty("tokenType", u == null ? null : "Bearer");
        out.addProperty("timestamp", System.currentTimeMillis());
        out.addProperty("accessToken", u == null ? null : u.token);
        out.addProperty("refreshToken", u == null ? null : u.refresh);
        if (flat.contains(r.path) && payload.isJsonObject()) payload.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        User holder = u != null ? u : r.user;
        if (asData.contains(r.path) && payload.isJsonObject() && holder != null) {
            JsonObject info = payload.getAsJsonObject().deepCopy();
            info.addProperty("accessToken", holder.token);
            info.addProperty("refreshToken", holder.refresh);
            info.addProperty("tokenType", "Bearer");
            out.add("data", info);
        }
        return out.toString();
    }

    /** Runs the route for method and path; dispatch calls it again for the path it proxies. */
    JsonElement call(String method, String path, Req r) {
        Handler h = routes.get(method + " " + path);
        if (h == null) h = routes.get("* " + path);
        if (h == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("/*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                    h = routes.get(key);
                }
            }
        }
        if (h == null) throw new Fail(NOT_FOUND, "没有这个接口：" + method + " " + path);
        return h.handle(r);
    }

    /** A valid token names its user; a request without one speaks for the user last signed in on its device (sn header), if any. */
    private User user(Req r) {
        String auth = r.headers.getOrDefault("authorization", r.headers.get("accesstoken"));
        if (auth == null || auth.isBlank()) return r.headers.containsKey("sn") ? onDevice.get(r.headers.get("sn")) : null;
        String token = auth.contains(" ") ? auth.substring(auth.lastIndexOf(' ') + 1) : auth;
        User u = byToken.get(token);
        if (u == null && !r.path.contains("/token")) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        return u;
    }

    User newUser() {
        User u = new User(String.valueOf(ids.incrementAndGet()));
        JsonObject d = data.getAsJsonObject("user");
        for (String k : d.keySet()) u.info.add(k, d.get(k).deepCopy());
        u.info.addProperty("id", u.id);
        u.info.addProperty("infoId", u.id);
        u.info.addProperty("nickName", d.get("nickName").getAsString() + u.id.substring(u.id.length() - 4));
        u.info.addProperty("inviteCode", Integer.toString(Integer.parseInt(u.id), 36).toUpperCase());
        u.score = data.getAsJsonObject("rewards").get("startScore").getAsInt();
        return u;
    }

    /** Gives u a fresh token pair (its earlier sessions stay), makes it the user of the request's device and lets the envelope carry the tokens. */
    User issue(Req r, User u) {
        u.token = UUID.randomUUID().toString();
        u.refresh = UUID.randomUUID().toString();
        byToken.put(u.token, u);
        byRefresh.put(u.refresh, u);
        if (r.headers.containsKey("sn")) onDevice.put(r.headers.get("sn"), u);
        r.issue = u;
        r.user = u;
        return u;
    }

    /** Ends all of u's sessions. */
    void drop(User u) {
        byToken.values().removeIf(x -> x == u);
        byRefresh.values().removeIf(x -> x == u);
        onDevice.values().removeIf(x -> x == u);
    }

    // ---- shared helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    /** Page of a list: pages count from 1; size at least 1. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        for (int i = from; i < Math.min(all.size(), from + Math.max(1, size)); i++) out.add(all.get(i));
        return out;
    }

    static int pageCount(int total, int size) {
        return Math.max(1, (total + Math.max(1, size) - 1) / Math.max(1, size));
    }

    /** Copies of the values in the data file's section, e.g. data("pages", "energy"). */
    JsonElement data(String... keys) {
        JsonElement e = data;
        for (String k : keys) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        }
        return e == null ? null : e.deepCopy();
    }

    /** Paths under /res/ in the data become URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/res/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue(), base));
            return o;
        }
        return e;
    }

    private static void form(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** JSON bodies (also JSON sent as one JSON string), form bodies and multipart uploads (counted). */
    private static void body(String raw, String type, JsonObject into) {
        if (raw.isBlank()) return;
        if (type.startsWith("multipart/")) {
            into.addProperty("files", Math.max(0, raw.split("filename=").length - 1));
            return;
        }
        try {
            JsonElement e = JsonParser.parseString(raw);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) into.add(x.getKey(), x.getValue());
            }
        } catch (RuntimeException notJson) {
            form(raw, into);
        }
    }

    /** The data file's dictionary for the asked language as origin,text CSV rows (only the header for other languages). */
    private byte[] dictionary(String language) {
        StringBuilder csv = new StringBuilder("origin,text\n");
        JsonElement d = data("dictionary", language == null ? "" : language.split("[-_,;]")[0]);
        if (d != null) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) {
            csv.append('"').append(e.getKey().replace("\"", "\"\"")).append("\",\"").append(e.getValue().getAsString().replace("\"", "\"\"")).append("\"\n");
        }
        return csv.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A tenth of a second of silence as WAV. */
    private static byte[] silence() throws IOException {
        AudioFormat f = new AudioFormat(8000, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), f, 800), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    private static Font cjk;

    /**
     * The font a tile's word is written in: the JVM's sans-serif, else one of the machine's fonts that has all its
     * characters, else for Chinese the Noto Sans CJK of the class path (Robolectric's native runtime carries it).
     */
    private static synchronized Font font(String text) {
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 16);
        if (text == null || font.canDisplayUpTo(text) == -1) return font;
        for (Font f : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (f.canDisplayUpTo(text) == -1) return f.deriveFont(Font.BOLD, 16f);
        }
        if (cjk == null) {
            try (java.io.InputStream in = BackendServer.class.getResourceAsStream("/fonts/NotoSansCJK-Regular.ttc")) {
                if (in != null) cjk = Font.createFonts(in)[0];
            } catch (IOException | java.awt.FontFormatException e) {
                return font;
            }
        }
        return cjk != null && cjk.canDisplayUpTo(text) == -1 ? cjk.deriveFont(Font.BOLD, 16f) : font;
    }

    /** A small solid square whose colour comes from the image name; a text (a tile's word) is written on it in black. */
    private static byte[] png(String name, String text) throws IOException {
        Font font = font(text);
        int height = text == null ? 16 : 64;
        int width = text == null ? 16 : Math.max(height, new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font).stringWidth(text) + 16);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, width, height);
        if (text != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.BLACK);
            g.setFont(font);
            g.drawString(text, (width - g.getFontMetrics().stringWidth(text)) / 2, (height + g.getFontMetrics().getAscent()) / 2 - 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
