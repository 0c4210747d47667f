/*
 * Part of the backend stand-in (stub.server.StubServer): the trend endpoints of
 * app/api/ApiService.java beyond posting and reading (background music for voice trends, keyword
 * search and hot keywords, paid listening to voice trends and its listeners, the notices about
 * one's own trends, the latest gift on a trend, shown for showTime milliseconds).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrendExtraRoutes {
    private TrendExtraRoutes() {
    }

    static void register(StubServer s) {
        s.route("dynamic/background", c -> {
            String type = c.str("musicType");
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seedList("music")) {
                JsonObject m = e.getAsJsonObject();
                if (type.isEmpty() || type.equals(m.get("musicType").getAsString())) {
                    list.add(Json.obj("musicUrl", c.baseUrl + m.get("musicUrl").getAsString(),
                            "musicName", m.get("musicName"), "musicLocal", "",
                            "musicType", m.get("musicType"), "imgUrl", m.get("imgUrl"), "musicTime", m.get("musicTime"),
                            "sortId", list.size() + 1));
                }
            }
            return Json.obj("backgroundMusicList", list);
        });
        s.route("dynamic/keyWord/search/list", c -> {
            String key = c.str("keyWord").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject k : keywords(c, null)) {
                if (!key.isEmpty() && k.get("keyWord").getAsString().contains(key)) {
                    found.add(k);
                }
            }
            return Json.arr(HomeRoutes.page(c, found));
        });
        s.route("dynamic/keyWord/text/hot/list", c -> Json.arr(keywords(c, "text")));
        s.route("dynamic/keyWord/voice/hot/list", c -> Json.arr(keywords(c, "voice")));

        s.route("dynamic/voice/listen/history", c -> {
            StubState.User me = c.me();
            StubState.Trend t = voiceTrend(c);
            boolean paid = t.customerId == me.id || listens(c, t).containsKey(me.id);
            return Json.obj("result", paid ? 1 : 2);
        });
        s.route("dynamic/voice/listen", TrendExtraRoutes::listen);
        s.route("dynamic/voiceListen/list", c -> {
            StubState.Trend t = voiceTrend(c);
            int beginId = c.integer("beginId", 0);
            int size = c.integer("pageSize", 20);
            return Json.obj("dynamicVoiceListenList", listeners(c, t, beginId, size));
        });

        s.route("dynamic/news/list", TrendExtraRoutes::newsList);
        s.route("dynamic/notice/gift", c -> {
            c.me();
            for (int i = c.state.giftRecords.size() - 1; i >= 0; i--) {
                StubState.GiftRecord r = c.state.giftRecords.get(i);
                StubState.User from = c.state.user(r.from);
                StubState.User to = c.state.user(r.to);
                if (r.dynamicId > 0 && from != null && to != null) {
                    JsonObject g = c.state.gift(r.giftId);
                    return Json.obj("dynamicId", r.dynamicId, "giftId", Integer.parseInt(r.giftId),
                            "giftImage", g.get("giftUrl"), "giftName", g.get("giftName"), "giftTradeId", r.id,
                            "fromCustomerId", String.valueOf(from.id), "fromCustomerNickname", from.nickName,
                            "showTime", 5000, "toCustomerId", String.valueOf(to.id), "toCustomerNickname", to.nickName);
                }
            }
            // no gift on a trend yet: nothing to show (an error answer: the detail screen polls again)
            throw new ApiError(ApiError.NOT_FOUND, "暂无礼物");
        });
    }

    /** The seed's keywords (of a kind, or all), with their trend counts, most used first. */
    private static List<JsonObject> keywords(Call c, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.state.seedList("keywords")) {
            JsonObject k = e.getAsJsonObject();
            if (kind != null && !kind.equals(k.get("type").getAsString())) {
                continue;
            }
            String id = k.get("id").getAsString();
            String word = k.get("keyWord").getAsString();
            int count = 0;
            for (StubState.Trend t : c.state.trends.values()) {
                if (t.keyWord.equals(id) || t.keyWord.equals(word)) {
                    count++;
                }
            }
            list.add(Json.obj("keyWord", word, "contentNumber", count, "dynamicKeyWordId", k.get("id").getAsInt()));
        }
        list.sort((a, b) -> b.get("contentNumber").getAsInt() - a.get("contentNumber").getAsInt());
        return list;
    }

    private static StubState.Trend voiceTrend(Call c) {
        StubState.Trend t = c.state.trends.get(c.integer("dynamicId", -1));
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "动态不存在");
        }
        if (t.voiceUrl.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "该动态没有语音");
        }
        return t;
    }

    static Map<Integer, Long> listens(Call c, StubState.Trend t) {
        return c.state.voiceListens.computeIfAbsent(t.id, k -> new LinkedHashMap<>());
    }

    /** Pays the poster the seed's listening price once (5001 when the balance is too low). */
    private static Object listen(Call c) {
        StubState.User me = c.me();
        StubState.Trend t = voiceTrend(c);
        Map<Integer, Long> listens = listens(c, t);
        if (t.customerId == me.id || listens.containsKey(me.id)) {
            return Json.obj("result", 1);
        }
        StubState.User owner = c.state.user(t.customerId);
        if (owner != null && owner.blacks.contains(me.id)) {
            throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
        }
        long price = c.state.seedConfig("voiceListen").get("price").getAsLong();
        if (me.rechargeBal < price) {
            throw new ApiError(ApiError.BALANCE_TOO_LOW, "余额不足，请充值");
        }
        me.rechargeBal -= price;
        if (owner != null) {
            owner.gainsBal += price;
        }
        c.state.addBill(me, -price, 5, "收听语音动态", "listen-" + t.id);
        listens.put(me.id, System.currentTimeMillis());
        c.state.addNews(t, me, 4, "");
        return Json.obj("result", 1);
    }

    /** TrendDetailData.DynamicListenItemsEntity list, newest first; the id is the listen's position. */
    static JsonArray listeners(Call c, StubState.Trend t, int beginId, int size) {
        List<Map.Entry<Integer, Long>> rows = new ArrayList<>(listens(c, t).entrySet());
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            int id = i + 1;
            StubState.User u = c.state.user(rows.get(i).getKey());
            if (u != null && (beginId <= 0 || id < beginId) && list.size() < size) {
                list.add(Json.obj("customerInfo", c.state.customerInfo(u, c.user), "dynamicVoiceListId", id,
                        "listenTime", String.valueOf(rows.get(i).getValue())));
            }
        }
        return list;
    }

    /** The notices about the caller's trends, newest first; reading them clears the new-count. */
    private static Object newsList(Call c) {
        StubState.User me = c.me();
        int beginId = c.integer("beginId", 0);
        int size = Math.max(1, c.integer("pageSize", 20));
        JsonArray list = new JsonArray();
        int last = 0;
        boolean more = false;
        for (int i = c.state.news.size() - 1; i >= 0; i--) {
            StubState.News n = c.state.news.get(i);
            StubState.Trend t = c.state.trends.get(n.dynamicId);
            StubState.User from = c.state.user(n.from);
            if (n.owner != me.id || t == null || from == null || (beginId > 0 && n.id >= beginId)) {
                continue;
            }
            if (list.size() == size) {
                more = true;
                break;
            }
            me.newsReadId = Math.max(me.newsReadId, n.id);
            list.add(Json.obj("photo", from.headUrl, "nickName", c.state.shownName(from, me),
                    "customerId", String.valueOf(from.id), "reviewContent", n.text, "reviewTime", String.valueOf(n.time),
                    "dynamicId", t.id, "dynamicType", t.type, "dynamicImage", t.imgUrls.isEmpty() ? "" : t.imgUrls.get(0),
                    "dynamicOperateType", n.type, "voiceBackgroudImageUrl", ""));
            last = n.id;
        }
        return Json.obj("dynamicNewsItemDtoList", list, "lastPageType", more ? 2 : 1, "beginId", last);
    }

    /** Notices about the user's trends newer than the last one read. */
    static int unreadNews(Call c) {
        StubState.User me = c.me();
        int n = 0;
        for (StubState.News news : c.state.news) {
            if (news.owner == me.id && news.id > me.newsReadId) {
                n++;
            }
        }
        return n;
    }
}
