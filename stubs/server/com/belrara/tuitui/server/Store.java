// Replacement of the app's backend for tests and the start command: the in-memory state
// (users, sessions, posts, comments, gifts, wallet, messages), its seed data and the JSON
// shapes the app's beans read (UserInfo, ArticleInfo, CmtlistInfo, ...).
package com.belrara.tuitui.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the whole backend state in memory: users, posts (circles), comments, gifts, system
 * messages and the login, device and push maps. Every record id comes from one counter in nextId,
 * and now() returns strictly increasing milliseconds, so no two records share a time. seed()
 * builds users 10001 to 10003 (uid is 10000 plus the count so far plus one), their friendships,
 * four posts with likes, comments and matching events, gifts 1 to 4 and two messages for everyone.
 * user() and circle() render records as JSON for a viewer: mobile and coins go only to oneself,
 * friend and star flags and distance only to others. A repost shows its source's text, media and
 * repost count, but its own likes and its last three live comments.
 */
class Store {

    static class User {
        long uid;
        String mobile = "", nickname, pic, bgPic, detail = "", birthday = "", unionid, wxName = "", wxPic = "";
        String aliAccount = "", aliName = "", inviteCode, ryToken, encrypt, signSecret;
        boolean oldWxApp;                                  // WeChat bound through the older WeChat app
        final Set<String> devices = new LinkedHashSet<>(); // imeis the user has verified
        int sex, coins, pushStatus = 1, lastWithdrawType;
        boolean phoneCheck;                                // withdrawals wait for an SMS check (source 4)
        long balanceFen, incomeFen, withdrawnFen, regTime, noticeReadTime, eventsReadId;
        Double lon, lat;
        final Set<Long> friends = new LinkedHashSet<>();   // users I added (感兴趣)
        final Set<Long> stars = new LinkedHashSet<>();     // friends I starred
        final Set<Long> blacks = new LinkedHashSet<>();    // my blacklist
        final Set<Long> hideFeedOf = new LinkedHashSet<>(); // 不看Ta推推
        final List<Flow> flows = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        final List<Long> withdrawTimes = new ArrayList<>();
    }

    static class Circle {
        long id, uid, time;
        int type = 5;
        String content = "", video = "", cover = "", relayRemark;
        int w = 720, h = 1280, seconds = 15, shares;       // shares: outside shares recorded by article/rec
        Double lon, lat;
        Circle relayOf;
        boolean deleted;
        final List<String> imgs = new ArrayList<>();       // a picture post's pictures (img/ paths), w by h each
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<long[]> gifts = new ArrayList<>();      // {fromUid, giftId}
        final Set<Long> hiddenFor = new LinkedHashSet<>();
    }

    static class Comment {
        long id, circleId, uid, pid, puid, time;
        String contents;
        boolean deleted;
    }

    static class Gift {
        long id, owner;          // owner 0: a system gift
        String name, img;
        int coin, order;
        boolean deleted;
    }

    static class Flow {
        String type, money, instruction;
        long time;
    }

    /** An interaction message for the receiver: 1 comment, 7 like, 8 egg opened, 10 gift (giftId). */
    static class Event {
        long id, fromUid, circleId, time, giftId;
        int type;
        String content;
    }

    static class SysMsg {
        long id, time, uid;      // uid 0: for everyone
        int type;                // 1 notice (通知), 2 announcement (公告)
        String title, content;
    }

    String base = "";
    private long seq = 100, lastTime;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Circle> circles = new LinkedHashMap<>();
    final Map<Long, Gift> gifts = new LinkedHashMap<>();
    final List<SysMsg> sysMsgs = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();   // {uid, oid, circle_id, type, reason}
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();    // access_token -> expiry (s)
    final Map<String, long[]> sessions = new HashMap<>(); // sid -> {uid, expiry (s)}
    final Map<String, Long> pendingWx = new HashMap<>(); // imei -> uid waiting for a phone bind
    final Map<String, JSONArray> videosByMd5 = new HashMap<>();
    final Set<String> activatedDevices = new LinkedHashSet<>();
    final Map<String, String> pushBindings = new HashMap<>(); // jid -> uid
    final Set<String> bannedDevices = new LinkedHashSet<>();  // imeis refused an access token
    final Map<String, Integer> tokenRequests = new HashMap<>(); // imei -> api/token requests
    String maintenance;                                   // non-null: service closed (410)
    int latestVersionInt, latestForce;                    // 0: no release published
    String latestVersion = "";

