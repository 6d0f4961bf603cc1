// Stands in for the shipper app's server API (POST /api/<path>, JSON in and out) for local runs and tests; all state is in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShipperServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern IMAGE_PATH = Pattern.compile("/api/images/(\\d+)\\.jpg");
    private static final String LOGIN_FIRST = "请先登录";
    private static final String NO_ORDER = "订单不存在";

    // ---- state ----
    static class User { int id; String mobile, password, userName = "", profession = "", userImage = ""; int sex, age; }
    static class Contact { String id, code, name, phone, address; }
    static class Point { int id; String amount, name, time; }
    static class Order {
        String number, publishTime, startName, endName, publishUserName, publishUserPhone, receiveUserName,
                receiveUserphone, offeredPrice, goodsName, code, orderSendTime, remark;
        String driverName = "", driverPhone = "", driverImage = "", price = "", payType = "";
        int ownerId, state = 1; // 1 released, 2 taken, 3 picked up, 4 delivered (to pay), 5 paid, 6 rated, 0 cancelled
        int[] rating; // complete, onTime, destination, score
    }
    static class Area { String id, name; Double lat, lng; List<Area> children = new ArrayList<>(); transient Area parent; }
    static class AreaFile { int version; List<Area> areas; }

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();   // mobile -> latest code, until used
    private final Map<String, String> smsOutbox = new HashMap<>();  // mobile -> latest code sent
    private final Map<Integer, List<Contact>> contacts = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> prepays = new HashMap<>();    // prepayId -> orderNumber
    private final Map<Integer, List<Point>> points = new HashMap<>();
    private final Map<Integer, String[]> certifications = new HashMap<>(); // userId -> {name, number, negative, positive}
    private final List<byte[]> images = new ArrayList<>();
    private final Map<String, Area> areas = new LinkedHashMap<>();
    private final Area areaRoot = new Area();
    private final int areaVersion;
    private int nextUserId = 1, nextContactId = 1, nextOrder = 1, nextPointId = 1, nextPrepay = 1;
    private final SecureRandom random = new SecureRandom();

    // ---- plumbing ----
    static class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Refuse(int status, String message) { super(message, null, false, false); this.status = status; }
    }
    static Refuse no(String message) { return new Refuse(1, message); }

    static class Call {
        JsonObject body; User user; HttpExchange exchange;
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        int i(String key, int def) {
            try { return new BigDecimal(s(key).trim()).intValueExact(); } catch (RuntimeException e) { return def; }
        }
    }
    interface Handler { Object run(Call c); }
    static class Route { final boolean login; final Handler handler; Route(boolean l, Handler h) { login = l; handler = h; } }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private ShipperServer(HttpServer http) throws IOException {
        this.http = http;
        InputStream in = ShipperServer.class.getResourceAsStream("/areas.json");
        if (in == null) throw new IOException("areas.json not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            AreaFile f = GSON.fromJson(r, AreaFile.class);
            areaVersion = f.version;
            areaRoot.id = "0";
            areaRoot.children = f.areas;
            index(areaRoot);
        }
        registerRoutes();
        http.createContext("/", this::serve);
    }

    private void index(Area a) {
        if (a.children == null) a.children = new ArrayList<>();
        for (Area c : a.children) { c.parent = a; areas.put(c.id, c); index(c); }
    }

    public static ShipperServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ShipperServer s = new ShipperServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("cannot start stub server: " + e.getMessage(), e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/"; }

    public void stop() { http.stop(0); }

    public synchronized String lastSms(String mobile) { return smsOutbox.get(mobile); }

    public static void main(String[] args) throws InterruptedException {
        ShipperServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            Matcher m = IMAGE_PATH.matcher(path);
            if ("GET".equals(ex.getRequestMethod()) && m.matches()) {
                byte[] img = image(m.group(1));
                if (img == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", img);
                return;
            }
            Route route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (route == null) { send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8)); return; }
            JsonObject reply = new JsonObject();
            try {
                Object data = call(route, ex, new String(in, StandardCharsets.UTF_8));
                reply.addProperty("status", 0);
                reply.addProperty("message", "操作成功");
                if (data != null) reply.add("resultData", GSON.toJsonTree(data));
            } catch (Refuse r) {
                reply.addProperty("status", r.status);
                reply.addProperty("message", r.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized Object call(Route route, HttpExchange ex, String text) {
        Call c = new Call();
        c.exchange = ex;
        try {
            JsonElement e = text.trim().isEmpty() ? null : JsonParser.parseString(text);
            c.body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw no("请求格式错误");
        }
        if (route.login) {
            String token = ex.getRequestHeaders().getFirst("token");
            c.user = token == null ? null : tokens.get(token);
            if (c.user == null) throw new Refuse(2, LOGIN_FIRST);
        }
        return route.handler.run(c);
    }

    private synchronized byte[] image(String n) {
        int i = Integer.parseInt(n) - 1;
        return i >= 0 && i < images.size() ? images.get(i) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- helpers ----
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean mobile(String s) { return MOBILE.matcher(s).matches(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    private static <T> List<T> page(List<T> newestFirst, Call c) {
        int page = Math.max(1, c.i("currentPage", 1)), size = c.i("pageSize", 10);
        if (size <= 0) size = 10;
        long from = (long) (page - 1) * size;
        if (from >= newestFirst.size()) return new ArrayList<>();
        return new ArrayList<>(newestFirst.subList((int) from, (int) Math.min(newestFirst.size(), from + size)));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    private void useCode(String mobile, String code) {
        String latest = smsCodes.get(mobile);
        if (latest == null || !latest.equals(code)) throw no("验证码错误");
        smsCodes.remove(mobile);
    }

    private void addPoints(int userId, int amount, String name) {
        Point p = new Point();
        p.id = nextPointId++;
        p.amount = "+" + amount;
        p.name = name;
        p.time = now();
        points.computeIfAbsent(userId, k -> new ArrayList<>()).add(p);
    }

    private Order ownOrder(Call c, String number) {
        Order o = orders.get(number);
        if (o == null || o.ownerId != c.user.id) throw no(NO_ORDER);
        return o;
    }

    private void paid(Order o, String payType) {
        o.state = 5;
        o.payType = payType;
        int amount = new BigDecimal(o.price).intValue();
        if (amount > 0) addPoints(o.ownerId, amount, "完成订单");
    }

    private Double[] coordinates(String code) {
        for (Area a = areas.get(code); a != null; a = a.parent)
            if (a.lat != null && a.lng != null) return new Double[] {a.lat, a.lng};
        return new Double[] {0d, 0d};
    }

    private Map<String, Object> userInfo(User u) {
        return map("userName", u.userName, "userPhone", u.mobile, "userImage", u.userImage,
                "age", String.valueOf(u.age), "profession", u.profession, "sex", String.valueOf(u.sex));
    }

    // ---- endpoints ----
    private void post(String path, boolean login, Handler h) { routes.put(path, new Route(login, h)); }

    private void registerRoutes() {
        post("common/SendSMSCode", false, c -> {
            String phone = c.s("phoneNumber");
            if (!mobile(phone)) throw no("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            smsOutbox.put(phone, code);
            System.out.println("[SMS] " + phone + ": 验证码 " + code);
            return null;
        });
        post("common/ValidSMSCode", false, c -> {
            String latest = smsCodes.get(c.s("phoneNumber"));
            if (latest == null || !latest.equals(c.s("smsCode"))) throw no("验证码错误");
            return null;
        });
        post("customer/Register", false, c -> {
            String phone = c.s("account");
            if (!mobile(phone)) throw no("手机号格式不正确");
            useCode(phone, c.s("smsCode"));
            if (usersByMobile.containsKey(phone)) throw no("该手机号已注册");
            if (c.s("password").isEmpty()) throw no("密码不能为空");
            User u = new User();
            u.id = nextUserId++;
            u.mobile = phone;
            u.password = c.s("password");
            usersByMobile.put(phone, u);
            addPoints(u.id, 50, "注册奖励");
            return map("token", login(u), "alias", "u" + u.id, "tag", "customer");
        });
        post("common/Login", false, c -> {
            User u = usersByMobile.get(c.s("account"));
            if (u == null || !u.password.equals(c.s("password"))) throw no("手机号或密码错误");
            return map("token", login(u));
        });
        post("common/ResetPasswordBySMSCode", false, c -> {
            String phone = c.s("phoneNumber"), code = c.s("smsCode"), pwd = c.s("password");
            if (phone.isEmpty() || code.isEmpty() || pwd.isEmpty()) throw no("请填写手机号、验证码和新密码");
            User u = usersByMobile.get(phone);
            if (u == null) throw no("该手机号未注册");
            useCode(phone, code);
            u.password = pwd;
            tokens.values().removeIf(t -> t == u);
            return null;
        });
        post("common/ResetPasswordByOldPwd", true, c -> {
            if (!c.user.password.equals(c.s("oldPwd"))) throw no("原密码错误");
            if (c.s("newPwd").isEmpty()) throw no("新密码不能为空");
            c.user.password = c.s("newPwd");
            return null;
        });
        post("common/UserInfos", true, c -> userInfo(c.user));
        post("driver/UserCenter", true, c -> userInfo(c.user));
        post("common/UpdateUserInfos", true, c -> {
            String p = c.s("param").trim();
            if (p.isEmpty()) throw no("修改内容不能为空");
            User u = c.user;
            switch (c.i("paramType", 0)) {
                case 1: u.userName = p; break;
                case 2:
                    if (!p.equals("0") && !p.equals("1")) throw no("性别参数错误");
                    u.sex = Integer.parseInt(p); break;
                case 3:
                    if (!mobile(p)) throw no("手机号格式不正确");
                    User other = usersByMobile.get(p);
                    if (other != null && other != u) throw no("该手机号已注册");
                    usersByMobile.remove(u.mobile);
                    u.mobile = p;
                    usersByMobile.put(p, u);
                    break;
                case 4:
                    int age = c.i("param", -1);
                    if (age < 1 || age > 150) throw no("年龄应为1到150之间的整数");
                    u.age = age; break;
                case 5: u.profession = p; break;
                default: throw no("修改类型错误");
            }
            return null;
        });
        post("common/UploadImage", true, c -> {
            String b64 = c.s("image").isEmpty() ? c.s("fileBase64") : c.s("image");
            int comma = b64.indexOf("base64,");
            if (comma >= 0) b64 = b64.substring(comma + 7);
            byte[] bytes;
            try { bytes = Base64.getDecoder().decode(b64.replaceAll("\\s", "")); } catch (IllegalArgumentException e) { bytes = new byte[0]; }
            if (bytes.length == 0) throw no("图片数据无效");
            images.add(bytes);
            String host = c.exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = "127.0.0.1:" + http.getAddress().getPort();
            String url = "http://" + host + "/api/images/" + images.size() + ".jpg";
            if ("1".equals(c.s("imageType"))) c.user.userImage = url;
            return map("imageUrl", url);
        });
        post("common/AddressBookList", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Contact ct : page(reversed(contacts.getOrDefault(c.user.id, new ArrayList<>())), c)) {
                Double[] latLng = coordinates(ct.code);
                out.add(map("contactID", ct.id, "code", ct.code, "contactName", ct.name, "contactPhone", ct.phone,
                        "detailAddress", ct.address, "lat", latLng[0], "lng", latLng[1]));
            }
            return out;
        });
        post("common/AddContacts", true, c -> {
            if (c.s("contactName").trim().isEmpty()) throw no("联系人姓名不能为空");
            if (!mobile(c.s("contactPhone"))) throw no("手机号格式不正确");
            if (!areas.containsKey(c.s("code"))) throw no("地区不存在");
            Contact ct = new Contact();
            ct.id = String.valueOf(nextContactId++);
            ct.code = c.s("code");
            ct.name = c.s("contactName").trim();
            ct.phone = c.s("contactPhone");
            ct.address = c.s("detailAddress");
            contacts.computeIfAbsent(c.user.id, k -> new ArrayList<>()).add(ct);
            return null;
        });
        post("common/DelContacts", true, c -> {
            List<Contact> list = contacts.getOrDefault(c.user.id, new ArrayList<>());
            if (!list.removeIf(ct -> ct.id.equals(c.s("code")))) throw no("地址不存在");
            return null;
        });
        post("common/SignOut", true, c -> {
            tokens.remove(c.exchange.getRequestHeaders().getFirst("token"));
            return null;
        });
        post("common/ProvinceAreas", false, c -> {
            List<Map<String, Object>> flat = new ArrayList<>();
            if (c.i("version", 0) < areaVersion)
                for (Area p : areaRoot.children) flatten(p, 1, flat);
            return map("version", areaVersion, "data", flat);
        });
        post("common/Areas", false, c -> {
            String pid = c.s("parentId");
            Area parent = pid.isEmpty() || pid.equals("0") ? areaRoot : areas.get(pid);
            List<Map<String, Object>> out = new ArrayList<>();
            if (parent != null) for (Area a : parent.children) out.add(map("areaId", a.id, "code", a.id, "name", a.name));
            return out;
        });
        post("common/IsHasAreas", false, c -> {
            String pid = c.s("parentId");
            Area a = pid.isEmpty() || pid.equals("0") ? areaRoot : areas.get(pid);
            return map("state", a != null && !a.children.isEmpty());
        });
        post("customer/OrderRelease", true, c -> {
            if (c.s("startName").trim().isEmpty()) throw no("请填写发货地址");
            if (c.s("endName").trim().isEmpty()) throw no("请填写收货地址");
            if (c.s("goodsName").trim().isEmpty()) throw no("请填写货物名称");
            if (!mobile(c.s("receiveUserphone"))) throw no("收货人手机号格式不正确");
            Order o = new Order();
            o.number = String.format("SD%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
            o.ownerId = c.user.id;
            o.publishTime = now();
            o.startName = c.s("startName"); o.endName = c.s("endName"); o.goodsName = c.s("goodsName");
            o.publishUserName = c.s("publishUserName"); o.publishUserPhone = c.s("publishUserPhone");
            o.receiveUserName = c.s("receiveUserName"); o.receiveUserphone = c.s("receiveUserphone");
            o.offeredPrice = c.s("Price"); o.code = c.s("code"); o.orderSendTime = c.s("orderSendTime"); o.remark = c.s("remark");
            orders.put(o.number, o);
            return null;
        });
        post("common/OrderListByState", true, c -> {
            int which = c.i("orderStates", 0);
            if (which != 1 && which != 2) throw no("订单类型错误");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Order o : orders.values())
                if (o.ownerId == c.user.id && (which == 1 ? o.state >= 1 && o.state <= 4 : o.state >= 5))
                    mine.add(map("orderNumber", o.number, "orderState", String.valueOf(o.state), "publishTime", o.publishTime,
                            "startName", o.startName, "endName", o.endName));
            return page(reversed(mine), c);
        });
        post("common/FindOrderByCode", true, c -> {
            Order o = ownOrder(c, c.s("qrcode"));
            return map("orderState", String.valueOf(o.state), "publishTime", o.publishTime, "startName", o.startName,
                    "endName", o.endName, "goodsName", o.goodsName, "remark", o.remark,
                    "pulishUserName", o.publishUserName, "pulishUserPhone", o.publishUserPhone,
                    "reciveName", o.receiveUserName, "recivePhone", o.receiveUserphone,
                    "driverName", o.driverName, "driverPhone", o.driverPhone, "imageUrl", o.driverImage,
                    "price", o.price, "payType", o.payType);
        });
        post("customer/CancelOrder", true, c -> {
            Order o = ownOrder(c, c.s("orderNumber"));
            if (o.state != 1 && o.state != 2) throw no("订单当前状态不能取消");
            o.state = 0;
            return null;
        });
        post("customer/ReSelectDriver", true, c -> {
            Order o = ownOrder(c, c.s("orderNumber"));
            if (o.state != 2) throw no("订单当前状态不能重新选择司机");
            o.state = 1;
            o.driverName = o.driverPhone = o.driverImage = "";
            return null;
        });
        post("customer/AppraiseOrder", true, c -> {
            Order o = ownOrder(c, c.s("orderNumber"));
            if (o.state != 5) throw no("订单当前状态不能评价");
            o.rating = new int[] {c.i("complete", 0), c.i("onTime", 0), c.i("destination", 0), c.i("score", 0)};
            o.state = 6;
            addPoints(o.ownerId, 10, "评价订单");
            return null;
        });
        post("pay/cash_pay", true, c -> {
            Order o = ownOrder(c, c.s("order_code"));
            if (o.state != 4) throw no("订单当前状态不能支付");
            paid(o, "1");
            return null;
        });
        post("pay/wx_prepay", true, c -> {
            Order o = ownOrder(c, c.s("order_code"));
            if (o.state != 4) throw no("订单当前状态不能支付");
            BigDecimal amount;
            try { amount = new BigDecimal(c.s("amount").trim()); } catch (RuntimeException e) { throw no("支付金额错误"); }
            if (amount.compareTo(new BigDecimal(o.price)) != 0) throw no("支付金额与订单金额不符");
            String partnerId = "1900000109", prepayId = String.format("wx%d%04d", System.currentTimeMillis(), nextPrepay++);
            String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
            prepays.put(prepayId, o.number);
            // The sign is a lower-case hex MD5 of five fields only. In WeChat Pay's own APP
            // payment signing, the appid is a sixth field, the merchant's API key is appended
            // before hashing, and the digest is upper-cased. So this sign would not pass a real
            // WeChat Pay check.
            String sign = md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId + "&prepayid=" + prepayId + "&timestamp=" + ts);
            return map("partnerId", partnerId, "prepayId", prepayId, "packageValue", "Sign=WXPay", "noncestr", nonce, "timeStamp", ts, "sign", sign);
        });
        // Real WeChat Pay reports a payment by calling the merchant's server with a signed XML
        // body. Here, a JSON post that names only the prepayId, with no login and no signature,
        // marks the order paid.
        post("pay/wx_notify", false, c -> {
            String number = prepays.get(c.s("prepayId"));
            Order o = number == null ? null : orders.get(number);
            if (o == null) throw no("预支付单不存在");
            if (o.state != 4) throw no("订单当前状态不能支付");
            paid(o, "2");
            return null;
        });
        post("pay/wxpay_query", true, c -> map("trade_state", "2".equals(ownOrder(c, c.s("order_code")).payType) ? 1 : 0));
        post("common/PointsList", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Point p : page(reversed(points.getOrDefault(c.user.id, new ArrayList<>())), c))
                out.add(map("id", p.id, "pointAmount", p.amount, "pointInOut", "in", "pointName", p.name, "pointTime", p.time));
            return out;
        });
        post("common/Verified", true, c -> {
            if (c.s("IDCardName").trim().isEmpty()) throw no("请填写真实姓名");
            if (!ID_NUMBER.matcher(c.s("IDCardNumber")).matches()) throw no("身份证号码格式不正确");
            if (c.s("IDPositiveImage").isEmpty()) throw no("请上传身份证正面照片");
            if (c.s("IDCardNegativeImage").isEmpty()) throw no("请上传身份证反面照片");
            certifications.put(c.user.id, new String[] {c.s("IDCardName").trim(), c.s("IDCardNumber"), c.s("IDCardNegativeImage"), c.s("IDPositiveImage")});
            return null;
        });
        post("driver/Act", false, c -> {
            Order o = orders.get(c.s("orderNumber"));
            if (o == null) throw no(NO_ORDER);
            String action = c.s("action");
            if (action.equals("take")) {
                if (o.state != 1) throw no("订单当前状态不能接单");
                o.state = 2;
                o.driverName = c.s("driverName");
                o.driverPhone = c.s("driverPhone");
            } else if (action.equals("pickup")) {
                if (o.state != 2) throw no("订单当前状态不能取货");
                o.state = 3;
            } else if (action.equals("deliver")) {
                if (o.state != 3) throw no("订单当前状态不能送达");
                BigDecimal price;
                try { price = new BigDecimal(c.s("price").trim()); } catch (RuntimeException e) { throw no("价格错误"); }
                if (price.signum() <= 0) throw no("价格错误");
                o.price = price.stripTrailingZeros().toPlainString();
                o.state = 4;
            } else throw no("未知操作");
            return null;
        });
    }

    private static void flatten(Area a, int level, List<Map<String, Object>> out) {
        if (level > 3) return; // provinces, cities, counties only
        out.add(map("areaId", a.id, "name", a.name, "parentId", a.parent.id, "isLast", a.children.isEmpty() ? "1" : "0"));
        for (Area c : a.children) flatten(c, level + 1, out);
    }
}
