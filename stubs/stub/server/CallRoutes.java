/*
 * Part of the backend stand-in (stub.server.StubServer): the video-call endpoints of
 * app/api/ApiService.java (the channel key that opens a session, its start, per-minute billing, end,
 * cancel and refusal, the call-screen settings, rating and complaints, screenshot checks, paid
 * messages and translation during a call, the call records both sides see) and flash meet (a man's
 * request, the list women grab from, the grab itself).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class CallRoutes {
    /** The app's "call cannot start" code (busy, video switched off, call already over). */
    static final int CALL_REFUSED = 10002;
    /** Seconds a free call may last. */
    static final long NO_LIMIT_SECONDS = 24 * 3600;
    /** A flash-meet request nobody grabs within this many seconds lapses. */
    static final long BEG_CALL_SECONDS = 120;

    private CallRoutes() {
    }

    static void register(StubServer s) {
        s.route("video/v4/getChannelKey", CallRoutes::channelKey);
        s.route("video/init", CallRoutes::init);
        s.route("video/getSession", c -> sessionBean(c, start(c, session(c))));
        s.route("video/startSession", c -> sessionBean(c, start(c, session(c))));
        s.route("video/updateSession", c -> sessionBean(c, tick(c, session(c))));
        s.route("video/overSession", c -> sessionBean(c, over(c.state, session(c))));
        s.route("video/v2/cancelSession", c -> {
            StubState.Session session = session(c);
            if ("talking".equals(session.status)) {
                over(c.state, session);
            } else if ("calling".equals(session.status)) {
                session.status = "reject".equals(c.str("cancelType")) ? "reject" : "cancel";
                session.ended = System.currentTimeMillis();
            }
            return null;
        });
        s.route("video/evaluate", c -> {
            StubState.Session session = session(c);
            if (session.started == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "未接通的通话不能评价");
            }
            int score = c.integer("score", 0);
            if (score < 1 || score > 5) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择评分");
            }
            session.score = score;
            session.evaluation = c.str("evaluate");
            return null;
        });
        s.route("video/complain", c -> {
            StubState.Session session = session(c);
            String content = c.required("complain").trim();
            StubState.Report r = new StubState.Report();
            r.id = c.state.newId();
            r.from = c.me().id;
            r.target = session.askId == r.from ? session.answerId : session.askId;
            r.kind = "call";
            r.sessionNo = session.sessionNo;
            r.content = content;
            c.state.reports.add(r);
            return null;
        });
        // The stand-in can't look at pictures: a screenshot of a running call is let through.
        s.route("video/checkByGreenweb", c -> {
            StubState.Session session = session(c);
            c.required("imgurl");
            return Json.obj("sessionNo", session.sessionNo, "type", 0, "message", "", "msgRate", "0.0");
        });
        s.route("video/v2/sendTapechat", CallRoutes::tapeChat);
        s.route("video/translation", CallRoutes::translate);

        s.route("app/v2/getCallRecords", CallRoutes::records);
        s.route("customer/clearCallRecords", c -> {
            StubState.User me = c.me();
            for (StubState.Session session : c.state.sessions.values()) {
                if (session.askId == me.id || session.answerId == me.id) {
                    session.hiddenFor.add(me.id);
                }
            }
            return null;
        });
        s.route("customer/v2/deleteCallRecords", c -> {
            StubState.User me = c.me();
            for (String no : c.required("sessionNos").split(",")) {
                StubState.Session session = c.state.sessions.get(no.trim());
                if (session != null && (session.askId == me.id || session.answerId == me.id)) {
                    session.hiddenFor.add(me.id);
                }
            }
            return null;
        });

        s.route("begCall/home", c -> {
            c.me();
            JsonObject meet = c.state.seedConfig("flashMeet");
            return Json.obj("anchorPrice", meet.get("anchorPrice").getAsString(),
                    "goddessPrice", meet.get("goddessPrice").getAsString());
        });
        s.route("begCall/goddess", c -> begCall(c, true));
        s.route("begCall/anchor", c -> begCall(c, false));
        s.route("begCall/cancel", c -> {
            StubState.BegCall beg = begCall(c);
            if (beg.customerId != c.me().id || !"waiting".equals(beg.status)) {
                throw new ApiError(ApiError.BAD_REQUEST, "该速配已无法取消");
            }
            beg.status = "cancel";
            return null;
        });
        s.route("grabCall/list", CallRoutes::grabList);
        s.route("grabCall/start", c -> {
            StubState.User me = c.me();
            StubState.BegCall beg = begCall(c);
            checkGrabber(me, beg);
            if (!"waiting".equals(beg.status)) {
                throw new ApiError(ApiError.BAD_REQUEST, "手慢了，已被其他人抢走");
            }
            beg.status = "grabbed";
            beg.grabbedBy = me.id;
            return null;
        });
        s.route("grabCall/success", c -> {
            StubState.User me = c.me();
            StubState.BegCall beg = begCall(c);
            if (!"grabbed".equals(beg.status) || (beg.grabbedBy != me.id && beg.customerId != me.id)) {
                throw new ApiError(ApiError.BAD_REQUEST, "该速配已失效");
            }
            beg.status = "success";
            return null;
        });
    }

    /**
     * Opens a call session between askCustomerId (default: the caller) and answerCustomerId:
     * refused with 6002 when blocked, 10002 when the other side is busy or has video off, 10060
     * when a man has too little intimacy with the woman he calls, 5001 when the caller can't pay
     * one minute of the callee's fee. A flash-meet grab (videoSourceNo) is priced by its request.
     */
    private static Object channelKey(Call c) {
        StubState.User me = c.me();
        StubState.User ask = c.has("askCustomerId") ? c.target("askCustomerId") : me;
        StubState.User answer = c.target("answerCustomerId");
        if (ask == answer) {
            throw new ApiError(ApiError.BAD_REQUEST, "不能和自己视频");
        }
        if (me != ask && me != answer) {
            throw new ApiError(ApiError.BAD_REQUEST, "你不是这次通话的一方");
        }
        StubState.User other = me == ask ? answer : ask;
        if (other.blacks.contains(me.id) || other.banned != null) {
            throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
        }
        if (busy(c.state, other)) {
            throw new ApiError(CALL_REFUSED, "对方正在通话中，请稍后再试");
        }
        StubState.BegCall beg = c.has("videoSourceNo") ? c.state.begCalls.get(c.str("videoSourceNo")) : null;
        StubState.User payer;
        StubState.User earner;
        long fee;
        if (beg != null) {
            if (!"grabbed".equals(beg.status) || beg.grabbedBy != answer.id || beg.customerId != ask.id) {
                throw new ApiError(ApiError.BAD_REQUEST, "该速配已失效");
            }
            payer = ask;
            earner = answer;
            fee = beg.price;
        } else {
            if (!other.videoOnOff) {
                throw new ApiError(CALL_REFUSED, "对方暂时不方便视频");
            }
            payer = ask;
            earner = answer;
            fee = earner.videoFee;
        }
        if (payer.rechargeBal < fee) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
        if (beg == null && me.sex == 1 && c.state.intimacy(me, other) < WalletRoutes.CALL_INTIMACY) {
            throw new ApiError(ApiError.INTIMACY_TOO_LOW, "亲密度不足，先聊聊天或送个礼物吧");
        }
        int id = c.state.newId();
        StubState.Session session = new StubState.Session(id, "s" + id, UUID.randomUUID().toString().replace("-", ""));
        session.askId = ask.id;
        session.answerId = answer.id;
        session.payerId = payer.id;
        session.earnerId = earner.id;
        session.fee = fee;
        session.begCallNo = beg == null ? "" : beg.begCallNo;
        c.state.sessions.put(session.sessionNo, session);
        return Json.obj("callDuration", String.valueOf(maxSeconds(c.state, session)),
                "agoraChannel", channel(session), "agoraChannelKey", channelKey(session),
                "sessionNo", session.sessionNo, "sessionToken", session.sessionToken);
    }

    private static boolean busy(StubState state, StubState.User u) {
        for (StubState.Session session : state.sessions.values()) {
            if ("talking".equals(session.status) && (session.askId == u.id || session.answerId == u.id)) {
                return true;
            }
        }
        return false;
    }

    private static String channel(StubState.Session session) {
        return "ch-" + session.sessionNo;
    }

    private static String channelKey(StubState.Session session) {
        return "key-" + session.sessionToken.substring(0, 12);
    }

    /** The session named by sessionNo, which the caller must be a party of (and hold its token). */
    private static StubState.Session session(Call c) {
        StubState.User me = c.me();
        StubState.Session session = c.state.sessions.get(c.required("sessionNo"));
        if (session == null) {
            throw new ApiError(ApiError.NOT_FOUND, "通话不存在");
        }
        if (session.askId != me.id && session.answerId != me.id) {
            throw new ApiError(ApiError.BAD_REQUEST, "你不是这次通话的一方");
        }
        if (c.has("sessionToken") && !c.str("sessionToken").equals(session.sessionToken)) {
            throw new ApiError(ApiError.BAD_REQUEST, "通话凭证无效");
        }
        return session;
    }

    /** Answers a ringing call (the first minute is charged); a running call is left as it is. */
    private static StubState.Session start(Call c, StubState.Session session) {
        if ("talking".equals(session.status)) {
            return session;
        }
        if (!"calling".equals(session.status)) {
            throw new ApiError(CALL_REFUSED, "通话已结束");
        }
        StubState.User payer = c.state.user(session.payerId);
        if (payer == null || payer.rechargeBal < session.fee) {
            session.status = "cancel";
            session.ended = System.currentTimeMillis();
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
        session.status = "talking";
        session.started = System.currentTimeMillis();
        charge(c.state, session);
        return session;
    }

    /**
     * The billing tick: every minute begun is paid in advance. When the payer can't pay the next
     * minute the call ends (5001).
     */
    private static StubState.Session tick(Call c, StubState.Session session) {
        if ("calling".equals(session.status)) {
            return session;
        }
        if (!"talking".equals(session.status)) {
            throw new ApiError(CALL_REFUSED, "通话已结束");
        }
        long due = session.seconds() / 60 + 1;
        while (session.billedMinutes < due) {
            StubState.User payer = c.state.user(session.payerId);
            if (payer == null || payer.rechargeBal < session.fee) {
                over(c.state, session);
                throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，通话已结束");
            }
            charge(c.state, session);
        }
        return session;
    }

    private static void charge(StubState state, StubState.Session session) {
        StubState.User payer = state.user(session.payerId);
        StubState.User earner = state.user(session.earnerId);
        payer.rechargeBal -= session.fee;
        if (earner != null) {
            earner.gainsBal += session.fee;
        }
        session.billedMinutes++;
        session.charged += session.fee;
    }

    /** Ends a call; what it cost goes on the payer's bill. Ending it again changes nothing. */
    static StubState.Session over(StubState state, StubState.Session session) {
        if ("talking".equals(session.status)) {
            session.status = "over";
            session.ended = System.currentTimeMillis();
            StubState.User payer = state.user(session.payerId);
            if (payer != null && session.charged > 0) {
                state.addBill(payer, -session.charged, 4, "视频通话" + session.billedMinutes + "分钟", session.sessionNo);
            }
        } else if ("calling".equals(session.status)) {
            session.status = "cancel";
            session.ended = System.currentTimeMillis();
        }
        return session;
    }

    /** Seconds (from the start) the paid minutes and the payer's balance cover. */
    private static long maxSeconds(StubState state, StubState.Session session) {
        if (session.fee <= 0) {
            return NO_LIMIT_SECONDS;
        }
        StubState.User payer = state.user(session.payerId);
        long affordable = payer == null ? 0 : payer.rechargeBal / session.fee;
        return (session.billedMinutes + affordable) * 60;
    }

    /**
     * ChannelKeyBean of a session. askTotalBal is the payer's balance before this call's charges:
     * the app shows it less the minutes begun by its own clock (VideoCallPresenter.startTimer).
     */
    private static JsonObject sessionBean(Call c, StubState.Session session) {
        StubState.User payer = c.state.user(session.payerId);
        JsonObject history = Json.obj("agoraChannelKey", channelKey(session), "callDuration", String.valueOf(session.seconds()),
                "agoraChannel", channel(session), "sessionToken", session.sessionToken, "sessionNo", session.sessionNo);
        return Json.obj("videoSessionHistory", history, "walletBill", Json.obj("coin", String.valueOf(session.charged)),
                "answerVideoCollectFees", String.valueOf(session.fee), "maxSeconds", maxSeconds(c.state, session),
                "startTime", session.started, "systemTime", System.currentTimeMillis(),
                "askTotalBal", String.valueOf(payer == null ? 0 : payer.rechargeBal + session.charged));
    }

    /** The call screen's settings (VideoInitBean), from the seed's videoInit. */
    private static Object init(Call c) {
        c.me();
        JsonObject o = c.state.seedConfig("videoInit").deepCopy();
        String web = c.baseUrl + "web/";
        o.addProperty("videoStartAnswerPopUpImageUrl", web + "img/answer-tips.png");
        o.addProperty("videoStartAskPopUpImageUrl", web + "img/ask-tips.png");
        return o;
    }

    /**
     * A paid message: a man writing to a woman uses a message coupon, else pays the seed's price
     * (5001 when he can't); the woman earns it.
     */
    private static Object tapeChat(Call c) {
        StubState.User me = c.me();
        StubState.User to = c.target("receiveCustomerId");
        if (to.blacks.contains(me.id)) {
            throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
        }
        String body = c.required("msgBody");
        long price = c.state.seedConfig("tapechat").get("price").getAsLong();
        int numBefore = me.tapechatNum;
        long coin = 0;
        int used = 0;
        if (me.sex == 1 && to.sex != 1) {
            if (me.tapechatNum > 0) {
                me.tapechatNum--;
                used = 1;
            } else if (me.rechargeBal < price) {
                throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
            } else {
                me.rechargeBal -= price;
                to.gainsBal += price;
                coin = price;
            }
        }
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject trade = Json.obj("tradeCoin", coin, "customerId", String.valueOf(me.id),
                "receiveCustomerId", String.valueOf(to.id), "tradeNum", used, "createTime", StubState.date(System.currentTimeMillis()),
                "numAfter", me.tapechatNum, "numBefore", numBefore, "receiveTradeCoin", (double) coin, "receiveTradeNum", (double) used);
        return Json.obj("tapeChatNum", me.tapechatNum, "replaceMsgBody", body,
                "signalExtDto", Json.obj("msgSig", sign(me.id + ":" + to.id + ":" + body + ":" + nonce), "nonce", nonce),
                "tapechatTrade", trade, "customerIntimacyVO", WalletRoutes.intimacy(c, me, to));
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Translates with the seed's phrase list: Chinese text to English, other text to Chinese;
     * phrases it doesn't know stay as they are.
     */
    private static Object translate(Call c) {
        c.me();
        String content = c.required("content");
        boolean chinese = content.codePoints().anyMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN);
        String translated = content;
        for (Map.Entry<String, JsonElement> e : c.state.seedConfig("translations").entrySet()) {
            String zh = e.getKey();
            String en = e.getValue().getAsString();
            if (chinese) {
                translated = translated.replace(zh, en + " ");
            } else {
                translated = translated.replaceAll("(?i)\\b" + java.util.regex.Pattern.quote(en) + "\\b", zh);
            }
        }
        return Json.obj("content", content, "translated", translated.replaceAll(" +([，。！？,.!?])", "$1").trim());
    }

    /** Both sides' call records, newest first, 20 a page after the beginId cursor. */
    private static Object records(Call c) {
        StubState.User me = c.me();
        int beginId = c.integer("beginId", 0);
        List<StubState.Session> mine = new ArrayList<>();
        for (StubState.Session session : c.state.sessions.values()) {
            if ((session.askId == me.id || session.answerId == me.id) && !session.hiddenFor.contains(me.id)
                    && (beginId <= 0 || session.id < beginId)) {
                mine.add(session);
            }
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (StubState.Session session : mine) {
            if (list.size() == 20) {
                break;
            }
            StubState.User other = c.state.user(session.askId == me.id ? session.answerId : session.askId);
            if (other == null) {
                continue;
            }
            String status = session.started > 0 ? "1" : "reject".equals(session.status) ? "3"
                    : "calling".equals(session.status) ? "0" : "2";
            list.add(Json.obj("id", String.valueOf(session.id), "sessionNo", session.sessionNo,
                    "customerCommonViewDto", customerDto(c, other), "createTimeStr", StubState.date(session.created),
                    "type", session.askId == me.id ? "1" : "2", "callDuration", String.valueOf(session.seconds()),
                    "status", status));
        }
        return Json.obj("videoCallRecordList", list, "lastPageType", mine.size() <= 20 ? 1 : 2);
    }

    /** MessageLogBean.CustomerDto shape. */
    private static JsonObject customerDto(Call c, StubState.User u) {
        return Json.obj("customerId", String.valueOf(u.id), "sex", String.valueOf(u.sex), "birthday", u.birthday,
                "nickName", c.state.shownName(u, c.user), "currentCity", u.city, "signature", "",
                "activeTime", u.online ? "在线" : "", "photo", u.headUrl, "videoCollectFees", String.valueOf(u.videoFee),
                "callBusy", busy(c.state, u) ? "1" : "0", "age", u.age(), "vipInfoVO", c.state.vipInfo(u));
    }

    // ---- flash meet ----

    private static StubState.BegCall begCall(Call c) {
        lapse(c.state);
        StubState.BegCall beg = c.state.begCalls.get(c.required("begCallNo"));
        if (beg == null) {
            throw new ApiError(ApiError.NOT_FOUND, "速配不存在");
        }
        return beg;
    }

    private static void lapse(StubState state) {
        long now = System.currentTimeMillis();
        for (StubState.BegCall beg : state.begCalls.values()) {
            if ("waiting".equals(beg.status) && now - beg.created > BEG_CALL_SECONDS * 1000) {
                beg.status = "cancel";
            }
        }
    }

    /** A man asks for a random call with a goddess or an anchor; his earlier waiting request lapses. */
    private static Object begCall(Call c, boolean goddess) {
        StubState.User me = c.me();
        if (me.sex != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "只有男用户可以发起速配");
        }
        JsonObject meet = c.state.seedConfig("flashMeet");
        long price = meet.get(goddess ? "goddessPrice" : "anchorPrice").getAsLong();
        if (me.rechargeBal < price) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
        for (StubState.BegCall old : c.state.begCalls.values()) {
            if (old.customerId == me.id && "waiting".equals(old.status)) {
                old.status = "cancel";
            }
        }
        StubState.BegCall beg = new StubState.BegCall(c.state.newId(), me.id, goddess, price);
        c.state.begCalls.put(beg.begCallNo, beg);
        List<String> heads = new ArrayList<>();
        for (StubState.User u : HomeRoutes.visible(c, u -> u.sex == 0 && u.certified && (!goddess || u.goddess))) {
            if (heads.size() < 6) {
                heads.add(u.headUrl);
            }
        }
        return Json.obj("begCallNo", beg.begCallNo, "headUrls", Json.arr(heads));
    }

    private static void checkGrabber(StubState.User me, StubState.BegCall beg) {
        if (me.sex != 0 || !me.certified) {
            throw new ApiError(ApiError.BAD_REQUEST, "完成自拍认证后才能抢聊");
        }
        if (beg.goddess && !me.goddess) {
            throw new ApiError(ApiError.BAD_REQUEST, "该速配仅限女神接听");
        }
    }

    /** The requests a certified woman may grab, oldest first, after the beginId cursor. */
    private static Object grabList(Call c) {
        StubState.User me = c.me();
        if (me.sex != 0 || !me.certified) {
            throw new ApiError(ApiError.BAD_REQUEST, "完成自拍认证后才能抢聊");
        }
        lapse(c.state);
        int beginId = c.integer("beginId", 0);
        JsonArray list = new JsonArray();
        int serial = 0;
        for (StubState.BegCall beg : c.state.begCalls.values()) {
            StubState.User man = c.state.user(beg.customerId);
            if (!"waiting".equals(beg.status) || man == null || (beg.goddess && !me.goddess)
                    || man.blacks.contains(me.id) || me.blacks.contains(man.id)) {
                continue;
            }
            serial++;
            if (beg.id > beginId && list.size() < 20) {
                list.add(Json.obj("begCallNo", beg.begCallNo, "customerId", String.valueOf(man.id), "headUrl", man.headUrl,
                        "price", String.valueOf(beg.price), "serialNum", String.valueOf(serial)));
            }
        }
        return Json.obj("grabCallDtoList", list);
    }
}