    long nextId() {
        return ++seq;
    }

    /** Strictly increasing milliseconds, so time cursors never tie. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    User newUser(String mobile, String nickname) {
        User u = new User();
        u.uid = 10000 + users.size() + 1;
        u.mobile = mobile == null ? "" : mobile;
        u.nickname = nickname;
        u.pic = "img/avatar/" + u.uid + ".png";
        u.bgPic = "img/bg/" + u.uid + ".png";
        u.inviteCode = "T" + u.uid;
        u.ryToken = u.uid + "@" + Long.toHexString(Double.doubleToLongBits(Math.random())); // the IM's user id before '@'
        u.regTime = now();
        users.put(u.uid, u);
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    Circle addCircle(long uid, String content) {
        Circle c = new Circle();
        c.id = nextId();
        c.uid = uid;
        c.content = content;
        c.time = now();
        c.video = "media/" + c.id + ".mp4";
        c.cover = "img/cover/" + c.id + ".png";
        circles.put(c.id, c);
        return c;
    }

    Comment addComment(Circle c, long uid, long pid, String contents) {
        Comment m = new Comment();
        m.id = nextId();
        m.circleId = c.id;
        m.uid = uid;
        m.pid = pid;
        Comment parent = comment(c, pid);
        m.puid = parent == null ? 0 : parent.uid;
        m.contents = contents;
        m.time = now();
        c.comments.add(m);
        return m;
    }

    Comment comment(Circle c, long id) {
        for (Comment m : c.comments) {
            if (m.id == id && !m.deleted) return m;
        }
        return null;
    }

    Event event(long to, long from, int type, long circleId, String content) {
        if (to == from || !users.containsKey(to)) return null;
        Event e = new Event();
        e.id = nextId();
        e.fromUid = from;
        e.type = type;
        e.circleId = circleId;
        e.content = content;
        e.time = now();
        users.get(to).events.add(e);
        return e;
    }

    void flow(User u, String type, long fen, String instruction) {
        Flow f = new Flow();
        f.type = type;
        f.money = (fen >= 0 ? "+" : "-") + yuan(Math.abs(fen));
        f.instruction = instruction;
        f.time = now();
        u.flows.add(f);
    }

    void seed() {
        User a = newUser("13800000001", "小推");
        User b = newUser("13800000002", "阿星");
        User c = newUser("13800000003", "路人甲");
        a.coins = 500;
        a.balanceFen = 1250;
        a.incomeFen = 1250;
        flow(a, "1", 1250, "阅读奖励");
        b.coins = 120;
        a.lon = 116.40;
        a.lat = 39.90;
        b.lon = 116.41;
        b.lat = 39.91;
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        a.stars.add(b.uid);
        c.friends.add(a.uid);
        Circle p1 = addCircle(b.uid, "周末去爬山，山顶的风景太美了");
        Circle p2 = addCircle(c.uid, "今天学做了一道红烧肉");
        Circle p3 = addCircle(a.uid, "推推上线啦，欢迎大家来玩");
        Circle p4 = addCircle(b.uid, "城市夜景随手拍");
        for (int i = 1; i <= 3; i++) p1.imgs.add("img/pic/" + p1.id + "_" + i + ".png");
        p2.imgs.add("img/pic/" + p2.id + "_1.png");
        p1.lon = b.lon;
        p1.lat = b.lat;
        p1.likes.add(a.uid);
        event(b.uid, a.uid, 7, p1.id, "赞了你的推推");
        event(b.uid, a.uid, 1, p1.id, addComment(p1, a.uid, 0, "好美的地方！").contents);
        event(a.uid, b.uid, 1, p3.id, addComment(p3, b.uid, 0, "支持一下").contents);
        p4.likes.add(c.uid);
        event(b.uid, c.uid, 7, p4.id, "赞了你的推推");
        String[][] sys = {{"玫瑰", "1"}, {"棒棒糖", "5"}, {"蛋糕", "10"}, {"跑车", "100"}};
        for (int i = 0; i < sys.length; i++) {
            Gift g = new Gift();
            g.id = i + 1;
            g.name = sys[i][0];
            g.coin = Integer.parseInt(sys[i][1]);
            g.img = "img/gift/" + g.id + ".png";
            g.order = i;
            gifts.put(g.id, g);
        }
        addSysMsg(0, 2, "推推公告", "欢迎来到推推，发布你的第一条推推吧");
        addSysMsg(0, 1, "系统通知", "请遵守社区规范，文明发言");
    }

    SysMsg addSysMsg(long uid, int type, String title, String content) {
        SysMsg m = new SysMsg();
        m.id = nextId();
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        sysMsgs.add(m);
        return m;
    }

    // ---- rendering --------------------------------------------------------------------------

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    static String showTime(long ms) {
        long d = (System.currentTimeMillis() - ms) / 1000;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        return new SimpleDateFormat("MM-dd").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String distance(Double lon1, Double lat1, Double lon2, Double lat2) {
        if (lon1 == null || lat1 == null || lon2 == null || lat2 == null) return "";
        double r = Math.toRadians(1), x = (lon2 - lon1) * r * Math.cos((lat1 + lat2) / 2 * r), y = (lat2 - lat1) * r;
        double km = Math.sqrt(x * x + y * y) * 6371;
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    int postCount(long uid) {
        int n = 0;
        for (Circle c : circles.values()) {
            if (c.uid == uid && !c.deleted) n++;
        }
        return n;
    }

    int fansCount(long uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.friends.contains(uid)) n++;
        }
        return n;
    }

    /** A user as UserInfo, seen by viewer (may be null). */
    JSONObject user(User u, User viewer) throws Exception {
        JSONObject o = new JSONObject();
        o.put("uid", u.uid);
        o.put("nickname", u.nickname);
        o.put("pic", url(u.pic));
        o.put("big_pic", url(u.pic));
        o.put("bg_pic", url(u.bgPic));
        o.put("sex", u.sex);
        o.put("birthday", u.birthday);
        o.put("detail", u.detail);
        o.put("rec_times", postCount(u.uid));
        o.put("attn_times", u.friends.size());
        o.put("attn_d_times", fansCount(u.uid));
        o.put("reg_time", u.regTime / 1000);
        o.put("status", 0);
        boolean self = viewer != null && viewer.uid == u.uid;
        if (self) {
            o.put("mobile", u.mobile);
            o.put("balance_coin", "" + u.coins);
        }
        if (viewer != null && !self) {
            o.put("is_attn", viewer.friends.contains(u.uid) ? 1 : 0);
            int star = viewer.stars.contains(u.uid) ? 1 : 0;
            o.put("is_star_friend", star);
            o.put("star_type", star);
            o.put("distance", distance(viewer.lon, viewer.lat, u.lon, u.lat));
        }
        return o;
    }

