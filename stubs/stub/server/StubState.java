/*
 * Part of the backend stand-in (stub.server.StubServer): its in-memory state (accounts, relations,
 * remarks, trends, gifts, wallets, orders, SMS codes), seeded at start from seed.json next to this
 * file, and the shapes of a user that several answers share (VipInfoVO, the customer info DTOs).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class StubState {

    public static final class User {
        int id;
        String mobile;
        String password;
        String nickName = "";
        int sex;
        String birthday = "";
        String province = "";
        String city = "";
        String headUrl = "";
        List<String> photos = new ArrayList<>();
        List<String> chatTheme = new ArrayList<>();
        int videoFee;
        int vipStatus;
        String pendantId = "";
        long rechargeBal;
        long gainsBal;
        boolean certified;
        boolean online;
        boolean infoInitialized = true;
        boolean videoOnOff = true;
        String harassSwitch = "0";
        String banned;
        String token;
        int lastLoginType;
        /** 0 off, 1 on; the teen-mode password is kept with it. */
        int teenMode;
        String teenPassword;
        int giftNotice = 1;
        int rechargeNotice = 1;
        Integer carId;
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blacks = new LinkedHashSet<>();
        final Map<Integer, String> remarks = new LinkedHashMap<>();
        final List<int[]> visitors = new ArrayList<>();
        final Set<Integer> cars = new LinkedHashSet<>();

        public int id() {
            return id;
        }

        int age() {
            try {
                return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        boolean isVip() {
            return vipStatus == 3;
        }
    }

    public static final class Trend {
        int id;
        int customerId;
        int type;
        String text = "";
        List<String> imgUrls = new ArrayList<>();
        String voiceUrl = "";
        int voiceTime;
        int topicId = -1;
        String keyWord = "";
        String city = "";
        String province = "";
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Review> reviews = new ArrayList<>();
        int giftCount;
        int pageViews;
        int shares;
    }

    public static final class Review {
        int id;
        int dynamicId;
        int customerId;
        int parentId;
        int replyTo;
        String text = "";
        int type;
        String voiceUrl = "";
        int voiceTime;
        long created = System.currentTimeMillis();
    }

    public static final class GiftRecord {
        int id;
        int from;
        int to;
        String giftId;
        long price;
        long time = System.currentTimeMillis();
    }

    public static final class Order {
        public final String orderNo;
        public final int customerId;
        public final int commodityId;
        public final String payWay;
        boolean paid;

        Order(String orderNo, int customerId, int commodityId, String payWay) {
            this.orderNo = orderNo;
            this.customerId = customerId;
            this.commodityId = commodityId;
            this.payWay = payWay;
        }

        public boolean paid() {
            return paid;
        }
    }

    public static final class Bill {
        int id;
        int customerId;
        long coin;
        long coinAfter;
        int type;
        String description;
        String serialNo;
        long time = System.currentTimeMillis();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Trend> trends = new LinkedHashMap<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final JsonObject seed;
    private int nextId = 1000;

    private StubState(JsonObject seed) {
        this.seed = seed;
    }

    /** A fresh state from seed.json (the file in stubs/, else the copy on the class path). */
    public static StubState seeded() throws IOException {
        JsonObject seed;
        Path file = Paths.get("stubs/stub/server/seed.json");
        if (Files.isRegularFile(file)) {
            seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            try (InputStream in = StubState.class.getResourceAsStream("seed.json")) {
                if (in == null) {
                    throw new IOException("seed.json not found (run from the project directory)");
                }
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        StubState state = new StubState(seed);
        state.load();
        return state;
    }

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.mobile = o.get("mobile").getAsString();
            u.password = o.get("password").getAsString().toLowerCase(Locale.ROOT);
            u.nickName = o.get("nickName").getAsString();
            u.sex = o.get("sex").getAsInt();
            u.birthday = o.get("birthday").getAsString();
            u.province = o.get("province").getAsString();
            u.city = o.get("city").getAsString();
            u.headUrl = o.get("headUrl").getAsString();
            u.photos = strings(o.getAsJsonArray("photos"));
            u.chatTheme = strings(o.getAsJsonArray("chatTheme"));
            u.videoFee = o.get("videoFee").getAsInt();
            u.vipStatus = o.get("vipStatus").getAsInt();
            u.rechargeBal = o.get("rechargeBal").getAsLong();
            u.gainsBal = o.get("gainsBal").getAsLong();
            u.certified = o.get("certified").getAsBoolean();
            u.online = o.get("online").getAsBoolean();
            u.banned = o.has("banned") ? o.get("banned").getAsString() : null;
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            users.get(pair.get(0).getAsInt()).follows.add(pair.get(1).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("trends")) {
            JsonObject o = e.getAsJsonObject();
            Trend t = new Trend();
            t.id = newId();
            t.customerId = o.get("customerId").getAsInt();
            t.type = o.get("dynamicType").getAsInt();
            t.text = o.get("dynamicText").getAsString();
            t.imgUrls = strings(o.getAsJsonArray("imgUrls"));
            t.topicId = o.get("topicId").getAsInt();
            t.city = o.get("city").getAsString();
            t.province = o.get("province").getAsString();
            trends.put(t.id, t);
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    synchronized int newId() {
        return ++nextId;
    }

    public User user(int id) {
        return users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String mobile, String password) {
        User u = new User();
        u.id = 200000 + newId();
        u.mobile = mobile;
        u.password = password.toLowerCase(Locale.ROOT);
        u.infoInitialized = false;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Issues a six-digit code for a phone (no SMS is sent: tests read it with smsCode). */
    String issueSmsCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Checks and uses up the code last issued for the phone. */
    void checkSmsCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** The code last issued for a phone (for tests, which stand in for the SMS). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Only a test's own call marks an order paid: the diamonds of its commodity are credited. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.paid) {
            return;
        }
        order.paid = true;
        JsonObject commodity = commodity(order.commodityId);
        long coin = commodity.get("coin").getAsLong() + commodity.get("coinPresent").getAsLong();
        User u = users.get(order.customerId);
        u.rechargeBal += coin;
        addBill(u, coin, 1, "充值" + commodity.get("name").getAsString(), order.orderNo);
    }

    JsonObject commodity(int id) {
        for (JsonElement e : seed.getAsJsonArray("commodities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
    }

    JsonObject gift(String giftId) {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("giftId").getAsString().equals(giftId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "礼物不存在");
    }

    void addBill(User u, long coin, int type, String description, String serialNo) {
        Bill b = new Bill();
        b.id = newId();
        b.customerId = u.id;
        b.coin = coin;
        b.coinAfter = u.rechargeBal;
        b.type = type;
        b.description = description;
        b.serialNo = serialNo;
        bills.add(b);
    }

    /** Moves diamonds for a gift; 5001 when the payer's balance is too low. */
    GiftRecord sendGift(User from, User to, String giftId) {
        JsonObject gift = gift(giftId);
        long price = gift.get("giftPrice").getAsLong();
        if (from.rechargeBal < price) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
        if (to.blacks.contains(from.id)) {
            throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
        }
        from.rechargeBal -= price;
        to.gainsBal += price;
        GiftRecord r = new GiftRecord();
        r.id = newId();
        r.from = from.id;
        r.to = to.id;
        r.giftId = giftId;
        r.price = price;
        giftRecords.add(r);
        addBill(from, -price, 2, "赠送" + gift.get("giftName").getAsString(), String.valueOf(r.id));
        return r;
    }

    /** Intimacy between two users: the diamonds of the gifts between them. */
    long intimacy(User a, User b) {
        long sum = 0;
        for (GiftRecord r : giftRecords) {
            if ((r.from == a.id && r.to == b.id) || (r.from == b.id && r.to == a.id)) {
                sum += r.price;
            }
        }
        return sum;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    // ---- shapes shared by several answers ----

    JsonObject vipInfo(User u) {
        String pendantUrl = "";
        for (JsonElement e : seed.getAsJsonArray("pendants")) {
            if (e.getAsJsonObject().get("avatarPendantId").getAsString().equals(u.pendantId)) {
                pendantUrl = e.getAsJsonObject().get("avatarPendantUrl").getAsString();
            }
        }
        return Json.obj("vipStatus", u.vipStatus, "vipLevel", u.isVip() ? 1 : 0,
                "vipStatusText", u.isVip() ? "VIP" : "",
                "avatarPendantId", u.pendantId, "avatarPendantUrl", pendantUrl, "avatarAnimationUrl", "",
                "expireDate", u.isVip() ? "2099-12-31" : "", "totalRechargeAmount", "0");
    }

    /** The shown name: the viewer's remark when one is set. */
    String shownName(User u, User viewer) {
        if (viewer != null && viewer.remarks.containsKey(u.id)) {
            return viewer.remarks.get(u.id);
        }
        return u.nickName;
    }

    /** TrendCustomerInfoBean / CustomerCommonViewDto shape. */
    JsonObject customerInfo(User u, User viewer) {
        return Json.obj("customerId", String.valueOf(u.id), "photo", u.headUrl, "nickName", shownName(u, viewer),
                "age", u.age(), "sex", u.sex, "city", u.city, "videoCollectFees", u.videoFee,
                "remark", viewer == null ? "" : viewer.remarks.getOrDefault(u.id, ""), "birthday", u.birthday,
                "vipInfoVO", vipInfo(u), "chatTheme", Json.obj("chatTheme", Json.arr(u.chatTheme)),
                "albumUrls", Json.imgUrls(u.photos));
    }

    /** RelationshipListBean shape (follows, fans, blacklist). */
    JsonObject relationship(User u, User viewer) {
        int relation = viewer.follows.contains(u.id) ? (u.follows.contains(viewer.id) ? 3 : 1)
                : (u.follows.contains(viewer.id) ? 2 : 0);
        return Json.obj("relationType", relation, "topStatus", 0, "customerId", String.valueOf(u.id),
                "nickName", shownName(u, viewer), "sexType", String.valueOf(u.sex), "birthday", u.birthday,
                "birthdayStr", u.birthday, "headUrl", u.headUrl, "sortId", u.id, "vipInfoVO", vipInfo(u));
    }

    /** HomeListBean.HomeDataDtosBean shape. */
    JsonObject homeCard(User u, User viewer) {
        return Json.obj("sex", u.sex, "album", u.photos.isEmpty() ? "" : u.photos.get(0),
                "albumUrls", Json.imgUrls(u.photos), "birthday", u.birthday, "vipInfoVO", vipInfo(u),
                "answerRate", "100%", "videoCollectFees", u.videoFee, "callBusy", 0, "topStatus", 0,
                "onLine", u.online ? 1 : 0, "currentCity", u.city, "customerId", String.valueOf(u.id),
                "photo", u.headUrl, "nickName", shownName(u, viewer));
    }
}
