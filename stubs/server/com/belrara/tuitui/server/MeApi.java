// Replacement of the app's backend for tests and the start command: endpoints of the me tab, wallet, withdrawals, profile, messages and settings.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.Circle;
import com.belrara.tuitui.server.Store.Event;
import com.belrara.tuitui.server.Store.Gift;
import com.belrara.tuitui.server.TestServer.ApiError;
import com.belrara.tuitui.server.TestServer.Req;

import org.json.JSONObject;

class MeApi implements Api.Module {
    /** Interaction-message types of a moderator's refusal: a post (5) or a custom gift (9). */
    static final int POST_REFUSED = 5, GIFT_REFUSED = 9;

    private final Store st;

    MeApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            case "article/getEditArticle": return refusedPost(r);
            case "user/giftDetail": return refusedGift(r);
            default: return Api.NOT_MINE;
        }
    }

    /** The moderator's message to me about this post or gift, or null. */
    private Event refusal(Req r, int type, long id) {
        for (Event e : r.me.events) {
            if (e.type == type && e.circleId == id) return e;
        }
        return null;
    }

    /** One of my posts, to look at (and fix) after it was turned down. */
    private Object refusedPost(Req r) throws Exception {
        Circle c = st.circles.get(r.l("id"));
        if (c == null || c.uid != r.me.uid) throw new ApiError(-1, "该内容已删除");
        Event e = refusal(r, POST_REFUSED, c.id);
        return st.circle(c, r.me).put("title", c.content).put("reason", e == null ? "" : e.content);
    }

    /** One of my custom gifts that was turned down, with the reason as its title. */
    private Object refusedGift(Req r) throws Exception {
        Gift g = st.gifts.get(r.l("gift_id"));
        Event e = g == null ? null : refusal(r, GIFT_REFUSED, g.id);
        if (g == null || g.owner != r.me.uid || e == null) throw new ApiError(-1, "礼物不存在");
        return new JSONObject().put("uid", "" + r.me.uid).put("nickname", r.me.nickname).put("pic", st.url(r.me.pic))
                .put("time", Store.date(e.time)).put("title", e.content).put("coin", "" + g.coin).put("img", st.url(g.img));
    }
}
