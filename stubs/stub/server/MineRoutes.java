/*
 * Part of the backend stand-in (stub.server.StubServer): the "mine" endpoints of
 * app/api/ApiService.java that need a review or a setting (real-name verification, selfie
 * certification and anchor profile edits, the goddess application, mass-greeting templates and
 * sends, feedback and complaints, gift and recharge broadcasts, privacy switches, cash-out accounts
 * and bank list, the withdrawal contract, bill detail, the earning tips page, app patches).
 * Reviews stay pending until a test decides them through StubState.review*.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class MineRoutes {
    /** The bank code of the Alipay account. */
    static final String ALIPAY = "1";
    /** SecrecySettingActivity's consumption options 1..6 and the switch each one sets. */
    private static final String[] CONSUMPTION_PRIVACY = {"", "localTycoonPrivateStatus", "giftPrivateStatus",
            "watchPrivateStatus", "diamondPrivateStatus", "lovePrivateStatus", "charmPrivateStatus"};
    /** A privacy switch that is on (1) or off (2). */
    static final int ON = 1;
    static final int OFF = 2;

    private MineRoutes() {
    }

    static void register(StubServer s) {
        s.route("realVerified/home", MineRoutes::realVerifiedHome);
        s.route("realVerified/generateCertifyUrl", c -> {
            StubState.User me = c.me();
            StubState.RealName rn = newRealName(c, me, "3", c.str("realName"), c.str("idCard"));
            rn.ticket = "zm" + c.state.newId();
            // Alipay opens the return_url (the app's deep link) with biz_content when the user is done.
            return Json.obj("certifyUrl", c.baseUrl + "web/zmcert?biz_no=" + rn.ticket + "&return_url=fentian%3A%2F%2Fzmcert%2Fcallback");
        });
        s.route("realVerified/v2/zmCertifyCallback", c -> {
            StubState.RealName rn = started(c, "3", c.str("biz_no"));
            if (!rn.realName.equals(c.str("realName")) || !rn.idCard.equalsIgnoreCase(c.str("idCard"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "认证信息不一致");
            }
            rn.checkStatus = "1";
            return new JsonObject();
        });
        s.route("realVerified/v2/getCertifyId", c -> {
            StubState.User me = c.me();
            StubState.RealName rn = newRealName(c, me, "1", c.str("certName"), c.str("certNo"));
            rn.ticket = "cert" + c.state.newId();
            return Json.obj("certifyId", rn.ticket);
        });
        // The face service (the Aliyun stand-in) says how the scan of the certifyId ended.
        s.route("realVerified/v2/describeFaceVerifyRequest", c -> {
            StubState.RealName rn = started(c, "1", c.str("certifyId"));
            boolean passed = Integer.valueOf(1000).equals(com.aliyun.aliyunface.api.ZIMFacade.resultOf(rn.ticket));
            rn.checkStatus = passed ? "2" : "3";
            rn.checkResultMsg = passed ? "" : "人脸验证未通过，请重新认证";
            return new JsonObject();
        });
        s.route("realVerified/normalCertify", c -> {
            StubState.User me = c.me();
            StubState.RealName rn = newRealName(c, me, "2", c.str("realName"), c.str("idCard"));
            photoCertify(c, rn);
            return new JsonObject();
        });
        s.route("realVerified/updateNormalCertify", c -> {
            StubState.User me = c.me();
            StubState.RealName rn = me.realName;
            if (rn == null || !"2".equals(rn.verifiedType) || "2".equals(rn.checkStatus)) {
                throw new ApiError(ApiError.BAD_REQUEST, "没有可修改的认证信息");
            }
            checkIdentity(c.str("realName"), c.str("idCard"));
            rn.realName = c.str("realName");
            rn.idCard = c.str("idCard");
            photoCertify(c, rn);
            return new JsonObject();
        });

        s.route("customer/createCertification", c -> {
            StubState.User me = c.me();
            if (c.has("customerId") && c.integer("customerId", -1) != me.id) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能为自己申请认证");
            }
            certify(me, c.required("photo"));
            return null;
        });
        s.route("customer/anchorInfo/authentication", c -> {
            StubState.User me = c.me();
            certify(me, c.required("certificationUrl"));
            StubState.applyProfile(me, c.params);
            c.message = "认证资料已提交，请等待审核";
            return Json.obj("check", true, "msg", c.message);
        });
        // A certified anchor's edits are reviewed before others see them.
        s.route("customer/anchor/updateCustomerInfo", c -> {
            StubState.User me = c.me();
            if (!me.certified) {
                StubState.applyProfile(me, c.params);
                return Json.obj("check", false, "msg", "");
            }
            me.pendingProfile = c.params.deepCopy();
            return Json.obj("check", true, "msg", "资料已提交，审核通过后生效");
        });

        s.route("customer/applyGoddess", c -> {
            StubState.User me = c.me();
            int status = me.goddess ? 3 : me.goddessApply == 1 ? 4 : goddessShortfall(me) == null ? 1 : 2;
            return Json.obj("status", status);
        });
        s.route("customer/confirm/applyGoddess", MineRoutes::applyGoddess);
        s.route("app/applyForGod", MineRoutes::applyGoddess);

        s.route("groupIm/home", c -> {
            StubState.User me = c.me();
            JsonObject config = c.state.seedConfig("groupIm");
            return Json.obj("contentCopyWriting", "群发内容审核通过后才能发送，最多保存"
                            + config.get("maxTemplates").getAsInt() + "条",
                    "bottomCopyWriting", "今日还可群发" + sendsLeft(c, me) + "次");
        });
        s.route("groupIm/canGroupImContentList", c -> {
            StubState.User me = c.me();
            JsonArray list = new JsonArray();
            for (StubState.Greeting g : c.state.greetings.values()) {
                if (g.customerId == me.id) {
                    list.add(Json.obj("checkStatus", g.checkStatus, "contentText", g.text, "id", String.valueOf(g.id)));
                }
            }
            return Json.obj("contentList", list, "totalCount", list.size());
        });
        s.route("groupIm/contentReview", c -> {
            StubState.User me = c.me();
            String text = c.required("contentText").trim();
            int count = 0;
            for (StubState.Greeting g : c.state.greetings.values()) {
                if (g.customerId == me.id) {
                    count++;
                }
            }
            if (count >= c.state.seedConfig("groupIm").get("maxTemplates").getAsInt()) {
                throw new ApiError(ApiError.BAD_REQUEST, "群发内容已达上限，请先删除");
            }
            if (text.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "内容不能为空");
            }
            StubState.Greeting g = new StubState.Greeting();
            g.id = c.state.newId();
            g.customerId = me.id;
            g.text = text;
            c.state.greetings.put(g.id, g);
            c.message = "已提交，请等待审核";
            return null;
        });
        s.route("groupIm/delete", c -> {
            StubState.Greeting g = greeting(c);
            c.state.greetings.remove(g.id);
            return null;
        });
        s.route("groupIm/send/fans", c -> sendGreeting(c, true));
        s.route("groupIm/send/random", c -> sendGreeting(c, false));
        s.route("groupIm/recordList", c -> {
            StubState.User me = c.me();
            int beginId = c.integer("beginId", 0);
            List<StubState.GreetingSend> mine = new ArrayList<>();
            for (StubState.GreetingSend send : c.state.greetingSends) {
                if (send.customerId == me.id) {
                    mine.add(send);
                }
            }
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (StubState.GreetingSend send : mine) {
                if ((beginId <= 0 || send.id < beginId) && list.size() < 20) {
                    list.add(Json.obj("id", String.valueOf(send.id), "contentText", send.text,
                            "sendTargetNum", String.valueOf(send.targets), "sendTimeStr", StubState.date(send.time)));
                }
            }
            return Json.obj("totalCount", mine.size(), "recordList", list);
        });

        s.route("customer/feedback", c -> {
            StubState.User me = c.me();
            String content = c.required("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "反馈内容不能为空");
            }
            report(c, me, 0, "feedback", content);
            return new JsonObject();
        });
        s.route("app/complaint", c -> {
            StubState.User me = c.me();
            StubState.User target = c.target("customerId");
            if (target == me) {
                throw new ApiError(ApiError.BAD_REQUEST, "不能投诉自己");
            }
            report(c, me, target.id, "user", "投诉用户 " + target.id);
            return null;
        });
        s.route("tag/beautify/illegal", c -> {
            c.me().beautifyReports++;
            return null;
        });

        s.route("app/notice/gift", MineRoutes::giftNotice);
        s.route("app/notice/recharge", MineRoutes::rechargeNotice);
        s.route("app/getEarnCheats", c -> Json.obj("earnCheatsUrl", c.baseUrl + "web/earn?sex=" + c.me().sex));
        // Unless a patch is published, an empty url tells the app there is nothing to install.
        s.route("app/getAppPatch", c -> c.state.patch != null ? c.state.patch
                : Json.obj("sid", c.str("sid"), "hint", "", "packageName", "", "md5", "", "url", ""));

        s.route("customer/privateInfo", c -> privacy(c, "privateStatus"));
        s.route("customer/receiveGiftPrivateInfo", c -> privacy(c, "receiveGiftPrivateStatus"));
        s.route("customer/consumptionPrivateInfo", c -> {
            int type = c.integer("type", 0);
            if (type < 1 || type >= CONSUMPTION_PRIVACY.length) {
                throw new ApiError(ApiError.BAD_REQUEST, "未知的隐私选项");
            }
            return privacy(c, CONSUMPTION_PRIVACY[type]);
        });

        s.route("wallet/getBankList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seedList("banks")) {
                JsonObject b = e.getAsJsonObject();
                list.add(Json.obj("bankCode", b.get("bankCode"), "bankName", b.get("bankName"), "isBank", b.get("isBank"),
                        "isChecked", c.me().cashAccounts.containsKey(b.get("bankCode").getAsString())));
            }
            return Json.obj("list", list);
        });
        s.route("wallet/setCapitalAccount", MineRoutes::setCapitalAccount);
        s.route("yunZhangHu/userContract", c -> {
            c.me().contractViewed = true;
            return Json.obj("url", c.baseUrl + "web/contract", "title", "共享经济合作伙伴协议");
        });
        s.route("wallet/detail", MineRoutes::billDetail);
    }

    // ---- real-name verification ----

    private static Object realVerifiedHome(Call c) {
        StubState.RealName rn = c.me().realName;
        String status = rn == null ? "0" : rn.checkStatus;
        String msg = "1".equals(status) ? "认证审核中，请耐心等待" : rn == null ? "" : rn.checkResultMsg;
        return Json.obj("checkStatus", status, "checkResultMsg", msg, "verifiedType", rn == null ? "" : rn.verifiedType,
                "faceCertificationReminderContentText", "请确保是本人操作，光线充足",
                "normalCertificationReminderContentText", "请上传清晰的身份证正反面照片",
                "homeContentText", "根据国家相关规定，提现前需完成实名认证");
    }

    private static void checkIdentity(String name, String idCard) {
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "姓名不能为空");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(ApiError.BAD_REQUEST, "身份证号格式不正确");
        }
    }

    /** Starts a verification; one under review or passed can't be started again. */
    private static StubState.RealName newRealName(Call c, StubState.User me, String type, String name, String idCard) {
        if (me.realName != null && "1".equals(me.realName.checkStatus)) {
            throw new ApiError(ApiError.BAD_REQUEST, "认证审核中，请耐心等待");
        }
        if (me.realName != null && "2".equals(me.realName.checkStatus)) {
            throw new ApiError(ApiError.BAD_REQUEST, "你已完成实名认证");
        }
        checkIdentity(name, idCard);
        StubState.RealName rn = new StubState.RealName();
        rn.verifiedType = type;
        rn.realName = name.trim();
        rn.idCard = idCard;
        me.realName = rn;
        return rn;
    }

    /** The started verification of a type that a ticket (certifyId / biz_no) names. */
    private static StubState.RealName started(Call c, String type, String ticket) {
        StubState.RealName rn = c.me().realName;
        if (rn == null || !type.equals(rn.verifiedType) || !"0".equals(rn.checkStatus) || !rn.ticket.equals(ticket)) {
            throw new ApiError(ApiError.BAD_REQUEST, "认证已失效，请重新认证");
        }
        return rn;
    }

    private static void photoCertify(Call c, StubState.RealName rn) {
        if (!c.has("idCardPositiveUrl") || !c.has("idCardNegativeUrl")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请上传身份证正反面照片");
        }
        rn.checkStatus = "1";
        rn.checkResultMsg = "";
    }

    private static void certify(StubState.User me, String photo) {
        if (me.certified) {
            throw new ApiError(ApiError.BAD_REQUEST, "你已完成认证");
        }
        if (me.certPhoto != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "认证审核中，请耐心等待");
        }
        me.certPhoto = photo;
    }

    // ---- goddess ----

    /** What a user still lacks to apply as a goddess, or null. */
    private static String goddessShortfall(StubState.User me) {
        if (me.sex != 0) {
            return "仅女用户可以申请女神";
        }
        if (!me.certified) {
            return "请先完成自拍认证";
        }
        if (me.headUrl.isEmpty() || me.nickName.isEmpty()) {
            return "请先完善个人资料";
        }
        if (me.photos.isEmpty()) {
            return "请先上传相册照片";
        }
        if (me.chatTheme.isEmpty()) {
            return "请先添加聊天话题";
        }
        return null;
    }

    private static Object applyGoddess(Call c) {
        StubState.User me = c.me();
        if (me.goddess) {
            throw new ApiError(ApiError.BAD_REQUEST, "你已经是女神了");
        }
        if (me.goddessApply == 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "女神申请审核中，请耐心等待");
        }
        String shortfall = goddessShortfall(me);
        if (shortfall != null) {
            throw new ApiError(ApiError.BAD_REQUEST, shortfall);
        }
        me.goddessApply = 1;
        c.message = "女神申请已提交，请等待审核";
        return null;
    }

    // ---- mass greetings ----

    private static StubState.Greeting greeting(Call c) {
        StubState.Greeting g = c.state.greetings.get(c.integer("id", -1));
        if (g == null || g.customerId != c.me().id) {
            throw new ApiError(ApiError.NOT_FOUND, "群发内容不存在");
        }
        return g;
    }

    private static int sendsLeft(Call c, StubState.User me) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int today = 0;
        for (StubState.GreetingSend send : c.state.greetingSends) {
            if (send.customerId == me.id && send.time >= day.getTimeInMillis()) {
                today++;
            }
        }
        return Math.max(0, c.state.seedConfig("groupIm").get("dailySends").getAsInt() - today);
    }

    /** Sends an approved template to the caller's fans or to random users of the other sex. */
    private static Object sendGreeting(Call c, boolean fans) {
        StubState.User me = c.me();
        StubState.Greeting g = greeting(c);
        if (!me.certified) {
            throw new ApiError(ApiError.BAD_REQUEST, "完成自拍认证后才能群发");
        }
        if (g.checkStatus == 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "内容审核中，审核通过后才能发送");
        }
        if (g.checkStatus != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "该内容未通过审核");
        }
        if (sendsLeft(c, me) == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "今日群发次数已用完");
        }
        int limit = c.state.seedConfig("groupIm").get("randomTargets").getAsInt();
        List<StubState.User> targets = HomeRoutes.visible(c, u -> fans ? u.follows.contains(me.id) : u.sex != me.sex);
        int count = fans ? targets.size() : Math.min(limit, targets.size());
        if (count == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, fans ? "你还没有粉丝" : "暂时没有可发送的用户");
        }
        StubState.GreetingSend send = new StubState.GreetingSend();
        send.id = c.state.newId();
        send.customerId = me.id;
        send.text = g.text;
        send.targets = count;
        c.state.greetingSends.add(send);
        c.message = "已提交，将发送给" + count + "位用户";
        return null;
    }

    // ---- reports, broadcasts, privacy ----

    private static void report(Call c, StubState.User from, int target, String kind, String content) {
        StubState.Report r = new StubState.Report();
        r.id = c.state.newId();
        r.from = from.id;
        r.target = target;
        r.kind = kind;
        r.content = content;
        c.state.reports.add(r);
    }

    /** The latest gift whose sender doesn't hide gift effects ("礼物特效隐身"). */
    private static Object giftNotice(Call c) {
        c.me();
        for (int i = c.state.giftRecords.size() - 1; i >= 0; i--) {
            StubState.GiftRecord r = c.state.giftRecords.get(i);
            StubState.User from = c.state.user(r.from);
            StubState.User to = c.state.user(r.to);
            if (from != null && to != null && from.giftNotice != ON) {
                JsonObject g = c.state.gift(r.giftId);
                return Json.obj("customerId", String.valueOf(from.id), "headUrl", from.headUrl, "nickName", from.nickName,
                        "giftName", g.get("giftName"), "giftUrl", g.get("giftUrl"), "targetCustomerId", String.valueOf(to.id),
                        "targetHeadUrl", to.headUrl, "targetNickName", to.nickName, "tradeId", String.valueOf(r.id));
            }
        }
        return new JsonObject();
    }

    /** The latest paid recharge whose payer doesn't hide recharges. */
    private static Object rechargeNotice(Call c) {
        c.me();
        StubState.Order latest = null;
        for (StubState.Order o : c.state.orders.values()) {
            StubState.User u = c.state.user(o.customerId);
            if (o.paid && u != null && u.rechargeNotice != ON && (latest == null || o.paidTime >= latest.paidTime)) {
                latest = o;
            }
        }
        if (latest == null) {
            return new JsonObject();
        }
        StubState.User u = c.state.user(latest.customerId);
        JsonObject commodity = c.state.commodity(latest.commodityId);
        long coin = commodity.get("coin").getAsLong() + commodity.get("coinPresent").getAsLong();
        return Json.obj("coin", String.valueOf(coin), "coinUnit", "钻石", "customerId", String.valueOf(u.id),
                "headUrl", u.headUrl, "imageUrl", c.baseUrl + "web/img/recharge.png", "nickName", u.nickName,
                "tradeId", latest.orderNo);
    }

    static int privacy(StubState.User u, String name) {
        return u.privacy.getOrDefault(name, OFF);
    }

    /** Flips one privacy switch and answers SecrecySettingBean with its new value. */
    private static Object privacy(Call c, String name) {
        StubState.User me = c.me();
        int value = privacy(me, name) == ON ? OFF : ON;
        me.privacy.put(name, value);
        return Json.obj("privateStatus", value, "receiveGiftPrivateStatus", privacy(me, "receiveGiftPrivateStatus"));
    }

    // ---- cash-out ----

    static String bankName(Call c, String bankCode) {
        for (JsonElement e : c.state.seedList("banks")) {
            if (e.getAsJsonObject().get("bankCode").getAsString().equals(bankCode)) {
                return e.getAsJsonObject().get("bankName").getAsString();
            }
        }
        return "";
    }

    /**
     * Binds the Alipay account (idCard, accountName, accountNo, mobile; 10200 when no phone is
     * known) or, with a bankCode, a bank card. The name must be the verified real name.
     */
    private static Object setCapitalAccount(Call c) {
        StubState.User me = c.me();
        String bankCode = c.has("bankCode") ? c.str("bankCode") : ALIPAY;
        String name = c.required("accountName").trim();
        String accountNo = c.required("accountNo").trim();
        if (bankName(c, bankCode).isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持该银行");
        }
        if (me.realName != null && "2".equals(me.realName.checkStatus) && !me.realName.realName.equals(name)) {
            throw new ApiError(ApiError.BAD_REQUEST, "账户姓名须与实名认证姓名一致");
        }
        StubState.CashAccount account = new StubState.CashAccount();
        if (ALIPAY.equals(bankCode)) {
            String mobile = c.has("mobile") ? c.str("mobile") : me.mobile;
            if (mobile == null || mobile.isEmpty()) {
                throw new ApiError(10200, "请填写手机号");
            }
            account.mobile = mobile;
            account.idCard = c.str("idCard");
        }
        account.bankCode = bankCode;
        account.accountName = name;
        account.accountNo = accountNo;
        me.cashAccounts.put(bankCode, account);
        return null;
    }

    private static Object billDetail(Call c) {
        StubState.User me = c.me();
        int id = c.integer("id", -1);
        for (StubState.Bill b : c.state.bills) {
            if (b.id == id && b.customerId == me.id) {
                String typeText = b.coin >= 0 ? "收入" : "支出";
                return Json.obj("customerId", String.valueOf(me.id), "dealTime", b.time, "billTypeText", typeText,
                        "serialNumber", b.serialNo, "actualHarvest", (double) b.coin, "headLogo", me.headUrl,
                        "receivable", (double) Math.abs(b.coin), "remark", "", "consumptionType", b.type,
                        "description", b.description, "serverFee", 0.0, "serverFeeScale", 0.0);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "账单不存在");
    }
}
