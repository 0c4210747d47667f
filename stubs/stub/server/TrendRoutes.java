/*
 * Part of the backend stand-in (stub.server.StubServer): the trend ("dynamic") endpoints of
 * app/api/ApiService.java (posting, the feeds, detail, likes, comments, gifts on a trend, deletion,
 * topics, hot lists, notice counters).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class TrendRoutes {
    private TrendRoutes() {
    }

    static void register(StubServer s) {
        s.route("dynamic/v3/save", TrendRoutes::save);
        s.route("dynamic/saveable", c -> {
            c.me();
            return null;
        });
        s.route("dynamic/v2/list/all", c -> feed(c, t -> c.integer("cityQueryType", 0) != 1 || !c.has("city")
                || c.str("city").equals(t.city)));
        s.route("dynamic/v2/list/own", c -> {
            int owner = c.has("customerId") ? c.target("customerId").id : c.me().id;
            return feed(c, t -> t.customerId == owner);
        });
        s.route("dynamic/voice/list", c -> feed(c, t -> t.type == 2));
        s.route("dynamic/topic/dynamic/list", c -> feed(c, t -> t.topicId == c.integer("topicId", -2)));
        s.route("dynamic/keyword/list/all", c -> feed(c, t -> t.keyWord.equals(c.str("keyWord"))
                || String.valueOf(c.integer("keyWordId", -2)).equals(t.keyWord)));
        s.route("dynamic/v2/list/like", c -> feed(c, t -> t.likes.contains(c.me().id)));
        s.route("dynamic/v3/detail", TrendRoutes::detail);
        s.route("dynamic/like", c -> {
            StubState.User me = c.me();
            StubState.Trend t = trend(c);
            if (!t.likes.remove(me.id)) {
                t.likes.add(me.id);
                c.state.addNews(t, me, 2, "");
            }
            JsonArray likers = new JsonArray();
            for (int id : t.likes) {
                StubState.User u = c.state.user(id);
                if (u != null) {
                    likers.add(Json.obj("age", u.age(), "chatTheme", "", "customerId", u.id, "nickName", u.nickName,
                            "photo", u.headUrl, "sex", u.sex));
                }
            }
            return Json.obj("customerInfoDtoLike", likers, "likeCountCount", t.likes.size());
        });
        s.route("dynamic/like/list", c -> {
            StubState.Trend t = trend(c);
            return Json.obj("dynamicLikeItemList", likeItems(c, t, c.integer("beginId", 0), c.integer("pageSize", 20)));
        });
        s.route("dynamic/v3/review/save", TrendRoutes::saveReview);
        s.route("dynamic/v2/review/list", c -> {
            StubState.Trend t = trend(c);
            int beginId = c.integer("beginId", 0);
            int size = c.integer("pageSize", 20);
            JsonArray list = new JsonArray();
            for (StubState.Review r : t.reviews) {
                if (r.id > beginId && list.size() < size) {
                    list.add(review(c, r));
                }
            }
            return Json.obj("dynamicReviewDtos", list);
        });
        s.route("dynamic/v2/gift/save", c -> {
            StubState.User me = c.me();
            StubState.Trend t = trend(c);
            StubState.User owner = c.state.user(t.customerId);
            StubState.GiftRecord r = c.state.sendGift(me, owner, c.required("giftId"));
            r.dynamicId = t.id;
            t.giftCount++;
            c.state.addNews(t, me, 3, c.state.gift(r.giftId).get("giftName").getAsString());
            return null;
        });
        s.route("dynamic/gift/list", c -> Json.obj("dynamicGiftResList",
                giftItems(c, trend(c), c.integer("beginId", 0), c.integer("pageSize", 20))));
        s.route("dynamic/delete", c -> {
            StubState.User me = c.me();
            StubState.Trend t = trend(c);
            if (t.customerId != me.id) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能删除自己的动态");
            }
            c.state.trends.remove(t.id);
            return null;
        });
        s.route("dynamic/pageview/add", c -> {
            JsonElement ids = c.element("dynamicIds");
            String text = ids == null ? "" : (ids.isJsonPrimitive() ? ids.getAsString() : ids.toString());
            for (String id : text.replaceAll("[\\[\\]\\s]", "").split(",")) {
                StubState.Trend t = c.state.trends.get(RelationRoutes.parse(id));
                if (t != null) {
                    t.pageViews++;
                }
            }
            return Json.obj("result", true);
        });
        s.route("dynamic/share", c -> {
            StubState.Trend t = trend(c);
            return Json.obj("url", c.baseUrl + "web/dynamic/" + t.id);
        });
        s.route("dynamic/share/success", c -> {
            trend(c).shares++;
            return null;
        });
        s.route("dynamic/hot/list", c -> hot(c, t -> true));
        s.route("dynamic/hot/voice/list", c -> hot(c, t -> t.type == 2));
        s.route("dynamic/hot/topic/list", c -> hot(c, t -> t.topicId == c.integer("topicId", -2)));
        s.route("dynamic/hot/keyword/list", c -> hot(c, t -> String.valueOf(c.integer("keyWordId", -2)).equals(t.keyWord)));
        s.route("dynamic/topic/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.seed.getAsJsonArray("topics")) {
                list.add(topic(c, e.getAsJsonObject()));
            }
            // every seeded topic is a recommended one (recommendStatus), so no other topics follow
            return Json.obj("recommendTopicList", list, "topicList", new JsonArray());
        });
        s.route("dynamic/topic/detail", c -> {
            for (JsonElement e : c.state.seed.getAsJsonArray("topics")) {
                if (e.getAsJsonObject().get("topicId").getAsInt() == c.integer("id", -1)) {
                    JsonObject o = topic(c, e.getAsJsonObject());
                    o.addProperty("bannerImageUrl", "");
                    o.addProperty("bannerTitle", "");
                    o.addProperty("topicStatus", "1");
                    return o;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "话题不存在");
        });
        s.route("dynamic/topic/home/recommend", TrendRoutes::topicRecommend);
        s.route("dynamic/topic/dynamic/recommend", TrendRoutes::topicRecommend);
        s.route("dynamic/news/number", c -> Json.obj("newsNumber", TrendExtraRoutes.unreadNews(c)));
        s.route("dynamic/notice/borad", TrendRoutes::noticeBoard);
    }

    /**
     * The latest gift on a trend, shown on the board: data is the notice with the two customer ids,
     * which TrendDetailActivity replaces by their remarks or nicknames. Before any such gift there
     * is no notice (an error answer: the board polls again).
     */
    private static Object noticeBoard(Call c) {
        for (int i = c.state.giftRecords.size() - 1; i >= 0; i--) {
            StubState.GiftRecord r = c.state.giftRecords.get(i);
            StubState.User from = c.state.user(r.from);
            StubState.User to = c.state.user(r.to);
            if (r.dynamicId > 0 && from != null && to != null) {
                return Json.obj("fromCustomerId", String.valueOf(from.id), "fromCustomerNickname", from.nickName,
                        "toCustomerId", String.valueOf(to.id), "toCustomerNickname", to.nickName,
                        "data", from.id + " 送给 " + to.id + " 一个" + c.state.gift(r.giftId).get("giftName").getAsString(),
                        "dynamicId", r.dynamicId, "giftPrice", r.price, "priceLimitToShow", 1);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "暂无礼物公告");
    }

    private static StubState.Trend trend(Call c) {
        StubState.Trend t = c.state.trends.get(c.integer("dynamicId", -1));
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "动态不存在");
        }
        return t;
    }

    private static Object save(Call c) {
        StubState.User me = c.me();
        StubState.Trend t = new StubState.Trend();
        t.id = c.state.newId();
        t.customerId = me.id;
        t.type = c.integer("dynamicType", 1);
        t.text = c.str("dynamicText");
        t.topicId = c.integer("topicId", -1);
        t.keyWord = c.str("dynamicKeyWord");
        t.voiceUrl = c.str("voiceUrl");
        t.voiceTime = c.integer("voiceTime", 0);
        JsonElement img = c.element("imgUrl");
        if (img != null && img.isJsonObject() && img.getAsJsonObject().get("urls") != null) {
            for (JsonElement photo : img.getAsJsonObject().getAsJsonArray("urls")) {
                JsonObject p = photo.getAsJsonObject();
                if (p.has("url") && !p.get("url").isJsonNull()) {
                    t.imgUrls.add(p.get("url").getAsString());
                }
            }
        }
        JsonElement address = c.element("address");
        if (address != null && address.isJsonObject()) {
            JsonObject a = address.getAsJsonObject();
            t.city = a.has("city") ? a.get("city").getAsString() : "";
            t.province = a.has("province") ? a.get("province").getAsString() : "";
        }
        if (t.text.trim().isEmpty() && t.imgUrls.isEmpty() && t.voiceUrl.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "动态内容不能为空");
        }
        c.state.trends.put(t.id, t);
        return null;
    }

    /** A feed page, newest first, after the beginId cursor (0 = from the top). */
    private static Object feed(Call c, Predicate<StubState.Trend> filter) {
        StubState.User me = c.me();
        List<StubState.Trend> all = new ArrayList<>();
        for (StubState.Trend t : c.state.trends.values()) {
            StubState.User owner = c.state.user(t.customerId);
            if (owner != null && !me.blacks.contains(owner.id) && !owner.blacks.contains(me.id) && filter.test(t)) {
                all.add(t);
            }
        }
        Collections.reverse(all);
        int beginId = c.integer("beginId", 0);
        int size = c.integer("pageSize", 20);
        JsonArray page = new JsonArray();
        for (StubState.Trend t : all) {
            if ((beginId <= 0 || t.id < beginId) && page.size() < size) {
                page.add(entity(c, t));
            }
        }
        return Json.obj("mustCityQueryStatus", 0, "lastPageType", page.size() == 0 ? 1 : 2, "dynamics", page,
                "totalSize", all.size());
    }

    private static JsonObject entity(Call c, StubState.Trend t) {
        StubState.User me = c.me();
        StubState.User owner = c.state.user(t.customerId);
        JsonArray reviews = new JsonArray();
        for (StubState.Review r : t.reviews) {
            if (reviews.size() < 3) {
                reviews.add(review(c, r));
            }
        }
        return Json.obj("dynamicId", t.id, "dynamicType", t.type, "dynamicText", t.text,
                "imgUrl", Json.imgUrls(t.imgUrls), "voiceUrl", t.voiceUrl, "voiceTime", t.voiceTime,
                "topicId", t.topicId, "topicTitle", topicTitle(c, t.topicId), "keyWord", t.keyWord,
                "address", Json.obj("city", t.city, "province", t.province),
                "createdDate", String.valueOf(t.created), "showTime", StubState.date(t.created),
                "likeCount", t.likes.size(), "likeMySelf", t.likes.contains(me.id),
                "followMySelf", me.follows.contains(owner.id), "reviewCount", t.reviews.size(),
                "shareCount", t.shares, "giftCount", t.giftCount, "pageViewCount", t.pageViews,
                "listenVoiceCount", TrendExtraRoutes.listens(c, t).size(), "dynamicReviews", reviews, "dynamicStatus", 1, "dynamicStatusText", "",
                "customerInfoDto", c.state.customerInfo(owner, me), "voiceBackgroudImageUrl", "");
    }

    private static Object detail(Call c) {
        StubState.Trend t = trend(c);
        JsonObject o = entity(c, t);
        JsonArray reviews = new JsonArray();
        for (StubState.Review r : t.reviews) {
            reviews.add(review(c, r));
        }
        o.add("dynamicReviews", reviews);
        o.add("dynamicLikeItems", likeItems(c, t, 0, 20));
        o.add("dynamicGifts", giftItems(c, t, 0, 20));
        o.add("dynamicVoiceListenList", TrendExtraRoutes.listeners(c, t, 0, 20));
        o.addProperty("lastModifiedDate", StubState.date(t.created));
        t.pageViews++;
        return o;
    }

    private static Object saveReview(Call c) {
        StubState.User me = c.me();
        StubState.Trend t = trend(c);
        StubState.User owner = c.state.user(t.customerId);
        if (owner != null && owner.blacks.contains(me.id)) {
            throw new ApiError(ApiError.PULLED_BLACK, "对方已将你拉黑");
        }
        StubState.Review r = new StubState.Review();
        r.id = c.state.newId();
        r.dynamicId = t.id;
        r.customerId = me.id;
        r.parentId = c.integer("parentId", 0);
        r.type = c.integer("reviewType", 1);
        r.text = c.str("reviewText");
        r.voiceUrl = c.str("reviewVoiceUrl");
        r.voiceTime = c.integer("reviewVoiceTime", 0);
        int replyTo = c.integer("reviewId", 0);
        for (StubState.Review other : t.reviews) {
            if (other.id == replyTo) {
                r.replyTo = other.customerId;
            }
        }
        if (r.text.trim().isEmpty() && r.voiceUrl.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "评论内容不能为空");
        }
        t.reviews.add(r);
        c.state.addNews(t, me, 1, r.text);
        return null;
    }

    private static JsonObject review(Call c, StubState.Review r) {
        StubState.User u = c.state.user(r.customerId);
        StubState.User to = c.state.user(r.replyTo);
        JsonObject o = Json.obj("createdDate", String.valueOf(r.created), "lastModifiedDate", StubState.date(r.created),
                "reviewText", r.text, "reviewVoiceUrl", r.voiceUrl, "reviewVoiceTime", r.voiceTime, "position", 0,
                "dynamicId", r.dynamicId, "parentId", r.parentId, "reviewId", r.id, "reviewType", r.type,
                "customerInfo", u == null ? null : c.state.customerInfo(u, c.user));
        if (to != null) {
            o.add("interactiveCustomerInfo", c.state.customerInfo(to, c.user));
        }
        return o;
    }

    /** The likes oldest first, a page after the beginId cursor; the id is the like's position. */
    private static JsonArray likeItems(Call c, StubState.Trend t, int beginId, int size) {
        JsonArray a = new JsonArray();
        int id = 0;
        for (int customerId : t.likes) {
            StubState.User u = c.state.user(customerId);
            if (u != null && ++id > beginId && a.size() < size) {
                a.add(Json.obj("dynamicLikeId", id, "createdDate", String.valueOf(t.created), "lastModifiedDate", "",
                        "customerInfoDtoLike", c.state.customerInfo(u, c.user)));
            }
        }
        return a;
    }

    /** The gifts on the trend oldest first, a page after the beginId cursor. */
    private static JsonArray giftItems(Call c, StubState.Trend t, int beginId, int size) {
        JsonArray a = new JsonArray();
        for (StubState.GiftRecord r : c.state.giftRecords) {
            StubState.User u = c.state.user(r.from);
            if (r.dynamicId == t.id && u != null && r.id > beginId && a.size() < size) {
                JsonObject g = c.state.gift(r.giftId);
                a.add(Json.obj("dynamicGiftId", r.id, "giftTradeId", r.id, "createdDate", String.valueOf(r.time),
                        "lastModifiedDate", StubState.date(r.time), "customerInfo", c.state.customerInfo(u, c.user),
                        "giftItem", Json.obj("giftId", Integer.parseInt(r.giftId), "giftImage", g.get("giftUrl"),
                                "giftName", g.get("giftName"), "giftPrice", g.get("giftPrice").getAsInt())));
            }
        }
        return a;
    }

    private static Object hot(Call c, Predicate<StubState.Trend> filter) {
        List<StubState.Trend> all = new ArrayList<>();
        for (StubState.Trend t : c.state.trends.values()) {
            if (filter.test(t)) {
                all.add(t);
            }
        }
        all.sort((a, b) -> (b.likes.size() + b.reviews.size()) - (a.likes.size() + a.reviews.size()));
        JsonArray list = new JsonArray();
        for (StubState.Trend t : all) {
            list.add(Json.obj("dynamicId", t.id, "dynamicType", t.type,
                    "photo", t.imgUrls.isEmpty() ? c.state.user(t.customerId).headUrl : t.imgUrls.get(0)));
        }
        return Json.obj("dynamicHotList", list);
    }

    private static String topicTitle(Call c, int topicId) {
        for (JsonElement e : c.state.seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("topicId").getAsInt() == topicId) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    private static JsonObject topic(Call c, JsonObject t) {
        int id = t.get("topicId").getAsInt();
        int count = 0;
        for (StubState.Trend d : c.state.trends.values()) {
            if (d.topicId == id) {
                count++;
            }
        }
        return Json.obj("id", id, "imgUrl", t.get("imgUrl"), "title", t.get("title"), "about", t.get("about"),
                "pageViewNum", "0", "joinNum", String.valueOf(count), "contentNum", String.valueOf(count),
                "recommendStatus", true, "labelUrl", "", "labelUrl1", "");
    }

    private static Object topicRecommend(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state.seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            list.add(Json.obj("topicId", t.get("topicId"), "imgUrl", t.get("imgUrl"), "title", t.get("title"),
                    "about", t.get("about"), "slogan", t.get("slogan"), "label", "", "labelUrl", ""));
        }
        return Json.obj("list", list);
    }
}