    JSONObject comment(Comment m) throws Exception {
        User u = users.get(m.uid), p = users.get(m.puid);
        JSONObject o = new JSONObject();
        o.put("id", m.id);
        o.put("contents", m.contents);
        o.put("add_time", m.time / 1000);
        o.put("uid", m.uid);
        o.put("nickname", u.nickname);
        o.put("pic", url(u.pic));
        o.put("type", 1);
        o.put("zan_times", 0);
        o.put("is_zan", 0);
        o.put("is_attn", 1);
        o.put("show_time", showTime(m.time));
        o.put("comment_imgs", new JSONArray());
        if (p != null) {
            o.put("f_uid", p.uid);
            o.put("f_nickname", p.nickname);
            o.put("f_pic", url(p.pic));
            Circle c = circles.get(m.circleId);
            Comment parent = c == null ? null : comment(c, m.pid);
            o.put("f_contents", parent == null ? "" : parent.contents);
        }
        return o;
    }

    List<Comment> liveComments(Circle c) {
        List<Comment> list = new ArrayList<>();
        for (Comment m : c.comments) {
            if (!m.deleted) list.add(m);
        }
        return list;
    }

    /** A post as ArticleInfo, seen by viewer. */
    JSONObject circle(Circle c, User viewer) throws Exception {
        User u = users.get(c.uid);
        Circle src = c.relayOf != null ? c.relayOf : c;
        JSONObject o = new JSONObject();
        o.put("aid", c.id);
        o.put("circle_id", "" + c.id);
        o.put("author_circle_id", "" + src.id);
        o.put("en_code", "c" + c.id);
        o.put("type", src.type);
        o.put("rec_uid", u.uid);
        o.put("rec_name", u.nickname);
        o.put("rec_pic", url(u.pic));
        o.put("t_content", src.content);
        o.put("circle_title", c.relayOf != null ? (c.relayRemark == null ? "" : c.relayRemark) : "");
        o.put("video_m3u8_url", url(src.video));
        o.put("video_img_url", url(src.cover));
        o.put("video_img_show_url", url(src.cover));
        o.put("video_img_info", new JSONObject().put("w", src.w).put("h", src.h).put("f", "png"));
        o.put("video_info", new JSONObject().put("w", src.w).put("h", src.h).put("t", "" + src.seconds));
        JSONArray imgs = new JSONArray();
        for (String p : src.imgs) {
            imgs.put(new JSONObject().put("url", url(p)).put("thumb_url", url(p)).put("show_url", url(p))
                    .put("size", new JSONObject().put("w", src.w).put("h", src.h).put("f", "png")));
        }
        o.put("article_imgs", imgs);
        o.put("zan_num", c.likes.size());
        o.put("is_zan", viewer != null && c.likes.contains(viewer.uid) ? 1 : 0);
        o.put("is_star", viewer != null && viewer.stars.contains(c.uid) ? 1 : 0);
        o.put("own_is_rec", viewer != null && viewer.uid == c.uid ? 1 : 0);
        List<Comment> cs = liveComments(c);
        o.put("cmt_num", cs.size());
        JSONArray cl = new JSONArray();
        for (int i = Math.max(0, cs.size() - 3); i < cs.size(); i++) cl.put(comment(cs.get(i)));
        o.put("cmt_list", cl);
        JSONArray gl = new JSONArray();
        for (long[] g : c.gifts) {
            Gift gift = gifts.get(g[1]);
            User from = users.get(g[0]);
            gl.put(new JSONObject().put("gift_id", gift.id).put("img", url(gift.img)).put("coin", gift.coin)
                    .put("is_sys_gift", gift.owner == 0 ? 1 : 0).put("is_add", 0)
                    .put("nickname", from.nickname).put("pic", url(from.pic)));
        }
        o.put("gift_list", gl);
        o.put("reward_user_list", new JSONArray());
        o.put("rec_time", c.time);
        o.put("t_time", src.time);
        o.put("show_time", showTime(c.time));
        o.put("distance", viewer == null ? "" : distance(viewer.lon, viewer.lat, src.lon, src.lat));
        o.put("is_relay", c.relayOf != null ? 1 : 0);
        if (c.relayOf != null) {
            User ru = users.get(src.uid);
            o.put("relay_data", new JSONObject().put("nickname", ru.nickname).put("circle_title", src.content)
                    .put("en_code", "c" + src.id).put("uid", ru.uid).put("circle_id", "" + src.id));
        }
        o.put("relay_num", relayCount(src));
        o.put("egg_exist", 0);
        o.put("is_del", c.deleted ? 1 : 0);
        return o;
    }

    int relayCount(Circle src) {
        int n = 0;
        for (Circle c : circles.values()) {
            if (c.relayOf == src && !c.deleted) n++;
        }
        return n;
    }
}
