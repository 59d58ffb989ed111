// Stand-in for the app's API server (https://api.app.example/), which can't be had here.
// Everything the server remembers while it runs: users, tokens, captchas, orders, codes, notices.
package com.zalvaro.jmm.stub.server;

import com.zalvaro.jmm.stub.server.ApiServer.ApiError;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Plain in-memory state; callers hold the store's monitor while they use it. */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final long ACCESS_TTL_MS = 2 * 3600_000L;
    static final long REFRESH_TTL_MS = 30 * 24 * 3600_000L;
    static final long QR_TTL_MS = 5 * 60_000L;

    static final class User {
        final int id;
        String mobile = "";
        String email = "";
        String nickname;
        String avatar = "";
        String gender = "0";
        String socialType = "";
        boolean bindSocial;
        boolean autoUnlock;
        boolean first = true;
        int points;
        long vipUntil;            // epoch seconds, 0 = never VIP
        final String inviteCode;
        final String imToken;
        Integer parentId;
        String inviteTime = "";
        final Set<Integer> unlocked = new HashSet<>();                 // bought episode ids
        final LinkedHashMap<Integer, String> favourites = new LinkedHashMap<>(); // playletId -> time, oldest first
        final Set<Integer> autoFavourited = new HashSet<>();
        final Map<Integer, History> history = new HashMap<>();         // playletId -> last watched
        final List<Map<String, Object>> pointsLog = new ArrayList<>(); // newest last
        final List<Map<String, Object>> orderLog = new ArrayList<>();  // newest last

        User(int id, String inviteCode, String imToken) {
            this.id = id;
            this.inviteCode = inviteCode;
            this.imToken = imToken;
        }

        String account() {
            return mobile.isEmpty() ? email : mobile;
        }
    }

    record History(int episodeId, int index, long playTime, long at) {}

    record Token(int userId, long expiresAt) {}

    /** One thing on sale: VIP plans give days, points packages give points. */
    record Plan(int id, String type, String title, String name, String price, String originalPrice, int days, int points) {}

    static final class Order {
        final String orderNo;
        final int userId;
        final Plan plan;
        boolean paid;

        Order(String orderNo, int userId, Plan plan) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.plan = plan;
        }
    }

    record Redemption(int points, int vipDays) {}

    static final List<Plan> PLANS = List.of(
            new Plan(1, "VIP", "推荐", "周卡", "12", "18", 7, 0),
            new Plan(2, "VIP", "", "月卡", "30", "45", 30, 0),
            new Plan(3, "VIP", "超值", "年卡", "198", "360", 365, 0),
            new Plan(11, "POINTS", "", "60剧点", "6", "6", 0, 60),
            new Plan(12, "POINTS", "多送20", "320剧点", "30", "30", 0, 320),
            new Plan(13, "POINTS", "多送120", "1120剧点", "98", "98", 0, 1120));

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();     // mobile or email -> code still usable
    final Map<String, String> sentCaptchas = new HashMap<>(); // mobile or email -> last code sent
    final Map<String, String> wechatCodes = new HashMap<>();  // auth code -> mobile or email
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Redemption> redemptions = new HashMap<>();
    final Set<String> usedRedemptions = new HashSet<>();
    final Map<String, Long> qrKeys = new HashMap<>();          // key -> expiry ms
    final List<Map<String, Object>> notices = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextLogId = 1;
    private int nextOrder = 1;

    Store() {
        notice("欢迎来到短剧样片站", "这里的剧目、价格和活动都是测试数据。", 1);
        notice("活动海报", "http://127.0.0.1/stub/notice/poster.png", 2);
        notice("维护通知", "服务将于凌晨两点至四点维护，期间可能无法观看。", 1);
    }

    private void notice(String title, String content, int contentType) {
        notices.add(0, ApiServer.map("id", notices.size() + 1, "title", title, "content", content,
                "contentType", contentType, "playletId", 0, "playletEpisodeId", 0, "time", now()));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String format(long epochMs, DateTimeFormatter f) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMs), ZoneId.systemDefault()).format(f);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- users and accounts

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    User byAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) if (account.equals(u.mobile) || account.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User byAccountOrFail(String account) {
        User u = byAccount(account);
        if (u == null) throw new IllegalArgumentException("no user with mobile or email " + account);
        return u;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User createUser(String account) {
        int id = nextUserId++;
        User u = new User(id, "JM" + Integer.toString(id * 7 + 100_000, 36).toUpperCase(), randomHex(12));
        if (isMobile(account)) {
            u.mobile = account;
            u.nickname = "用户" + account.substring(account.length() - 4);
        } else {
            u.email = account;
            u.nickname = "用户" + id;
        }
        users.put(id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        accessTokens.values().removeIf(t -> t.userId() == u.id);
        refreshTokens.values().removeIf(t -> t.userId() == u.id);
    }

    boolean isVip(User u) {
        return u.vipUntil > System.currentTimeMillis() / 1000;
    }

    /** Extends VIP from its current end (or from now) and adds points, logging both. */
    void grant(User u, int points, int vipDays, String title) {
        if (vipDays > 0) {
            long from = Math.max(u.vipUntil, System.currentTimeMillis() / 1000);
            u.vipUntil = from + vipDays * 86_400L;
        }
        if (points != 0) addPoints(u, points, title);
    }

    void addPoints(User u, int delta, String title) {
        u.points += delta;
        u.pointsLog.add(ApiServer.map("id", nextLogId++, "time", now(), "title", title, "points", delta));
    }

    // ---- captchas and tokens

    String sendCaptcha(String account) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(account, code);
        sentCaptchas.put(account, code);
        System.out.println("[ApiServer] captcha for " + account + ": " + code);
        return code;
    }

    /** Throws unless captcha is the last one sent to account; consume forgets it after a match. */
    void checkCaptcha(String account, String captcha, boolean consume) {
        if (captcha == null || captcha.isEmpty()) throw new ApiError(50103, "请输入验证码");
        if (!captcha.equals(captchas.get(account))) throw new ApiError(50104, "验证码错误");
        if (consume) captchas.remove(account);
    }

    /** The tokenInfo object of a login reply. */
    Map<String, Object> issueTokens(User u) {
        long t = System.currentTimeMillis();
        String access = randomHex(16);
        String refresh = randomHex(16);
        accessTokens.put(access, new Token(u.id, t + ACCESS_TTL_MS));
        refreshTokens.put(refresh, new Token(u.id, t + REFRESH_TTL_MS));
        return ApiServer.map("access_token", access, "refresh_token", refresh,
                "accessTokenExpire", format(t + ACCESS_TTL_MS, TIME),
                "refreshTokenExpire", format(t + REFRESH_TTL_MS, TIME));
    }

    Map<String, Object> refresh(String refreshToken) {
        Token r = refreshToken == null ? null : refreshTokens.get(refreshToken);
        long t = System.currentTimeMillis();
        if (r == null || r.expiresAt() < t || !users.containsKey(r.userId())) {
            throw new ApiError(400, "登录已失效，请重新登录");
        }
        String access = randomHex(16);
        accessTokens.put(access, new Token(r.userId(), t + ACCESS_TTL_MS));
        return ApiServer.map("access_token", access, "accessTokenExpire", format(t + ACCESS_TTL_MS, TIME));
    }

    /** Unknown token (or deleted user) answers 400, an expired one 401. */
    User authenticate(String token) {
        Token t = token == null ? null : accessTokens.get(token.trim());
        User u = t == null ? null : users.get(t.userId());
        if (u == null) throw new ApiError(400, "请先登录");
        if (t.expiresAt() < System.currentTimeMillis()) throw new ApiError(401, "登录已过期");
        return u;
    }

    void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.userId(), System.currentTimeMillis() - 1));
    }

    // ---- orders and codes

    static Plan plan(String type, int id) {
        for (Plan p : PLANS) if (p.type().equals(type) && p.id() == id) return p;
        throw new ApiError(50601, "套餐不存在");
    }

    static List<Map<String, Object>> plans(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan p : PLANS) {
            if (!p.type().equals(type)) continue;
            Map<String, Object> m = ApiServer.map("id", p.id(), "title", p.title(), "name", p.name(), "price", p.price());
            if (type.equals("VIP")) m.put("originalPrice", p.originalPrice());
            list.add(m);
        }
        return list;
    }

    Order newOrder(User u, Plan plan) {
        String no = "NO" + LocalDateTime.now().format(ORDER_TIME) + String.format("%04d", nextOrder++);
        Order o = new Order(no, u.id, plan);
        orders.put(no, o);
        return o;
    }

    /** Marks the order paid; the plan is granted on the first call only. */
    void pay(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        if (u == null) return;
        grant(u, o.plan.points(), o.plan.days(), "充值" + o.plan.name());
        u.orderLog.add(ApiServer.map("title", (o.plan.type().equals("VIP") ? "开通会员 " : "购买 ") + o.plan.name(),
                "amount", o.plan.price(), "time", now()));
    }

    String addRedemption(int points, int vipDays) {
        String code = randomHex(4).toUpperCase();
        redemptions.put(code, new Redemption(points, vipDays));
        return code;
    }

    void redeem(User u, String code) {
        String c = code == null ? "" : code.trim().toUpperCase();
        if (c.isEmpty()) throw new ApiError(50401, "请输入兑换码");
        Redemption r = redemptions.get(c);
        if (r == null) throw new ApiError(50402, "兑换码无效");
        if (!usedRedemptions.add(c)) throw new ApiError(50403, "兑换码已被使用");
        grant(u, r.points(), r.vipDays(), "兑换码兑换");
    }
}
