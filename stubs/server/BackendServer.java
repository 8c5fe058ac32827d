// Stand-in for the app's HTTP backend: answers the api/* paths the app posts, in memory on 127.0.0.1 (fresh at each start).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The backend the app talks to (R.string.HttpUrl), as a small JDK HTTP server. Replies are
 * {code, info, data}: code 1 = success, any other = refusal with info. Fixed data (app config,
 * withdrawal and top-up options, games, conversion options) comes from stubs/server/catalog.json,
 * read from the working directory. Coins: 10000 = 1 yuan.
 */
public class BackendServer {

    private static final String CATALOG = "stubs/server/catalog.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final BigDecimal COINS_PER_YUAN = new BigDecimal(10000);

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject catalog;
    private final JsonObject config;
    private final JsonObject rules;
    private String configRefusal;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byIdentity = new HashMap<>();
    private final Map<String, User> byCode = new HashMap<>();
    private final Set<String> orderNos = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextRecordId = 1;

    /** One account. identity is the WeChat union_id or the member number. */
    private static class User {
        int id;
        String identity;
        String openId = "";
        String name = "";
        String avatar = "";
        String token = "";
        String code;
        String link;
        User inviter;
        final List<User> invitees = new ArrayList<>();
        long coins;
        long earned;
        long converted;
        long equity;
        BigDecimal withdrawn = BigDecimal.ZERO;
        int xinren;
        String zfbName = "";
        String zfbNumber = "";
        String wxName = "";
        String realName = "";
        String createTime;
        String loginTime;
        String orderTime;
        final List<Income> incomes = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> screenshots = new ArrayList<>();
        final List<Map<String, Object>> conversions = new ArrayList<>();
        /** "set:optionId:date" -> claims that day. */
        final Map<String, Integer> claims = new HashMap<>();
        final Set<String> onceOptions = new HashSet<>();
    }

    /** A coin income: kind ad, red, laxin (invite reward) or yongjin (commission); son = the invitee. */
    private static class Income {
        int id;
        long coin;
        String kind;
        String message;
        User son;
        String time;
    }

