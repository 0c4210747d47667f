/*
 * Part of the backend stand-in (stub.server.StubServer): the start and account endpoints of
 * app/api/ApiService.java (app/welcomInit, app/v2/init, SMS codes, login by mobile, register,
 * password reset/check, phone binding, customer centre, profile set-up and edit, uploads' token and
 * content checks, IM token, teen mode, deregistration).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("app/welcomInit", c -> Json.obj("androidOldPkg", c.state.packageMove[0],
                "androidNewPkg", c.state.packageMove[1], "contentTips", c.state.packageMove[2]));
        s.route("app/v2/init", AccountRoutes::init);
        s.route("system/check", c -> Json.obj("envClassifier", "stub"));
        s.route("app/upgrade", c -> c.state.upgrade != null ? c.state.upgrade : Json.obj("versionCode", 141,
                "appver", "1.0.0", "updateFlag", false, "isForceUpdate", false, "updateLog", "", "apkUrl", "", "imgUrl", ""));
        s.route("app/initPrompt", AccountRoutes::initPrompt);
        s.route("app/lastLoginType", c -> Json.obj("loginType", c.me().lastLoginType));
        s.route("app/updateDeviceId", c -> {
            c.me();
            return null;
        });
        s.route("app/useInfo", c -> {
            c.state.useInfo.add(c.str("customerId") + ": " + c.str("info"));
            return null;
        });

        s.route("system/sendSmsCode", AccountRoutes::sendSmsCode);
        s.route("customer/login/mobile", AccountRoutes::loginByMobile);
        s.route("customer/register", AccountRoutes::register);
        s.route("customer/resetPassword", AccountRoutes::resetPassword);
        s.route("customer/checkPassword", c -> {
            checkPassword(c.me(), c.required("password"));
            return new JsonObject();
        });
        s.route("customer/check/checkPhone", c -> {
            c.state.checkSmsCode(c.required("phone"), c.required("smsCode"));
            return new JsonObject();
        });
        s.route("customer/mobileBinding", AccountRoutes::bindMobile);
        s.route("customer/phoneBindingRemind", c -> Json.obj("phoneBindingEnable", c.me().mobile == null || c.me().bindingRemind,
                "verifiedPhone", c.me().mobile != null, "checkPhone", c.me().mobile == null ? "" : c.me().mobile,
                "popupText", "", "phoneBindingMode", 0, "popupTime", 0));
        s.route("customer/getAccountBindingInfo", c -> {
            StubState.User me = c.me();
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<Integer, String[]> b : me.bindings.entrySet()) {
                list.add(Json.obj("accountType", b.getKey(), "otherName", b.getValue()[1]));
            }
            if (me.mobile != null) {
                // AccountSecurityActivity: types 1-3 are QQ / WeChat / Weibo, 4 the phone.
                list.add(Json.obj("accountType", 4, "otherName", me.mobile));
            }
            return Json.obj("bindingInfoList", list);
        });
        s.route("customer/riskControl/applyDeregister", c -> {
            StubState.User me = c.me();
            c.state.users.remove(me.id);
            for (StubState.User u : c.state.users.values()) {
                u.follows.remove(me.id);
                u.blacks.remove(me.id);
                u.remarks.remove(me.id);
            }
            c.state.trends.values().removeIf(t -> t.customerId == me.id);
            return null;
        });

        s.route("customer/v2/customer/center", AccountRoutes::customerCenter);
        s.route("customer/load/initCustomerInfo", AccountRoutes::loadInitCustomerInfo);
        s.route("customer/initCustomerInfo", AccountRoutes::initCustomerInfo);
        s.route("customer/updateCustomerInfo", AccountRoutes::updateCustomerInfo);
        s.route("customer/updateCustomerExtInfo/v2/currentCity", c -> {
            StubState.User me = c.me();
            if (c.has("currentCity")) {
                me.city = c.str("currentCity");
                me.province = c.str("currentProvince");
            }
            return Json.obj("currentCity", me.city, "registerCity", me.city, "signature", "", "privateStatus", 0);
        });
        s.route("customer/check/location", c -> null);
        s.route("customer/v2/customerSetting", c -> {
            StubState.User me = c.me();
            // onoff: 1 on, 2 off; type: video, message (paid messages) or invisible (stealth).
            String type = c.has("type") ? c.str("type") : "video";
            boolean on = "1".equals(c.str("onoff")) || "true".equals(c.str("onoff"));
            if ("video".equals(type)) {
                me.videoOnOff = on;
            }
            me.privacy.put(type, on ? 1 : 2);
            return null;
        });
        s.route("customer/settingHarass", c -> {
            c.me().harassSwitch = c.str("switchStatus");
            return null;
        });
        s.route("customer/settingGiftNotice", c -> {
            c.me().giftNotice = c.integer("privateStatus", 1);
            return null;
        });
        s.route("customer/settingRechargeNotice", c -> {
            c.me().rechargeNotice = c.integer("privateStatus", 1);
            return null;
        });
        s.route("customer/getPrivateInfo", c -> {
            StubState.User me = c.me();
            JsonObject o = Json.obj("rechargeNoticePrivateStatus", me.rechargeNotice, "giftNoticePrivateStatus", me.giftNotice);
            for (String name : new String[]{"privateStatus", "giftPrivateStatus", "diamondPrivateStatus", "lovePrivateStatus",
                    "localTycoonPrivateStatus", "watchPrivateStatus", "charmPrivateStatus", "receiveGiftPrivateStatus"}) {
                o.addProperty(name, MineRoutes.privacy(me, name));
            }
            return o;
        });
        s.route("app/updateVideoFees", c -> {
            StubState.User me = c.me();
            me.videoFee = c.integer("price", me.videoFee);
            return Json.obj("price", String.valueOf(me.videoFee), "videoCollectFees", String.valueOf(me.videoFee));
        });

        s.route("upload/selectOneRandomHeadKey", c -> Json.obj("headUrl",
                c.baseUrl + "oss/head/random-" + (c.state.newId() % 8) + ".jpg"));
        s.route("upload/sts/oss", c -> {
            c.me();
            // Path-style uploads to an IP endpoint go to /<bucket>/<key>: bucket "oss" lands on
            // the stand-in's /oss/ store.
            return Json.obj("accessKeyId", "STS.stub", "accessKeySecret", "stub-secret",
                    "securityToken", "stub-token", "bucket", "oss", "httpUrlPre", c.baseUrl + "oss/");
        });
        s.route("upload/file/exist", c -> Json.obj("exist", false));
        for (String kind : new String[]{"im", "headImg", "album", "dynamic", "certificationPhoto", "video"}) {
            s.route("contentSecurity/image/" + kind, AccountRoutes::contentCheck);
        }
        s.route("contentSecurity/text/im", c -> Json.obj("textPassStatus", "1", "filterContent", c.str("content")));
        s.route("netEase/getToken", c -> Json.obj("token", "im-" + c.me().token, "text", ""));

        s.route("juvenile/status", c -> Json.obj("juvenileModeType", c.me().teenMode));
        s.route("juvenile/turnOn", c -> {
            StubState.User me = c.me();
            me.teenPassword = c.required("password");
            me.teenMode = 2;
            return null;
        });
        s.route("juvenile/turnOff", c -> {
            StubState.User me = c.me();
            if (me.teenPassword != null && !me.teenPassword.equals(c.str("password"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
            }
            me.teenMode = 0;
            return null;
        });
        s.route("juvenile/sendSmsCode", c -> {
            c.state.issueSmsCode(c.required("mobile"));
            return null;
        });
        s.route("juvenile/forgetPassword", c -> {
            StubState.User me = c.me();
            c.state.checkSmsCode(c.required("mobile"), c.required("smsCode"));
            me.teenMode = 0;
            me.teenPassword = null;
            return new JsonObject();
        });
    }

    private static Object init(Call c) {
        String web = c.baseUrl + "web/";
        JsonObject urls = Json.obj("defaultBoyPhoto", web + "img/boy.png", "defaultGirlPhoto", web + "img/girl.png",
                "vipH5Url", web + "vip", "appLogo", web + "img/logo.png", "aboutProtocolUrl", web + "about",
                "collectPersonalInfoListsUrl", web + "collect", "commonProblem", web + "faq",
                "iosUnAbleToOpenAppUrl", web + "ios", "otherSDKUrl", web + "sdk", "privacyClauseUrl", web + "privacy",
                "userAgreementUrl", web + "agreement", "userViolationManagementUrl", web + "violation",
                "billDetailUrl", web + "bill");
        JsonObject health = Json.obj("mallUrl", web + "mall");
        return Json.obj("appInitHttpItemVO", urls, "healthProductItem", health, "checkLocationTime", System.currentTimeMillis(),
                "imHistoricalPointInTime", 0, "otherHistoricalPointInTime", 0, "goAudit", 0,
                "guardId", c.state.seed.get("guardGiftId").getAsString(),
                "loveId", c.state.seed.get("loveGiftId").getAsString(),
                "officialWebsiteUrl", web, "qqGroupKey", c.state.seed.get("qqGroupKey").getAsString(),
                "homePopUpConfig", Json.obj("anchorLocationIntervalHour", 24, "unAnchorLocationIntervalHour", 24));
    }

    private static Object initPrompt(Call c) {
        StubState.User me = c.me();
        JsonObject teen = Json.obj("showPopUpIntervalHour", 24, "setPasswordText", "请设置青少年模式密码",
                "setUIText", "青少年模式", "openWarnText", "开启后部分功能将受限", "openedText", "青少年模式已开启",
                "openedPopupWarnText", "青少年模式已开启", "showPopUp", me.teenMode == 0);
        JsonArray images = new JsonArray(); // the home pop-up: the seed's banners of location 3
        for (JsonElement e : c.state.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("adLocationType").getAsInt() == 3) {
                images.add(Json.obj("imageUrl", b.get("imgUrl"), "imageClickEventType", b.get("clickEventType"),
                        "jumpUrl", b.get("jumpUrl")));
            }
        }
        JsonObject popup = Json.obj("showIntervalHour", 24, "popUpImages", images,
                "barrageNoticeIntervalSecond", 60, "barrageNoticeOutTimeSecond", 5, "barrageNoticeSwitch", false,
                "isShow", images.size() > 0);
        return Json.obj("juvenileMode", teen, "homePopUpConfig", popup);
    }

    private static Object sendSmsCode(Call c) {
        String mobile = c.required("mobile");
        String type = c.str("type");
        StubState.User owner = c.state.userByMobile(mobile);
        if ("reg".equals(type) && owner != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        if ("rstpwd".equals(type) && owner == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        }
        c.state.issueSmsCode(mobile);
        return new JsonObject();
    }

    private static Object loginByMobile(Call c) {
        String mobile = c.required("mobile");
        StubState.User u = c.state.userByMobile(mobile);
        if (u == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        }
        if (u.banned != null) {
            throw new ApiError(ApiError.BLOCKED, u.banned);
        }
        checkPassword(u, c.required("password"));
        c.state.issueToken(u);
        u.lastLoginType = 0;
        return loginBean(u);
    }

    private static void checkPassword(StubState.User u, String password) {
        if (!u.password.equals(password.toLowerCase(Locale.ROOT))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "账号或密码错误");
        }
    }

    private static JsonObject loginBean(StubState.User u) {
        return Json.obj("customerId", String.valueOf(u.id), "token", u.token, "msg", "",
                "initCustomerInfo", u.infoInitialized, "customerRoleType", 1, "isBandPhone", u.mobile != null,
                "customerPhoneCheckDto", Json.obj("customerPhoneCheckStatus", 0, "phoneCheckPopupPromptText", ""));
    }

    private static Object register(Call c) {
        String mobile = c.required("mobile");
        if (c.state.userByMobile(mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        c.state.checkSmsCode(mobile, c.required("code"));
        StubState.User u = c.state.createUser(mobile, c.required("password"));
        c.state.issueToken(u);
        return loginBean(u);
    }

    private static Object resetPassword(Call c) {
        String mobile = c.required("mobile");
        StubState.User u = c.state.userByMobile(mobile);
        if (u == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        }
        c.state.checkSmsCode(mobile, c.required("code"));
        u.password = c.required("newPassword").toLowerCase(Locale.ROOT);
        u.token = null;
        return new JsonObject();
    }

    private static Object bindMobile(Call c) {
        StubState.User me = c.me();
        String mobile = c.required("mobile");
        StubState.User owner = c.state.userByMobile(mobile);
        if (owner != null && owner != me) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已绑定其他账号");
        }
        c.state.checkSmsCode(mobile, c.required("code"));
        me.mobile = mobile;
        me.bindingRemind = false;
        if (c.has("password")) {
            me.password = c.str("password").toLowerCase(Locale.ROOT);
        }
        return null;
    }

    private static Object customerCenter(Call c) {
        StubState.User me = c.me();
        int fans = 0;
        for (StubState.User u : c.state.users.values()) {
            if (u.follows.contains(me.id)) {
                fans++;
            }
        }
        int notes = 0;
        for (StubState.Trend t : c.state.trends.values()) {
            if (t.customerId == me.id) {
                notes++;
            }
        }
        String web = c.baseUrl + "web/";
        return Json.obj("customerId", String.valueOf(me.id), "nickName", me.nickName, "headUrl", me.headUrl,
                "currentCity", me.city, "birthday", me.birthday + " 00:00:00", "birthdayStr", me.birthday,
                "sexType", String.valueOf(me.sex), "stampIntroductionUrl", web + "stamp",
                "earnCheatsUrl", web + "earn", "harassSwitchStatus", "OPEN".equals(me.harassSwitch) ? "1" : "0",
                "videoCollectFees", String.valueOf(me.videoFee), "attentionCount", String.valueOf(me.follows.size()),
                "fanCount", String.valueOf(fans), "noteCount", String.valueOf(notes),
                "rechargeBal", String.valueOf(me.rechargeBal), "gainsBal", String.valueOf(me.gainsBal),
                "chatThemeList", Json.obj("chatTheme", Json.arr(me.chatTheme)), "videoOnOff", me.videoOnOff,
                "customerInfoCheckIng", me.pendingProfile != null, "vipInfoVO", c.state.vipInfo(me), "certification", me.certified,
                "selfCertificationIng", me.certPhoto != null, "userAgoraBeautify", false, "plateType", me.sex == 0 ? 2 : 1);
    }

    private static Object loadInitCustomerInfo(Call c) {
        StubState.User me = c.me();
        return Json.obj("chatThemeList", Json.obj("chatTheme", Json.arr(me.chatTheme)), "birthday", me.birthday,
                "birthdayStr", me.birthday + " 00:00:00", "city", me.city, "headUrl", me.headUrl, "nickName", me.nickName,
                "editCustomerInfo", me.pendingProfile == null,
                "editCustomerInfoMsg", me.pendingProfile == null ? "" : "资料审核中，请耐心等待", "albumUrls", Json.imgUrls(me.photos));
    }

    private static Object initCustomerInfo(Call c) {
        StubState.User me = c.me();
        String nick = c.required("nickName").trim();
        for (StubState.User u : c.state.users.values()) {
            if (u != me && u.nickName.equals(nick)) {
                throw new ApiError(ApiError.BAD_REQUEST, "昵称已被使用");
            }
        }
        me.nickName = nick;
        me.sex = c.integer("sex", 1);
        me.birthday = c.str("birthday");
        me.city = c.str("city");
        me.headUrl = c.str("headUrl");
        me.infoInitialized = true;
        return null;
    }

    private static Object updateCustomerInfo(Call c) {
        StubState.User me = c.me();
        if (c.has("nickName")) {
            me.nickName = c.str("nickName");
        }
        if (c.has("city")) {
            me.city = c.str("city");
        }
        if (c.has("headUrl")) {
            me.headUrl = c.str("headUrl");
        }
        if (c.has("birthday")) {
            me.birthday = c.str("birthday");
        }
        if (c.element("chatThemeList") != null && c.element("chatThemeList").isJsonObject()) {
            me.chatTheme = strings(c.element("chatThemeList").getAsJsonObject().get("chatTheme"));
        }
        if (c.element("photoUrls") != null && c.element("photoUrls").isJsonObject()) {
            me.photos = strings(c.element("photoUrls").getAsJsonObject().get("imgUrls"));
        }
        return Json.obj("check", false, "msg", "资料修改成功");
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /** The stand-in can't look at pictures: every image is let through (imagePassStatus 1). */
    private static Object contentCheck(Call c) {
        return Json.obj("imagePassStatus", 1, "errorMsg", "", "sessionNo", c.str("sessionNo"),
                "videoPornProcessType", 0,
                "imagePornCheckRes", Json.obj("label", 0, "rate", 0.0, "suggestion", 1));
    }
}
