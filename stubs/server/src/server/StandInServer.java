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
 * carry in the "token" header, or it gets 401. A password a test marks as too simple gets the
 * token with code 10018, until it is changed.
 *
 * Account and Mine tab: user info, avatar, phone/pet name and password changes (the password, too,
 * arrives RSA-encrypted and is kept unread), account cancel (no more sign-in), attachments (the
 * multipart bytes are kept and served back at their url), feedback with its list and detail, app
 * versions (latest and records, seeded), and the user's messages with their read state. Lists are
 * paged the app's way: page (1-based) and limit in, {records,total,size,current,pages} out.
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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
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
    /** The modules' endpoints, each in a file of its own beside this one (see Module). */
    private final List<Module> modules = Arrays.asList(
            new EmergenciesModule(),
            new FourZeroModule(),
            new EQualityModule(),
            new DoubleSignModule(),
            new PatrolModule(),
            new ContractModule(),
            new VisitorModule(),
            new EquipmentModule(),
            new PaymentModule(),
            new WorkbenchModule(),
            new QualityCheckModule());
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger answering = new AtomicInteger();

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

    public int port() {
        return http.getAddress().getPort();
    }

    private StandInServer() throws IOException {
        this.state = new State(loadSeed());
        registerRoutes();
        for (Module m : modules) {
            m.register(this);
            m.reset(state);
        }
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
        State fresh = new State(loadSeed());
        for (Module m : modules) m.reset(fresh);
        state = fresh;
        requestLog.clear();
    }

    /** The module of that class, for a test to look at what the server holds. */
    public <M extends Module> M module(Class<M> type) {
        for (Module m : modules) if (type.isInstance(m)) return type.cast(m);
        throw new IllegalArgumentException("no module " + type.getName());
    }

    /**
     * A module's endpoints and its share of the state, in a file of its own beside this class.
     * register() adds its routes once; reset() rebuilds its data from the seed at every start and
     * reset. Its handlers run one at a time, like all others (see route()).
     */
    public abstract static class Module {
        abstract void register(StandInServer server);

        abstract void reset(State state);
    }

    /** Forgets every issued token, so the next call that needs one gets 401. */
    public void expireTokens() {
        state.tokens.clear();
    }

    /** Failed sign-in tries kept for this user name. */
    public int errCount(String userName) {
        return state.errCount.getOrDefault(userName, 0);
    }

    /** Tokens currently valid, each mapped to its user name. */
    public Map<String, String> tokens() {
        return new LinkedHashMap<>(state.tokens);
    }

    /** New passwords (as sent: Base64 of RSA ciphertext) by user name, from auth/password. */
    public Map<String, String> passwordChanges() {
        return new LinkedHashMap<>(state.passwordChanges);
    }

    /** Users who cancelled their account (basedata/sys/user/cancel); they can't log in. */
    public List<String> cancelledUsers() {
        return new ArrayList<>(state.cancelled);
    }

    /**
     * Takes the user's password as too simple (the stand-in can't read it, see the top of this
     * file): sign-in then answers 10018 with the session, until the password is changed.
     */
    public void simplePassword(String userName) {
        state.simplePasswords.add(userName);
    }

    /** Makes every stored version a forced update. */
    public void forceUpdates() {
        state.versions.forEach(v -> v.addProperty("forceUpdate", 1));
    }

    /** What an attachment was uploaded for (its typeCode), or null when there is none of that id. */
    public String attachmentType(String id) {
        Attachment a = state.attachments.get(id);
        return a == null ? null : a.typeCode;
    }

    /** The bytes of an uploaded attachment, or null. */
    public byte[] attachmentBytes(String id) {
        Attachment a = state.attachments.get(id);
        return a == null ? null : a.data.clone();
    }

    /** Whether every request received so far has been answered. */
    public boolean answeredAll() {
        return answering.get() == 0;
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
        // Mine tab and account, about, message pages; attachments are served back without a token
        // (image loaders send none).
        auth("PUT", "basedata/sys/user/update_avatar/{id}", this::updateAvatar);
        auth("PUT", "basedata/sys/user/update_info", this::updateInfo);
        auth("PUT", "auth/password", this::changePassword);
        auth("POST", "basedata/sys/user/cancel", this::cancelAccount);
        auth("POST", "basedata/sys/attachment/upload", this::upload);
        auth("POST", "file/sys/attachment/upload", c -> fileUpload(c, false));
        auth("POST", "file/sys/attachment/uploads", c -> fileUpload(c, true));
        open("GET", "basedata/sys/attachment/file/{id}", this::download);
        auth("POST", "app/user/feedback", this::postFeedback);
        auth("GET", "app/user/feedback/feedbackList", this::feedbackList);
        auth("GET", "app/user/feedback/feedbackDetail", this::feedbackDetail);
        auth("GET", "app/apk/manager/latestVersion", this::latestVersion);
        auth("GET", "app/apk/manager/apkManagerPage", this::versionPage);
        auth("GET", "message/ams/sys/user/page4app", this::messagePage);
        auth("POST", "message/ams/sys/user/read/{id}", this::readMessage);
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
        if (user != null && state.cancelled.contains(username)) return fail(500, "账号已注销", null);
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
        return state.simplePasswords.contains(username) ? fail(10018, "密码过于简单，请修改密码", data) : ok(data);
    }

    private Reply bindApp(Call c) {
        // Retrofit sends the fields as query parameters (@QueryMap), with no body.
        String bindType = c.query("bindType");
        if ("unbind".equalsIgnoreCase(bindType)) { // PersonInfoActivity sends "unbind"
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

    // ------------------------------------------------------------------ account

    private Reply updateAvatar(Call c) {
        Attachment a = state.attachments.get(c.pathVars.get("id"));
        if (a == null) return fail(500, "附件不存在", null);
        c.user.addProperty("avatarAttachId", a.id);
        c.user.addProperty("avatarAttachUrl", a.url);
        return ok(null);
    }

    /** Body (LoginBean): {mobile, petName}; either may be left out. A new mobile must be free. */
    private Reply updateInfo(Call c) {
        JsonObject body = c.jsonBody();
        String mobile = str(body, "mobile").trim(), petName = str(body, "petName").trim();
        if (mobile.isEmpty() && petName.isEmpty()) return fail(500, "手机号和昵称不能都为空", null);
        if (!mobile.isEmpty()) {
            if (!mobile.matches("1\\d{10}")) return fail(500, "手机号格式不正确", null);
            for (JsonObject u : state.users.values()) {
                if (u != c.user && mobile.equals(str(u, "mobile"))) return fail(500, "该手机号已被使用", null);
            }
            c.user.addProperty("mobile", mobile);
        }
        if (!petName.isEmpty()) c.user.addProperty("petName", petName);
        return ok(null);
    }

    /**
     * Body (LoginBean): {password, newPassword}, each Base64 of RSA ciphertext made with the real
     * server's key, which this stand-in can't decrypt (see the top of this file). It checks that
     * both are there and are Base64, and keeps the new one as the record of the change.
     */
    private Reply changePassword(Call c) {
        JsonObject body = c.jsonBody();
        String oldPwd = str(body, "password").trim(), newPwd = str(body, "newPassword").trim();
        if (oldPwd.isEmpty()) return fail(500, "旧密码不能为空", null);
        if (newPwd.isEmpty()) return fail(500, "新密码不能为空", null);
        try {
            Base64.getMimeDecoder().decode(oldPwd);
            Base64.getMimeDecoder().decode(newPwd);
        } catch (IllegalArgumentException e) {
            return fail(500, "密码格式不正确", null);
        }
        state.passwordChanges.put(c.userName, newPwd);
        state.simplePasswords.remove(c.userName);
        return ok(null);
    }

    /** Cancels the account: its tokens and device binding go, and it can't log in again. */
    private Reply cancelAccount(Call c) {
        state.cancelled.add(c.userName);
        state.tokens.values().removeIf(c.userName::equals);
        state.bindings.remove(c.userName);
        return ok(null);
    }

    // ------------------------------------------------------------------ attachments

    /**
     * Multipart, each file in a part (the app names it "file"). One file answers {id,url,...}
     * (ApiService.uploadFile reads one MyFile); several answer a list (uploadFiles).
     */
    private Reply upload(Call c) {
        JsonArray saved = new JsonArray();
        for (Part p : Part.parse(c.header("Content-Type"), c.body)) {
            if (p.fileName == null) continue;
            saved.add(state.saveAttachment(p).json());
        }
        if (saved.size() == 0) return fail(500, "上传文件不能为空", null);
        return ok(saved.size() == 1 ? saved.get(0) : saved);
    }

    /**
     * RxHttp's uploads (Api.uploadFile/uploadFiles): files, and a typeCode field naming what they
     * are for (cservice/file, quality/score, ...). "upload" answers one Res.ImgFile, "uploads" a list.
     */
    private Reply fileUpload(Call c, boolean many) {
        List<Part> parts = Part.parse(c.header("Content-Type"), c.body);
        String typeCode = "";
        for (Part p : parts) {
            if (p.fileName == null && "typeCode".equals(p.name)) typeCode = new String(p.data, StandardCharsets.UTF_8);
        }
        JsonArray saved = new JsonArray();
        for (Part p : parts) {
            if (p.fileName == null) continue;
            Attachment a = state.saveAttachment(p);
            a.typeCode = typeCode;
            JsonObject o = a.json();
            o.addProperty("remark", a.name);
            o.addProperty("typeCode", typeCode);
            o.addProperty("uuid", a.id);
            o.addProperty("createTime", now());
            saved.add(o);
        }
        if (saved.size() == 0) return fail(500, "上传文件不能为空", null);
        return ok(many ? saved : saved.get(0));
    }

    private Reply download(Call c) {
        Attachment a = state.attachments.get(c.pathVars.get("id"));
        if (a == null) return new Reply(404, fail(404, "找不到资源", null));
        return new Reply(200, a.contentType, a.data);
    }

    // ------------------------------------------------------------------ feedback

    /** Body (FeedBack): {content, mobile, pics: "id1,id2"}. */
    private Reply postFeedback(Call c) {
        JsonObject body = c.jsonBody();
        String content = str(body, "content").trim();
        if (content.isEmpty()) return fail(500, "反馈内容不能为空", null);
        if (content.length() > 300) return fail(500, "反馈内容不能超过300字", null);
        String pics = str(body, "pics").trim();
        for (String id : ids(pics)) {
            if (!state.attachments.containsKey(id)) return fail(500, "附件不存在: " + id, null);
        }
        String mobile = str(body, "mobile").trim();
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(state.nextId++));
        f.addProperty("userId", c.user.get("userId").getAsLong());
        f.addProperty("userName", c.userName);
        f.addProperty("mobile", mobile.isEmpty() ? str(c.user, "mobile") : mobile);
        f.addProperty("content", content);
        f.addProperty("pics", pics);
        f.addProperty("createTime", now());
        f.addProperty("hasReply", "0");
        f.add("replyContent", JsonNull.INSTANCE);
        f.add("replyTime", JsonNull.INSTANCE);
        state.feedbacks.add(f);
        return ok(null);
    }

    /** page, limit: the user's own feedback, newest first. */
    private Reply feedbackList(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : state.feedbacks) if (ownedBy(f, c)) mine.add(feedbackView(f));
        Collections.reverse(mine); // later ones first among equal times
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return ok(page(mine, c));
    }

    private Reply feedbackDetail(Call c) {
        String id = c.query("feedbackId");
        for (JsonObject f : state.feedbacks) {
            if (ownedBy(f, c) && str(f, "id").equals(id)) return ok(feedbackView(f));
        }
        return fail(500, "反馈记录不存在", null);
    }

    /** The stored feedback plus picList, the urls of its pics. */
    private JsonObject feedbackView(JsonObject f) {
        JsonObject v = f.deepCopy();
        JsonArray urls = new JsonArray();
        for (String id : ids(str(f, "pics"))) {
            Attachment a = state.attachments.get(id);
            if (a != null) urls.add(a.url);
        }
        v.add("picList", urls);
        return v;
    }

    // ------------------------------------------------------------------ versions

    /**
     * appType: the newest version (highest versionCode) of that app; data null when there is none.
     * The app offers the update when versionCode is above its own (AppVersionActy).
     */
    private Reply latestVersion(Call c) {
        JsonObject best = null;
        for (JsonObject v : versionsOf(c.query("appType"))) {
            if (best == null || v.get("versionCode").getAsLong() > best.get("versionCode").getAsLong()) best = v;
        }
        return ok(best);
    }

    /** appType, page, limit: version records, newest first. */
    private Reply versionPage(Call c) {
        List<JsonObject> list = versionsOf(c.query("appType"));
        list.sort((a, b) -> Long.compare(b.get("versionCode").getAsLong(), a.get("versionCode").getAsLong()));
        return ok(page(list, c));
    }

    private List<JsonObject> versionsOf(String appType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : state.versions) {
            if (appType == null || appType.isEmpty() || appType.equals(str(v, "appType"))) list.add(v);
        }
        return list;
    }

    // ------------------------------------------------------------------ messages

    /**
     * page, limit (userId is sent too, but the token decides whose messages these are); optional
     * readStatus and msgModule filter. Newest first.
     */
    private Reply messagePage(Call c) {
        String readStatus = c.query("readStatus"), module = c.query("msgModule");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : state.messages) {
            if (!ownedBy(m, c)) continue;
            if (readStatus != null && !readStatus.isEmpty() && !readStatus.equals(str(m, "readStatus"))) continue;
            if (module != null && !module.isEmpty() && !module.equals(str(m, "msgModule"))) continue;
            list.add(m);
        }
        list.sort((a, b) -> str(b, "sendTime").compareTo(str(a, "sendTime")));
        return ok(page(list, c));
    }

    private Reply readMessage(Call c) {
        String id = c.pathVars.get("id");
        for (JsonObject m : state.messages) {
            if (ownedBy(m, c) && str(m, "id").equals(id)) {
                if (m.get("readStatus").getAsInt() == 0) {
                    m.addProperty("readStatus", 1);
                    m.addProperty("readTime", now());
                }
                return ok(null);
            }
        }
        return fail(500, "消息不存在", null);
    }

    static boolean ownedBy(JsonObject o, Call c) {
        return o.has("userId") && o.get("userId").getAsLong() == c.user.get("userId").getAsLong();
    }

    /**
     * One page, as the app reads it: {records, total, size, current, pages, searchCount}. page is
     * 1-based (default 1), limit the page size (default 10).
     */
    static JsonObject page(List<JsonObject> all, Call c) {
        int limit = Math.max(1, intQuery(c, "limit", 10)), page = Math.max(1, intQuery(c, "page", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) records.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        o.addProperty("size", limit);
        o.addProperty("current", page);
        o.addProperty("pages", (all.size() + limit - 1) / limit);
        o.addProperty("searchCount", true);
        return o;
    }

    static int intQuery(Call c, String name, int dflt) {
        try { return Integer.parseInt(c.query(name).trim()); } catch (RuntimeException e) { return dflt; }
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String s : commaList.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** A route that needs a valid token (else 401). */
    void auth(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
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
            answering.decrementAndGet();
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
                // the app reads 401 from the answer's code (AbstractSubscriber, RspCodeTip)
                return fail(401, "token失效，请重新登录", null);
            }
            synchronized (s) { // one request at a time changes the state
                return r.handler.handle(call);
            }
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

    static String str(JsonObject o, String name) {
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
        final Set<String> cancelled = ConcurrentHashMap.newKeySet();
        final Set<String> simplePasswords = ConcurrentHashMap.newKeySet();
        final Map<String, String> passwordChanges = new ConcurrentHashMap<>();
        final Map<String, Attachment> attachments = new ConcurrentHashMap<>();
        final List<JsonObject> feedbacks = new ArrayList<>();
        final List<JsonObject> versions = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        /** Ids of what the stand-in creates (attachments, feedback). */
        long nextId = 900001;

        State(JsonObject seed) {
            this.seed = seed;
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                users.put(u.get("userName").getAsString(), u);
            }
            companies = seed.has("companies") ? seed.getAsJsonArray("companies").deepCopy() : new JsonArray();
            workbenchMenus = seed.has("workbenchMenus") ? seed.getAsJsonArray("workbenchMenus").deepCopy() : new JsonArray();
            copy(seed, "feedbacks", feedbacks);
            copy(seed, "appVersions", versions);
            copy(seed, "messages", messages);
        }

        private static void copy(JsonObject seed, String name, List<JsonObject> into) {
            if (!seed.has(name)) return;
            for (JsonElement e : seed.getAsJsonArray(name)) into.add(e.getAsJsonObject().deepCopy());
        }

        /** The user with that userId, or null. */
        JsonObject userById(String userId) {
            for (JsonObject u : users.values()) if (str(u, "userId").equals(userId)) return u;
            return null;
        }

        /** The name of the community with that id, or null when no company has it. */
        String communityName(String communityId) {
            for (JsonElement company : companies) {
                for (JsonElement community : company.getAsJsonObject().getAsJsonArray("communities")) {
                    if (str(community.getAsJsonObject(), "communityId").equals(communityId)) {
                        return str(community.getAsJsonObject(), "communityName");
                    }
                }
            }
            return null;
        }

        Attachment saveAttachment(Part p) {
            Attachment a = new Attachment();
            a.id = String.valueOf(nextId++);
            a.name = p.fileName;
            a.data = p.data;
            String guessed = URLConnection.guessContentTypeFromName(p.fileName);
            a.contentType = guessed != null ? guessed
                    : p.contentType != null && !p.contentType.startsWith("multipart/") ? p.contentType
                    : "application/octet-stream";
            a.url = ATTACHMENT_URL + a.id;
            attachments.put(a.id, a);
            return a;
        }
    }

    /** Where uploads are served back (GET basedata/sys/attachment/file/{id}), on the app's Retrofit host. */
    static final String ATTACHMENT_URL = "http://test.example/basedata/sys/attachment/file/";

    /** An uploaded file: its bytes and where they are served. */
    static final class Attachment {
        String id, name, contentType, url, typeCode;
        byte[] data;

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("url", url);
            o.addProperty("name", name);
            o.addProperty("size", data.length);
            o.addProperty("contentType", contentType);
            return o;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, fileName, contentType;
        byte[] data;

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            if (!bm.find()) return parts;
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // the end
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, blank, start);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                Part p = new Part();
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        p.name = param(line, "name");
                        p.fileName = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring("content-type:".length()).trim();
                    }
                }
                p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // CRLF before next
                parts.add(p);
                pos = next;
            }
            return parts;
        }

        private static String param(String line, String name) {
            Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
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
