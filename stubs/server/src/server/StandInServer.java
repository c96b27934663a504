/*
 * Server stand-in: a small working replacement for the app's backend, which can't be had here.
 *
 * A plain HTTP server (the JDK's com.sun.net.httpserver) on a free loopback port, with in-memory
 * state seeded from stubs/server/seed.json (users with their info and permissions, the
 * company/community tree, workbench menus). start() points the app's placeholder hosts at it by
 * setting the JVM's proxy properties (http.proxyHost/http.proxyPort), which OkHttp follows through
 * the default ProxySelector; requests then arrive in absolute form and are routed by path only,
 * whatever the host (test-server.example for RxHttp, test.example for Retrofit, ...).
 *
 * Sign-in: the app encrypts the password with RSA, using the real server's public key; nobody has
 * the private key here, so this stand-in cannot check the password. It checks that the user exists
 * (an unknown user gets 10004 and one more failed try), and, once a user has failed tries, the
 * captcha it issued for the device's uuid (a wrong one gets 10007). A known user gets a fresh
 * random token, which every later call (other than getUrl, captcha, userLoginInfo and login) must
 * carry in the "token" header, or it gets 401.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** Where the seed data is read from, relative to the working directory (the project root). */
    public static final String SEED_PATH = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static StandInServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private volatile State state;
    private volatile int unauthorizedHttpStatus = 200;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    // ------------------------------------------------------------------ start / stop

    /**
     * Starts the stand-in on a free loopback port and points the JVM's HTTP proxy at it. If one is
     * already running, it is reused: its state is reset from the seed file and the proxy
     * properties set again, so calling this before every test is cheap.
     */
    public static synchronized StandInServer start() {
        try {
            if (current == null) {
                current = new StandInServer();
            } else {
                current.reset();
            }
            current.pointProxyHere();
            return current;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in failed to start", e);
        }
    }

    /** The running stand-in, or null. */
    public static synchronized StandInServer current() {
        return current;
    }

    /** Stops the server and clears the proxy properties. */
    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            executor.shutdownNow();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            if (current == this) current = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private StandInServer() throws IOException {
        this.state = new State(loadSeed());
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    private void pointProxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    // ------------------------------------------------------------------ test helpers

    /** Fresh in-memory state from the seed file. */
    public void reset() {
        state = new State(loadSeed());
        requestLog.clear();
        unauthorizedHttpStatus = 200;
    }

    /** Forgets every issued token, so the next call that needs one gets 401. */
    public void expireTokens() {
        state.tokens.clear();
    }

    /**
     * HTTP status of the 401 answer. Default 200 with {"code":401,...} in the body, the form the
     * app handles (AbstractSubscriber/RspCodeTip read the body's code; a non-2xx status would reach
     * Retrofit's onError instead). Set 401 to also send it as the HTTP status.
     */
    public void unauthorizedHttpStatus(int status) {
        this.unauthorizedHttpStatus = status;
    }

    /** The code of the last captcha issued for this uuid, or null. */
    public String captchaFor(String uuid) {
        return state.captchas.get(uuid);
    }

    /** Failed sign-in tries kept for this user name. */
    public int errCount(String userName) {
        return state.errCount.getOrDefault(userName, 0);
    }

    /** Tokens currently valid, each mapped to its user name. */
    public Map<String, String> tokens() {
        return new LinkedHashMap<>(state.tokens);
    }

    /** Device bindings from message/ams/bind-app: user name to {appType, appDeviceId, bindType}. */
    public Map<String, Map<String, String>> bindings() {
        return new LinkedHashMap<>(state.bindings);
    }

    /** "METHOD path" of every request received since the last start/reset. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // ------------------------------------------------------------------ endpoints

    private void registerRoutes() {
        open("POST", "api/app/getUrl", c -> ok(state.seed.get("urlData")));
        open("GET", "auth/captcha", this::captcha);
        open("GET", "basedata/sys/user/userLoginInfo", this::userLoginInfo);
        open("POST", "auth/login", this::login);
        auth("POST", "message/ams/bind-app", this::bindApp);
        auth("GET", "basedata/sys/user/info", c -> ok(c.user));
        auth("POST", "auth/logout", c -> {
            state.tokens.remove(c.token);
            return ok(null);
        });
    }

    private Reply captcha(Call c) throws IOException {
        String uuid = c.query("uuid");
        if (uuid == null || uuid.isEmpty()) return fail(500, "uuid不能为空", null);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(RANDOM.nextInt(10));
        state.captchas.put(uuid, code.toString());
        return new Reply(200, "image/png", Captcha.png(code.toString()));
    }

    private Reply userLoginInfo(Call c) {
        String name = c.query("userName");
        JsonObject data = new JsonObject();
        data.addProperty("errCount", name == null ? 0 : state.errCount.getOrDefault(name, 0));
        data.addProperty("errTime", name == null ? "" : state.errTime.getOrDefault(name, ""));
        return ok(data);
    }

    private Reply login(Call c) {
        JsonObject body = c.jsonBody();
        String username = str(body, "username");
        String password = str(body, "password");
        String captcha = str(body, "captcha");
        String uuid = str(body, "uuid");
        if (username.isEmpty() || password.isEmpty()) return fail(10004, "账号或密码错误", null);
        if (state.errCount.getOrDefault(username, 0) > 0) {
            String expected = state.captchas.remove(uuid);
            if (expected == null || !expected.equalsIgnoreCase(captcha.trim())) {
                return fail(10007, "验证码不正确", null);
            }
        }
        JsonObject user = state.users.get(username);
        if (user == null) {
            state.errCount.merge(username, 1, Integer::sum);
            state.errTime.put(username, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return fail(10004, "账号或密码错误", null);
        }
        // The password cannot be checked (see the top of this file).
        state.errCount.remove(username);
        state.errTime.remove(username);
        String token = newToken();
        state.tokens.put(token, username);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("expire", state.seed.has("tokenExpireSeconds")
                ? state.seed.get("tokenExpireSeconds").getAsLong() : 43200L);
        data.addProperty("userId", user.get("userId").getAsLong());
        data.addProperty("username", username);
        data.add("newPassword", user.has("newPassword") ? user.get("newPassword") : JsonNull.INSTANCE);
        data.add("mobile", user.get("mobile"));
        data.add("petName", user.get("petName"));
        return ok(data);
    }

    private Reply bindApp(Call c) {
        // Retrofit sends the fields as query parameters (@QueryMap), with no body.
        String bindType = c.query("bindType");
        if ("unBind".equals(bindType)) {
            state.bindings.remove(c.userName);
        } else {
            Map<String, String> b = new LinkedHashMap<>();
            b.put("appType", c.query("appType"));
            b.put("appDeviceId", c.query("appDeviceId"));
            b.put("bindType", bindType);
            state.bindings.put(c.userName, b);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsToken;
        final Handler handler;

        Route(String method, String path, boolean needsToken, Handler handler) {
            this.method = method;
            this.needsToken = needsToken;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** A route anyone may call. Path without a leading slash; "{name}" matches one segment. */
    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** A route that needs a valid token (else 401). */
    private void auth(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            reply = fail(500, "系统繁忙: " + e, null);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        String method = ex.getRequestMethod().toUpperCase();
        requestLog.add(method + " " + path);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            Call call = new Call(method, path, uri.getRawQuery(), ex.getRequestHeaders(), body);
            for (int i = 0; i < r.names.size(); i++) {
                call.pathVars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            State s = state;
            String token = call.header("token");
            String userName = token == null ? null : s.tokens.get(token);
            if (userName != null) {
                call.token = token;
                call.userName = userName;
                call.user = s.users.get(userName);
            }
            if (r.needsToken && call.user == null) {
                Reply rep = fail(401, "token失效，请重新登录", null);
                return new Reply(unauthorizedHttpStatus, rep.contentType, rep.body);
            }
            return r.handler.handle(call);
        }
        if (pathKnown) return new Reply(405, fail(405, "Method Not Allowed", null));
        return new Reply(404, fail(404, "找不到资源", null));
    }

    /** One request, as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> pathVars = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        String token;
        String userName;
        JsonObject user;

        Call(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        JsonObject jsonBody() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: HTTP status, content type and body bytes. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply(int status, Reply json) {
            this(status, json.contentType, json.body);
        }
    }

    /** {"code":0,"msg":"success","success":true,"data":data} */
    static Reply ok(Object data) {
        return json(0, "success", data);
    }

    /** {"code":code,"msg":msg,"success":false,"data":data}, HTTP 200. */
    static Reply fail(int code, String msg, Object data) {
        return json(code, msg, data);
    }

    private static Reply json(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", code == 0);
        o.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ------------------------------------------------------------------ state

    private static JsonObject loadSeed() {
        Path p = Paths.get(System.getProperty("standin.seed", SEED_PATH));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data " + p.toAbsolutePath(), e);
        }
    }

    /** Everything the stand-in holds; rebuilt from the seed on every start/reset. */
    static final class State {
        final JsonObject seed;
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final JsonArray companies;
        final JsonArray workbenchMenus;
        final Map<String, Integer> errCount = new ConcurrentHashMap<>();
        final Map<String, String> errTime = new ConcurrentHashMap<>();
        final Map<String, String> captchas = new ConcurrentHashMap<>();
        final Map<String, String> tokens = new ConcurrentHashMap<>();
        final Map<String, Map<String, String>> bindings = new ConcurrentHashMap<>();

        State(JsonObject seed) {
            this.seed = seed;
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                users.put(u.get("userName").getAsString(), u);
            }
            companies = seed.has("companies") ? seed.getAsJsonArray("companies").deepCopy() : new JsonArray();
            workbenchMenus = seed.has("workbenchMenus") ? seed.getAsJsonArray("workbenchMenus").deepCopy() : new JsonArray();
        }
    }

    // ------------------------------------------------------------------ captcha image

    /** Draws digits as seven-segment shapes with java.awt (headless; no fonts needed). */
    static final class Captcha {
        // segments a,b,c,d,e,f,g for 0-9
        private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

        static byte[] png(String code) throws IOException {
            System.setProperty("java.awt.headless", "true");
            int w = 24 + code.length() * 26, h = 50;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xF2F2F2));
            g.fillRect(0, 0, w, h);
            g.setColor(new Color(0xBBBBBB));
            for (int i = 0; i < 6; i++) {
                g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
            }
            g.setColor(new Color(0x1F4E99));
            for (int i = 0; i < code.length(); i++) {
                digit(g, code.charAt(i) - '0', 12 + i * 26, 6);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }

        private static void digit(Graphics2D g, int d, int x, int y) {
            int s = SEGMENTS[d], L = 14, T = 3;
            if ((s & 0x01) != 0) g.fillRect(x + T, y, L, T);                 // a
            if ((s & 0x02) != 0) g.fillRect(x + T + L, y + T, T, L);         // b
            if ((s & 0x04) != 0) g.fillRect(x + T + L, y + 2 * T + L, T, L); // c
            if ((s & 0x08) != 0) g.fillRect(x + T, y + 2 * T + 2 * L, L, T); // d
            if ((s & 0x10) != 0) g.fillRect(x, y + 2 * T + L, T, L);         // e
            if ((s & 0x20) != 0) g.fillRect(x, y + T, T, L);                 // f
            if ((s & 0x40) != 0) g.fillRect(x + T, y + T + L, L, T);         // g
        }
    }
}
