// Stand-in for the app's API server (https://api.app.example/), which can't be had here.
// A small working server on 127.0.0.1: it keeps users, tokens, favourites, history, points, VIP,
// orders and invites in memory and enforces the episode paywall. Tests point the app at baseUrl()
// and steer it through the public hooks below.
package com.zalvaro.jmm.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalvaro.jmm.stub.server.Catalog.Drama;
import com.zalvaro.jmm.stub.server.Catalog.Episode;
import com.zalvaro.jmm.stub.server.Store.History;
import com.zalvaro.jmm.stub.server.Store.Order;
import com.zalvaro.jmm.stub.server.Store.Plan;
import com.zalvaro.jmm.stub.server.Store.User;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class ApiServer {

    /** A refusal: answered as {"code":code,"msg":message,"data":null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Req r);
    }

    private record Route(boolean auth, Handler handler) {}

    /** One request: query parameters, JSON body and, on authenticated routes, the caller. */
    private static final class Req {
        final Map<String, String> query;
        final JsonObject body;
        User user;

        Req(Map<String, String> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        String q(String key) {
            return query.get(key);
        }

        Integer qIntOrNull(String key) {
            String v = query.get(key);
            if (v == null || v.isBlank()) return null;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw bad(key);
            }
        }

        int qInt(String key) {
            Integer v = qIntOrNull(key);
            if (v == null) throw bad(key);
            return v;
        }

        int qInt(String key, int fallback) {
            Integer v = qIntOrNull(key);
            return v == null ? fallback : v;
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        String s(String key) {
            try {
                return has(key) ? body.get(key).getAsString() : null;
            } catch (RuntimeException e) {
                throw bad(key);
            }
        }

        long bLong(String key) {
            try {
                return body.get(key).getAsLong();
            } catch (RuntimeException e) {
                throw bad(key);
            }
        }

        int bInt(String key) {
            return (int) bLong(key);
        }

        static ApiError bad(String key) {
            return new ApiError(50001, "参数错误：" + key);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Catalog catalog = Catalog.load();
    private final Store store = new Store();      // also the lock every request and hook holds
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer http;
    private String latestVersion;
    private boolean forceUpdate;
    private boolean appStoreAudit;
    private boolean aliPay = true, wechatPay = true;
    private String downloadUrl;

    private ApiServer() {
        routes();
    }

    // ---- lifecycle

    /** Listens on 127.0.0.1 at a free port. */
    public static ApiServer start() {
        ApiServer server = new ApiServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:<port>/"; the app appends paths such as "server/user/info". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks

    /** The last captcha sent to this mobile or email (also printed to System.out), or null. */
    public String lastCaptcha(String mobileOrEmail) {
        synchronized (store) {
            return store.sentCaptchas.get(mobileOrEmail);
        }
    }

    /** Settles an order as the payment provider would; its plan is granted once. */
    public void markOrderPaid(String orderNo) {
        synchronized (store) {
            store.pay(orderNo);
        }
    }

    /** Every order number created so far, oldest first. */
    public List<String> orderNos() {
        synchronized (store) {
            return new ArrayList<>(store.orders.keySet());
        }
    }

    public void setPoints(String mobileOrEmail, int points) {
        synchronized (store) {
            store.byAccountOrFail(mobileOrEmail).points = points;
        }
    }

    /** true makes the user VIP for 30 days from now; false ends VIP. */
    public void setVip(String mobileOrEmail, boolean vip) {
        synchronized (store) {
            store.byAccountOrFail(mobileOrEmail).vipUntil = vip ? System.currentTimeMillis() / 1000 + 30 * 86_400L : 0;
        }
    }

    /** Every access token issued so far expires: the next call with one answers 401. */
    public void expireTokens() {
        synchronized (store) {
            store.expireAccessTokens();
        }
    }

    /** A single-use code for server/user/code/use granting these points and VIP days. */
    public String addRedemptionCode(int points, int vipDays) {
        synchronized (store) {
            return store.addRedemption(points, vipDays);
        }
    }

    /** This social-login auth code now signs in as this mobile or email (user created on first use). */
    public void registerWechatCode(String code, String mobileOrEmail) {
        synchronized (store) {
            store.wechatCodes.put(code, mobileOrEmail);
        }
    }

    /** A login QR key valid for five minutes, for server/auth/qrcode/scan. */
    public String addQrLoginKey() {
        synchronized (store) {
            String key = store.randomHex(8);
            store.qrKeys.put(key, System.currentTimeMillis() + Store.QR_TTL_MS);
            return key;
        }
    }

    /** sys/version reports the app store audit mode from now on (by default off). */
    public void setAppStoreAudit(boolean audit) {
        synchronized (store) {
            appStoreAudit = audit;
        }
    }

    /** sys/version answers this version from now on (by default it echoes the caller's version). */
    public void setLatestVersion(String version, boolean force) {
        synchronized (store) {
            latestVersion = version;
            forceUpdate = force;
        }
    }

    /** sys/version hands out this download URL from now on (null: the stand-in's own apk). */
    public void setDownloadUrl(String url) {
        synchronized (store) {
            downloadUrl = url;
        }
    }

    /** sys/config reports these payment methods as enabled from now on (both by default). */
    public void setPayMethods(boolean ali, boolean wechat) {
        synchronized (store) {
            aliPay = ali;
            wechatPay = wechat;
        }
    }

    /** Paths received so far, without the leading slash or query, e.g. "server/user/info". */
    public List<String> requests() {
        synchronized (store) {
            return new ArrayList<>(requests);
        }
    }

    // ---- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            // The app also POSTs pay/notify/status with "?orderNo=…" as the body.
            if (query.isEmpty() && body.startsWith("?")) query = parseQuery(body.substring(1));
            int status = 200;
            Object reply;
            synchronized (store) {
                requests.add(path);
                if (path.startsWith("download/")) {
                    byte[] apk = "stand-in package".getBytes(StandardCharsets.UTF_8);
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                    return;
                }
                Route route = routes.get(path);
                if (route == null) {
                    status = 404;
                    reply = reply(404, "no such path: " + path, null);
                } else {
                    try {
                        Req r = new Req(query, body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject()
                                : new JsonObject());
                        if (route.auth()) r.user = store.authenticate(ex.getRequestHeaders().getFirst("Authorization"));
                        reply = reply(0, "success", route.handler().handle(r));
                    } catch (ApiError e) {
                        reply = reply(e.code, e.getMessage(), null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = reply(500, "服务器错误：" + e, null);
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;    // a stray '%' is kept as typed
        }
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    /** An ordered JSON object from key, value, key, value… */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    // ---- routes

    private void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void auth(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void routes() {
        open("server/sys/version", r -> map(
                "version", latestVersion != null ? latestVersion : blank(r.q("version")) ? "1.0.0" : r.q("version"),
                "downloadUrl", downloadUrl != null ? downloadUrl : baseUrl() + "download/app.apk", "updateContent", "修复已知问题，提升播放体验。",
                "forceUpdate", forceUpdate, "appStoreAudit", appStoreAudit));
        open("server/sys/config", r -> map("aliPayStatus", aliPay, "wechatPayStatus", wechatPay));
        open("server/auth/send/captcha", r -> sendCaptcha(r.s("mobile"), r.s("email")));
        open("server/auth/login/account", this::loginAccount);
        open("server/auth/login/social", this::loginSocial);
        open("server/auth/token", r -> store.refresh(r.s("refreshToken")));
        open("server/pay/notify/status", r -> {
            Order o = store.orders.get(Objects.toString(r.q("orderNo"), ""));
            if (o == null) throw new ApiError(50602, "订单不存在");
            return o.paid;
        });

        auth("server/auth/qrcode/scan", r -> {
            Long expiry = store.qrKeys.remove(Objects.toString(r.q("key"), ""));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                throw new ApiError(50352, "二维码不存在或已过期");
            }
            return null;
        });
        auth("server/auth/unsubscribe", r -> {
            store.deleteUser(r.user);
            return null;
        });
        auth("server/user/info", r -> userInfo(r.user));
        auth("server/user/edit", this::editUser);
        for (int n = 1; n <= 2; n++) {
            String media = "http://127.0.0.1/stub/banner/" + n + ".png", jump = "http://127.0.0.1/stub/activity/" + n;
            auth("server/user/banner/" + n, r -> map("mediaPath", media, "jumpUrl", jump));
        }
        auth("server/user/notice", r -> page(r, store.notices));
        auth("server/user/play/history", this::playHistory);
        auth("server/user/points/history", r -> page(r, newestFirst(r.user.pointsLog)));
        auth("server/user/order/history", r -> page(r, newestFirst(r.user.orderLog)));
        auth("server/user/wallet", r -> map("points", r.user.points, "redEnvelopeBalance", "0.00"));
        auth("server/user/code/use", r -> {
            store.redeem(r.user, r.s("memberCode"));
            return null;
        });
        auth("server/user/mobile/send", r -> sendCaptcha(Objects.toString(r.s("mobile"), ""), null));
        auth("server/user/email/send", r -> sendCaptcha(null, Objects.toString(r.s("email"), "")));
        auth("server/user/mobile/bind", r -> bind(r, true));
        auth("server/user/email/bind", r -> bind(r, false));
        auth("server/user/social/change", this::socialChange);

        auth("server/playlet/category", r -> catalog.categories);
        auth("server/playlet/search", r -> page(r, catalog.search(r.qIntOrNull("categoryId"), r.q("search")).stream()
                .map(d -> card(d, r.user)).toList()));
        auth("server/playlet/hot", r -> catalog.hot(10).stream().map(d -> card(d, r.user)).toList());
        auth("server/playlet/episode/list", this::episodeList);
        auth("server/playlet/episode/url", this::episodeUrl);
        auth("server/playlet/recommend/episode", this::recommendEpisode);
        auth("server/playlet/episode/buy", this::buyEpisode);
        auth("server/playlet/history/add", this::addHistory);
        auth("server/playlet/favorite", r -> {
            Drama d = catalog.drama(r.bInt("playletId"));
            if (r.user.favourites.remove(d.id()) == null) r.user.favourites.put(d.id(), Store.now());
            return null;
        });
        auth("server/playlet/favorite/list", this::favouriteList);
        auth("server/playlet/favorite/delete", r -> {
            JsonElement ids = r.body.get("ids");
            if (ids == null || !ids.isJsonArray()) throw Req.bad("ids");
            for (JsonElement id : (JsonArray) ids) r.user.favourites.remove(id.getAsInt());
            return null;
        });

        auth("server/invite/info", r -> inviteInfo(r.user));
        auth("server/invite/bind", r -> {
            bindParent(r.user, r.s("invitationCode"));
            return null;
        });
        auth("server/invite/child/getList", r -> page(r, children(r.user).stream()
                .sorted(Comparator.comparing((User u) -> u.inviteTime).reversed())
                .map(u -> map("avatar", u.avatar, "nickname", u.nickname, "inviteTime", u.inviteTime)).toList()));

        auth("server/recharge/member", r -> Store.plans("VIP"));
        auth("server/recharge/points", r -> Store.plans("POINTS"));
        auth("server/recharge/pay", this::createOrder);
    }

    // ---- accounts

    private Object sendCaptcha(String mobile, String email) {
        if (mobile != null) {
            if (!Store.isMobile(mobile)) throw new ApiError(50101, "请输入正确手机号");
            store.sendCaptcha(mobile);
        } else if (email != null) {
            if (!Store.isEmail(email)) throw new ApiError(50101, "请输入正确邮箱地址");
            store.sendCaptcha(email);
        } else {
            throw new ApiError(50101, "请输入手机号或邮箱");
        }
        return null;
    }

    private Object loginAccount(Req r) {
        String account = blank(r.s("mobile")) ? r.s("email") : r.s("mobile");
        if (blank(account)) throw new ApiError(50102, "请输入手机号或邮箱");
        store.checkCaptcha(account, r.s("captcha"), true);
        return login(account, r.s("invitationCode"));
    }

    private Object loginSocial(Req r) {
        String account = store.wechatCodes.get(Objects.toString(r.s("code"), ""));
        if (account == null) throw new ApiError(50201, "您尚未使用手机号或邮箱注册");
        return login(account, r.s("invitationCode"));
    }

    /** Signs in (creating the user on first login) and answers the LoginPhoneData payload. */
    private Object login(String account, String invitationCode) {
        User u = store.byAccount(account);
        if (u == null) {
            u = store.createUser(account);
            try {
                bindParent(u, invitationCode);
            } catch (ApiError ignored) {
                // a missing or bad invitation code does not stop the sign-up
            }
        } else {
            u.first = false;
        }
        for (Map.Entry<String, String> e : store.wechatCodes.entrySet()) {
            if (e.getValue().equalsIgnoreCase(u.mobile) || e.getValue().equalsIgnoreCase(u.email)) {
                u.bindSocial = true;
                u.socialType = "WECHAT_APP";
            }
        }
        return map("rpuk", store.randomHex(8), "tokenInfo", store.issueTokens(u), "userInfo", userInfo(u));
    }

    private Map<String, Object> userInfo(User u) {
        boolean vip = store.isVip(u);
        return map("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "vipExpiredTime", vip ? Store.format(u.vipUntil * 1000, Store.DAY) : "",
                "vipExpiredTimeStamp", u.vipUntil, "vipTitle", vip ? "VIP会员" : "", "points", u.points,
                "bindSocial", u.bindSocial, "socialType", u.socialType, "email", u.email, "mobile", u.mobile,
                "imUserId", "im" + u.id, "imToken", u.imToken, "autoUnlockEpisode", u.autoUnlock, "isFirst", u.first);
    }

    private Object editUser(Req r) {
        User u = r.user;
        if (!blank(r.s("nickname"))) u.nickname = r.s("nickname");
        if (r.has("avatar")) u.avatar = r.s("avatar");
        if (r.has("gender")) u.gender = r.s("gender");
        if (r.has("autoUnlockEpisode")) u.autoUnlock = r.body.get("autoUnlockEpisode").getAsBoolean();
        return null;
    }

    /**
     * Bind or change the phone (or email). The old one, when given, must be the current one with
     * its captcha (checked, not used up, as the app sends it again); a new one needs its own
     * captcha and must be free. A user who already has one must prove it before changing it.
     */
    private Object bind(Req r, boolean mobile) {
        String kind = mobile ? "Mobile" : "Email", what = mobile ? "手机号" : "邮箱";
        String newA = r.s("new" + kind), oldA = r.s("old" + kind);
        User u = r.user;
        String current = mobile ? u.mobile : u.email;
        if (blank(newA) && blank(oldA)) throw Req.bad("new" + kind);
        if (!blank(oldA)) {
            if (!oldA.equalsIgnoreCase(current)) throw new ApiError(50111, "原" + what + "不正确");
            store.checkCaptcha(oldA, r.s("oldCaptcha"), false);
        } else if (!current.isEmpty()) {
            throw new ApiError(50113, "请先验证原" + what);
        }
        if (!blank(newA)) {
            if (mobile ? !Store.isMobile(newA) : !Store.isEmail(newA)) throw new ApiError(50101, "请输入正确" + what);
            User other = store.byAccount(newA);
            if (other != null && other != u) throw new ApiError(50112, "该" + what + "已被其他账号绑定");
            store.checkCaptcha(newA, r.s("newCaptcha"), true);
            if (!blank(oldA)) store.captchas.remove(oldA);
            if (mobile) u.mobile = newA;
            else u.email = newA;
        }
        return null;
    }

    private Object socialChange(Req r) {
        String code = r.s("code");
        if (blank(code)) throw Req.bad("code");
        User owner = store.byAccount(store.wechatCodes.get(code));
        if (owner != null && owner != r.user) throw new ApiError(50114, "该第三方账号已绑定其他用户");
        store.wechatCodes.put(code, r.user.account());
        r.user.bindSocial = true;
        r.user.socialType = blank(r.s("socialType")) ? "WECHAT_APP" : r.s("socialType");
        return null;
    }

    // ---- catalogue, paywall, history, favourites

    private boolean canWatch(User u, Episode e) {
        return e.points() <= 0 || store.isVip(u) || u.unlocked.contains(e.id());
    }

    private int favouriteCount(Drama d) {
        return d.favoriteNum() + (int) store.users.values().stream().filter(u -> u.favourites.containsKey(d.id())).count();
    }

    private Map<String, Object> card(Drama d, User u) {
        return map("id", d.id(), "title", d.title(), "coverPath", d.coverPath(), "intro", d.intro(),
                "favoriteNum", favouriteCount(d), "favorite", u.favourites.containsKey(d.id()), "status", d.status(),
                "labels", d.labels(), "playNum", d.playNum(), "totalNumber", d.episodes().size());
    }

    /** The episode grid; no URLs here, the app asks episode/url for each one. */
    private List<Map<String, Object>> episodes(Drama d, User u) {
        return d.episodes().stream().map(e -> map("id", e.id(), "index", e.index(), "title", "第" + e.index() + "集",
                "coverPath", d.coverPath(), "lock", !canWatch(u, e), "playMode", e.playMode(), "points", e.points(),
                "status", d.status())).toList();
    }

    /** The JSON text the app parses into EpisodeUrlData. */
    private String playInfo(Drama d, Episode e) {
        String duration = e.duration() + ".0";
        return gson.toJson(map("requestId", UUID.randomUUID().toString().toUpperCase(),
                "playInfoList", map("playInfo", List.of(map("playURL", e.url(), "definition", "SD", "format", "m3u8",
                        "duration", duration, "width", 720, "height", 1280, "bitrate", "800", "fps", "25",
                        "size", e.duration() * 100_000, "encrypt", 0, "status", "Normal", "streamType", "video"))),
                "videoBase", map("videoId", "v" + e.id(), "title", d.title() + " 第" + e.index() + "集",
                        "coverURL", d.coverPath(), "duration", duration, "mediaType", "video", "status", "Normal",
                        "creationTime", Store.now())));
    }

    private Object episodeList(Req r) {
        Drama d = catalog.drama(r.qInt("playletId"));
        History h = r.user.history.get(d.id());
        return map("id", d.id(), "title", d.title(), "coverPath", d.coverPath(), "intro", d.intro(),
                "favoriteNum", favouriteCount(d), "favorite", r.user.favourites.containsKey(d.id()), "status", d.status(),
                "lastEpisodeId", h == null ? 0 : h.episodeId(), "lastPlayIndex", h == null ? 0 : h.index(),
                "lastPlayIndexTime", h == null ? 0 : h.playTime(), "episodes", episodes(d, r.user));
    }

    /** The paywall: a locked episode's URL only for VIPs and buyers. 50002 is the code the app does not toast. */
    private Object episodeUrl(Req r) {
        Drama d = catalog.drama(r.qInt("playletId"));
        Episode e = catalog.episode(d, r.qInt("episodeId"));
        if (!canWatch(r.user, e)) throw new ApiError(50002, "该集尚未解锁");
        return map("url", playInfo(d, e));
    }

    /** The feed plays the last watched episode; a locked one comes with an empty play URL until bought. */
    private Object recommendEpisode(Req r) {
        Drama d = catalog.drama(r.qInt("playletId"));
        History h = r.user.history.get(d.id());
        Episode chosen = d.episodes().get(0);
        long time = 0;
        if (h != null) {
            for (Episode e : d.episodes()) {
                if (e.id() == h.episodeId()) {
                    chosen = e;
                    time = h.playTime();
                }
            }
        }
        Episode shown = canWatch(r.user, chosen) ? chosen : new Episode(chosen.id(), chosen.index(), chosen.points(), chosen.playMode(), chosen.duration(), "");
        return map("lastEpisodeId", chosen.id(), "lastPlayIndex", chosen.index(), "lastPlayTime", time,
                "url", playInfo(d, shown), "videoId", "v" + chosen.id(), "videoToken", "", "episodes", episodes(d, r.user));
    }

    private Object buyEpisode(Req r) {
        Drama d = catalog.drama(r.bInt("playletId"));
        Episode e = catalog.episode(d, r.bInt("episodeId"));
        User u = r.user;
        if (canWatch(u, e)) return null;    // free, VIP or bought already: nothing to pay
        if (u.points < e.points()) throw new ApiError(50503, "剧点不足，请先充值");
        store.addPoints(u, -e.points(), "解锁《" + d.title() + "》第" + e.index() + "集");
        u.unlocked.add(e.id());
        return null;
    }

    /**
     * Records progress; answers true when this made the server add the drama to the favourites
     * (once per drama, from episode 2 on).
     */
    private Object addHistory(Req r) {
        Drama d = catalog.drama(r.bInt("playletId"));
        Episode e = catalog.episode(d, r.bInt("episodeId"));
        User u = r.user;
        if (!canWatch(u, e)) throw new ApiError(50002, "该集尚未解锁");
        long playTime = r.has("playTime") ? Math.max(0, Math.min(Integer.MAX_VALUE, r.bLong("playTime"))) : 0;
        u.history.put(d.id(), new History(e.id(), e.index(), playTime, System.currentTimeMillis()));
        if (e.index() >= 2 && !u.favourites.containsKey(d.id()) && u.autoFavourited.add(d.id())) {
            u.favourites.put(d.id(), Store.now());
            return true;
        }
        return false;
    }

    private Object playHistory(Req r) {
        User u = r.user;
        return page(r, u.history.entrySet().stream()
                .sorted(Comparator.comparingLong((Map.Entry<Integer, History> e) -> e.getValue().at()).reversed())
                .map(e -> {
                    Drama d = catalog.drama(e.getKey());
                    History h = e.getValue();
                    return map("playletId", d.id(), "title", d.title(), "coverPath", d.coverPath(),
                            "episodeId", h.episodeId(), "index", h.index(), "playTime", h.playTime(),
                            "favorite", u.favourites.containsKey(d.id()), "lookTime", Store.format(h.at(), Store.TIME));
                }).toList());
    }

    private Object favouriteList(Req r) {
        User u = r.user;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : u.favourites.keySet()) {
            Drama d = catalog.drama(id);
            History h = u.history.get(id);
            list.add(0, map("id", d.id(), "title", d.title(), "coverPath", d.coverPath(), "intro", d.intro(),
                    "labels", d.labels(), "lastPlayIndex", h == null ? 0 : h.index(), "playNum", d.playNum(),
                    "totalNumber", d.episodes().size(), "favoriteNum", favouriteCount(d), "status", d.status(),
                    "favorite", true));
        }
        return page(r, list);
    }

    /** {total, list} for ?page (from 1) and ?limit (default 30, at most 100). */
    private static Map<String, Object> page(Req r, List<?> all) {
        int limit = Math.max(1, Math.min(100, r.qInt("limit", 30)));
        int from = Math.min(all.size(), (Math.max(1, r.qInt("page", 1)) - 1) * limit);
        return map("total", all.size(), "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
    }

    private static <T> List<T> newestFirst(List<T> log) {
        List<T> copy = new ArrayList<>(log);
        Collections.reverse(copy);
        return copy;
    }

    // ---- invites

    private List<User> children(User parent) {
        return store.users.values().stream().filter(u -> Objects.equals(u.parentId, parent.id)).toList();
    }

    private Map<String, Object> inviteInfo(User u) {
        User parent = u.parentId == null ? null : store.users.get(u.parentId);
        List<User> kids = children(u);
        return map("qrCode", baseUrl() + "invite?code=" + u.inviteCode, "firstNum", kids.size(),
                "secondNum", kids.stream().mapToInt(k -> children(k).size()).sum(),
                "userInvitationCode", u.inviteCode, "parentInvitationCode", parent == null ? "" : parent.inviteCode,
                "playletShareUrl", baseUrl() + "share?code=" + u.inviteCode);
    }

    private void bindParent(User u, String code) {
        String c = code == null ? "" : code.trim();
        if (c.isEmpty()) throw new ApiError(50701, "请输入邀请码");
        if (u.parentId != null) throw new ApiError(50702, "已绑定过邀请码");
        User p = store.byInviteCode(c);
        if (p == null) throw new ApiError(50703, "邀请码不存在");
        if (p == u) throw new ApiError(50704, "不能绑定自己的邀请码");
        for (User a = p; a != null; a = a.parentId == null ? null : store.users.get(a.parentId)) {
            if (a == u) throw new ApiError(50705, "不能绑定下级的邀请码");
        }
        u.parentId = p.id;
        u.inviteTime = Store.now();
    }

    // ---- recharge

    private Object createOrder(Req r) {
        String type = Objects.toString(r.s("rechargeType"), ""), platform = Objects.toString(r.s("platformType"), "");
        Plan plan = Store.plan(type, r.bInt("id"));
        if (!platform.equals("ALI") && !platform.equals("WECHAT")) throw new ApiError(50603, "不支持的支付方式");
        Order o = store.newOrder(r.user, plan);
        String params = platform.equals("ALI")
                ? "app_id=stub&method=trade.app.pay&out_trade_no=" + o.orderNo + "&total_amount=" + plan.price()
                        + "&sign=stub"
                : gson.toJson(map("nonceStr", store.randomHex(8), "packageVal", "Sign=stub", "partnerId", "stub-partner",
                        "prepayId", "prepay-" + o.orderNo, "sign", "stub",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        return map("orderNo", o.orderNo, "params", params);
    }
}
