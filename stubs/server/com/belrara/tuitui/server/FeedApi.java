// Replacement of the app's backend for tests and the start command: endpoints of the home feed and its posts.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.Circle;
import com.belrara.tuitui.server.Store.User;
import com.belrara.tuitui.server.TestServer.ApiError;
import com.belrara.tuitui.server.TestServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FeedApi implements Api.Module {
    /** What a post carries besides its video: an easter egg, a red packet (type 8) or a link out. */
    static class Extra {
        long eggId, redId;
        String eggTheme, eggContent, redWish, outUrl, outTitle;
        int eggCoin, eggPics, redCoins, redCount;
        final Set<Long> eggOpened = new LinkedHashSet<>();
        final Map<Long, Integer> redGot = new LinkedHashMap<>();
        final Map<Long, Long> redTime = new LinkedHashMap<>();
    }

    static final int RED_BAG_MIN = 10, RED_BAG_MAX = 100;

    private final Store st;
    final Map<Long, Extra> extras = new LinkedHashMap<>();     // circle_id -> extra
    final Map<Long, Integer> redBagCoins = new LinkedHashMap<>(); // uid -> coins of an own red packet still to send
    final Map<Long, Integer> eggCoupons = new LinkedHashMap<>();  // uid -> egg coupons
    final List<String[]> outLinks = new ArrayList<>();           // {uid, url} opened from posts

    FeedApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            case "article/circleDetail": return detail(r);
            case "article/getEggCoupons": return new JSONObject().put("coupons_num", eggCoupons.getOrDefault(r.me.uid, 0));
            case "article/lookEasterEgg": return openEgg(r);
            case "article/getRedBagDetail":
                return new JSONObject().put("coin", redBagCoins.getOrDefault(r.me.uid, 0)).put("min", RED_BAG_MIN).put("max", RED_BAG_MAX);
            case "article/outLineRecord": outLinks.add(new String[]{"" + r.me.uid, r.s("url")}); return null;
            case "group/redpacketStatus": case "group/openRedpacket": case "group/redpacketList":
                Map.Entry<Circle, Extra> bag = redBag(r.l("red_id"));
                if (bag == null) return Api.NOT_MINE;
                if (r.path.equals("group/redpacketStatus")) return new JSONObject().put("status", redStatus(bag.getValue(), r.me)).put("desc", redDesc(bag.getValue(), r.me));
                return r.path.equals("group/openRedpacket") ? openRedBag(bag.getValue(), r.me) : redList(bag.getValue(), r.me);
            default: return Api.NOT_MINE;
        }
    }

    private Circle circle(long id) throws ApiError {
        Circle c = st.circles.get(id);
        if (c == null || c.deleted) throw new ApiError(-1, "该内容已删除");
        return c;
    }

    /** A post as its detail page reads it; a deep link may name it by aid alone. */
    private Object detail(Req r) throws Exception {
        Circle c = circle(r.l("circleId") > 0 ? r.l("circleId") : r.l("aid"));
        JSONObject o = st.circle(c, r.me);
        Extra x = extras.get(c.id);
        if (x == null) return o;
        if (x.eggId > 0) {
            o.put("egg_exist", 1).put("egg_is_look", c.uid == r.me.uid || x.eggOpened.contains(r.me.uid) ? 1 : 0)
                    .put("egg_list", new JSONObject().put("egg_id", x.eggId).put("egg_theme", x.eggTheme)
                            .put("egg_content", x.eggContent).put("egg_coin", x.eggCoin).put("egg_article_imgs", eggPics(x)));
        }
        if (x.redId > 0) {
            User owner = st.users.get(c.uid);
            o.put("type", 8).put("red_id", "" + x.redId).put("red_bag_status", redStatus(x, r.me))
                    .put("rec_bag_status_desc", redDesc(x, r.me)).put("red_bag_desc", x.redWish)
                    .put("red_bag_owner", owner.nickname).put("red_bag_owner_pic", st.url(owner.pic));
        }
        if (x.outUrl != null) o.put("out_url", x.outUrl).put("out_url_content", x.outTitle);
        return o;
    }

    /** The egg's pictures, in the shape of article_imgs. */
    private JSONArray eggPics(Extra x) throws Exception {
        JSONArray imgs = new JSONArray();
        for (int i = 1; i <= x.eggPics; i++) {
            String u = st.url("img/egg/" + x.eggId + "_" + i + ".png");
            imgs.put(new JSONObject().put("url", u).put("thumb_url", u).put("show_url", u)
                    .put("size", new JSONObject().put("w", 300).put("h", 300).put("f", "png")));
        }
        return imgs;
    }

    /** egg_coupons 0 pays the egg's coins to its author; 1 spends one egg coupon. */
    private Object openEgg(Req r) throws Exception {
        Map.Entry<Circle, Extra> found = null;
        for (Map.Entry<Long, Extra> e : extras.entrySet()) {
            if (e.getValue().eggId == r.l("egg_id")) found = new java.util.AbstractMap.SimpleEntry<>(circle(e.getKey()), e.getValue());
        }
        if (found == null) throw new ApiError(-1, "彩蛋不存在");
        Extra x = found.getValue();
        User me = r.me, author = st.users.get(found.getKey().uid);
        if (x.eggOpened.contains(me.uid) || author == me) return null;
        if (r.i("egg_coupons") == 1) {
            int n = eggCoupons.getOrDefault(me.uid, 0);
            if (n <= 0) throw new ApiError(-1, "没有可用的开蛋券");
            eggCoupons.put(me.uid, n - 1);
        } else if (x.eggCoin > 0) {
            if (me.coins < x.eggCoin) throw new ApiError(-1, "金币不足");
            me.coins -= x.eggCoin;
            author.coins += x.eggCoin;
        }
        x.eggOpened.add(me.uid);
        st.event(author.uid, me.uid, 8, found.getKey().id, "打开了你的彩蛋");
        return null;
    }

    private Map.Entry<Circle, Extra> redBag(long redId) {
        for (Map.Entry<Long, Extra> e : extras.entrySet()) {
            Circle c = st.circles.get(e.getKey());
            if (redId > 0 && e.getValue().redId == redId && c != null && !c.deleted) return new java.util.AbstractMap.SimpleEntry<>(c, e.getValue());
        }
        return null;
    }

    /** 4: I can open it; 3: I opened it; 2: all taken. */
    private static int redStatus(Extra x, User me) {
        return x.redGot.containsKey(me.uid) ? 3 : x.redGot.size() >= x.redCount ? 2 : 4;
    }

    private static String redDesc(Extra x, User me) {
        Integer mine = x.redGot.get(me.uid);
        return mine != null ? "已领取" + mine + "金币" : x.redGot.size() >= x.redCount ? "红包已抢完" : x.redWish;
    }

    /** The last opener takes what is left; the others an even share. */
    private Object openRedBag(Extra x, User me) throws Exception {
        if (x.redGot.containsKey(me.uid)) throw new ApiError(-3, redDesc(x, me));
        if (x.redGot.size() >= x.redCount) throw new ApiError(-4, "红包已抢完");
        int taken = 0;
        for (int c : x.redGot.values()) taken += c;
        int coin = x.redGot.size() == x.redCount - 1 ? x.redCoins - taken : x.redCoins / x.redCount;
        x.redGot.put(me.uid, coin);
        x.redTime.put(me.uid, st.now());
        me.coins += coin;
        return new JSONObject().put("coin", coin).put("desc", redDesc(x, me));
    }

    private Object redList(Extra x, User me) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, Integer> e : x.redGot.entrySet()) {
            User u = st.users.get(e.getKey());
            list.put(new JSONObject().put("nickname", u.nickname).put("pic", st.url(u.pic)).put("coin", "" + e.getValue())
                    .put("show_time", Store.showTime(x.redTime.get(e.getKey()))));
        }
        Integer mine = x.redGot.get(me.uid);
        return new JSONObject().put("status", x.redGot.size() >= x.redCount ? 2 : 1).put("coin", mine == null ? 0 : mine).put("list", list);
    }

    Extra extra(long circleId) {
        return extras.computeIfAbsent(circleId, k -> new Extra());
    }
}
