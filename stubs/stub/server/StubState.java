/*
 * Part of the backend stand-in (stub.server.StubServer): its in-memory state (accounts, relations,
 * remarks, trends, gifts, wallets, orders, SMS codes, video calls, flash-meet requests, greeting
 * templates, reports, trend notices, voice listens, verifications and cash-out accounts, with the
 * review* hooks through which a test decides what a person would review), seeded at start from seed.json next to this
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
        /** When the user last pinned their card to the top of the home lists (app/setTop), or 0. */
        long stickAt;
        boolean infoInitialized = true;
        boolean videoOnOff = true;
        String harassSwitch = "0";
        String banned;
        String token;
        int lastLoginType;
        /** 0 off, 2 on (juvenileModeType); the teen-mode password is kept with it. */
        int teenMode;
        String teenPassword;
        /** "Hide my gift / recharge effects": 1 on, 2 off. */
        int giftNotice = 2;
        int rechargeNotice = 2;
        Integer carId;
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> blacks = new LinkedHashSet<>();
        final Map<Integer, String> remarks = new LinkedHashMap<>();
        final List<int[]> visitors = new ArrayList<>();
        final Set<Integer> cars = new LinkedHashSet<>();
        boolean goddess;
        /** The goddess application: 0 none, 1 under review, 2 refused. */
        int goddessApply;
        /** The selfie of a certification under review, or null. */
        String certPhoto;
        /** An anchor's profile edits waiting for review (updateCustomerInfo's field names), or null. */
        JsonObject pendingProfile;
        /** Paid-message coupons; a message beyond them costs diamonds. */
        int tapechatNum;
        Integer invitedBy;
        long registered = System.currentTimeMillis();
        /** The last trend notice (News id) the user has read. */
        int newsReadId;
        int beautifyReports;
        boolean contractViewed;
        RealName realName;
        /** The backend asks the account to bind its phone (customer/phoneBindingRemind) until it binds one. */
        boolean bindingRemind;
        /** Third-party accounts by channel type (1 QQ, 2 WeChat, 3 Weibo): {unionId, otherName}. */
        final Map<Integer, String[]> bindings = new LinkedHashMap<>();
        final Set<Integer> topFollows = new LinkedHashSet<>();
        final Set<Integer> topFans = new LinkedHashSet<>();
        /** Privacy switches by name (1 on, 2 off; missing = off). */
        final Map<String, Integer> privacy = new LinkedHashMap<>();
        /** Cash-out accounts by bank code ("1" = Alipay). */
        final Map<String, CashAccount> cashAccounts = new LinkedHashMap<>();

        public int id() {
            return id;
        }

        /** The anti-harassment switch as last set ("OPEN"/"OFF"; "0" never set). */
        public String harassSwitch() {
            return harassSwitch;
        }

        /** The bound phone number, or null (for tests). */
        public String mobile() {
            return mobile;
        }

        /** The recharged diamonds, as the backend holds them (for tests). */
        public long rechargeBal() {
            return rechargeBal;
        }

        /** The earned diamonds that can be withdrawn (for tests). */
        public long gainsBal() {
            return gainsBal;
        }

        /** The car the user drives, or null (for tests). */
        public Integer carId() {
            return carId;
        }

        /** The ids of the cars the user holds (for tests). */
        public Set<Integer> cars() {
            return cars;
        }

        /** Profile and switches as the backend holds them (for tests). */
        public String nickName() {
            return nickName;
        }

        public String city() {
            return city;
        }

        public int videoFee() {
            return videoFee;
        }

        /** The album photo URLs as the backend holds them (for tests). */
        public List<String> photos() {
            return photos;
        }

        public List<String> chatTheme() {
            return chatTheme;
        }

        /** The selfie under review (null: none), the goddess application and the real-name status (for tests). */
        public String certPhoto() {
            return certPhoto;
        }

        public int goddessApply() {
            return goddessApply;
        }

        public String realNameStatus() {
            return realName == null ? "" : realName.verifiedType + ":" + realName.checkStatus;
        }

        public boolean videoOnOff() {
            return videoOnOff;
        }

        public int teenMode() {
            return teenMode;
        }

        public Set<Integer> follows() {
            return follows;
        }

        public Set<Integer> blacks() {
            return blacks;
        }

        public Map<String, Integer> privacy() {
            return privacy;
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

        /** The birthday as the app's lists parse it (CommonUtils.parseDateTime, "yyyy-MM-dd HH:mm:ss"). */
        String birthdayTime() {
            return birthday.isEmpty() ? "" : birthday + " 00:00:00";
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

        /** What the backend holds of a trend (for tests). */
        public int id() {
            return id;
        }

        public int customerId() {
            return customerId;
        }

        public int type() {
            return type;
        }

        public String text() {
            return text;
        }

        public int topicId() {
            return topicId;
        }

        public String voiceUrl() {
            return voiceUrl;
        }

        public Set<Integer> likes() {
            return likes;
        }

        public int shares() {
            return shares;
        }

        public List<String> reviewTexts() {
            List<String> texts = new ArrayList<>();
            for (Review r : reviews) {
                texts.add(r.text);
            }
            return texts;
        }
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
        /** The trend the gift was given on, or 0. */
        int dynamicId;
        long price;
        long time = System.currentTimeMillis();
    }

    public static final class Order {
        public final String orderNo;
        public final int customerId;
        public final int commodityId;
        public final String payWay;
        boolean paid;
        long paidTime;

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

    /** A video call: created by a channel key, started when answered, billed by the minute. */
    public static final class Session {
        final String sessionNo;
        final String sessionToken;
        final int id;
        int askId;
        int answerId;
        int payerId;
        int earnerId;
        /** Diamonds per minute the payer pays. */
        long fee;
        /** The flash-meet request it came from, or "". */
        String begCallNo = "";
        final long created = System.currentTimeMillis();
        long started;
        long ended;
        /** calling, talking, over, cancel, reject. */
        String status = "calling";
        int billedMinutes;
        long charged;
        int score;
        String evaluation = "";
        final Set<Integer> hiddenFor = new LinkedHashSet<>();

        Session(int id, String sessionNo, String sessionToken) {
            this.id = id;
            this.sessionNo = sessionNo;
            this.sessionToken = sessionToken;
        }

        public String status() {
            return status;
        }

        public String sessionNo() {
            return sessionNo;
        }

        public String sessionToken() {
            return sessionToken;
        }

        public int score() {
            return score;
        }

        /** Diamonds the payer has paid so far. */
        public long charged() {
            return charged;
        }

        /** Seconds talked (0 when never answered). */
        long seconds() {
            if (started == 0) {
                return 0;
            }
            return ((ended == 0 ? System.currentTimeMillis() : ended) - started) / 1000;
        }
    }

    /** A man's flash-meet request, waiting for a woman to grab it. */
    public static final class BegCall {
        final String begCallNo;
        final int id;
        final int customerId;
        final boolean goddess;
        final long price;
        /** waiting, grabbed, success, cancel. */
        String status = "waiting";
        int grabbedBy;
        final long created = System.currentTimeMillis();

        BegCall(int id, int customerId, boolean goddess, long price) {
            this.id = id;
            this.begCallNo = "beg" + id;
            this.customerId = customerId;
            this.goddess = goddess;
            this.price = price;
        }
    }

    /** A greeting template for mass messages; checkStatus 1 under review, 2 approved, 3 refused. */
    public static final class Greeting {
        int id;
        int customerId;
        String text;
        int checkStatus = 1;
    }

    public static final class GreetingSend {
        int id;
        int customerId;
        String text;
        int targets;
        long time = System.currentTimeMillis();
    }

    /** A feedback, a complaint about a call or about a user. */
    public static final class Report {
        int id;
        int from;
        int target;
        String kind;
        String sessionNo = "";
        String content;
        /** The screenshots' URLs sent with a user report (imgUrl.urls). */
        final List<String> images = new ArrayList<>();
        long time = System.currentTimeMillis();

        public List<String> images() {
            return images;
        }

        public String kind() {
            return kind;
        }

        public String content() {
            return content;
        }

        public int from() {
            return from;
        }

        public int target() {
            return target;
        }
    }

    /** A notice about an owner's trend: 1 comment, 2 like, 3 gift, 4 voice listen. */
    public static final class News {
        int id;
        int dynamicId;
        int owner;
        int from;
        int type;
        String text;
        long time = System.currentTimeMillis();
    }

    /** A real-name verification: type 1 face, 2 ID-card photos, 3 Zhima; status 1 checking, 2 passed, 3 refused. */
    public static final class RealName {
        String verifiedType;
        String checkStatus = "0";
        String checkResultMsg = "";
        String realName = "";
        String idCard = "";
        String ticket = "";
    }

    public static final class CashAccount {
        String bankCode;
        String accountName;
        String accountNo;
        String idCard = "";
        String mobile = "";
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
    /** The package move app/welcomInit announces: {androidOldPkg, androidNewPkg, contentTips}. */
    String[] packageMove = {"", "", ""};
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, BegCall> begCalls = new LinkedHashMap<>();
    final Map<Integer, Greeting> greetings = new LinkedHashMap<>();
    final List<GreetingSend> greetingSends = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    /** Voice listens: trend id -> (listener id -> time). */
    final Map<Integer, Map<Integer, Long>> voiceListens = new LinkedHashMap<>();
    /** The full update (app/upgrade) and the patch (app/getAppPatch) the operator publishes; null: none. */
    JsonObject upgrade;
    JsonObject patch;
    /** What app/useInfo received ("customerId: info"), oldest first. */
    final List<String> useInfo = new ArrayList<>();
    final JsonObject seed;
    private int nextId = 1000;

    private StubState(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * A fresh state from seed.json (the file in stubs/, else the copy on the class path); the seed's
     * media paths are made URLs under the server's base address.
     */
    public static StubState seeded(String baseUrl) throws IOException {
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
        state.load(baseUrl);
        return state;
    }

    private void load(String baseUrl) {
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
            u.goddess = o.has("goddess") && o.get("goddess").getAsBoolean();
            u.invitedBy = o.has("invitedBy") ? o.get("invitedBy").getAsInt() : null;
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
            t.voiceUrl = o.has("voiceUrl") ? baseUrl + o.get("voiceUrl").getAsString() : "";
            t.voiceTime = o.has("voiceTime") ? o.get("voiceTime").getAsInt() : 0;
            t.keyWord = o.has("keyWord") ? o.get("keyWord").getAsString() : "";
            trends.put(t.id, t);
        }
        // Past video calls (the call log): the caller pays, a call of 0 seconds was never answered.
        for (JsonElement e : seed.has("calls") ? seed.getAsJsonArray("calls") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            int id = newId();
            Session session = new Session(id, "s" + id, UUID.randomUUID().toString().replace("-", ""));
            session.askId = session.payerId = o.get("askId").getAsInt();
            session.answerId = session.earnerId = o.get("answerId").getAsInt();
            long seconds = o.get("seconds").getAsLong();
            session.ended = System.currentTimeMillis();
            session.started = seconds > 0 ? session.ended - seconds * 1000 : 0;
            session.status = seconds > 0 ? "over" : "reject";
            sessions.put(session.sessionNo, session);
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

    /** The trends the backend holds, oldest first (for tests). */
    public synchronized List<Trend> trends() {
        return new ArrayList<>(trends.values());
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

    /**
     * A registered user with a filled-in profile and the seed's password 123456, for a test that
     * changes a user's state without touching the shared seed users.
     */
    public synchronized User addUser(String mobile, String nickName, int sex) {
        User u = createUser(mobile, "e10adc3949ba59abbe56e057f20f883e");
        u.nickName = nickName;
        u.sex = sex;
        u.birthday = "1995-05-05";
        u.infoInitialized = true;
        return u;
    }

    /** Makes a user a certified anchor with a video price, as a test's starting point. */
    public synchronized void certify(int customerId, int videoFee) {
        User u = users.get(customerId);
        u.certified = true;
        u.videoFee = videoFee;
    }

    /** The backend asks a user with a phone to bind it again (the call screens' prompt), as a test's starting point. */
    public synchronized void remindPhoneBinding(int customerId) {
        users.get(customerId).bindingRemind = true;
    }

    /** A gift sent earlier from one user to another (intimacy grows by its price), as a test's starting point. */
    public synchronized void giveGift(int fromId, int toId, String giftId) {
        sendGift(users.get(fromId), users.get(toId), giftId);
    }

    /** A gift given earlier on a trend (to its owner), as a test's starting point. */
    public synchronized void giveTrendGift(int fromId, int dynamicId, String giftId) {
        Trend t = trends.get(dynamicId);
        sendGift(users.get(fromId), users.get(t.customerId), giftId).dynamicId = t.id;
        t.giftCount++;
    }

    /** A man's waiting flash-meet request at the flash-meet price; returns its number. A test's starting point. */
    public synchronized String requestMeet(int customerId, boolean goddess) {
        BegCall beg = new BegCall(newId(), customerId, goddess,
                seedConfig("flashMeet").get(goddess ? "goddessPrice" : "anchorPrice").getAsLong());
        begCalls.put(beg.begCallNo, beg);
        return beg.begCallNo;
    }

    /** Gives a user an avatar, an album photo, a chat topic and a home city, as a test's starting point. */
    public synchronized void fillProfile(int customerId, String baseUrl) {
        User u = users.get(customerId);
        u.city = "深圳市";
        u.headUrl = baseUrl + "oss/head/h" + customerId + ".jpg";
        u.photos.add(baseUrl + "oss/album/a" + customerId + ".jpg");
        u.chatTheme.add("旅行");
    }

    /** Sets a user's diamond balance, as a test's starting point. */
    public synchronized void setBalance(int customerId, long rechargeBal) {
        users.get(customerId).rechargeBal = rechargeBal;
    }

    /** Gives a user earnings and a passed real-name verification, as a cash-out test's starting point. */
    public synchronized void readyForCashOut(int customerId, String realName, long gains) {
        User u = users.get(customerId);
        u.gainsBal = gains;
        u.realName = new RealName();
        u.realName.verifiedType = "1";
        u.realName.checkStatus = "2";
        u.realName.realName = realName;
    }

    /**
     * A ringing call from askId to answerId as the server opens it for the caller's app
     * (video/v4/getChannelKey: the caller pays the callee's fee), as a test's starting point for the
     * callee's side.
     */
    public synchronized Session openCall(int askId, int answerId) {
        int id = newId();
        Session session = new Session(id, "s" + id, UUID.randomUUID().toString().replace("-", ""));
        session.askId = askId;
        session.answerId = answerId;
        session.payerId = askId;
        session.earnerId = answerId;
        session.fee = users.get(session.earnerId).videoFee;
        sessions.put(session.sessionNo, session);
        return session;
    }

    /** Moves a running call's start back, as if it had lasted that many seconds longer (its billing clock is real time). */
    public synchronized void talkLonger(String sessionNo, long seconds) {
        sessions.get(sessionNo).started -= seconds * 1000;
    }

    /** Puts a user's teen mode on (2) with a password, or off (0), as a test's starting point. */
    public synchronized void setTeenMode(int customerId, int mode, String password) {
        User u = users.get(customerId);
        u.teenMode = mode;
        u.teenPassword = password;
    }

    String issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Issues a six-digit code for a phone (no SMS is sent: tests read it with smsCode). */
    public String issueSmsCode(String mobile) {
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

    /** What the operator decides: the app should move from one package to another (empty: no move). */
    public synchronized void movePackage(String oldPkg, String newPkg, String contentTips) {
        packageMove = new String[]{oldPkg, newPkg, contentTips};
    }

    /** What the operator publishes: a full update and a bsdiff patch (null withdraws them). */
    public synchronized void publishUpdate(JsonObject upgradeOffer, JsonObject patchOffer) {
        upgrade = upgradeOffer;
        patch = patchOffer;
    }

    /** The app's reports to app/useInfo (emulator, Xposed), oldest first. */
    public synchronized List<String> useInfo() {
        return new ArrayList<>(useInfo);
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
        order.paidTime = System.currentTimeMillis();
        JsonObject commodity = commodity(order.commodityId);
        long coin = commodity.get("coin").getAsLong() + commodity.get("coinPresent").getAsLong();
        User u = users.get(order.customerId);
        u.rechargeBal += coin;
        addBill(u, coin, 1, "充值" + commodity.get("name").getAsString(), order.orderNo);
    }

    // ---- reviews the stand-in can't do itself; a test decides them ----

    /** Approves or refuses a user's greeting templates under review. */
    public synchronized void reviewGreetings(int customerId, boolean approve) {
        for (Greeting g : greetings.values()) {
            if (g.customerId == customerId && g.checkStatus == 1) {
                g.checkStatus = approve ? 2 : 3;
            }
        }
    }

    /** Passes or refuses a real-name verification under review. */
    public synchronized void reviewRealName(int customerId, boolean pass, String message) {
        User u = users.get(customerId);
        if (u != null && u.realName != null && "1".equals(u.realName.checkStatus)) {
            u.realName.checkStatus = pass ? "2" : "3";
            u.realName.checkResultMsg = pass ? "" : message;
        }
    }

    /** Passes or refuses a selfie certification under review. */
    public synchronized void reviewCertification(int customerId, boolean pass) {
        User u = users.get(customerId);
        if (u != null && u.certPhoto != null) {
            u.certified = pass;
            u.certPhoto = null;
        }
    }

    /** Applies or drops an anchor's profile edits under review. */
    public synchronized void reviewProfile(int customerId, boolean pass) {
        User u = users.get(customerId);
        if (u != null && u.pendingProfile != null) {
            if (pass) {
                applyProfile(u, u.pendingProfile);
            }
            u.pendingProfile = null;
        }
    }

    /** Grants or refuses a goddess application under review. */
    public synchronized void reviewGoddess(int customerId, boolean pass) {
        User u = users.get(customerId);
        if (u != null && u.goddessApply == 1) {
            u.goddess = pass;
            u.goddessApply = pass ? 0 : 2;
        }
    }

    /** Records that one user registered through another's invitation. */
    public synchronized void invite(int inviterId, int inviteeId) {
        users.get(inviteeId).invitedBy = inviterId;
    }

    /** Feedbacks, complaints and reports received, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    /** A video call by its session number, or null. */
    public synchronized Session session(String sessionNo) {
        return sessions.get(sessionNo);
    }

    /** Profile fields (nickName, city, headUrl, birthday, chatThemeList, photoUrls) onto a user. */
    static void applyProfile(User u, JsonObject p) {
        if (p.has("nickName") && !p.get("nickName").isJsonNull()) {
            u.nickName = p.get("nickName").getAsString();
        }
        if (p.has("city") && !p.get("city").isJsonNull()) {
            u.city = p.get("city").getAsString();
        }
        if (p.has("headUrl") && !p.get("headUrl").isJsonNull()) {
            u.headUrl = p.get("headUrl").getAsString();
        }
        if (p.has("birthday") && !p.get("birthday").isJsonNull()) {
            u.birthday = p.get("birthday").getAsString();
        }
        if (p.has("chatThemeList") && p.get("chatThemeList").isJsonObject()) {
            u.chatTheme = strings(p.getAsJsonObject("chatThemeList").getAsJsonArray("chatTheme"));
        }
        if (p.has("photoUrls") && p.get("photoUrls").isJsonObject()) {
            u.photos = strings(p.getAsJsonObject("photoUrls").getAsJsonArray("imgUrls"));
        }
    }

    /** A notice to a trend's owner about someone else's action on it. */
    void addNews(Trend t, User from, int type, String text) {
        if (t.customerId == from.id) {
            return;
        }
        News n = new News();
        n.id = newId();
        n.dynamicId = t.id;
        n.owner = t.customerId;
        n.from = from.id;
        n.type = type;
        n.text = text;
        news.add(n);
    }

    JsonObject seedConfig(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    JsonArray seedList(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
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

    /**
     * The viewer's relation to u as the app reads it (lists, chat, profile, call screens): 1 the
     * viewer follows u (a mutual follow too), 3 the viewer blacklisted u, 4 u is the viewer, else 0.
     */
    int relation(User u, User viewer) {
        return u == viewer ? 4 : viewer.blacks.contains(u.id) ? 3 : viewer.follows.contains(u.id) ? 1 : 0;
    }

    /** RelationshipListBean shape (follows, fans, blacklist). */
    JsonObject relationship(User u, User viewer) {
        return Json.obj("relationType", relation(u, viewer), "topStatus", 0, "customerId", String.valueOf(u.id),
                "nickName", shownName(u, viewer), "sexType", String.valueOf(u.sex), "birthday", u.birthdayTime(),
                "birthdayStr", u.birthdayTime(), "headUrl", u.headUrl, "sortId", u.id, "vipInfoVO", vipInfo(u));
    }

    /** The share of the calls to a user that were answered (1 before anyone called), as MainListAdapter reads it. */
    double answerRate(User u) {
        int calls = 0;
        int answered = 0;
        for (Session s : sessions.values()) {
            if (s.answerId == u.id && !"calling".equals(s.status)) {
                calls++;
                answered += s.started > 0 ? 1 : 0;
            }
        }
        return calls == 0 ? 1 : (double) answered / calls;
    }

    /** HomeListBean.HomeDataDtosBean shape. */
    JsonObject homeCard(User u, User viewer) {
        return Json.obj("sex", u.sex, "album", u.photos.isEmpty() ? "" : u.photos.get(0),
                "albumUrls", Json.imgUrls(u.photos), "birthday", u.birthdayTime(), "vipInfoVO", vipInfo(u),
                "answerRate", String.valueOf(answerRate(u)), "videoCollectFees", u.videoFee, "callBusy", 0, "topStatus", 0,
                "onLine", u.online ? 1 : 0, "currentCity", u.city, "customerId", String.valueOf(u.id),
                "photo", u.headUrl, "nickName", shownName(u, viewer));
    }
}
