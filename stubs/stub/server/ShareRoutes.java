/*
 * Part of the backend stand-in (stub.server.StubServer): the share and social endpoints of
 * app/api/ApiService.java (share links, invitations and their rankings, the poster, ready-made
 * promotion material, pinned follows and fans, suggested anchors, batch follows, users' IM cards,
 * third-party login, binding a phone to it, binding third-party accounts).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ShareRoutes {
    private ShareRoutes() {
    }

    static void register(StubServer s) {
        s.route("app/getShareCode", c -> {
            StubState.User me = c.me();
            return Json.obj("url", inviteUrl(c, me), "title", me.nickName + "邀请你来聊天",
                    "content", "注册时填写邀请码 " + inviteCode(me) + "，一起来视频交友");
        });
        s.route("app/getOtherShareCode", c -> {
            StubState.User me = c.me();
            StubState.User u = c.target("customerId");
            return Json.obj("url", c.baseUrl + "web/customer/" + u.id + "?code=" + inviteCode(me),
                    "title", "推荐给你：" + u.nickName, "content", u.city + " " + u.age() + "岁");
        });
        s.route("app/getPosterInfo", c -> {
            StubState.User me = c.me();
            // the avatar as the stand-in's image host serves it (seeded avatars name an unreachable host)
            String head = me.headUrl != null && me.headUrl.startsWith(c.baseUrl) ? me.headUrl : c.baseUrl + "web/img/head/" + me.id + ".png";
            return Json.obj("posterOriginUrl", c.baseUrl + "web/img/poster.png", "headUrl", head,
                    "transferShareUrl", inviteUrl(c, me));
        });
        s.route("app/getMyInvitedList", c -> {
            StubState.User me = c.me();
            JsonArray list = new JsonArray();
            for (StubState.User u : invitees(c, me, 0)) {
                list.add(Json.obj("customerId", String.valueOf(u.id), "nickName", u.nickName,
                        "no", String.valueOf(list.size() + 1), "photo", u.headUrl, "registerDate", StubState.date(u.registered)));
            }
            return Json.obj("number", String.valueOf(list.size()), "myInvitedList", list);
        });
        s.route("app/getMyInvitedData", ShareRoutes::invitedData);
        s.route("app/getRankingList", ShareRoutes::inviteRanking);

        s.route("systemCircleFriends/home", c -> {
            c.me();
            JsonObject material = c.state.seedConfig("circleFriends");
            JsonArray tags = material.getAsJsonArray("tags");
            int firstTag = tags.size() == 0 ? -1 : tags.get(0).getAsJsonObject().get("id").getAsInt();
            JsonArray items = circleItems(c, firstTag, 0, 20);
            return Json.obj("customerFindSystemCircleFriendsTagVOList", tags,
                    "customerFindSystemCircleFriendsVO", items.size() == 0 ? new JsonObject() : items.get(0),
                    "custtomerFindSystemCircleFriendsVOS", items);
        });
        s.route("systemCircleFriends/pageQuery", c -> {
            c.me();
            JsonArray items = circleItems(c, c.integer("tagId", -1), c.integer("beginId", 0), c.integer("pageSize", 20));
            return Json.obj("customerFindSystemCircleFriendsTagVOList", c.state.seedConfig("circleFriends").getAsJsonArray("tags"),
                    "customerFindSystemCircleFriendsVO", items.size() == 0 ? new JsonObject() : items.get(0),
                    "custtomerFindSystemCircleFriendsVOS", items);
        });

        s.route("customer/follow/top", c -> {
            StubState.User me = c.me();
            StubState.User u = c.target("customerId");
            if (!me.follows.contains(u.id)) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能置顶已关注的人");
            }
            toggle(me.topFollows, u.id);
            return null;
        });
        s.route("customer/fans/top", c -> {
            StubState.User me = c.me();
            StubState.User u = c.target("customerId");
            if (!u.follows.contains(me.id)) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能置顶自己的粉丝");
            }
            toggle(me.topFans, u.id);
            return null;
        });
        s.route("customer/pullSixNotConcernedAnchor", ShareRoutes::suggestedAnchors);
        s.route("customer/batchAddFollow", c -> {
            StubState.User me = c.me();
            JsonElement ids = c.element("customerIds");
            int added = 0;
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    StubState.User u = c.state.user(RelationRoutes.parse(id.getAsString()));
                    if (u != null && u != me && !u.blacks.contains(me.id) && me.follows.add(u.id)) {
                        added++;
                    }
                }
            }
            if (added == 0 && (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0)) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择要关注的人");
            }
            return null;
        });
        s.route("web/getCustomerInfoList", c -> {
            JsonArray infos = new JsonArray();
            for (String id : c.required("customerIds").split(",")) {
                StubState.User u = c.state.user(RelationRoutes.parse(id));
                if (u != null) {
                    infos.add(Json.obj("customerId", String.valueOf(u.id), "nickName", c.state.shownName(u, c.user),
                            "photo", u.headUrl, "age", String.valueOf(u.age()), "sex", String.valueOf(u.sex),
                            "vipInfoVO", c.state.vipInfo(u)));
                }
            }
            return Json.obj("infos", infos);
        });

        s.route("customer/loginAndRegister/otherChannel", ShareRoutes::otherChannelLogin);
        s.route("customer/v2/bandMobileOrRegister", ShareRoutes::bindMobileOrRegister);
        s.route("customer/accountBinding", c -> {
            StubState.User me = c.me();
            int type = c.integer("bindingKey", 0);
            if (type < 1 || type > 3) {
                throw new ApiError(ApiError.BAD_REQUEST, "不支持的账号类型");
            }
            String unionId = c.required("value");
            StubState.User owner = byUnionId(c, type, unionId);
            if (owner != null && owner != me) {
                throw new ApiError(ApiError.MOBILE_TAKEN, "该账号已绑定其他用户");
            }
            me.bindings.put(type, new String[]{unionId, c.has("otherName") ? c.str("otherName") : unionId});
            return null;
        });
    }

    static String inviteCode(StubState.User u) {
        return Integer.toString(u.id, 36).toUpperCase(Locale.ROOT);
    }

    private static String inviteUrl(Call c, StubState.User u) {
        return c.baseUrl + "web/invite?code=" + inviteCode(u);
    }

    /** The users a user invited, registered within the last `days` days (0 = all). */
    private static List<StubState.User> invitees(Call c, StubState.User inviter, int days) {
        long since = days <= 0 ? 0 : System.currentTimeMillis() - days * 24L * 3600 * 1000;
        List<StubState.User> list = new ArrayList<>();
        for (StubState.User u : c.state.users.values()) {
            if (u.invitedBy != null && u.invitedBy == inviter.id && u.registered >= since) {
                list.add(u);
            }
        }
        return list;
    }

    /** An inviter's reward: the share of the invitees' paid recharges (yuan), by the invitee's sex. */
    private static double reward(Call c, StubState.User inviter, int days) {
        JsonObject share = c.state.seedConfig("share");
        double sum = 0;
        for (StubState.User u : invitees(c, inviter, days)) {
            double scale = share.get(u.sex == 0 ? "femaleFirstLevelScale" : "maleFirstLevelScale").getAsDouble();
            for (StubState.Order o : c.state.orders.values()) {
                if (o.paid && o.customerId == u.id) {
                    sum += Double.parseDouble(c.state.commodity(o.commodityId).get("price").getAsString()) * scale;
                }
            }
        }
        return sum;
    }

    private static Object invitedData(Call c) {
        StubState.User me = c.me();
        JsonObject share = c.state.seedConfig("share");
        int weeklyMale = 0;
        int weeklyFemale = 0;
        for (StubState.User u : invitees(c, me, 7)) {
            if (u.sex == 0) {
                weeklyFemale++;
            } else {
                weeklyMale++;
            }
        }
        return Json.obj("shareMaleFirstLevelScale", share.get("maleFirstLevelScale"),
                "shareMaleSecondLevelScale", share.get("maleSecondLevelScale"),
                "shareFemaleFirstLevelScale", share.get("femaleFirstLevelScale"),
                "shareFemaleSecondLevelScale", share.get("femaleSecondLevelScale"),
                "shareScaleNotice", "好友充值后你可获得相应比例的奖励",
                "countPeople", String.valueOf(invitees(c, me, 0).size()),
                "countMoney", String.format(Locale.ROOT, "%.2f", reward(c, me, 0)),
                "noticeUrl", c.baseUrl + "web/share/notice", "ruleUrl", c.baseUrl + "web/share/rule",
                "weeklyShareMale", weeklyMale, "weeklyShareFemale", weeklyFemale, "photo", me.headUrl);
    }

    /** Inviters ranked by reward ("reward") or by people invited ("peoples"), over `type` days (0 = all). */
    private static Object inviteRanking(Call c) {
        StubState.User me = c.me();
        boolean byReward = "reward".equals(c.str("category"));
        int days = c.integer("type", 0);
        List<Object[]> rows = new ArrayList<>();
        for (StubState.User u : c.state.users.values()) {
            double value = byReward ? reward(c, u, days) : invitees(c, u, days).size();
            if (value > 0) {
                rows.add(new Object[]{u, value});
            }
        }
        rows.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        JsonArray list = new JsonArray();
        String mine = "未上榜";
        for (Object[] row : rows) {
            StubState.User u = (StubState.User) row[0];
            double value = (Double) row[1];
            String no = String.valueOf(list.size() + 1);
            if (u == me) {
                mine = no;
            }
            list.add(Json.obj("no", no, "photo", u.headUrl,
                    "reward", byReward ? String.format(Locale.ROOT, "%.2f", value) : String.valueOf((int) value)));
        }
        return Json.obj("number", mine, "rankingList", list);
    }

    /** Promotion material of a tag, after the beginId cursor. */
    private static JsonArray circleItems(Call c, int tagId, int beginId, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state.seedConfig("circleFriends").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int id = item.get("id").getAsInt();
            if (item.get("tagId").getAsInt() == tagId && id > beginId && list.size() < Math.max(1, pageSize)) {
                list.add(Json.obj("id", id, "customerName", item.get("customerName"),
                        "customerHeadUrl", item.get("customerHeadUrl"), "content", item.get("content"),
                        "createTimeStr", item.get("createTimeStr"), "imgUrls", Json.obj("imgUrls", item.get("imgUrls"))));
            }
        }
        return list;
    }

    private static void toggle(java.util.Set<Integer> set, int id) {
        if (!set.remove(id)) {
            set.add(id);
        }
    }

    /** Up to six certified users of the other sex the caller doesn't follow, same city first. */
    private static Object suggestedAnchors(Call c) {
        StubState.User me = c.me();
        String city = c.has("currentCity") ? c.str("currentCity") : me.city;
        List<StubState.User> list = HomeRoutes.visible(c, u -> u.certified && u.sex != me.sex && !me.follows.contains(u.id));
        list.sort((a, b) -> Boolean.compare(!city.equals(a.city), !city.equals(b.city)));
        JsonArray nearby = new JsonArray();
        for (StubState.User u : list) {
            if (nearby.size() == 6) {
                break;
            }
            nearby.add(Json.obj("customerId", String.valueOf(u.id), "nickName", c.state.shownName(u, me),
                    "sex", String.valueOf(u.sex), "age", u.age(), "distance", city.equals(u.city) ? 1 : 100, "city", u.city,
                    "photo", u.headUrl, "activeTime", u.online ? "在线" : "", "callStatus", u.online, "showStatus", true,
                    "videoCollectFees", u.videoFee));
        }
        return Json.obj("nearbyList", nearby);
    }

    private static StubState.User byUnionId(Call c, int type, String unionId) {
        for (StubState.User u : c.state.users.values()) {
            String[] binding = u.bindings.get(type);
            if (binding != null && binding[0].equals(unionId)) {
                return u;
            }
        }
        return null;
    }

    /** LoginBean, as customer/login/mobile answers it. */
    private static JsonObject loginBean(StubState.User u) {
        return Json.obj("customerId", String.valueOf(u.id), "token", u.token, "msg", "",
                "initCustomerInfo", u.infoInitialized, "customerRoleType", 1, "isBandPhone", u.mobile != null,
                "customerPhoneCheckDto", Json.obj("customerPhoneCheckStatus", 0, "phoneCheckPopupPromptText", ""));
    }

    /**
     * QQ / WeChat / Weibo login: the account bound to the union id logs in; an unknown one gets a
     * new account (profile still to fill in). The stand-in can't ask the platform about the access
     * token, so any non-empty one is taken.
     */
    private static Object otherChannelLogin(Call c) {
        int type = c.integer("channelType", 0);
        String unionId = c.required("unionId");
        c.required("accessToken");
        StubState.User u = byUnionId(c, type, unionId);
        if (u == null) {
            u = c.state.createUser(null, "");
            u.nickName = c.str("nickName");
            u.bindings.put(type, new String[]{unionId, u.nickName});
        }
        if (u.banned != null) {
            throw new ApiError(ApiError.BLOCKED, u.banned);
        }
        c.state.issueToken(u);
        u.lastLoginType = type;
        return loginBean(u);
    }

    /**
     * Binds a phone to a third-party login: the phone's account (with its password) gets the
     * binding, or a new account is made with the phone, the password and the binding.
     */
    private static Object bindMobileOrRegister(Call c) {
        int type = c.integer("channelType", 0);
        String unionId = c.required("unionId");
        String mobile = c.required("bandMobile");
        String password = c.required("password").toLowerCase(Locale.ROOT);
        StubState.User bound = byUnionId(c, type, unionId);
        StubState.User owner = c.state.userByMobile(mobile);
        if (bound != null && bound.mobile != null && owner != bound) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该账号已绑定其他手机号");
        }
        c.state.checkSmsCode(mobile, c.required("verificationCode"));
        StubState.User u;
        if (owner != null) {
            if (!owner.password.equals(password)) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "账号或密码错误");
            }
            if (bound != null && bound != owner) {
                bound.bindings.remove(type);
            }
            u = owner;
        } else if (bound != null) {
            bound.mobile = mobile;
            bound.password = password;
            u = bound;
        } else {
            u = c.state.createUser(mobile, password);
            u.nickName = c.str("nickName");
        }
        u.bindings.put(type, new String[]{unionId, c.has("nickName") ? c.str("nickName") : unionId});
        if (u.banned != null) {
            throw new ApiError(ApiError.BLOCKED, u.banned);
        }
        c.state.issueToken(u);
        u.lastLoginType = type;
        return loginBean(u);
    }
}
