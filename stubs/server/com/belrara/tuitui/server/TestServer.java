// Replacement of the app's backend for tests and the start command: one small HTTP server on
// the JDK's com.sun.net.httpserver, bound to a free loopback port, its state in memory (Store).
// Every answer has the app's envelope {"error_code":0,"error_msg":"...","data":...}; the
// endpoints themselves are in Api. Tests set the tuitui.server system property to baseUrl().
package com.belrara.tuitui.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TestServer {

    /** A refused request: its error_code and error_msg. */
    static class ApiError extends Exception {
        final int code;
        JSONObject data;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        /** A refusal that still carries data the app shows (e.g. a failure dialog's texts). */
        ApiError(int code, String msg, JSONObject data) {
            this(code, msg);
            this.data = data;
        }
    }

    /** One request: its path, its parameters (query, form body and JSON body merged). */
    static class Req {
        String path, msg = "";
        final Map<String, String> p = new HashMap<>();
        JSONObject json = new JSONObject();
        Store.User me;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        long l(String key) {
            try {
                return Long.parseLong(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String key) {
            return (int) l(key);
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer http;
    final Store store = new Store();
    private final Api api = new Api(store);
    /** A path that answers HTTP 402 (see answer402), and how many requests it has answered so. */
    private volatile String path402;
    private final AtomicInteger answered402 = new AtomicInteger();
    /** The keyword whose next user search is answered late (see answerSearchLate). */
    private volatile String lateSearch;

    private TestServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.seed();
        http.start();
    }

    /** Starts a server with the seed data on a free port of 127.0.0.1. */
    public static TestServer start() {
        try {
            return new TestServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) {
        String query = ex.getRequestURI().getQuery();
        if (lateSearch != null && query != null && query.contains("key_word=" + lateSearch + "&")) {
            lateSearch = null;
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                serve(ex);
            }).start();
            return;
        }
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>推推</title></head><body>"
                        + path.substring(3) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("apk/")) {
                // The release's installer file: a body of the announced version, large enough to show progress.
                byte[] apk = new byte[256 * 1024];
                byte[] name = ("tuitui-" + store.latestVersion + ".apk").getBytes(StandardCharsets.UTF_8);
                System.arraycopy(name, 0, apk, 0, name.length);
                send(ex, store.latestVersionInt > 0 ? 200 : 404, "application/vnd.android.package-archive", store.latestVersionInt > 0 ? apk : new byte[0]);
            } else if (path.startsWith("media/")) {
                // An uploaded file: what the Qiniu stand-in stored under the key in its bucket folder.
                Path file = uploaded(path.substring(6));
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
            } else if (path.equals(path402)) {
                answered402.incrementAndGet();
                send(ex, 402, "text/plain", new byte[0]);
            } else {
                Req r = new Req();
                r.path = path;
                parse(r, ex.getRequestURI().getRawQuery(), false);
                byte[] body = read(ex.getRequestBody());
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    r.json = new JSONObject(text);
                    for (Iterator<String> it = r.json.keys(); it.hasNext(); ) {
                        String k = it.next();
                        if (!r.p.containsKey(k)) r.p.put(k, r.json.optString(k));
                    }
                } else {
                    parse(r, text, true);
                }
                JSONObject out = new JSONObject();
                synchronized (store) {
                    try {
                        Object data = api.handle(r);
                        out.put("error_code", 0).put("error_msg", r.msg).put("data", data == null ? new JSONObject() : data);
                    } catch (ApiError e) {
                        out.put("error_code", e.code).put("error_msg", e.getMessage()).put("data", e.data == null ? new JSONObject() : e.data);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** The bucket file of an uploaded key, or null (none, or a key that leaves the folder). */
    private static Path uploaded(String key) {
        Path bucket = Paths.get(System.getProperty("qiniu.bucket",
                new File(System.getProperty("java.io.tmpdir"), "qiniu-bucket").getPath())).toAbsolutePath().normalize();
        Path file = bucket.resolve(key).normalize();
        return key.contains("..") || !file.startsWith(bucket) || !Files.isRegularFile(file) ? null : file;
    }

    /** Query strings keep a literal '+' (the app signs values unencoded); form bodies read it as a space. */
    private static void parse(Req r, String s, boolean form) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!form) {
                k = k.replace("+", "%2B");
                v = v.replace("+", "%2B");
            }
            r.p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- state the tests read or seed ---------------------------------------------------------

    /** The next user search for this keyword is answered a second late, after searches sent later. */
    public void answerSearchLate(String keyWord) {
        lateSearch = keyWord;
    }

    /** The last SMS code issued for a phone number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Creates a user with a phone number; returns its uid. */
    public long addUser(String mobile, String nickname) {
        synchronized (store) {
            return store.newUser(mobile, nickname).uid;
        }
    }

    /** Opens a session for a user, as a phone login does; returns its sid (for seeding a stored login). */
    public String login(long uid) {
        synchronized (store) {
            String sid = "sid" + store.nextId() + Long.toHexString(System.nanoTime());
            store.sessions.put(sid, new long[]{uid, System.currentTimeMillis() / 1000 + 30 * 86400});
            return sid;
        }
    }

    /** The uid registered for a phone number, or 0. */
    public long uidOf(String mobile) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            return u == null ? 0 : u.uid;
        }
    }

    /** Withdrawable money of a user, in fen. */
    public long balanceFen(long uid) {
        synchronized (store) {
            return store.users.get(uid).balanceFen;
        }
    }

    public void setBalanceFen(long uid, long fen) {
        synchronized (store) {
            store.users.get(uid).balanceFen = fen;
        }
    }

    /** Coins (金币) of a user, spent on gifts. */
    public int coins(long uid) {
        synchronized (store) {
            return store.users.get(uid).coins;
        }
    }

    public void setCoins(long uid, int coins) {
        synchronized (store) {
            store.users.get(uid).coins = coins;
        }
    }

    /** Publishes a post for a user; returns its circle_id. */
    public String addPost(long uid, String content) {
        synchronized (store) {
            return "" + store.addCircle(uid, content).id;
        }
    }

    /** The texts of the live comments on a post, oldest first. */
    public List<String> comments(String circleId) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            Store.Circle c = store.circles.get(Long.parseLong(circleId));
            if (c != null) {
                for (Store.Comment m : store.liveComments(c)) list.add(m.contents);
            }
            return list;
        }
    }

    /** The circle_ids of a user's live posts, newest first. */
    public List<String> posts(long uid) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Circle c : store.circles.values()) {
                if (c.uid == uid && !c.deleted) list.add(0, "" + c.id);
            }
            return list;
        }
    }

    public boolean likes(long uid, String circleId) {
        synchronized (store) {
            return store.circles.get(Long.parseLong(circleId)).likes.contains(uid);
        }
    }

    /** Whether a added b as a friend (感兴趣). */
    public boolean isFriend(long a, long b) {
        synchronized (store) {
            return store.users.get(a).friends.contains(b);
        }
    }

    public boolean isStarred(long a, long b) {
        synchronized (store) {
            return store.users.get(a).stars.contains(b);
        }
    }

    public boolean isBlacklisted(long a, long b) {
        synchronized (store) {
            return store.users.get(a).blacks.contains(b);
        }
    }

    public String nickname(long uid) {
        synchronized (store) {
            return store.users.get(uid).nickname;
        }
    }

    /** Number of reports filed so far. */
    public int reportCount() {
        synchronized (store) {
            return store.reports.size();
        }
    }

    /** Adds a system message (type 1 notice, 2 announcement) for every user. */
    public void addSysMsg(int type, String title, String content) {
        synchronized (store) {
            store.addSysMsg(0, type, title, content);
        }
    }

    /** Closes the service: api/token and every other call answer 410 with this message (null reopens). */
    public void setMaintenance(String message) {
        synchronized (store) {
            store.maintenance = message;
        }
    }

    /** Requests to this path (e.g. "user/getInfo") answer HTTP status 402 and are counted; null ends it. */
    public void answer402(String path) {
        answered402.set(0);
        path402 = path;
    }

    /** How many requests answer402's path has answered since it was set. */
    public int answered402() {
        return answered402.get();
    }

    /** The release api/servers and version/getVersion announce; force 2 makes the update mandatory. */
    public void setLatestVersion(int versionInt, String version, int force) {
        synchronized (store) {
            store.latestVersionInt = versionInt;
            store.latestVersion = version;
            store.latestForce = force;
        }
    }

    /** A user's push switch as myself/pushStatusUpdate left it (1 or 2). */
    public int pushStatus(long uid) {
        synchronized (store) {
            return store.users.get(uid).pushStatus;
        }
    }

    /** A moderator turns down a user's post; the user gets an interaction message with the reason. */
    public void refusePost(String circleId, String reason) {
        synchronized (store) {
            Store.Circle c = store.circles.get(Long.parseLong(circleId));
            refusal(c.uid, MeApi.POST_REFUSED, c.id, reason);
        }
    }

    /** A user's custom gift that a moderator turned down (it is not given out); returns its id. */
    public long refusedGift(long uid, int coin, String reason) {
        synchronized (store) {
            Store.Gift g = new Store.Gift();
            g.id = store.nextId();
            g.owner = uid;
            g.name = "定制礼物";
            g.img = "img/gift/" + g.id + ".png";
            g.coin = coin;
            g.deleted = true;
            store.gifts.put(g.id, g);
            refusal(uid, MeApi.GIFT_REFUSED, g.id, reason);
            return g.id;
        }
    }

    private void refusal(long uid, int type, long id, String reason) {
        Store.Event e = new Store.Event();
        e.id = store.nextId();
        e.fromUid = uid;
        e.type = type;
        e.circleId = id;
        e.content = reason;
        e.time = store.now();
        store.users.get(uid).events.add(e);
    }

    /** A user likes a post, as comments/zan type 1 does. */
    public void like(long uid, String circleId) {
        synchronized (store) {
            store.circles.get(Long.parseLong(circleId)).likes.add(uid);
        }
    }

    /** Makes the next withdrawal of a user wait for an SMS check of the bound phone (risk control). */
    public void requirePhoneCheck(long uid) {
        synchronized (store) {
            store.users.get(uid).phoneCheck = true;
        }
    }

    // ---- posting and bookkeeping (PostApi) ----

    /** Registers an uploaded video under its file md5, as article/addVideoMd5Encode does. */
    public void addKnownVideo(String md5, String key) throws Exception {
        synchronized (store) {
            store.videosByMd5.put(md5, new org.json.JSONArray().put(new JSONObject().put("key", key)));
        }
    }

    /** A post as "content|video|lon,lat". */
    public String postMedia(String circleId) {
        synchronized (store) {
            Store.Circle c = store.circles.get(Long.parseLong(circleId));
            return c.content + "|" + c.video + "|" + c.lon + "," + c.lat;
        }
    }

    /** A user's live articles, newest first, as "id:title:is_t". */
    public List<String> articles(long uid) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (PostApi.Article a : api.post.articles.values()) {
                if (a.uid == uid && !a.deleted) list.add(0, a.id + ":" + a.title + ":" + a.isT);
            }
            return list;
        }
    }

    /** Saves an article of a user with one paragraph (published: as confirmUserArticle leaves it); returns its id. */
    public String addUserArticle(long uid, String title, String text, boolean published) throws Exception {
        synchronized (store) {
            PostApi.Article a = new PostApi.Article();
            a.id = store.nextId();
            a.uid = uid;
            a.title = title;
            a.time = store.now();
            a.isT = published ? 2 : 0;
            a.content = new org.json.JSONArray().put(new JSONObject().put("img", "").put("content", text));
            api.post.articles.put(a.id, a);
            return "" + a.id;
        }
    }

    /** The paragraph texts of an article. */
    public List<String> articleTexts(String id) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            org.json.JSONArray c = api.post.articles.get(Long.parseLong(id)).content;
            for (int i = 0; i < c.length(); i++) list.add(c.optJSONObject(i).optString("content"));
            return list;
        }
    }

    /** Sets what uploads/getUserStatus asks of a user's device: 1 sends the checks / the app list. */
    public void setDeviceCheck(long uid, int isOther, int isApp) {
        synchronized (store) {
            PostApi.Risk r = api.post.risk(store.users.get(uid));
            r.isOther = isOther;
            r.isApp = isApp;
        }
    }

    /** The last device report of a user (uploads/saveClientCheckInfo), or null. */
    public JSONObject deviceReport(long uid) {
        synchronized (store) {
            return api.post.risk(store.users.get(uid)).device;
        }
    }

    /** Whether a user must pass a captcha (a risky device report; cleared by uploads/isCheck). */
    public boolean captchaDue(long uid) {
        synchronized (store) {
            return api.post.risk(store.users.get(uid)).captcha;
        }
    }

    public void setCaptchaDue(long uid, boolean due) {
        synchronized (store) {
            api.post.risk(store.users.get(uid)).captcha = due;
        }
    }

    /** The behaviour rows (page and gesture) uploaded for a user. */
    public List<JSONObject> actions(long uid) {
        synchronized (store) {
            return new ArrayList<>(api.post.risk(store.users.get(uid)).actions);
        }
    }

    // ---- home feed (FeedApi) ----

    /** Outside shares of a post recorded so far (article/rec channels 1-4). */
    public int shares(String circleId) {
        synchronized (store) {
            return store.circles.get(Long.parseLong(circleId)).shares;
        }
    }

    /** Publishes a post with an easter egg (彩蛋) that costs coin coins to open; returns its circle_id. */
    public String addEggPost(long uid, String content, String eggContent, int coin) {
        synchronized (store) {
            Store.Circle c = store.addCircle(uid, content);
            FeedApi.Extra x = api.feed.extra(c.id);
            x.eggId = store.nextId();
            x.eggTheme = "猜猜我是谁";
            x.eggContent = eggContent;
            x.eggCoin = coin;
            return "" + c.id;
        }
    }

    /** Gives a post's easter egg count pictures (img/egg/<egg_id>_<i>.png). */
    public void setEggPictures(String circleId, int count) {
        synchronized (store) {
            api.feed.extra(Long.parseLong(circleId)).eggPics = count;
        }
    }

    /** Publishes a red packet post (type 8): coins shared among the first count openers; returns its circle_id. */
    public String addRedPacketPost(long uid, String wish, int coins, int count) {
        synchronized (store) {
            Store.Circle c = store.addCircle(uid, wish);
            FeedApi.Extra x = api.feed.extra(c.id);
            x.redId = store.nextId();
            x.redWish = wish;
            x.redCoins = coins;
            x.redCount = count;
            return "" + c.id;
        }
    }

    /** Publishes a post with a link out (title shown under the post); returns its circle_id. */
    public String addLinkPost(long uid, String content, String url, String title) {
        synchronized (store) {
            Store.Circle c = store.addCircle(uid, content);
            FeedApi.Extra x = api.feed.extra(c.id);
            x.outUrl = url;
            x.outTitle = title;
            return "" + c.id;
        }
    }

    /** The links a user opened from posts (article/outLineRecord), oldest first. */
    public List<String> openedLinks(long uid) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (String[] l : api.feed.outLinks) {
                if (l[0].equals("" + uid)) list.add(l[1]);
            }
            return list;
        }
    }

    /** Gives a user an own red packet of coins that must be sent before grabbing others'. */
    public void setRedBagCoins(long uid, int coins) {
        synchronized (store) {
            api.feed.redBagCoins.put(uid, coins);
        }
    }

    /** Makes b a friend of a (both ways) and stars b for a (星标). */
    public void star(long a, long b) {
        synchronized (store) {
            store.users.get(a).friends.add(b);
            store.users.get(b).friends.add(a);
            store.users.get(a).stars.add(b);
        }
    }

    /** A post's own text: a repost's 推荐语, else its content. */
    public String postText(String circleId) {
        synchronized (store) {
            Store.Circle c = store.circles.get(Long.parseLong(circleId));
            return c.relayOf != null ? c.relayRemark : c.content;
        }
    }

    /** Reposts (推推) a post for a user, as article/rec channel 5 does; returns the new circle_id. */
    public String repost(long uid, String circleId) {
        synchronized (store) {
            Store.Circle src = store.circles.get(Long.parseLong(circleId));
            Store.Circle c = store.addCircle(uid, src.content);
            c.relayOf = src;
            return "" + c.id;
        }
    }

    // ---- start-up and login (Api) ----

    /** Refuses api/token to a device (imei), as for a device flagged as abnormal. */
    public void banDevice(String imei) {
        synchronized (store) {
            store.bannedDevices.add(imei);
        }
    }

    /** How often a device (imei) asked api/token for an access token. */
    public int tokenRequests(String imei) {
        synchronized (store) {
            return store.tokenRequests.getOrDefault(imei, 0);
        }
    }

    public boolean activated(String imei) {
        synchronized (store) {
            return store.activatedDevices.contains(imei);
        }
    }

    /** The uid a push registration id (jid) is bound to, or null. */
    public String pushUid(String jid) {
        synchronized (store) {
            return store.pushBindings.get(jid);
        }
    }

    /** The uid of a live session, or 0 (signed out or unknown). */
    public long sessionUid(String sid) {
        synchronized (store) {
            long[] s = store.sessions.get(sid);
            return s == null ? 0 : s[0];
        }
    }

    /** Creates a user who signs in with WeChat (unionid "wx-" + the auth code); oldApp: bound through the older WeChat app. */
    public long addWxUser(String unionid, String mobile, boolean oldApp) {
        synchronized (store) {
            Store.User u = store.newUser(mobile, "微信用户" + unionid.substring(Math.max(0, unionid.length() - 4)));
            u.unionid = unionid;
            u.oldWxApp = oldApp;
            return u.uid;
        }
    }

    // ---- gifts and chat rooms (ChatApi) ---------------------------------------------------------

    /** Adds a custom gift to a user's own gifts, on top; returns its id. */
    public long addCustomGift(long uid, String name, int coin) {
        synchronized (store) {
            Store.Gift g = new Store.Gift();
            g.id = store.nextId();
            g.owner = uid;
            g.name = name;
            g.img = "img/gift/" + g.id + ".png";
            g.coin = coin;
            g.order = -(int) g.id;
            store.gifts.put(g.id, g);
            return g.id;
        }
    }

    /** The ids of a user's live custom gifts, in the user's order. */
    public List<Long> customGifts(long uid) {
        synchronized (store) {
            List<Store.Gift> list = new ArrayList<>();
            for (Store.Gift g : store.gifts.values()) {
                if (g.owner == uid && !g.deleted) list.add(g);
            }
            list.sort((a, b) -> Integer.compare(a.order, b.order));
            List<Long> ids = new ArrayList<>();
            for (Store.Gift g : list) ids.add(g.id);
            return ids;
        }
    }

    /** Opens a chat room owned by a user, with the given members; returns its crid. */
    public String addChatRoom(long owner, String name, long... members) {
        synchronized (store) {
            ChatApi.Room room = api.chat.newRoom(store.users.get(owner), name);
            for (long m : members) room.members.add(m);
            return "" + room.id;
        }
    }

    /** The chat rooms a user owns, oldest first. */
    public List<String> chatRoomsOf(long owner) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (ChatApi.Room room : api.chat.rooms.values()) {
                if (room.owner == owner) list.add("" + room.id);
            }
            return list;
        }
    }

    /** A chat room's name, "closed" state and members, e.g. "新名字 open [10001, 10002]". */
    public String chatRoom(String crid) {
        synchronized (store) {
            ChatApi.Room room = api.chat.rooms.get(Long.parseLong(crid));
            return room.name + (room.closed ? " closed " : " open ") + room.members;
        }
    }

    public boolean isMutedInChatRoom(String crid, long uid) {
        synchronized (store) {
            Long until = api.chat.rooms.get(Long.parseLong(crid)).mutedUntil.get(uid);
            return until != null && until > System.currentTimeMillis();
        }
    }

    /** The texts the app reported for a chat room, "uid:content", oldest first. */
    public List<String> chatRoomContents(String crid) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (String[] c : api.chat.rooms.get(Long.parseLong(crid)).contents) list.add(c[0] + ":" + c[1]);
            return list;
        }
    }

    /** Mutes a user on the whole platform for some minutes (0 lifts it). */
    public void muteUser(long uid, int minutes) {
        synchronized (store) {
            api.chat.mutedUntil.put(uid, System.currentTimeMillis() + minutes * 60000L);
        }
    }

    /** A user sends a red packet of coins for count openers into a chat room; returns its red_id. */
    public String addRedPacket(long from, String crid, int coins, int count, String wish) {
        synchronized (store) {
            return "" + api.chat.newPacket(from, Long.parseLong(crid), coins, count, wish).id;
        }
    }

    // ---- articles and users (SocialApi) ----

    /** Publishes an article of a user (type 1 web, 4 video) titled title; returns its aid. */
    public String addArticle(long uid, String title, int type) {
        synchronized (store) {
            Store.Circle c = store.addCircle(uid, title);
            c.type = type;
            return "" + c.id;
        }
    }

    /** a adds b as a friend (感兴趣), as attn/beInterestedAdd does. */
    public void befriend(long a, long b) {
        synchronized (store) {
            store.users.get(a).friends.add(b);
        }
    }

    /** Whether a chose not to see b's posts (不看Ta推推). */
    public boolean hidesFeedOf(long a, long b) {
        synchronized (store) {
            return store.users.get(a).hideFeedOf.contains(b);
        }
    }

    /** a puts b on his blacklist (拖入黑名单), as attn/black type 1 does. */
    public void blacklist(long a, long b) {
        synchronized (store) {
            store.users.get(a).blacks.add(b);
            store.users.get(a).stars.remove(b);
        }
    }
}