    private BackendServer(int port) throws IOException {
        String text;
        try {
            text = Files.readString(Path.of(CATALOG), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IOException("catalog not found: " + Path.of(CATALOG).toAbsolutePath(), e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalog = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        config = catalog.getAsJsonObject("config");
        rules = catalog.getAsJsonObject("rules");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a fresh server on 127.0.0.1:port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start: " + e.getMessage(), e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes api/tj/getAppConfig answer code 0 with this info; null answers normally again. */
    public synchronized void setConfigRefusal(String info) {
        configRefusal = info;
    }

    /**
     * Sets one field of the getAppConfig answer (e.g. "code" = latest versionCode, "xin_package_name"),
     * or, when the name is a key of catalog.json's "rules" (e.g. "is_close"), that rule.
     */
    public synchronized void setConfigValue(String field, Object value) {
        JsonObject target = rules.has(field) ? rules : config;
        target.add(field, GSON.toJsonTree(value));
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(18089);
        System.out.println("backend stand-in on " + server.base);
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                // "//api/..." reads as an authority: put it back in the path
                path = "/" + uri.getRawAuthority() + path;
            }
            path = path.replaceAll("/+", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("uploads/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = uploads.get(path.substring("uploads/".length()));
                }
                sendBytes(ex, bytes, contentType(path));
            } else if (key.startsWith("web/")) {
                serveWeb(ex, path.substring("web/".length()));
            } else if (key.equals("api/index/upload_img")) {
                sendJson(ex, upload(ex));
            } else {
                Map<String, String> p = readForm(ex);
                Object reply;
                synchronized (this) {
                    reply = route(key, p);
                }
                if (reply == null) {
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    byte[] body = GSON.toJson(fail("接口不存在")).getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(404, body.length);
                    ex.getResponseBody().write(body);
                } else {
                    sendJson(ex, reply);
                }
            }
        } catch (RuntimeException e) {
            byte[] body = GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "api/tj/getappconfig":
                return configRefusal != null ? fail(configRefusal) : ok(config, "ok");
            case "api/tj/wx_code":
                return wxCode(p);
            case "api/tj/search_phone":
                return searchPhone(p);
            case "api/tj/updatename":
                return register(p);
            case "api/tj/login":
                return wxUser(p, true);
            case "api/tj/app_user_list":
                return wxUser(p, false);
            case "api/user/user_login":
                return memberUser(p, true);
            case "api/user/user_login_list":
                return memberUser(p, false);
            case "api/index/authentication_is_close":
                return ok(map("is_close", rules.get("is_close").getAsInt()), "ok");
            case "api/index/get_real_name":
                return getRealName(p);
            case "api/index/real_name":
                return realName(p);
            case "api/tj/addorderincomenew":
                return adIncome(p);
            case "api/tj/addorderredincome":
                return redIncome(p);
            case "api/tj/getadtime":
                return ok(map("time", config.get("ad_time").getAsString()), "ok");
            case "api/tj/binding":
                return binding(p);
            case "api/tj/getbalance":
                return balance(p);
            case "api/cheat/control_user_ad":
            case "api/cheat/get_random":
                return adCheck(p);
            case "api/index/binding_wx":
                return bindWx(p);
            case "api/tj/updatezfb":
                return updateZfb(p);
            case "api/tj/user_withdrawal_list":
                return withdrawalOptions();
            case "api/tj/user_withdrawal":
                return withdraw(p);
            case "api/tj/getwithdrawallist":
                return userList(p, u -> map("list", page(u.withdrawals, p)));
            case "api/tj/getincomelist":
                return incomeList(p);
            case "api/tj/getmyinitlistlog":
                return inviteLog(p);
            case "api/tj/getmyinitlist":
                return invitees(p);
            case "api/tj/getshareholdinglistlog":
                return userList(p, u -> page(u.exchanges, p));
            case "api/tj/guquan_duihuan":
                return exchangeEquity(p);
            case "api/tj/get_guquan_duihuan_log":
                return userList(p, u -> page(u.exchanges, p));
            case "api/tj/getmoregamelist":
                return ok(catalog.get("games"), "ok");
            case "api/recharge/get_pz_recharge_list":
                return rechargeOptions(p);
            case "api/recharge/add_recharge":
                return recharge(p);
            case "api/recharge/get_recharge_list":
                return userList(p, u -> map("list", page(u.recharges, p)));
            case "api/index/pyq_application":
                return screenshot(p);
            case "api/index/pyq_application_list":
                return userList(p, u -> page(u.screenshots, p));
            case "api/index/create_liuyan":
                return message(p);
            case "api/index/liuyan_list":
                return userList(p, u -> page(u.messages, p));
            case "api/leixing/zhuanhua_peizhi":
                return conversionOptions(p, "leixing");
            case "api/zhuanhua/zhuanhua_peizhi":
                return conversionOptions(p, "zhuanhua");
            case "api/leixing/lingqu_zhuanhua":
                return claimConversion(p, "leixing");
            case "api/zhuanhua/lingqu_zhuanhua":
                return claimConversion(p, "zhuanhua");
            case "api/leixing/get_zhuanhua_nubmer":
                return userList(p, u -> page(u.conversions, p));
            case "api/leixing/zhuanhua_peizhi_fenlei":
                return conversionGroups(p);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- sign-in

    private Object wxCode(Map<String, String> p) {
        // The identity here comes from the code text alone: open_id is "wx-" plus the code and
        // union_id is "un-" plus the code, so sending the same code again signs into the same
        // account. WeChat's own exchange of an authorization code for openid and unionid accepts
        // each code only once.
        String code = p.get("code");
        if (blank(code)) {
            return fail("微信授权失败，请重试");
        }
        String tail = code.length() > 4 ? code.substring(code.length() - 4) : code;
        return ok(map("open_id", "wx-" + code, "union_id", "un-" + code,
                "name", "微信用户" + tail, "avatar", base + "web/img/avatar.png"), "ok");
    }

    private Object searchPhone(Map<String, String> p) {
        String identity = p.get("union_id");
        if (blank(identity)) {
            return fail("微信授权失败，请重试");
        }
        return ok(map("is_phone", byIdentity.containsKey(identity) ? 1 : 0), "ok");
    }

    private Object register(Map<String, String> p) {
        String identity = p.get("union_id");
        if (blank(identity)) {
            return fail("微信授权失败，请重试");
        }
        if (byIdentity.containsKey(identity)) {
            return ok(null, "已注册");
        }
        User u = createUser(identity, p.get("openId"), p.get("name"), p.get("avatar"));
        String code = p.get("code");
        if (!blank(code)) {
            User inviter = byCode.get(code.trim().toUpperCase(Locale.ROOT));
            if (inviter != null && inviter != u) {
                link(u, inviter);
            }
        }
        return ok(null, "注册成功");
    }

    private Object wxUser(Map<String, String> p, boolean login) {
        String identity = p.get("union_id");
        User u = blank(identity) ? null : byIdentity.get(identity);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        if (!blank(p.get("name"))) {
            u.name = p.get("name");
        }
        if (!blank(p.get("avatar"))) {
            u.avatar = p.get("avatar");
        }
        return signedIn(u, login);
    }

    private Object memberUser(Map<String, String> p, boolean login) {
        String number = p.get("union_id");
        if (blank(number)) {
            return fail("请输入会员号码");
        }
        number = number.trim();
        User u = byIdentity.get(number);
        if (u == null) {
            u = createUser(number, "", "会员" + number, "");
        }
        return signedIn(u, login);
    }

    private Object signedIn(User u, boolean login) {
        u.loginTime = now();
        if (login || u.token.isEmpty()) {
            u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        }
        return ok(userData(u), login ? "登录成功" : "ok");
    }

    private User createUser(String identity, String openId, String name, String avatar) {
        User u = new User();
        u.id = nextUserId++;
        u.identity = identity;
        u.openId = openId == null ? "" : openId;
        u.name = name == null ? "" : name;
        u.avatar = avatar == null ? "" : avatar;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            u.code = sb.toString();
        } while (byCode.containsKey(u.code));
        u.link = base + "web/invite?code=" + u.code;
        u.createTime = now();
        u.loginTime = u.createTime;
        u.orderTime = u.createTime;
        users.put(u.id, u);
        byIdentity.put(identity, u);
        byCode.put(u.code, u);
        return u;
    }

    private Map<String, Object> userData(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("tap_name", u.name);
        d.put("avatar", u.avatar);
        d.put("token", u.token);
        d.put("balance", String.valueOf(u.coins));
        d.put("recommend_code", u.code);
        d.put("precommend_code", u.inviter == null ? "" : u.inviter.code);
        d.put("recommend_code_link", u.link);
        JsonObject level = level(u);
        d.put("level", level.get("level").getAsString());
        d.put("level_name", level.get("name").getAsString());
        long target = rules.get("daily_ad_target").getAsLong();
        d.put("active_value", String.valueOf(Math.min(100, adsToday(u) * 100 / Math.max(1, target))));
        d.put("teamnumber", u.invitees.size());
        d.put("team_all", teamAll(u));
        int active = 0;
        for (User son : u.invitees) {
            for (Income in : son.incomes) {
                if (in.kind.equals("ad")) {
                    active++;
                    break;
                }
            }
        }
        d.put("active_sum", active);
        d.put("zfb_name", u.zfbName);
        d.put("zfb_number", u.zfbNumber);
        d.put("wx_name", u.wxName);
        d.put("p_wx_name", u.inviter == null ? "" : u.inviter.wxName);
        d.put("order_time", u.orderTime);
        d.put("sum_price", yuan(u.withdrawn));
        d.put("sum_balance", String.valueOf(u.earned));
        d.put("sum_zhunhua_price", String.valueOf(u.converted));
        d.put("xinren", u.xinren);
        d.put("day_balance", String.valueOf(earnedToday(u)));
        long claimed = 0;
        long claimable = 0;
        for (JsonElement e : catalog.getAsJsonArray("leixing_options")) {
            JsonObject o = e.getAsJsonObject();
            long price = o.get("zhuanhua_price").getAsLong();
            int done = claimsToday(u, "leixing", o);
            claimed += done * price;
            if (done < o.get("zhuanhua_cishu").getAsInt() && progress(u, o) >= o.get("zhuanhua_number").getAsLong()) {
                claimable += price;
            }
        }
        d.put("day_yijng_lingqu_price_baodi", String.valueOf(claimed));
        d.put("day_lingqu_price_baodi", String.valueOf(claimable));
        return d;
    }

    private JsonObject level(User u) {
        JsonObject found = null;
        for (JsonElement e : catalog.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (u.invitees.size() >= l.get("team").getAsInt()) {
                found = l;
            }
        }
        return found;
    }

    private int teamAll(User u) {
        int n = 0;
        for (User son : u.invitees) {
            n += 1 + teamAll(son);
        }
        return n;
    }

    // ---------------------------------------------------------------- profile

    private Object getRealName(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        return ok(u.realName.isEmpty() ? "0" : u.realName, "ok");
    }

    private Object realName(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String name = p.get("user_name");
        String card = p.get("user_card");
        if (blank(name)) {
            return fail("请输入真实姓名");
        }
        if (card == null || !card.trim().matches("\\d{17}[\\dXx]")) {
            return fail("请输入正确的身份证号");
        }
        if (!u.realName.isEmpty()) {
            return fail("已完成实名认证");
        }
        u.realName = name.trim();
        return ok(null, "实名认证成功");
    }

    private Object bindWx(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String wx = p.get("wx_name");
        if (blank(wx)) {
            return fail("请输入微信号");
        }
        u.wxName = wx.trim();
        return ok(null, "绑定成功");
    }

    private Object updateZfb(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        if (blank(p.get("zfbnumber")) || blank(p.get("zfbname"))) {
            return fail("请填写支付宝账号和姓名");
        }
        u.zfbNumber = p.get("zfbnumber").trim();
        u.zfbName = p.get("zfbname").trim();
        return ok(null, "绑定成功");
    }

    // ---------------------------------------------------------------- invite

    private Object binding(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String code = p.get("code");
        if (blank(code)) {
            return fail("请输入邀请码");
        }
        User inviter = byCode.get(code.trim().toUpperCase(Locale.ROOT));
        if (inviter == u) {
            return fail("不能绑定自己的邀请码");
        }
        if (u.inviter != null) {
            return fail("您已绑定过邀请码");
        }
        if (inviter == null) {
            return fail("邀请码不存在");
        }
        for (User up = inviter; up != null; up = up.inviter) {
            if (up == u) {
                return fail("不能绑定自己团队成员的邀请码");
            }
        }
        link(u, inviter);
        return ok(null, "绑定成功");
    }

    /** Links u under inviter; the inviter gets the invite reward. */
    private void link(User u, User inviter) {
        u.inviter = inviter;
        inviter.invitees.add(u);
        addIncome(inviter, rules.get("invite_reward").getAsLong(), "laxin", "邀请好友奖励", u);
    }

    private Object invitees(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String sonId = p.get("son_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = u.invitees.size() - 1; i >= 0; i--) {
            User son = u.invitees.get(i);
            if (!blank(sonId) && !sonId.trim().equals(String.valueOf(son.id))) {
                continue;
            }
            rows.add(map("id", son.id, "avatar", son.avatar, "level", level(son).get("name").getAsString(),
                    "tixian_sum", yuan(son.withdrawn), "update_time", son.loginTime));
        }
        return ok(page(rows, p), "ok");
    }

    /** Invite rewards and commissions, one row per invitee and day; info is the total. */
    private Object inviteLog(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String sonId = p.get("son_id");
        Map<String, long[]> days = new LinkedHashMap<>();
        Map<String, User> sons = new HashMap<>();
        long total = 0;
        for (Income in : u.incomes) {
            if (in.son == null || !(in.kind.equals("laxin") || in.kind.equals("yongjin"))) {
                continue;
            }
            if (!blank(sonId) && !sonId.trim().equals(String.valueOf(in.son.id))) {
                continue;
            }
            String key = in.time.substring(0, 10) + "|" + in.son.id;
            long[] sums = days.computeIfAbsent(key, k -> new long[2]);
            sums[in.kind.equals("laxin") ? 0 : 1] += in.coin;
            sons.put(key, in.son);
            total += in.coin;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, long[]> e : days.entrySet()) {
            String date = e.getKey().substring(0, 10);
            User son = sons.get(e.getKey());
            long[] s = e.getValue();
            rows.add(map("id", id++, "son_id", String.valueOf(son.id), "laxin", String.valueOf(s[0]),
                    "yongjin", String.valueOf(s[1]), "count_date", date, "balance", String.valueOf(s[0] + s[1]),
                    "message", "好友ID:" + son.id, "create_time", date));
        }
        return ok(page(rows, p), String.valueOf(total));
    }

    // ---------------------------------------------------------------- coins

    private Object adIncome(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String orderNo = p.get("orderNo");
        if (!blank(orderNo) && !orderNo.equals("-1") && !orderNos.add(orderNo)) {
            return fail("该订单已结算");
        }
        long coin = 0;
        try {
            coin = Math.round(Double.parseDouble(p.get("coin")) * rules.get("coin_per_ecpm").getAsDouble());
        } catch (RuntimeException ignored) {
            // no usable ecpm: the minimum below
        }
        coin = Math.max(coin, rules.get("ad_min_coin").getAsLong());
        addIncome(u, coin, "ad", "看视频奖励", null);
        u.orderTime = now();
        if (u.inviter != null) {
            long commission = (long) Math.floor(coin * rules.get("commission_rate").getAsDouble());
            if (commission > 0) {
                addIncome(u.inviter, commission, "yongjin", "好友看视频佣金", u);
            }
        }
        return ok(map("coin", String.valueOf(coin), "count_coin", String.valueOf(u.coins)), "领取成功");
    }

    private Object redIncome(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        if (u.xinren == 1) {
            return fail("新人红包已领取");
        }
        long coin = rules.get("red_packet_coin").getAsLong();
        addIncome(u, coin, "red", "新人红包", null);
        u.xinren = 1;
        return ok(map("coin", String.valueOf(coin), "count_coin", String.valueOf(u.coins)), "领取成功");
    }

    private void addIncome(User u, long coin, String kind, String message, User son) {
        Income in = new Income();
        in.id = nextRecordId++;
        in.coin = coin;
        in.kind = kind;
        in.message = message;
        in.son = son;
        in.time = now();
        u.incomes.add(0, in);
        u.coins += coin;
        u.earned += coin;
    }

    private Object incomeList(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String sonId = p.get("son_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Income in : u.incomes) {
            String son = in.son == null ? "" : String.valueOf(in.son.id);
            if (!blank(sonId) && !sonId.trim().equals(son)) {
                continue;
            }
            rows.add(map("id", in.id, "balance", String.valueOf(in.coin), "message", in.message,
                    "son_id", son, "create_time", in.time));
        }
        return ok(map("list", page(rows, p)), "ok");
    }

    private Object balance(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        return ok(map("guquanBalance", String.valueOf(u.equity), "totalBalance", String.valueOf(u.coins)), "ok");
    }

    private Object adCheck(Map<String, String> p) {
        if (user(p) == null) {
            return noUser();
        }
        return ok(map("random", String.valueOf(100000 + random.nextInt(900000))), "ok");
    }

    private long adsToday(User u) {
        String today = today();
        long n = 0;
        for (Income in : u.incomes) {
            if (in.kind.equals("ad") && in.time.startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    private long earnedToday(User u) {
        String today = today();
        long sum = 0;
        for (Income in : u.incomes) {
            if (in.time.startsWith(today)) {
                sum += in.coin;
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- spending

    private Object withdrawalOptions() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("withdrawal_options")) {
            JsonObject o = e.getAsJsonObject();
            rows.add(map("id", str(o, "id"), "price", str(o, "price"), "tixian_count", str(o, "tixian_count"),
                    "tixian_count_name", str(o, "tixian_count_name"), "ratio_price_name", str(o, "ratio_price_name"),
                    "ratio_price_sy", str(o, "ratio_price_sy")));
        }
        return ok(rows, "ok");
    }

    private Object withdraw(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        JsonObject option = find(catalog.getAsJsonArray("withdrawal_options"), p.get("peizhi_id"));
        if (option == null) {
            return fail("请选择提现金额");
        }
        String type = blank(p.get("type")) ? "1" : p.get("type").trim();
        if (type.equals("1") && (u.zfbName.isEmpty() || u.zfbNumber.isEmpty())) {
            return fail("请先绑定支付宝");
        }
        String id = str(option, "id");
        if (option.get("once").getAsBoolean() && u.onceOptions.contains(id)) {
            return fail("该档位仅可提现一次");
        }
        BigDecimal price = new BigDecimal(str(option, "price"));
        long cost = price.multiply(COINS_PER_YUAN).longValue();
        if (u.coins < cost) {
            return fail("余额不足");
        }
        u.coins -= cost;
        u.withdrawn = u.withdrawn.add(price);
        if (option.get("once").getAsBoolean()) {
            u.onceOptions.add(id);
        }
        u.withdrawals.add(0, map("id", nextRecordId++, "price", yuan(price), "coin", String.valueOf(cost),
                "type", Integer.parseInt(type), "status", 0, "message", "", "create_time", now()));
        return ok(null, "提现申请已提交，请等待审核");
    }

    private Object rechargeOptions(Map<String, String> p) {
        String type = blank(p.get("type")) ? "" : p.get("type").trim();
        JsonObject all = catalog.getAsJsonObject("recharge_options");
        if (!all.has(type)) {
            return fail("充值类型错误");
        }
        return ok(all.get(type), "ok");
    }

    private Object recharge(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String type = blank(p.get("type")) ? "" : p.get("type").trim();
        JsonObject all = catalog.getAsJsonObject("recharge_options");
        JsonObject option = all.has(type) ? find(all.getAsJsonArray(type), p.get("peizhi_id")) : null;
        if (option == null) {
            return fail("请选择充值金额");
        }
        String number = p.get("user_number");
        if (blank(number)) {
            return fail("请输入充值号码");
        }
        long cost = option.get("price").getAsLong();
        if (u.coins < cost) {
            return fail("余额不足");
        }
        u.coins -= cost;
        int id = nextRecordId++;
        Map<String, Object> row = map("id", id, "price", String.valueOf(cost), "user_id", String.valueOf(u.id),
                "user_number", number.trim(), "order_no", "CZ" + LocalDateTime.now().format(ORDER) + id,
                "message", "", "c_status", 0, "c_type", Integer.parseInt(type), "created_at", now());
        row.put("area", p.getOrDefault("area", ""));
        row.put("city", p.getOrDefault("city", ""));
        u.recharges.add(0, row);
        return ok(null, "充值已提交，请等待到账");
    }

    /** Coins for equity; the row serves both the exchange log and the equity log. */
    private Object exchangeEquity(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        long cost = rules.get("guquan_coin").getAsLong();
        long amount = rules.get("guquan_amount").getAsLong();
        if (u.coins < cost) {
            return fail("余额不足");
        }
        u.coins -= cost;
        u.equity += amount;
        u.exchanges.add(0, map("id", nextRecordId++, "balance", String.valueOf(amount),
                "add_balance", "-" + cost, "message", "金币兑换股权", "create_time", now()));
        return ok(null, "兑换成功");
    }

    // ---------------------------------------------------------------- others

    private Object screenshot(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String image = p.get("pyq_image");
        if (blank(image)) {
            return fail("请上传截图");
        }
        u.screenshots.add(0, map("id", nextRecordId++, "pyq_image", image.trim(), "status", 0,
                "message", "", "create_time", now()));
        return ok(null, "提交成功，请等待审核");
    }

    private Object message(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        String content = p.get("content");
        if (blank(content)) {
            return fail("请输入留言内容");
        }
        u.messages.add(0, map("id", nextRecordId++, "uid", String.valueOf(u.id), "question", content.trim(),
                "reply_content", "", "create_time", now()));
        return ok(null, "留言成功");
    }

    private List<JsonObject> options(String set) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray(set.equals("leixing") ? "leixing_options" : "zhuanhua_options")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The options with the user's progress (uid_number), claims today and status (1 = done today). */
    private Object conversionOptions(Map<String, String> p, String set) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : options(set)) {
            int done = claimsToday(u, set, o);
            Map<String, Object> row = map("id", o.get("id").getAsInt(), "zhuanhua_name", str(o, "zhuanhua_name"),
                    "zhuanhua_type", str(o, "zhuanhua_type"), "zhuanhua_number", o.get("zhuanhua_number").getAsInt(),
                    "zhuanhua_price", str(o, "zhuanhua_price"), "is_weigh", o.get("is_weigh").getAsInt(),
                    "uid_number", (int) progress(u, o), "is_status", done >= times(o) ? 1 : 0);
            if (set.equals("leixing")) {
                row.put("zhuanhua_title", str(o, "zhuanhua_title"));
                row.put("tag", str(o, "tag"));
                row.put("zhuanhua_leixing", o.get("zhuanhua_leixing").getAsInt());
                row.put("zhuanhua_cishu", times(o));
                row.put("zhuanhua_uid_cishu", done);
            }
            rows.add(row);
        }
        return ok(rows, "ok");
    }

    private Object claimConversion(Map<String, String> p, String set) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        JsonObject o = null;
        for (JsonObject c : options(set)) {
            if (c.get("id").getAsString().equals(p.get("peizhi_id"))) {
                o = c;
            }
        }
        if (o == null) {
            return fail("配置不存在");
        }
        int done = claimsToday(u, set, o);
        if (done >= times(o)) {
            return fail("今日已领取");
        }
        if (progress(u, o) < o.get("zhuanhua_number").getAsLong()) {
            return fail("次数/金币数不符合转化");
        }
        long coin = o.get("zhuanhua_price").getAsLong();
        u.coins += coin;
        u.converted += coin;
        u.claims.put(set + ":" + o.get("id").getAsString() + ":" + today(), done + 1);
        u.conversions.add(0, map("id", nextRecordId++, "balance", String.valueOf(coin),
                "message", "转化奖励-" + str(o, "zhuanhua_name"), "create_time", now()));
        return ok(map("coin", String.valueOf(coin), "sum_coin", String.valueOf(u.coins)), "领取成功");
    }

    private Object conversionGroups(Map<String, String> p) {
        User u = user(p);
        if (u == null) {
            return noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("zhuanhua_fenlei")) {
            JsonObject g = e.getAsJsonObject();
            long sum = 0;
            boolean allDone = true;
            for (JsonObject o : options("leixing")) {
                if (o.get("zhuanhua_leixing").getAsInt() == g.get("id").getAsInt()) {
                    sum += o.get("zhuanhua_price").getAsLong();
                    allDone &= claimsToday(u, "leixing", o) >= times(o);
                }
            }
            rows.add(map("id", g.get("id").getAsInt(), "name", str(g, "name"), "image", str(g, "image"),
                    "zhuanhua_title1", str(g, "zhuanhua_title1"),
                    "peizhi_price", yuan(new BigDecimal(sum).divide(COINS_PER_YUAN, 4, RoundingMode.DOWN)),
                    "is_status", allDone ? 1 : 0));
        }
        return ok(rows, "ok");
    }

    /** Type "1": ads watched today; type "2": coins earned today. */
    private long progress(User u, JsonObject option) {
        return str(option, "zhuanhua_type").equals("2") ? earnedToday(u) : adsToday(u);
    }

    private static int times(JsonObject option) {
        return option.has("zhuanhua_cishu") ? option.get("zhuanhua_cishu").getAsInt() : 1;
    }

    private int claimsToday(User u, String set, JsonObject option) {
        return u.claims.getOrDefault(set + ":" + option.get("id").getAsString() + ":" + today(), 0);
    }

    // ---------------------------------------------------------------- upload and web

    private Object upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return fail("请选择图片");
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int h = indexOf(body, headEnd, start);
            if (h > 0 && h < next) {
                String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                if (headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) {
                    int end = next - 2; // the CRLF before the delimiter
                    byte[] data = new byte[Math.max(0, end - (h + headEnd.length))];
                    System.arraycopy(body, h + headEnd.length, data, 0, data.length);
                    String ext = "jpg";
                    Matcher m = Pattern.compile("(?i)filename=\"[^\"]*\\.([a-z0-9]{1,5})\"").matcher(headers);
                    if (m.find()) {
                        ext = m.group(1).toLowerCase(Locale.ROOT);
                    }
                    if (data.length == 0) {
                        return fail("请选择图片");
                    }
                    synchronized (this) {
                        String name = "img" + (nextRecordId++) + "." + ext;
                        uploads.put(name, data);
                        return ok(base + "uploads/" + name, "ok");
                    }
                }
            }
            pos = next;
        }
        return fail("请选择图片");
    }

    private void serveWeb(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("img/") && name.endsWith(".png")) {
            byte[] png;
            synchronized (this) {
                png = images.get(name);
                if (png == null) {
                    png = picture(name);
                    images.put(name, png);
                }
            }
            sendBytes(ex, png, "image/png");
            return;
        }
        if (name.equals("app.apk")) {
            // the update package of the config's href: an empty zip archive as a placeholder
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 0x50;
            emptyZip[1] = 0x4b;
            emptyZip[2] = 0x05;
            emptyZip[3] = 0x06;
            // The archive holds no entries, not even a manifest, so Android's package installer
            // will not install it the way it would a real update APK.
            sendBytes(ex, emptyZip, "application/vnd.android.package-archive");
            return;
        }
        JsonObject pages = catalog.getAsJsonObject("pages");
        if (!pages.has(name)) {
            sendBytes(ex, null, "text/plain");
            return;
        }
        JsonObject page = pages.getAsJsonObject(name);
        String query = ex.getRequestURI().getRawQuery();
        String extra = "";
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    extra = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(page, "title"))
                + "</title></head><body><h2>" + escape(str(page, "title")) + "</h2><p>" + escape(str(page, "text"))
                + "<b>" + escape(extra) + "</b></p></body></html>";
        sendBytes(ex, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A plain placeholder picture for the image addresses of the catalogue: one solid square, its colour from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random(name.hashCode());
        g.setColor(new Color(40 + r.nextInt(160), 40 + r.nextInt(160), 40 + r.nextInt(160)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private interface Rows {
        Object of(User u);
    }

    private Object userList(Map<String, String> p, Rows rows) {
        User u = user(p);
        return u == null ? noUser() : ok(rows.of(u), "ok");
    }

    /** The user named by the form field unionId or uid (the numeric id). */
    private User user(Map<String, String> p) {
        for (String key : new String[]{"unionId", "uid"}) {
            String v = p.get(key);
            if (!blank(v)) {
                try {
                    User u = users.get(Integer.parseInt(v.trim()));
                    if (u != null) {
                        return u;
                    }
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return null;
    }

    private static Map<String, Object> noUser() {
        return fail("用户不存在，请重新登录");
    }

    /** Page "page" (from 1) of "limit" (or "page_num") rows, 10 when absent. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = number(p.get("page"), 1);
        int limit = number(p.containsKey("limit") ? p.get("limit") : p.get("page_num"), 10);
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static int number(String v, int fallback) {
        try {
            int n = Integer.parseInt(v.trim());
            return n >= 1 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray array, String id) {
        if (blank(id)) {
            return null;
        }
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> ok(Object data, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("info", info);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Map<String, Object> fail(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("info", info);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String yuan(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parsePairs(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parsePairs(body, p);
        return p;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    private static void sendJson(HttpExchange ex, Object reply) throws IOException {
        sendBytes(ex, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
