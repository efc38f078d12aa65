// Replacement of the app's backend for tests and the start command: endpoints of posting videos, links and articles, push, and the reward bookkeeping.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.User;
import com.belrara.tuitui.server.TestServer.ApiError;
import com.belrara.tuitui.server.TestServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PostApi implements Api.Module {
    /** Hosts whose links may be attached to a post (the server's own pages and the loopback). */
    static final Set<String> LINK_HOSTS = new HashSet<>(Arrays.asList("127.0.0.1", "localhost"));

    /** A user's article: is_t 0 saved (editable), 2 published; type 0 article, 1 link. */
    static class Article {
        long id, uid, time;
        int type, isT;
        String title = "", sourceUrl = "", remark = "";
        JSONArray content = new JSONArray();
        boolean deleted;
        /** Import from a URL: 2 running, 1 done, -1 failed; 0 for a written article. */
        volatile int transfer;
    }

    /** What the risk checks know of a user: the device-info switches, the captcha flag, the logs. */
    static class Risk {
        int isOther, isApp;
        boolean captcha;
        JSONObject device;
        final List<JSONObject> actions = new ArrayList<>();
        final List<String> deviceIds = new ArrayList<>();
    }

    private final Store st;
    final Map<Long, Article> articles = new LinkedHashMap<>();
    final Map<Long, Risk> risks = new HashMap<>();

    PostApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            case "article/addUserArticle": return saveArticle(r);
            case "article/getUserArticle": return new JSONObject().put("info", info(mine(r, r.l("id"))));
            case "article/delUserArticle": return delArticle(r);
            case "article/userArticleList": return articleList(r);
            case "article/confirmUserArticle": return publish(r);
            case "article/getArticleHandleInfo": return handleInfo(r);
            case "article/matchWhiteListUrl": return matchLink(r);
            case "article/addUrlToArticle": return importUrl(r);
            case "article/getTransferUrlStatus": return transferStatus(r);
            case "article/getTokenSecret": return tokenSecret(r);
            case "article/articleShareRewardNew": return readReward(r);
            case "uploads/getUserStatus": return new JSONObject().put("is_other", risk(r.me).isOther).put("is_app", risk(r.me).isApp);
            case "uploads/saveClientCheckInfo": return clientCheck(r);
            case "uploads/saveAction": return saveAction(r);
            case "uploads/isCheck": if (r.i("is_success") == 1) risk(r.me).captcha = false; return null;
            case "uploads/getSzlmId": risk(r.me).deviceIds.add(r.s("did")); return null;
            default: return Api.NOT_MINE;
        }
    }

    Risk risk(User u) {
        return risks.computeIfAbsent(u.uid, k -> new Risk());
    }

    // ---- articles ---------------------------------------------------------------------------------

    private Article mine(Req r, long id) throws ApiError {
        Article a = articles.get(id);
        if (a == null || a.deleted || a.uid != r.me.uid) throw new ApiError(-1, "文章不存在");
        return a;
    }

    private String toUrl(Article a) {
        return st.url("h5/article?id=" + a.id);
    }

    /** Saves (id 0: creates) an article; type 1 is a link article with source_url instead of content. */
    private Object saveArticle(Req r) throws Exception {
        String title = r.s("title");
        int type = r.i("type");
        JSONArray content = r.json.optJSONArray("content");
        if (title.isEmpty()) throw new ApiError(-1, type == 1 ? "标题不能为空" : "文章标题不能为空");
        if (type == 1 && r.s("source_url").isEmpty()) throw new ApiError(-1, "链接不能为空");
        if (type != 1 && (content == null || content.length() == 0)) throw new ApiError(-1, "文章内容不能为空");
        Article a = r.l("id") > 0 ? mine(r, r.l("id")) : newArticle(r.me.uid, type);
        a.type = type;
        a.title = title;
        a.isT = 0;
        a.time = st.now();
        if (type == 1) a.sourceUrl = r.s("source_url");
        else a.content = content;
        r.msg = "保存成功";
        return new JSONObject().put("id", a.id).put("to_url", toUrl(a));
    }

    private Article newArticle(long uid, int type) {
        Article a = new Article();
        a.id = st.nextId();
        a.uid = uid;
        a.type = type;
        a.time = st.now();
        articles.put(a.id, a);
        return a;
    }

    /** The paragraphs as the editor reads them back: img_show is the full address of img. */
    private JSONObject info(Article a) throws Exception {
        JSONArray content = new JSONArray();
        for (int i = 0; i < a.content.length(); i++) {
            JSONObject p = new JSONObject(a.content.getJSONObject(i).toString());
            if (!p.optString("img").isEmpty()) p.put("img_show", st.url(p.optString("img").replaceFirst("^/", "")));
            content.put(p);
        }
        return new JSONObject().put("id", a.id).put("title", a.title).put("type", a.type).put("is_t", a.isT)
                .put("content", content).put("source_url", a.sourceUrl);
    }

    /** Deleting id 0 (a draft that never reached the server) has nothing to remove. */
    private Object delArticle(Req r) throws Exception {
        if (r.l("id") != 0) mine(r, r.l("id")).deleted = true;
        r.msg = "删除成功";
        return null;
    }

    /** My articles, newest first, continued below last_time (an article id). */
    private Object articleList(Req r) throws Exception {
        long before = r.l("last_time"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        List<Article> list = new ArrayList<>(articles.values());
        java.util.Collections.reverse(list);
        JSONArray page = new JSONArray();
        for (Article a : list) {
            if (page.length() >= count) break;
            if (a.deleted || a.uid != r.me.uid || a.transfer == 2 || (before > 0 && a.id >= before)) continue;
            JSONArray imgs = new JSONArray();
            for (int i = 0; i < a.content.length(); i++) {
                String img = a.content.getJSONObject(i).optString("img");
                if (!img.isEmpty()) imgs.put(new JSONObject().put("url", st.url(img.replaceFirst("^/", ""))).put("thumb_url", st.url(img.replaceFirst("^/", ""))));
            }
            page.put(new JSONObject().put("id", a.id).put("aid", a.id).put("title", a.title).put("type", a.type).put("is_t", a.isT)
                    .put("is_t_txt", a.isT == 2 ? "已发表" : "未发表").put("is_t_color", a.isT == 2 ? "#FF5A5F" : "#999999")
                    .put("to_url", toUrl(a)).put("rec_time", a.time).put("show_time", Store.showTime(a.time)).put("article_imgs", imgs));
            last = a.id;
        }
        return new JSONObject().put("last_time", last).put("list", page);
    }

    /** Publishes a saved article, with the author's words (contents) on top. */
    private Object publish(Req r) throws Exception {
        Article a = mine(r, r.l("id"));
        a.isT = 2;
        a.remark = r.s("contents");
        a.time = st.now();
        r.msg = "发布成功";
        return null;
    }

    /** Only a published article may be shared; anyone but its author may report it. */
    private Object handleInfo(Req r) throws Exception {
        Article a = articles.get(r.l("aid"));
        if (a == null || a.deleted) throw new ApiError(-1, "该内容已删除");
        return new JSONObject().put("is_share", a.isT == 2 ? 1 : 0).put("is_report", a.uid == r.me.uid ? 0 : 1);
    }

    /** 0: the link may be attached; -2: its site is not supported. */
    private Object matchLink(Req r) throws Exception {
        String host = null;
        try {
            host = new URI(r.s("url")).getHost();
        } catch (Exception e) {
            // not a link
        }
        if (host == null || !LINK_HOSTS.contains(host)) throw new ApiError(-2, "当前不支持你发布的链接");
        return null;
    }

    /** Imports a page as a new article: fetched in the background, polled by getTransferUrlStatus. */
    private Object importUrl(Req r) throws Exception {
        String url = r.s("url");
        if (!url.matches("https?://.+")) throw new ApiError(-1, "链接格式错误");
        Article a = newArticle(r.me.uid, 0);
        a.sourceUrl = url;
        a.transfer = 2;
        Thread t = new Thread(() -> fetch(a), "transfer-" + a.id);
        t.setDaemon(true);
        t.start();
        r.msg = "文章转载失败，请检查链接是否有效";
        return new JSONObject().put("id", "" + a.id).put("toast_title", "文章正在下载").put("num", 10)
                .put("fail_toast", "文章下载超时，请稍后重试");
    }

    /** Reads the page's title and text; only pages on this machine can be reached. */
    private void fetch(Article a) {
        String title = null, text = null;
        try {
            URL u = new URL(a.sourceUrl);
            if (LINK_HOSTS.contains(u.getHost())) {
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                if (c.getResponseCode() == 200) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    String html = out.toString("UTF-8");
                    Matcher m = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
                    title = m.find() ? m.group(1).trim() : "";
                    Matcher b = Pattern.compile("(?is)<body[^>]*>(.*?)</body>").matcher(html);
                    text = (b.find() ? b.group(1) : html).replaceAll("<[^>]+>", " ").trim();
                }
            }
        } catch (Exception e) {
            title = null;
        }
        synchronized (st) {
            if (title == null || text == null || text.isEmpty()) {
                a.transfer = -1;
                a.deleted = true;
            } else {
                a.title = title;
                try {
                    a.content = new JSONArray().put(new JSONObject().put("img", "").put("content", text));
                } catch (Exception e) {
                    a.transfer = -1;
                    return;
                }
                a.transfer = 1;
            }
        }
    }

    private Object transferStatus(Req r) throws Exception {
        Article a = articles.get(r.l("id"));
        if (a == null || a.uid != r.me.uid || a.transfer == -1) throw new ApiError(-1, "文章转载失败");
        return new JSONObject().put("status", a.transfer);
    }

    // ---- reading rewards, behaviour and device checks ----------------------------------------------

    private static String hex() {
        return Long.toHexString(Double.doubleToLongBits(Math.random()) ^ System.nanoTime());
    }

    private Object tokenSecret(Req r) throws Exception {
        r.me.encrypt = hex();
        r.me.signSecret = hex();
        return new JSONObject().put("encrypt", r.me.encrypt).put("sign_secret", r.me.signSecret);
    }

    /**
     * Reading/watching time rows: each row of 2 s or more earns a coin, unless a captcha is due;
     * encrypt rotates on every upload.
     */
    private Object readReward(Req r) throws Exception {
        if (r.me.encrypt == null || !r.me.encrypt.equals(r.s("encrypt"))) throw new ApiError(-2, "密钥已过期");
        String data = r.s("data");
        for (int i = 0; i < 2 && !data.startsWith("["); i++) data = java.net.URLDecoder.decode(data, "UTF-8");
        JSONArray rows = new JSONArray(data);
        Risk risk = risk(r.me);
        for (int i = 0; i < rows.length() && !risk.captcha; i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optLong("time") >= 2000) r.me.coins++;
        }
        r.me.encrypt = hex();
        return new JSONObject().put("encrypt", r.me.encrypt).put("isShowVerificationCode", risk.captcha ? 1 : 0);
    }

    /** An emulator or a rooted device must pass a captcha before more rewards. */
    private Object clientCheck(Req r) throws Exception {
        Risk risk = risk(r.me);
        risk.device = new JSONObject(r.json.toString());
        if (r.s("isEmulator").equals("1") || r.s("is_root").equals("1")) risk.captcha = true;
        return null;
    }

    /** type 2 stores a batch of page and gesture rows; is_pop asks for the captcha when one is due. */
    private Object saveAction(Req r) throws Exception {
        Risk risk = risk(r.me);
        JSONArray rows = r.json.optJSONArray("data");
        if (r.i("type") == 2 && rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                if (rows.optJSONObject(i) != null) risk.actions.add(rows.getJSONObject(i));
            }
        }
        return new JSONObject().put("is_pop", risk.captcha ? 1 : 0);
    }
}
