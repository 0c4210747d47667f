/*
 * Part of the backend stand-in (stub.server.StubServer): the profile and relation endpoints of
 * app/api/ApiService.java (a customer's home and view, follow / fans / black lists and their
 * changes, remarks, visitors, guardians and confessions, gift walls, the chat header, reports).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RelationRoutes {
    private RelationRoutes() {
    }

    static void register(StubServer s) {
        s.route("customer/addFollow", c -> {
            StubState.User me = c.me();
            StubState.User target = c.target("targetCustomerId");
            if (target == me) {
                throw new ApiError(ApiError.BAD_REQUEST, "不能关注自己");
            }
            if (target.blacks.contains(me.id)) {
                throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
            }
            me.follows.add(target.id);
            return null;
        });
        s.route("customer/cancelFollow", c -> {
            StubState.User target = c.target("targetCustomerId");
            c.me().follows.remove(target.id);
            c.me().topFollows.remove(target.id);
            return null;
        });
        s.route("customer/addBatchFollow", c -> {
            StubState.User me = c.me();
            for (String id : c.required("targetCustomerIds").split(",")) {
                StubState.User u = c.state.user(parse(id));
                if (u != null && u != me && !u.blacks.contains(me.id)) {
                    me.follows.add(u.id);
                }
            }
            return null;
        });
        s.route("customer/addBlackList", c -> {
            StubState.User me = c.me();
            StubState.User target = c.target("targetCustomerId");
            me.blacks.add(target.id);
            me.follows.remove(target.id);
            return null;
        });
        s.route("customer/cancelBlackList", c -> {
            c.me().blacks.remove(c.target("targetCustomerId").id);
            return null;
        });
        s.route("customer/findMyFollows", c -> {
            StubState.User me = c.me();
            List<StubState.User> list = users(c, new ArrayList<>(me.follows));
            return Json.obj("followList", relations(c, list), "followTopList",
                    relations(c, users(c, new ArrayList<>(me.topFollows))), "totalCount", list.size());
        });
        s.route("customer/findMyFans", c -> {
            StubState.User me = c.me();
            List<StubState.User> list = new ArrayList<>();
            for (StubState.User u : c.state.users.values()) {
                if (u.follows.contains(me.id)) {
                    list.add(u);
                }
            }
            List<StubState.User> top = new ArrayList<>();
            for (StubState.User u : users(c, new ArrayList<>(me.topFans))) {
                if (u.follows.contains(me.id)) {
                    top.add(u);
                }
            }
            return Json.obj("fansList", relations(c, list), "fansTopList", relations(c, top), "totalCount", list.size());
        });
        s.route("customer/findMyBlackList", c -> {
            List<StubState.User> list = users(c, new ArrayList<>(c.me().blacks));
            return Json.obj("blackList", relations(c, list), "totalCount", list.size());
        });

        s.route("remark/save", c -> {
            StubState.User me = c.me();
            StubState.User target = c.target("markCustomerId");
            String remark = c.str("remark").trim();
            if (remark.isEmpty()) {
                me.remarks.remove(target.id);
            } else {
                me.remarks.put(target.id, remark);
            }
            return Json.obj("remark", remark, "upperLimitFlag", 0);
        });
        s.route("remark/remove", c -> {
            c.me().remarks.remove(c.integer("markCustomerId", -1));
            return null;
        });
        s.route("remark/all", c -> Json.obj("customerRemarkList", remarks(c, false)));
        s.route("remark/list", c -> Json.obj("customerRemarkList", remarks(c, true)));

        s.route("customer/v4/customer/customerInfo", RelationRoutes::customerHome);
        s.route("channel/customerView", c -> {
            JsonObject home = customerHome(c, c.target("targetCustomerId"));
            return home;
        });
        s.route("channel/thirdChannelInfo", c -> {
            c.target("targetCustomerId");
            return Json.obj("thirdCustomerType", "0", "thirdCustomerTypeText", "");
        });
        s.route("chat/chatViewInfo", RelationRoutes::chatView);
        s.route("app/v2/getAccessToMyList", RelationRoutes::visitors);
        s.route("customer/customerVisitCountInfo", c -> {
            StubState.User u = c.has("customerId") ? c.target("customerId") : c.me();
            int fresh = 0;
            for (int[] v : u.visitors) {
                fresh += v[1];
            }
            return Json.obj("allVisitCount", u.visitors.size(), "newVisitCount", fresh);
        });
        s.route("customer/customerVisitCountInfo/fresh", c -> {
            for (int[] v : c.me().visitors) {
                v[1] = 0;
            }
            return null;
        });
        // Pages count from 0: page/size for guardians, pageNum/pageSize for confessions.
        s.route("customer/getBeWatchList", c -> giftRanking(c, c.state.seed.get("guardGiftId").getAsString(),
                "beWatchDtoList", "watchNum", c.integer("page", 0), c.integer("size", 10)));
        s.route("customer/getBeLoveList", c -> giftRanking(c, c.state.seed.get("loveGiftId").getAsString(),
                "beLoveDtoList", "loveNum", c.integer("pageNum", 0), c.integer("pageSize", 10)));
        s.route("customer/getCustomerWatchNumber", c -> {
            int n = giftSenders(c, c.target("customerId"), c.state.seed.get("guardGiftId").getAsString()).size();
            return Json.obj("watchNumber", n, "total", n);
        });
        s.route("customer/getCustomerLoveNumber", c -> {
            int n = giftSenders(c, c.target("customerId"), c.state.seed.get("loveGiftId").getAsString()).size();
            return Json.obj("newLoveNumber", 0, "totalLoveNum", n);
        });
        s.route("customer/receiveGift/list", c -> giftWall(c, true));
        s.route("customer/sendGift/list", c -> giftWall(c, false));
        // AccusationConfigBean: the report reasons as plain texts, in the order the screen lists them.
        s.route("customer/accusationConfig", c -> Json.obj("accusationTypeText", Json.arr(List.of("色情低俗", "诈骗", "骚扰"))));
        // DoReportBean: toCustomerId, content, describes, whetherBlack ("1" also blocks), imgUrl.
        s.route("customer/doAccusation", c -> {
            StubState.User me = c.me();
            if (String.valueOf(me.id).equals(c.str("toCustomerId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "不能举报自己");
            }
            StubState.User target = c.target("toCustomerId");
            StubState.Report r = new StubState.Report();
            r.id = c.state.newId();
            r.from = me.id;
            r.target = target.id;
            r.kind = "user";
            r.sessionNo = c.str("videoSessionId");
            r.content = c.str("content");
            JsonElement img = c.element("imgUrl");
            if (img != null && img.isJsonObject() && img.getAsJsonObject().has("urls")) {
                for (JsonElement u : img.getAsJsonObject().getAsJsonArray("urls")) {
                    if (u.isJsonObject() && u.getAsJsonObject().has("url")) {
                        r.images.add(u.getAsJsonObject().get("url").getAsString());
                    }
                }
            }
            c.state.reports.add(r);
            if ("1".equals(c.str("whetherBlack"))) {
                me.blacks.add(target.id);
                me.follows.remove(target.id);
            }
            return null;
        });
    }

    static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<StubState.User> users(Call c, List<Integer> ids) {
        List<StubState.User> list = new ArrayList<>();
        for (int id : ids) {
            StubState.User u = c.state.user(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    private static JsonArray relations(Call c, List<StubState.User> list) {
        JsonArray a = new JsonArray();
        for (StubState.User u : list) {
            a.add(c.state.relationship(u, c.me()));
        }
        return a;
    }

    private static JsonArray remarks(Call c, boolean paged) {
        StubState.User me = c.me();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : me.remarks.entrySet()) {
            StubState.User u = c.state.user(e.getKey());
            if (u == null) {
                continue;
            }
            list.add(Json.obj("markCustomerId", String.valueOf(u.id), "remark", e.getValue(), "nickName", u.nickName,
                    "hearUrl", u.headUrl, "age", String.valueOf(u.age()), "sexType", String.valueOf(u.sex),
                    "remarkTime", "", "vipGrade", u.isVip() ? 1 : 0, "vipStatus", String.valueOf(u.vipStatus),
                    "vipIconUrl", "", "customerId", String.valueOf(me.id), "markName", e.getValue()));
        }
        return Json.arr(paged ? HomeRoutes.page(c, list) : list);
    }

    private static Object customerHome(Call c) {
        return customerHome(c, c.target("customerId"));
    }

    private static JsonObject customerHome(Call c, StubState.User u) {
        StubState.User me = c.me();
        if (u.banned != null) {
            throw new ApiError(ApiError.BLOCKED, "该用户已被封禁");
        }
        if (u != me) {
            u.visitors.removeIf(v -> v[0] == me.id);
            u.visitors.add(0, new int[]{me.id, 1, (int) (System.currentTimeMillis() / 1000)});
        }
        int fans = 0;
        for (StubState.User o : c.state.users.values()) {
            if (o.follows.contains(u.id)) {
                fans++;
            }
        }
        StubState.Trend latest = null;
        int dynamicCount = 0;
        for (StubState.Trend t : c.state.trends.values()) {
            if (t.customerId == u.id) {
                dynamicCount++;
                latest = t;
            }
        }
        List<String> visitorHeads = new ArrayList<>();
        for (int[] v : u.visitors) {
            StubState.User o = c.state.user(v[0]);
            if (o != null && visitorHeads.size() < 5) {
                visitorHeads.add(o.headUrl);
            }
        }
        JsonObject base = Json.obj("videoOnOff", String.valueOf(u.videoOnOff), "headUrl", u.headUrl, "age", u.age(),
                "rateOfCall", "100", "videoCollectFees", String.valueOf(u.videoFee),
                "nickName", c.state.shownName(u, me), "orgNickName", u.nickName, "callBusyStatus", "0",
                "chatTheme", Json.obj("chatTheme", Json.arr(u.chatTheme)), "currentCity", u.city,
                "anchorType", u.certified, "photoUrls", Json.imgUrls(u.photos), "sexType", String.valueOf(u.sex),
                "receiveGiftPrivateStatus", MineRoutes.privacy(u, "receiveGiftPrivateStatus"),
                "privateStatus", MineRoutes.privacy(u, "privateStatus"));
        JsonObject giftInfo = Json.obj("sendGiftCount", String.valueOf(countGifts(c, u, false)),
                "receiveGiftCount", String.valueOf(countGifts(c, u, true)),
                "receiveGifts", giftHeads(c, u, true), "sendGift", giftHeads(c, u, false));
        int relation = c.state.relation(u, me);
        JsonObject home = Json.obj("baseInfo", base, "supportPriceView", true,
                "visitList", Json.imgUrls(visitorHeads), "giftInfo", giftInfo,
                "fanCount", String.valueOf(fans), "followCount", String.valueOf(u.follows.size()),
                "dynamicCount", dynamicCount, "othersHomeSecurityWarnMsg", "", "vipInfoVO", c.state.vipInfo(u),
                "appChannelType", "0", "relation", relation, "isOnline", u.online);
        if (latest != null) {
            home.add("newDynamic", Json.obj("createTime", latest.created, "text", latest.text,
                    "imgUrl", latest.imgUrls.isEmpty() ? "" : latest.imgUrls.get(0)));
        }
        return home;
    }

    private static int countGifts(Call c, StubState.User u, boolean received) {
        int n = 0;
        for (StubState.GiftRecord r : c.state.giftRecords) {
            if ((received ? r.to : r.from) == u.id) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Integer> giftCounts(Call c, StubState.User u, boolean received) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (StubState.GiftRecord r : c.state.giftRecords) {
            if ((received ? r.to : r.from) == u.id) {
                counts.merge(r.giftId, 1, Integer::sum);
            }
        }
        return counts;
    }

    private static JsonArray giftHeads(Call c, StubState.User u, boolean received) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : giftCounts(c, u, received).entrySet()) {
            a.add(Json.obj("imgUrl", c.state.gift(e.getKey()).get("giftUrl"), "num", String.valueOf(e.getValue())));
        }
        return a;
    }

    private static Object giftWall(Call c, boolean received) {
        StubState.User u = c.has("customerId") ? c.target("customerId") : c.me();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : giftCounts(c, u, received).entrySet()) {
            JsonObject g = c.state.gift(e.getKey());
            list.add(Json.obj("giftId", e.getKey(), "giftName", g.get("giftName"), "giftImage", g.get("giftUrl"),
                    "giftPrice", g.get("giftPrice"), "giftNum", e.getValue(), "giftStatus", "1"));
        }
        return Json.obj("giftList", list);
    }

    /** Who sent the user a given gift, with how many (guardians: the guard gift; confessions: love). */
    private static Map<Integer, Integer> giftSenders(Call c, StubState.User u, String giftId) {
        Map<Integer, Integer> senders = new LinkedHashMap<>();
        for (StubState.GiftRecord r : c.state.giftRecords) {
            if (r.to == u.id && r.giftId.equals(giftId)) {
                senders.merge(r.from, 1, Integer::sum);
            }
        }
        return senders;
    }

    private static Object giftRanking(Call c, String giftId, String listName, String countName, int page, int size) {
        StubState.User u = c.target("customerId");
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(giftSenders(c, u, giftId).entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        int from = Math.min(Math.max(page, 0) * size, rows.size());
        for (Map.Entry<Integer, Integer> row : rows.subList(from, Math.min(from + size, rows.size()))) {
            StubState.User sender = c.state.user(row.getKey());
            if (sender != null) {
                list.add(Json.obj("customerCommonViewDto", commonView(c, sender), countName, row.getValue()));
            }
        }
        return Json.obj("customerCommonViewDto", commonView(c, u), "total", rows.size(), listName, list);
    }

    static JsonObject commonView(Call c, StubState.User u) {
        JsonObject o = c.state.customerInfo(u, c.user);
        o.addProperty("sex", String.valueOf(u.sex));
        o.addProperty("videoCollectFees", String.valueOf(u.videoFee));
        o.addProperty("signature", "");
        o.addProperty("activeTime", 0);
        return o;
    }

    private static Object chatView(Call c) {
        StubState.User me = c.me();
        StubState.User u = c.target("customerId");
        JsonObject common = Json.obj("customerId", String.valueOf(u.id), "photo", u.headUrl, "sex", u.sex,
                "nickName", c.state.shownName(u, me), "age", u.age(), "vipInfoVO", c.state.vipInfo(u),
                "chatTheme", Json.obj("chatTheme", Json.arr(u.chatTheme)));
        String relation = String.valueOf(c.state.relation(u, me));
        JsonObject ext = Json.obj("appChannelType", "0", "relationType", relation, "processType", "0",
                "freezeTimestamp", "", "freezeMsg", "", "callBusyStatus", 0, "pulledBlack", u.blacks.contains(me.id),
                "callStatus", u.online);
        JsonObject view = Json.obj("customerCommonViewDto", common, "isOnline", u.online, "extInfoDto", ext,
                "chatVideoCallText", "视频聊天 " + u.videoFee + "钻石/分钟",
                "customerIntimacyVO", WalletRoutes.intimacy(c, me, u));
        StubState.Trend latest = null;
        for (StubState.Trend t : c.state.trends.values()) {
            if (t.customerId == u.id) {
                latest = t;
            }
        }
        if (latest != null) {
            view.add("latestDynamicDto", Json.obj("createdDate", StubState.date(latest.created),
                    "lastModifiedDate", StubState.date(latest.created), "customerId", u.id,
                    "dynamicId", String.valueOf(latest.id), "dynamicText", latest.text,
                    "address", Json.obj("province", latest.province, "city", latest.city),
                    "imgUrl", Json.imgUrls(latest.imgUrls)));
        }
        return view;
    }

    private static Object visitors(Call c) {
        StubState.User u = c.has("customerId") ? c.target("customerId") : c.me();
        int beginId = c.integer("beginId", 0);
        int size = c.integer("pageSize", 20);
        JsonArray list = new JsonArray();
        int index = 0;
        for (int[] v : u.visitors) {
            index++;
            if (index <= beginId || list.size() >= size) {
                continue;
            }
            StubState.User o = c.state.user(v[0]);
            if (o == null) {
                continue;
            }
            list.add(Json.obj("id", index, "customerId", String.valueOf(o.id), "nickName", c.state.shownName(o, c.user),
                    "photo", o.headUrl, "sex", String.valueOf(o.sex), "birthday", o.birthdayTime(), "date", String.valueOf(v[2] * 1000L),
                    "vipInfoVO", c.state.vipInfo(o)));
        }
        return Json.obj("lastPageType", list.size() == 0 ? 1 : 2, "list", list);
    }
}
