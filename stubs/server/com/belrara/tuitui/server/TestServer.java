// Replacement of the app's backend for tests and the start command: one small HTTP server on
// the JDK's com.sun.net.httpserver, bound to a free loopback port, its state in memory (Store).
// Every answer has the app's envelope {"error_code":0,"error_msg":"...","data":...}; the
// endpoints themselves are in Api. Tests set the tuitui.server system property to baseUrl().
package com.belrara.tuitui.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestServer {

    /** A refused request: its error_code and error_msg. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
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
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>推推</title></head><body>"
                        + path.substring(3) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("media/") || path.startsWith("apk/")) {
                send(ex, 404, "text/plain", new byte[0]);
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
                        out.put("error_code", e.code).put("error_msg", e.getMessage()).put("data", new JSONObject());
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

    /** Adds a system message (type 1 notice, 2 system) for every user. */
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

    /** The release api/servers and version/getVersion announce; force 2 makes the update mandatory. */
    public void setLatestVersion(int versionInt, String version, int force) {
        synchronized (store) {
            store.latestVersionInt = versionInt;
            store.latestVersion = version;
            store.latestForce = force;
        }
    }
}
