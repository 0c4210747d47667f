/*
 * Part of the backend stand-in (stub.server.StubServer): the money, gift and call endpoints of
 * app/api/ApiService.java (commodities and recharge orders, which stay unpaid until a test marks
 * one paid through StubState.markPaid; bills; the cash-out account and withdrawals; the gift list
 * and sending gifts; video-call keys with their balance and intimacy checks; call records; cars and
 * avatar pendants).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class WalletRoutes {
    /** Intimacy (gift diamonds between two users) a male caller needs before a video call. */
    static final long CALL_INTIMACY = 10;
    /**
     * The bills screen's tab (walletBillType: 1 视频, 2 礼物, 3 充值, 9 语音) of each bill type the
     * stand-in writes (1 recharge, 2 gift, 3 car, 4 call, 5 voice listen); a car shows under 全部 only.
     */
    private static final int[] BILL_TABS = {0, 3, 2, 0, 1, 9};

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        s.route("wallet/getCommodityList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seed.getAsJsonArray("commodities")) {
                JsonObject o = e.getAsJsonObject();
                list.add(Json.obj("id", o.get("id"), "price", o.get("price"), "coin", o.get("coin"),
                        "coinPresent", o.get("coinPresent"), "name", o.get("name"), "priceUnit", "元",
                        "coinUnit", "钻石", "imgurl", "", "description", "", "tapechatNum", 0,
                        // the same packages are sold through whichever pay mode was asked for
                        "payMode", c.has("payMode") ? c.integer("payMode", 1) : o.get("payMode").getAsInt(), "isDel", 0, "sortId", String.valueOf(o.get("id")), "newX", false));
            }
            return Json.obj("walletCommodities", list);
        });
        s.route("diamond/diamondConfig", c -> Json.obj("payTypeDefault", 1, "aliPaySwitchType", 1, "wxPaySwitchType", 1,
                "buyUrl", c.baseUrl + "web/buy", "wxPayBuyUrl", "", "aliPayBugUrl", "", "rechargeAgreementUrl", c.baseUrl + "web/recharge",
                "withDrawUrl", c.baseUrl + "web/withdraw"));
        s.route("alipay/createOrder", c -> {
            StubState.Order o = createOrder(c, "alipay");
            return Json.obj("orderInfo", "app_id=stub&out_trade_no=" + o.orderNo + "&total_amount="
                    + c.state.commodity(o.commodityId).get("price").getAsString());
        });
        s.route("wxpay/unifiedOrder", c -> {
            StubState.Order o = createOrder(c, "wxpay");
            return Json.obj("signMap", Json.obj("appid", "wxstub", "partnerid", "stub", "prepayid", o.orderNo,
                    "packagevalue", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
        });
        s.route("wxpay/v2/unifiedOrder", c -> {
            StubState.Order o = createOrder(c, "wxpay");
            return Json.obj("wechatId", o.orderNo, "tips", "请在微信中完成支付");
        });
        // The app's own report of a payment result does not make an order paid.
        s.route("alipay/checkResult", c -> {
            c.me();
            return null;
        });
        s.route("alipayErr/pay", c -> null);
        s.route("wxErr/pay", c -> null);
        s.route("wallet/v2/getBillList", c -> {
            StubState.User me = c.me();
            int beginId = c.integer("beginId", 0);
            int tab = c.integer("walletBillType", 0);
            JsonArray list = new JsonArray();
            for (int i = c.state.bills.size() - 1; i >= 0; i--) {
                StubState.Bill b = c.state.bills.get(i);
                if (b.customerId == me.id && (beginId <= 0 || b.id < beginId) && (tab == 0 || BILL_TABS[b.type] == tab)
                        && list.size() < 20) {
                    list.add(Json.obj("walletBillId", String.valueOf(b.id), "coin", b.coin, "coinAfter", b.coinAfter,
                            "consumptionType", b.type, "createTime", b.time,
                            "description", b.description, "associatedSerialNo", b.serialNo));
                }
            }
            return Json.obj("list", list);
        });
        s.route("wallet/getCapitalAccount", c -> {
            StubState.User me = c.me();
            StubState.CashAccount alipay = me.cashAccounts.get(MineRoutes.ALIPAY);
            return Json.obj("accountName", alipay == null ? "" : alipay.accountName,
                    "accountNo", alipay == null ? "" : alipay.accountNo, "idCard", alipay == null ? "" : alipay.idCard,
                    "mobile", me.mobile == null ? "" : me.mobile,
                    "gains", String.valueOf(me.gainsBal), "gainsBal", String.valueOf(me.gainsBal),
                    "customerPhoneCheckStatus", me.mobile == null ? "1" : "0",
                    "useYunZhangHu", false, "ruleUrl", c.baseUrl + "web/withdraw", "needViewUserContract", !me.contractViewed,
                    "list", accounts(me));
        });
        s.route("wallet/withdraw", WalletRoutes::withdraw);
        s.route("wallet/v2/withdraw", WalletRoutes::withdraw);

        s.route("app/getGifts", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seed.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                // GiftBean's keys: id, name, price, status, image.
                list.add(Json.obj("id", g.get("giftId"), "name", g.get("giftName"), "price", g.get("giftPrice"),
                        "status", "1", "image", g.get("giftUrl"), "giftAnimationUrl", g.get("giftAnimationUrl")));
            }
            return list;
        });
        s.route("video/v2/sendGift", c -> {
            StubState.User me = c.me();
            StubState.User to = c.target("gainCustomerId");
            StubState.GiftRecord r = c.state.sendGift(me, to, c.required("giftId"));
            JsonObject g = c.state.gift(r.giftId);
            return Json.obj("id", String.valueOf(r.id), "tradeId", String.valueOf(r.id), "giftId", r.giftId,
                    "giftName", g.get("giftName"), "giftPrice", g.get("giftPrice"), "amt", String.valueOf(r.price),
                    "gainCustomerId", String.valueOf(to.id), "payCustomerId", String.valueOf(me.id),
                    "payCustomerName", me.nickName, "createdDate", StubState.date(r.time),
                    "createTime", StubState.date(r.time), "lastModifiedDate", StubState.date(r.time),
                    "serveFee", "0", "status", 1, "isNew", true, "version", "1",
                    "customerIntimacyVO", intimacy(c, me, to));
        });
        s.route("customer/call", c -> {
            StubState.User me = c.me();
            StubState.User to = c.target("targetCustomerId");
            if (to.blacks.contains(me.id)) {
                throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
            }
            return null;
        });
        s.route("chat/config", c -> Json.obj("chatViewHeadText", "文明聊天", "chatViewSecondHeadText", ""));

        s.route("car/product/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seed.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                list.add(Json.obj("carDO", carBean(car), "carProductDOS", Json.arr(java.util.List.of(Json.obj(
                        "id", car.get("carId"), "price", car.get("price"), "days", car.get("days"),
                        "expireDayDesc", car.get("days").getAsInt() + "天")))));
            }
            return Json.obj("items", list);
        });
        s.route("car/product/expense", c -> {
            StubState.User me = c.me();
            JsonObject car = car(c, c.integer("carId", c.integer("carProductId", c.integer("id", -1))));
            long price = car.get("price").getAsLong();
            if (me.rechargeBal < price) {
                throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
            }
            // The car goes to customerId: the buyer, or a friend it is given to.
            StubState.User owner = c.has("customerId") ? c.target("customerId") : me;
            me.rechargeBal -= price;
            owner.cars.add(car.get("carId").getAsInt());
            c.state.addBill(me, -price, 3, "购买" + car.get("carName").getAsString(), "car-" + car.get("carId"));
            return null;
        });
        s.route("car/drive", c -> {
            StubState.User me = c.me();
            int id = c.integer("carId", c.integer("id", -1));
            if (!me.cars.contains(id)) {
                throw new ApiError(ApiError.BAD_REQUEST, "未拥有该座驾");
            }
            me.carId = id;
            return null;
        });
        s.route("car/holder/list", c -> {
            StubState.User me = c.me();
            JsonArray list = new JsonArray();
            // CarDriveBean: the car (carDTO) and its holding (carHolderDO).
            for (int id : me.cars) {
                list.add(Json.obj("carDTO", carBean(car(c, id)), "carHolderDO", Json.obj("expireTimeStr", "")));
            }
            return Json.obj("carDriveItem", me.carId == null ? null : Json.obj("carDTO", carBean(car(c, me.carId))),
                    "carHolderItems", list);
        });
        s.route("vip/avatar/pendant/list", c -> {
            StubState.User me = c.me();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seed.getAsJsonArray("pendants")) {
                JsonObject p = e.getAsJsonObject();
                list.add(Json.obj("id", p.get("avatarPendantId"), "avatarPendantUrl", p.get("avatarPendantUrl"),
                        "avatarPendantTitle", p.get("name"), "avatarAnimationUrl", "",
                        "checked", p.get("avatarPendantId").getAsString().equals(me.pendantId)));
            }
            return Json.obj("headUrl", me.headUrl, "vipInfoVO", c.state.vipInfo(me), "list", list);
        });
        s.route("vip/avatar/pendant/setting", c -> {
            StubState.User me = c.me();
            String id = c.str("avatarPendantId");
            for (JsonElement e : c.state.seed.getAsJsonArray("pendants")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("avatarPendantId").getAsString().equals(id)) {
                    if (p.get("vipOnly").getAsBoolean() && !me.isVip()) {
                        throw new ApiError(ApiError.BAD_REQUEST, "开通VIP后才能使用该挂件");
                    }
                    me.pendantId = id;
                    return null;
                }
            }
            me.pendantId = "";
            return null;
        });
    }

    private static StubState.Order createOrder(Call c, String payWay) {
        StubState.User me = c.me();
        int commodityId = c.integer("commodityId", -1);
        c.state.commodity(commodityId);
        String orderNo = payWay + "-" + c.state.newId();
        StubState.Order order = new StubState.Order(orderNo, me.id, commodityId, payWay);
        c.state.orders.put(orderNo, order);
        return order;
    }

    /**
     * A withdrawal to the account bound for bankCode ("1" Alipay, the default): status 3 before a
     * real-name verification, 2 when it was refused, 4 while it is checked or without a bound
     * account, else 1 and the diamonds leave the earnings.
     */
    private static Object withdraw(Call c) {
        StubState.User me = c.me();
        double price = Double.parseDouble(c.required("price"));
        if (price <= 0 || price > me.gainsBal) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "可提现余额不足");
        }
        String bankCode = c.has("bankCode") ? c.str("bankCode") : MineRoutes.ALIPAY;
        StubState.CashAccount account = me.cashAccounts.get(bankCode);
        StubState.RealName realName = me.realName;
        String status = "1";
        String text = "提现申请已提交";
        if (realName == null || "0".equals(realName.checkStatus)) {
            status = "3";
            text = "提现前请先完成实名认证";
        } else if ("3".equals(realName.checkStatus)) {
            status = "2";
            text = "实名认证未通过：" + realName.checkResultMsg + "，请修改认证信息";
        } else if ("1".equals(realName.checkStatus)) {
            status = "4";
            text = "实名认证审核中，请通过后再提现";
        } else if (account == null) {
            status = "4";
            text = "请先绑定提现账户";
        } else {
            me.gainsBal -= (long) price;
        }
        return Json.obj("withdrawCheckStatus", status, "withdrawCheckStatusText", text,
                "bankName", account == null ? "" : MineRoutes.bankName(c, bankCode),
                "accountNo", account == null ? "" : account.accountNo, "price", String.valueOf(price),
                "serviceCharge", "0", "realPrice", String.valueOf(price));
    }

    private static JsonArray accounts(StubState.User me) {
        JsonArray list = new JsonArray();
        for (StubState.CashAccount a : me.cashAccounts.values()) {
            list.add(Json.obj("accountName", a.accountName, "accountNo", a.accountNo, "bankCode", a.bankCode,
                    "isBank", MineRoutes.ALIPAY.equals(a.bankCode) ? 0 : 1));
        }
        return list;
    }

    static JsonObject intimacy(Call c, StubState.User a, StubState.User b) {
        return Json.obj("customerId", String.valueOf(a.id), "targetCustomerId", String.valueOf(b.id),
                "intimacyAmount", String.valueOf(c.state.intimacy(a, b)));
    }

    private static JsonObject car(Call c, int id) {
        for (JsonElement e : c.state.seed.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("carId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "座驾不存在");
    }

    private static JsonObject carBean(JsonObject car) {
        return Json.obj("id", car.get("carId"), "carName", car.get("carName"), "carImageUrl", car.get("imgUrl"),
                "carAnimationUrl", car.get("svgaUrl"));
    }
}
