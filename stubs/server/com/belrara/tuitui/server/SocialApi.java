// Replacement of the app's backend for tests and the start command: endpoints of articles and users, friends, stars, search, blacklist, QR and invitations.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.Circle;
import com.belrara.tuitui.server.Store.User;
import com.belrara.tuitui.server.TestServer.ApiError;
import com.belrara.tuitui.server.TestServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SocialApi implements Api.Module {
    private final Store st;
    /** master uid -> "helper uid:day" of today's 助力 (task/helpDoubleReward). */
    private final Map<Long, Set<String>> assists = new HashMap<>();

    SocialApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            case "article/getArticleHandleInfo": return handleInfo(r);
            case "article/getVideoInfo": return videoInfo(r);
            case "article/recUserList": return recUsers(r);
            case "task/helpDoubleReward": return helpDoubleReward(r);
            default: return Api.NOT_MINE;
        }
    }

    /** An article (web type 1, video type 4) is a post; a repost (推推) stands for its source. */
    private Circle article(Req r) throws ApiError {
        Circle c = st.circles.get(r.l("aid"));
        if (c == null || c.deleted) throw new ApiError(-1, "该内容已删除");
        return c.relayOf != null ? c.relayOf : c;
    }

    /** is_share 2 hides the share menu: the author has blacklisted the reader. */
    private Object handleInfo(Req r) throws Exception {
        if (!st.circles.containsKey(r.l("aid"))) return Api.NOT_MINE;
        Circle a = article(r);
        boolean refused = st.users.get(a.uid).blacks.contains(r.me.uid);
        return new JSONObject().put("is_share", refused ? 2 : 1).put("is_report", a.uid == r.me.uid ? 0 : 1);
    }

    private Object videoInfo(Req r) throws Exception {
        Circle a = article(r);
        return new JSONObject().put("aid", a.id).put("title", a.content).put("video_m3u8_url", st.url(a.video))
                .put("video_img_show_url", st.url(a.cover))
                .put("video_info", new JSONObject().put("w", a.w).put("h", a.h).put("t", "" + a.seconds));
    }

    /** Who reposted (推推) the article, newest first, once each; continued below last_time. */
    private Object recUsers(Req r) throws Exception {
        Circle a = article(r);
        long before = r.l("last_time"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        List<Circle> relays = new ArrayList<>();
        for (Circle c : st.circles.values()) {
            if (c.relayOf == a && !c.deleted) relays.add(0, c);
        }
        Set<Long> seen = new LinkedHashSet<>();
        JSONArray list = new JSONArray();
        for (Circle c : relays) {
            if (!seen.add(c.uid) || (before > 0 && c.time >= before)) continue;
            if (list.length() >= count) break;
            list.put(st.user(st.users.get(c.uid), r.me).put("rec_time", c.time / 1000).put("title", a.content));
            last = c.time;
        }
        return new JSONObject().put("last_time", last).put("list", list);
    }

    /** 助力: a friend helps the master's reward double, once a day; not for oneself. */
    private Object helpDoubleReward(Req r) throws Exception {
        User master = st.users.get(r.l("master_uid"));
        if (master == null) throw new ApiError(-1, "用户不存在");
        String key = r.me.uid + ":" + System.currentTimeMillis() / 86400000;
        JSONObject fail = new JSONObject().put("top_toast", "助力失败");
        if (master == r.me) throw new ApiError(-1, "不能为自己助力", fail.put("bottom_toast", "不能为自己助力"));
        if (!master.friends.contains(r.me.uid) && !r.me.friends.contains(master.uid)) {
            throw new ApiError(-1, "只能为好友助力", fail.put("bottom_toast", "只能为好友助力"));
        }
        Set<String> today = assists.computeIfAbsent(master.uid, k -> new LinkedHashSet<>());
        if (!today.add(key)) throw new ApiError(-1, "今天已经为Ta助力过了", fail.put("bottom_toast", "今天已经为Ta助力过了"));
        return new JSONObject().put("top_toast", "助力成功").put("bottom_toast", "已为" + master.nickname + "助力，Ta今天的收益翻倍");
    }

    /** Whether viewer has helped the master today. */
    boolean assisted(User viewer, User master) {
        Set<String> today = assists.get(master.uid);
        return today != null && today.contains(viewer.uid + ":" + System.currentTimeMillis() / 86400000);
    }
}
