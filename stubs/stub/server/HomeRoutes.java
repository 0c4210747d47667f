/*
 * Part of the backend stand-in (stub.server.StubServer): the home and discovery endpoints of
 * app/api/ApiService.java (home lists by tab, channel lists, recommended anchors, banners, ranking
 * banner and ranking lists, home permission, search, same-city males, nearby people).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("homePage/getHome/follow", c -> homeList(c, u -> c.me().follows.contains(u.id), null));
        s.route("homePage/getHome/v2/recommend", c -> homeList(c, u -> u.sex != c.me().sex && inFilter(c, u), null));
        s.route("homePage/getHome/v2/active", c -> homeList(c, u -> u.online && inFilter(c, u), null));
        s.route("homePage/getHome/v2/new", c -> homeList(c, u -> inFilter(c, u),
                Comparator.comparingInt((StubState.User u) -> u.id).reversed()));
        s.route("homePage/getHome/v2/sameCity", c -> homeList(c, u -> inFilter(c, u)
                && (!c.has("cityName") || c.str("cityName").equals(u.city)), null));
        s.route("app/getRandomCustomer/v3", c -> homeList(c, u -> u.sex != c.me().sex && !c.me().follows.contains(u.id), null));
        s.route("channel/newList", c -> homeList(c, u -> u.certified, Comparator.comparingInt((StubState.User u) -> u.id).reversed()));
        s.route("channel/recommendList", c -> homeList(c, u -> u.certified, null));
        s.route("channel/activeList", c -> homeList(c, u -> u.certified && u.online, null));
        s.route("homePage/v2/customerHomePermissionDto", c -> {
            StubState.User me = c.me();
            return Json.obj("ableToViewMaleList", me.sex == 0, "ableToViewChannelAnchorList", true,
                    "ableToStick", me.certified, "plateType", me.sex == 0 ? 2 : 1);
        });
        s.route("app/setTop", c -> {
            StubState.User me = c.me();
            if (!me.certified) {
                throw new ApiError(ApiError.BAD_REQUEST, "认证后才能置顶");
            }
            me.stickAt = System.currentTimeMillis();
            c.message = "置顶成功";
            return null;
        });
        s.route("newHome/anchor/recommend", c -> {
            JsonArray list = new JsonArray();
            for (StubState.User u : visible(c, u -> u.certified)) {
                list.add(Json.obj("customerId", String.valueOf(u.id), "headUrl", u.headUrl,
                        "nickName", c.state.shownName(u, c.user), "currentCity", u.city,
                        "age", String.valueOf(u.age()), "vipInfoVO", c.state.vipInfo(u)));
            }
            return Json.obj("recommendAnchorList", list);
        });
        s.route("app/getBanner/adLocationType", HomeRoutes::banners);
        s.route("ranking/banner", HomeRoutes::rankingBanner);
        for (String kind : new String[]{"charm", "guard", "localTycoon", "love", "diamond", "gift"}) {
            s.route("ranking/" + kind + "/list", c -> ranking(c, kind));
        }
        s.route("customer/searchFriendsByKeywords", c -> {
            String key = c.str("keywords").trim();
            return search(c, u -> !key.isEmpty() && (u.nickName.contains(key) || String.valueOf(u.id).equals(key)));
        });
        s.route("customer/searchFriendsBySelect", c -> {
            int sex = c.integer("sex", 0);
            return search(c, u -> u.sex == sex);
        });
        s.route("customer/sameCity/male", c -> search(c, u -> u.sex == 1
                && (!c.has("currentCity") || c.str("currentCity").equals(u.city))));
        s.route("customer/nearbyList", HomeRoutes::nearby);
        // Today's follows (TodayFollowDialog): up to six certified users not yet followed, then a batch follow.
        s.route("customer/pullSixNotConcernedAnchor", c -> {
            JsonArray list = new JsonArray();
            for (StubState.User u : visible(c, u -> u.certified && !c.me().follows.contains(u.id))) {
                if (list.size() < 6) {
                    list.add(Json.obj("customerId", String.valueOf(u.id), "nickName", c.state.shownName(u, c.user),
                            "sex", String.valueOf(u.sex), "age", u.age(), "city", u.city, "photo", u.headUrl,
                            "videoCollectFees", u.videoFee));
                }
            }
            return Json.obj("nearbyList", list);
        });
        s.route("customer/batchAddFollow", c -> {
            StubState.User me = c.me();
            JsonElement ids = c.element("customerIds");
            if (ids == null || !ids.isJsonArray()) {
                throw new ApiError(ApiError.BAD_REQUEST, "customerIds required");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                StubState.User u = c.state.user(Integer.parseInt(id.getAsString()));
                if (u != null && u != me && !u.blacks.contains(me.id)) {
                    me.follows.add(u.id);
                }
            }
            return null;
        });
    }

    /** Everyone the caller may see: not the caller, not banned, no block either way. */
    static List<StubState.User> visible(Call c, Predicate<StubState.User> filter) {
        StubState.User me = c.me();
        List<StubState.User> list = new ArrayList<>();
        for (StubState.User u : c.state.users.values()) {
            if (u != me && u.banned == null && u.infoInitialized && !me.blacks.contains(u.id)
                    && !u.blacks.contains(me.id) && filter.test(u)) {
                list.add(u);
            }
        }
        return list;
    }

    /** The age and fee filter of the home tabs (0 or a missing bound means no bound). */
    private static boolean inFilter(Call c, StubState.User u) {
        int startAge = c.integer("startAge", 0);
        int endAge = c.integer("endAge", 0);
        int startFee = c.integer("startVideoCollectFees", 0);
        int endFee = c.integer("endVideoCollectFees", 0);
        return (startAge <= 0 || u.age() >= startAge) && (endAge <= 0 || u.age() <= endAge)
                && (startFee <= 0 || u.videoFee >= startFee) && (endFee <= 0 || u.videoFee <= endFee);
    }

    /** One page (page/pageNum from 1, pageSize) of a list. */
    static <T> List<T> page(Call c, List<T> all) {
        int page = Math.max(1, c.integer("page", c.integer("pageNum", 1)));
        int size = Math.max(1, c.integer("pageSize", c.integer("size", 20)));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Object homeList(Call c, Predicate<StubState.User> filter, Comparator<StubState.User> order) {
        List<StubState.User> all = visible(c, filter);
        if (order != null) {
            all.sort(order);
        }
        all.sort(Comparator.comparingLong((StubState.User u) -> -u.stickAt));
        List<StubState.User> page = page(c, all);
        JsonArray cards = new JsonArray();
        for (StubState.User u : page) {
            cards.add(c.state.homeCard(u, c.user));
        }
        return Json.obj("lastPageType", page.isEmpty() ? 1 : 2, "enableListView", true, "homeDataDtos", cards);
    }

    private static Object search(Call c, Predicate<StubState.User> filter) {
        JsonArray list = new JsonArray();
        for (StubState.User u : page(c, visible(c, filter))) {
            list.add(Json.obj("customerId", u.id, "nickName", c.state.shownName(u, c.user), "age", u.age(),
                    "sex", u.sex, "currentCity", u.city, "photo", u.headUrl,
                    "activeTime", String.valueOf(System.currentTimeMillis() - (u.online ? 0 : 3600_000L)),
                    "callStatus", u.online, "showStatus", true, "vipInfoVO", c.state.vipInfo(u)));
        }
        return Json.obj("searchFriendsDtos", list);
    }

    private static Object nearby(Call c) {
        String city = c.str("currentCity");
        JsonArray list = new JsonArray();
        for (StubState.User u : page(c, visible(c, u -> city.isEmpty() || city.equals(u.city)))) {
            list.add(Json.obj("customerId", String.valueOf(u.id), "sex", String.valueOf(u.sex),
                    "nickName", c.state.shownName(u, c.user), "photo", u.headUrl, "distance", "1.0km",
                    "showStatus", true, "videoCollectFees", String.valueOf(u.videoFee),
                    "age", String.valueOf(u.age()), "activeTime", u.online ? "在线" : "", "callStatus", u.online,
                    "city", u.city));
        }
        return Json.obj("nearbyList", list);
    }

    private static Object banners(Call c) {
        int location = c.integer("adLocationType", 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : c.state.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("adLocationType").getAsInt() == location) {
                items.add(Json.obj("id", b.get("id"), "imageUrl", b.get("imgUrl"), "title", b.get("title"),
                        "jumpUrl", b.get("jumpUrl"),
                        "clickEventType", b.has("clickEventType") ? b.get("clickEventType").getAsInt() : 1,
                        "localClass", b.has("localClass") ? b.get("localClass").getAsString() : "",
                        "localParams", b.has("localParams") ? b.get("localParams") : new JsonArray()));
            }
        }
        return Json.obj("bannerItems", items);
    }

    /**
     * Each user's diamonds in a ranking, the viewer among them: received gifts (charm, gift),
     * recharged diamonds (diamond) or sent gifts (tycoon); guard and love count charms instead, the
     * guard gifts sent and the love gifts received.
     */
    private static List<Object[]> scores(Call c, String kind) {
        boolean received = kind.equals("charm") || kind.equals("gift") || kind.equals("love");
        String charm = kind.equals("guard") || kind.equals("love") ? c.state.seed.get(kind + "GiftId").getAsString() : null;
        List<StubState.User> users = visible(c, u -> true);
        users.add(c.me());
        List<Object[]> list = new ArrayList<>();
        for (StubState.User u : users) {
            long sum = 0;
            if (kind.equals("diamond")) {
                for (StubState.Bill b : c.state.bills) {
                    if (b.customerId == u.id && b.type == 1) {
                        sum += b.coin; // a recharge
                    }
                }
            } else {
                for (StubState.GiftRecord r : c.state.giftRecords) {
                    if ((received ? r.to : r.from) == u.id && (charm == null || charm.equals(r.giftId))) {
                        sum += charm == null ? r.price : 1;
                    }
                }
            }
            list.add(new Object[]{u, sum});
        }
        list.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return list;
    }

    private static Object ranking(Call c, String kind) {
        JsonArray list = new JsonArray();
        int rank = 0;
        String hidden = kind.equals("guard") ? "watchPrivateStatus" : kind + "PrivateStatus";
        for (Object[] row : scores(c, kind)) {
            StubState.User u = (StubState.User) row[0];
            if (MineRoutes.privacy(u, hidden) == MineRoutes.ON) {
                continue; // the user hides from this ranking (SecrecySettingActivity)
            }
            list.add(Json.obj("birthday", u.birthdayTime(), "signature", "", "nickName", c.state.shownName(u, c.user),
                    "sex", String.valueOf(u.sex), "customerId", String.valueOf(u.id), "photo", u.headUrl,
                    "ranking", ++rank, "coin", ((Long) row[1]).doubleValue(), "vipInfoVO", c.state.vipInfo(u),
                    "age", u.age()));
        }
        StubState.User me = c.me();
        return Json.obj("customer", Json.obj("birthday", me.birthdayTime(), "nickName", me.nickName,
                "sex", String.valueOf(me.sex), "signature", "", "customerId", String.valueOf(me.id), "photo", me.headUrl,
                "ranking", 0, "coin", 0.0, "vipInfoVO", c.state.vipInfo(me)), "overlord", "", "list", list);
    }

    private static Object rankingBanner(Call c) {
        JsonArray banners = new JsonArray();
        int type = 1;
        // one banner row per ranking, types 1..6 as RankFragment.setCurrentPosition maps them:
        // tycoon (sent), gift (received), guard (sent), love (received), diamond (recharged), charm (received)
        for (String kind : new String[]{"localTycoon", "gift", "guard", "love", "diamond", "charm"}) {
            JsonArray top = new JsonArray();
            for (Object[] row : scores(c, kind)) {
                if (top.size() == 3) {
                    break;
                }
                StubState.User u = (StubState.User) row[0];
                top.add(Json.obj("customerId", u.id, "headUrl", u.headUrl));
            }
            banners.add(Json.obj("rankingType", type++, "rankingList", top));
        }
        return Json.obj("rankingBannerList", banners);
    }
}
