// Replacement of the app's backend for tests and the start command: the endpoints. Each one
// works on the in-memory Store and answers in the shape the app's models parse.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.Circle;
import com.belrara.tuitui.server.Store.Comment;
import com.belrara.tuitui.server.Store.Event;
import com.belrara.tuitui.server.Store.Gift;
import com.belrara.tuitui.server.Store.User;
import com.belrara.tuitui.server.TestServer.ApiError;
import com.belrara.tuitui.server.TestServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class Api {
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final long TOKEN_LIFE = 2 * 3600, SID_LIFE = 30 * 86400;
    private static final int[] WITHDRAW_AMOUNTS = {1, 5, 10, 20};
    private static final int WITHDRAWS_PER_DAY = 3, TUITUI_PER_DAY = 10;
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("api/token", "api/servers",
            "version/getVersion", "user/sendMobileCode", "user/register", "user/deviceActivation",
            "user/withDrawCheckSms", "user/renewal", "article/getToUrl", "banner/getBannerList", "report/reportReasonList"));
    private static final String[] URL_KEYS = {"article_url", "user_url", "group_url", "comment_url", "attn_url",
            "msg_url", "upload_url", "push_url", "my_url", "version_url", "task_url", "report_url", "recommend_url", "banner_url"};
    private static final String[] H5_KEYS = {"agreement_url", "privacy_url", "cash_out_url", "feedback_url",
            "invite_code_url", "wallet_reward_rule_url", "how_share_url", "allowed_publish_url", "withdraw_rule_url",
            "introduce_url", "god_comment_rule_url", "friend_black_url", "contribution_list_url", "get_help", "task_explain_detail"};

    /** What a module's handle answers for a path that is not its own. */
    static final Object NOT_MINE = new Object();

    /** The endpoints of one group of jobs, in a file of its own. Public paths go into {@link #PUBLIC}. */
    interface Module {
        Object handle(Req r) throws Exception;
    }

    private final Store st;
    private final SecureRandom random = new SecureRandom();
    private final Module[] modules;
    /** The posting and bookkeeping endpoints; TestServer reads their state. */
    final PostApi post;
    /** The gift and chat endpoints; TestServer reads their state. */
    final ChatApi chat;
    /** The home feed's posts (eggs, red packets, links); TestServer reads their state. */
    final FeedApi feed;
    /** The article and user endpoints; user/getInfo reads their 助力 state. */
    final SocialApi social;

    Api(Store st) {
        this.st = st;
        modules = new Module[]{feed = new FeedApi(st), social = new SocialApi(st), chat = new ChatApi(st), new MeApi(st), post = new PostApi(st)};
    }

    Object handle(Req r) throws Exception {
        if (st.maintenance != null) throw new ApiError(410, st.maintenance);
        // user/renewal goes out before the app renews its access token: the session alone vouches for it.
        if (!r.path.equals("api/token") && !r.path.equals("user/renewal")) {
            Long exp = st.tokens.get(r.s("access_token"));
            if (exp == null || exp < nowS()) throw new ApiError(402, "token已过期");
        }
        long[] session = st.sessions.get(r.s("sid"));
        if (session != null && session[1] > nowS() && (!r.s("uid").matches("\\d+") || r.l("uid") == session[0])) {
            r.me = st.users.get(session[0]);
        }
        if (r.me == null && !PUBLIC.contains(r.path)) {
            if (r.s("sid").isEmpty()) throw new ApiError(601, "请先登录");
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        switch (r.path) {
            case "api/token": return token(r);
            case "api/servers": return servers();
            case "version/getVersion": return version();
            case "user/deviceActivation": st.activatedDevices.add(r.s("imei")); return null;
            case "user/renewal": return renewal(r);
            case "push/bind": st.pushBindings.put(r.s("jid"), "" + r.me.uid); return ryToken(r);
            case "push/ryToken": return ryToken(r);
            case "user/sendMobileCode": return sendCode(r);
            case "user/register": return register(r);
            case "user/withDrawCheckSms": return checkSms(r);
            case "user/logout": return logout(r);
            case "article/getToUrl": return toUrl(r);
            case "uploads/getImgUpLoadsAuth": return new JSONObject().put("token", hex(16));
            case "uploads/getUpLoadsAuth": return uploadAuth(r);
            case "article/addVideoMd5Encode": return addVideoMd5(r);
            case "uploads/uploadImgBase64": return new JSONObject().put("url", st.url("img/upload/" + st.nextId() + ".png"));
            case "msg/getGroupNewMsg": return groupNewMsg(r);
            case "user/getInfo": return userInfo(r);
            case "user/save": return saveUser(r);
            case "user/savePic": return savePic(r);
            case "task/getIncomePageConfig": return incomeConfig(r);
            case "banner/getBannerList": return banners();
            case "article/recNewList": return feed(r, 0, 0);
            case "article/recList": return feed(r, 1, 0);
            case "article/getReadCircleList": return feed(r, r.i("type"), r.l("last_time"));
            case "article/userRecList": return userPosts(r);
            case "article/addTuitui": return addTuitui(r);
            case "article/delCircle": return delCircle(r);
            case "article/delOneCircle": circle(r.l("circle_id")).hiddenFor.add(r.me.uid); r.msg = "已隐藏该动态"; return null;
            case "article/getShareChannel": return shareChannel(r);
            case "article/getUserChannelNum": return channelNum(r);
            case "article/rec": return rec(r);
            case "article/circleCommentTips": return commentTips(r);
            case "comments/zan": return zan(r);
            case "comments/zanList": return zanList(r);
            case "comments/addCircleComments": return addComment(r);
            case "comments/commentsList": return commentsList(r);
            case "comments/delCircleComments": return delComment(r);
            case "attn/userList": return friendList(r);
            case "attn/beInterestedAdd": return addFriend(r);
            case "attn/saveStarFriend": return star(r);
            case "attn/starFriendList": return starList(r);
            case "attn/nearbyUser": return nearby(r);
            case "attn/black": case "group/addFriendBlack": case "group/delFriendBlack": return black(r);
            case "attn/blackFans": return blackFans(r);
            case "attn/blackList": return blackList(r);
            case "user/findUserList": return findUsers(r);
            case "myself/getAddUserConfig": return addUserConfig();
            case "myself/pushStatusUpdate": r.me.pushStatus = r.i("status") == 1 ? 1 : 2; return null;
            case "user/userWallet": return wallet(r);
            case "user/walletWithDrawPage": return withdrawPage(r);
            case "user/withDraw": return withdraw(r);
            case "user/bindWx": return bindWx(r);
            case "user/userWalletFlow": return walletFlow(r);
            case "user/gift": return giftList(r);
            case "user/giveGifts": return giveGift(r);
            case "user/createGift": return createGift(r);
            case "user/addGift": return addGift(r);
            case "user/orderGift": case "user/delGift": return manageGifts(r);
            case "user/inviteUrl": return invite(r, r.s("p_code"));
            case "user/getInviteNickname": return invite(r, r.s("invite_code"));
            case "report/reportReasonList": return reportReasons();
            case "report/report": return report(r);
            case "msg/sysMsgList": return sysMsgs(r);
            default:
                for (Module m : modules) {
                    Object answer = m.handle(r);
                    if (answer != NOT_MINE) return answer;
                }
                throw new ApiError(404, "接口不存在: " + r.path);
        }
    }

    // ---- start-up and session ---------------------------------------------------------------

    private static long nowS() {
        return System.currentTimeMillis() / 1000;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    /** api/token: the device atom, sorted and signed with the app secret, buys an access token. */
    private Object token(Req r) throws Exception {
        st.tokenRequests.merge(r.s("imei"), 1, Integer::sum);
        if (st.bannedDevices.contains(r.s("imei"))) throw new ApiError(-1, "设备异常，请联系客服");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.p).entrySet()) {
            if (!e.getKey().equals("signature")) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        if (sb.length() == 0 || !md5(sb.substring(1) + "&app_secret=" + APP_SECRET).equals(r.s("signature"))) {
            throw new ApiError(403, "签名错误");
        }
        String token = hex(16);
        long exp = nowS() + TOKEN_LIFE;
        st.tokens.put(token, exp);
        return new JSONObject().put("access_token", token).put("expires_time", exp)
                .put("client", new JSONObject().put("version", st.latestVersion).put("versionInt", st.latestVersionInt));
    }

    private JSONObject version() throws Exception {
        return new JSONObject().put("versionInt", st.latestVersionInt).put("version", st.latestVersion)
                .put("name", "推推 " + st.latestVersion).put("content", "新版本" + st.latestVersion + "已发布").put("force", st.latestForce)
                .put("url", st.url("apk/download?version=" + st.latestVersion));
    }

    private Object servers() throws Exception {
        JSONObject d = new JSONObject();
        for (String k : URL_KEYS) d.put(k, st.base);
        for (String k : H5_KEYS) d.put(k, st.url("h5/" + k.replace("_url", "")));
        d.put("share_user_url", st.url("h5/user?uid="));
        if (st.latestVersionInt > 0) d.put("version", version());
        d.put("is_use_shuzilm", 0);
        d.put("per_submit_time", 6);
        d.put("is_send_red_bag", 1);
        d.put("skin", 0);
        d.put("no_login_msg", new JSONArray(Arrays.asList("你还没有登录", "登录后查看更多精彩内容")));
        d.put("no_cate_msg", "暂无内容");
        d.put("camera_tips", "或上传一段视频，分享给你的好友");
        d.put("gift_coin_list", new JSONArray(Arrays.asList(1, 5, 10, 50, 100)));
        d.put("reward_choice_coin", new JSONArray(Arrays.asList(1, 5, 10)));
        return d;
    }

    private Object renewal(Req r) throws Exception {
        long[] s = st.sessions.get(r.s("sid"));
        if (r.me == null || s == null) throw new ApiError(401, "登录已过期，请重新登录");
        s[1] = nowS() + SID_LIFE;
        return new JSONObject().put("expire", s[1]);
    }

    private Object ryToken(Req r) throws Exception {
        return new JSONObject().put("ry_token", r.me.ryToken);
    }

    // ---- login --------------------------------------------------------------------------------

    private Object sendCode(Req r) throws Exception {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(-1, "请输入正确的手机号");
        String source = r.s("source");
        if (source.equals("4") && (r.me == null || !mobile.equals(r.me.mobile))) throw new ApiError(-1, "请使用绑定的手机号");
        // The code is only kept in smsCodes, where useCode checks it and then drops it. It is not
        // in the answer, and nothing here sends it by SMS, as a real SMS login service would. The
        // only way to learn it is to read it from the Store.
        String code = String.format("%04d", random.nextInt(10000));
        st.smsCodes.put(mobile, code);
        return new JSONObject().put("statusCode", 1);
    }

    private void useCode(String mobile, String code) throws ApiError {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) throw new ApiError(-1, "验证码错误");
        st.smsCodes.remove(mobile);
    }

    private Object register(Req r) throws Exception {
        User u;
        int bindStatus = 0;
        if (r.s("from").equals("WECHAT")) {
            // The unionid is made here from the authorization code, as "wx-" + code. In WeChat's
            // own login flow, the code is traded with WeChat's servers for the account's unionid,
            // which stays the same at every login. Here a new code means a new unionid, and so a
            // new account unless the app sends the unionid along.
            String unionid = r.s("unionid").isEmpty() ? "wx-" + r.s("code") : r.s("unionid");
            u = null;
            for (User x : st.users.values()) {
                if (unionid.equals(x.unionid)) u = x;
            }
            if (u == null) {
                u = st.newUser("", "微信用户" + unionid.substring(Math.max(0, unionid.length() - 4)));
                u.unionid = unionid;
                u.wxName = u.nickname;
                u.wxPic = u.pic;
                invitedBy(u, r.s("invite"));
            }
            // An account bound through the older WeChat app is found by its unionid only: the app is
            // told to ask that app again and to send the unionid along (-6).
            if (u.oldWxApp && r.s("unionid").isEmpty()) {
                throw new ApiError(-6, "请重新授权", new JSONObject().put("unionid", unionid));
            }
            if (u.mobile.isEmpty()) {
                bindStatus = 1;
                st.pendingWx.put(r.s("imei"), u.uid);
            } else if (!u.devices.contains(r.s("imei"))) {
                bindStatus = 2;   // a new device: the bound number is verified first
            }
        } else {
            String mobile = r.s("mobile");
            useCode(mobile, r.s("code"));
            u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile, "推推用户" + mobile.substring(mobile.length() - 4));
                invitedBy(u, r.s("invite"));
            }
            u.devices.add(r.s("imei"));
        }
        String sid = hex(16);
        long exp = nowS() + SID_LIFE;
        st.sessions.put(sid, new long[]{u.uid, exp});
        JSONObject d = st.user(u, u);
        d.put("sid", sid).put("expire", exp).put("is_cate", 1).put("first_red_bag", 1)
                .put("mobile_bind_status", bindStatus).put("check_mobile", u.mobile)
                .put("check", new JSONObject().put("is_other", 0).put("is_app", 0));
        return d;
    }

    /** A new user who logs in with an invite code becomes a friend of the inviter. */
    private void invitedBy(User u, String code) {
        for (User x : st.users.values()) {
            if (x != u && x.inviteCode.equals(code)) {
                u.friends.add(x.uid);
                x.friends.add(u.uid);
            }
        }
    }

    /** Checks an SMS code: source 4/6 verify the number, 5 (and bind types) bind it to the account. */
    private Object checkSms(Req r) throws Exception {
        String mobile = r.s("mobile");
        useCode(mobile, r.s("code"));
        User u = r.me != null ? r.me : st.users.get(st.pendingWx.get(r.s("imei")));
        if (u == null) throw new ApiError(601, "请先登录");
        if (!mobile.equals(u.mobile)) {
            User other = st.userByMobile(mobile);
            if (other != null) throw new ApiError(-1, "该手机号已绑定其他账号");
            u.mobile = mobile;
        }
        st.pendingWx.remove(r.s("imei"));
        u.devices.add(r.s("imei"));
        if (r.s("source").equals("4")) u.phoneCheck = false;
        r.msg = "验证成功";
        return null;
    }

    /** article/getToUrl: a copied share code (口令) names a user by invite code, or a post (T + circle_id). */
    private Object toUrl(Req r) throws Exception {
        String code = r.s("word_code");
        for (User u : st.users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return new JSONObject().put("to_flag", 2).put("to_url", "tuitui://user?uid=" + u.uid).put("type", 1)
                        .put("h5_url", st.url("h5/invite?code=" + u.inviteCode)).put("button_tips", "去看看").put("produce_code_uid", u.uid);
            }
        }
        Circle c = code.matches("T\\d+") ? st.circles.get(Long.parseLong(code.substring(1))) : null;
        if (c == null || c.deleted) throw new ApiError(-1, "口令已失效");
        return new JSONObject().put("to_flag", 1).put("to_url", "tuitui://web?aid=" + c.id + "&type=" + c.type
                + "&circleId=" + c.id + "&recUid=" + c.uid + "&en_code=c" + c.id);
    }

    private Object logout(Req r) {
        st.sessions.remove(r.s("sid"));
        return null;
    }

    // ---- users ----------------------------------------------------------------------------------

    private User user(long uid) throws ApiError {
        User u = st.users.get(uid);
        if (u == null) throw new ApiError(-1, "用户不存在");
        return u;
    }

    private Object userInfo(Req r) throws Exception {
        User me = r.me, u = r.s("show_uid").isEmpty() ? me : user(r.l("show_uid"));
        JSONObject d = st.user(u, me);
        boolean friend = me.friends.contains(u.uid);
        d.put("rec_num", "" + st.postCount(u.uid));
        d.put("friend_num", "" + u.friends.size());
        d.put("tuitui_num", "" + st.postCount(u.uid));
        d.put("wallet", Store.yuan(u.balanceFen));
        d.put("is_attn", u == me ? 0 : friend ? 1 : 0);
        d.put("is_attn_desc", friend ? "已添加" : "添加好友");
        d.put("black_status", me.blacks.contains(u.uid) ? 1 : 0).put("is_friend_black", me.blacks.contains(u.uid) ? 1 : 0);
        d.put("look_tuitui", me.hideFeedOf.contains(u.uid) ? 1 : 0);
        d.put("is_star", me.stars.contains(u.uid) ? 1 : 0);
        d.put("is_chat", friend && !u.blacks.contains(me.uid) ? 1 : 0);
        d.put("is_assist", social.assisted(me, u) ? 1 : 0).put("is_show_assist", 0).put("reward_sum", 0).put("reward_sum_desc", "")
                .put("reward_list", new JSONArray()).put("strategy_url", st.url("h5/strategy"))
                .put("chat_room_id", 0).put("chat_room_name", "");
        if (u == me) {
            d.put("sign_push", me.pushStatus == 1 ? 1 : 0).put("wallet_reward_rule_url", st.url("h5/wallet_reward_rule"));
        }
        return d;
    }

    private Object saveUser(Req r) throws Exception {
        if (r.p.containsKey("nickname")) {
            if (r.s("nickname").isEmpty()) throw new ApiError(-1, "昵称不能为空");
            r.me.nickname = r.s("nickname");
        }
        if (r.p.containsKey("sex")) r.me.sex = r.i("sex");
        if (r.p.containsKey("birthday")) r.me.birthday = r.s("birthday");
        if (r.p.containsKey("detail")) r.me.detail = r.s("detail");
        r.msg = "保存成功";
        return st.user(r.me, r.me);
    }

    private Object savePic(Req r) throws Exception {
        if (r.s("picpath").isEmpty()) throw new ApiError(-1, "图片地址为空");
        if (r.i("type") == 1) r.me.bgPic = r.s("picpath");
        else r.me.pic = r.s("picpath");
        String url = st.url(r.s("picpath"));
        return st.user(r.me, r.me).put("url", url).put("thumb_url", url).put("thumb_big_url", url);
    }

    private Object incomeConfig(Req r) throws Exception {
        User me = r.me;
        long today = 0, dayStart = System.currentTimeMillis() / 86400000 * 86400000;
        for (Store.Flow f : me.flows) {
            if (f.time >= dayStart && f.money.startsWith("+")) today += Math.round(Double.parseDouble(f.money.substring(1)) * 100);
        }
        long newest = 0;
        for (Store.SysMsg m : st.sysMsgs) {
            if (m.uid == 0 || m.uid == me.uid) newest = Math.max(newest, m.time);
        }
        JSONArray menu = new JSONArray();
        menu.put(new JSONObject().put("id", 50002).put("name", "我的钱包").put("coin", Store.yuan(me.balanceFen) + "元").put("img", st.url("img/menu/wallet.png")));
        menu.put(new JSONObject().put("id", 50006).put("name", "互动消息").put("img", st.url("img/menu/msg.png")).put("is_new", !me.events.isEmpty() && me.events.get(me.events.size() - 1).id > me.eventsReadId ? 1 : 0));
        menu.put(new JSONObject().put("id", 50003).put("name", "系统通知").put("img", st.url("img/menu/notice.png")).put("is_new", newest > me.noticeReadTime ? 1 : 0));
        menu.put(new JSONObject().put("id", 50007).put("name", "我赞过的").put("img", st.url("img/menu/zan.png")));
        menu.put(new JSONObject().put("id", 50005).put("name", "设置").put("img", st.url("img/menu/setting.png")));
        menu.put(new JSONObject().put("id", 50001).put("name", "每日任务").put("img", st.url("img/menu/task.png")).put("url", st.url("h5/task")));
        menu.put(new JSONObject().put("id", 50004).put("name", "收益规则").put("img", st.url("img/menu/rule.png")).put("url", st.url("h5/income_rule")));
        return new JSONObject().put("today_income", Store.yuan(today)).put("today_income_title", "今日收益(元)")
                .put("today_income_desc", "").put("today_income_toast", "收益每日0点结算").put("double_desc", "")
                .put("double_status", 0).put("double_url", "").put("income_url", st.url("h5/income"))
                .put("bottom_list", menu);
    }

    private Object banners() throws Exception {
        return new JSONObject().put("small", new JSONArray()
                .put(new JSONObject().put("banner_imgs", st.url("img/banner/1.png")).put("url", st.url("h5/how_share")))
                .put(new JSONObject().put("banner_imgs", st.url("img/banner/2.png")).put("url", st.url("h5/invite_code"))));
    }

    // ---- posts -----------------------------------------------------------------------------------

    private Circle circle(long id) throws ApiError {
        Circle c = st.circles.get(id);
        if (c == null || c.deleted) throw new ApiError(-1, "该内容已删除");
        return c;
    }

    private boolean visible(Circle c, User me) {
        User author = st.users.get(c.uid);
        return !c.deleted && !c.hiddenFor.contains(me.uid) && !me.blacks.contains(c.uid)
                && !author.blacks.contains(me.uid) && !me.hideFeedOf.contains(c.uid);
    }

    private List<Circle> newestFirst() {
        List<Circle> list = new ArrayList<>(st.circles.values());
        Collections.reverse(list);
        return list;
    }

    /** The 最近 (type 0) or 星标 (type 1) feed, newest first, continued below last_time; recNewList/recList only newer than first_time. */
    private Object feed(Req r, int type, long before) throws Exception {
        locate(r);
        long after = before == 0 && !r.path.equals("article/getReadCircleList") ? r.l("first_time") : 0;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray list = new JSONArray();
        long first = 0, last = before;
        for (Circle c : newestFirst()) {
            if (list.length() >= count) break;
            if (!visible(c, r.me) || (before > 0 && c.time >= before) || (after > 0 && c.time <= after) || (type == 1 && !r.me.stars.contains(c.uid))) continue;
            list.put(st.circle(c, r.me));
            if (first == 0) first = c.time;
            last = c.time;
        }
        String msg = list.length() > 0 ? "" : type == 1 ? "还没有星标好友的推推" : "暂时没有新的推推";
        return new JSONObject().put("list", list).put("first_time", first).put("last_time", last).put("data_msg", msg)
                .put("h5_flag", 0).put("h5_url", "").put("is_tips", 0).put("is_filter", 0).put("is_default_list", 0)
                .put("recommend_list_url", "").put("advert_location", new JSONArray());
    }

    /** Takes the caller's position from lon/lat when both are numbers. */
    private boolean locate(Req r) {
        try {
            double lon = Double.parseDouble(r.s("lon")), lat = Double.parseDouble(r.s("lat"));
            r.me.lon = lon;
            r.me.lat = lat;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Object userPosts(Req r) throws Exception {
        User u = user(r.l("show_uid")), me = r.me;
        long before = r.l("last_time"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        boolean black = me.blacks.contains(u.uid) || u.blacks.contains(me.uid);
        JSONArray list = new JSONArray();
        for (Circle c : newestFirst()) {
            if (black || list.length() >= count) break;
            if (c.uid != u.uid || c.deleted || (before > 0 && c.time >= before)) continue;
            list.put(st.circle(c, me));
            last = c.time;
        }
        return new JSONObject().put("black_status", me.blacks.contains(u.uid) ? 1 : u.blacks.contains(me.uid) ? 2 : 0) // 2: Ta blacklisted me
                .put("black_content", black ? "暂时无法查看Ta的推推" : "").put("last_time", last).put("is_filter", 0).put("list", list);
    }

    private Object addTuitui(Req r) throws Exception {
        JSONArray video = r.json.optJSONArray("video");
        JSONObject v = video == null ? null : video.optJSONObject(0);
        if (v == null && r.s("link_url").isEmpty()) throw new ApiError(-1, "视频地址无效");
        Circle c = st.addCircle(r.me.uid, r.s("content"));
        if (v != null) {
            String key = v.optString("url", v.optString("key"));
            if (!key.isEmpty()) c.video = uploaded(key);
            c.w = v.optInt("w", c.w);
            c.h = v.optInt("h", c.h);
        }
        JSONObject loc = r.json.optJSONObject("location");
        if (loc != null && loc.has("lon")) {
            c.lon = loc.optDouble("lon");
            c.lat = loc.optDouble("lat");
        }
        r.msg = "发布成功";
        return new JSONObject().put("circle_id", "" + c.id);
    }

    /** A video whose md5 is known needs no upload: its stored keys come back as video_url. */
    private Object uploadAuth(Req r) throws Exception {
        JSONArray known = st.videosByMd5.get(r.s("video_md5"));
        if (known != null) return new JSONObject().put("token", "").put("video_url", known);
        return new JSONObject().put("token", hex(16)).put("fileName", "video/" + st.nextId() + ".mp4");
    }

    private Object addVideoMd5(Req r) throws Exception {
        JSONArray video = r.json.optJSONArray("video");
        if (r.s("video_encode").isEmpty() || video == null) throw new ApiError(-1, "视频地址无效");
        st.videosByMd5.put(r.s("video_encode"), video);
        return null;
    }

    private Object delCircle(Req r) throws Exception {
        Circle c = circle(r.l("circleId"));
        if (c.uid != r.me.uid) throw new ApiError(-1, "只能删除自己的推推");
        c.deleted = true;
        r.msg = "删除成功";
        return null;
    }

    private int tuituiToday(User me) {
        long dayStart = System.currentTimeMillis() / 86400000 * 86400000;
        int n = 0;
        for (Circle c : st.circles.values()) {
            if (c.uid == me.uid && c.relayOf != null && c.time >= dayStart) n++;
        }
        return n;
    }

    private Object channelNum(Req r) throws Exception {
        int left = Math.max(0, TUITUI_PER_DAY - tuituiToday(r.me));
        return new JSONObject().put("channel_content", "今日还可推推" + left + "次").put("is_channel", left > 0 ? 1 : 0)
                .put("channel_content_desc", "每天最多推推" + TUITUI_PER_DAY + "次");
    }

    private Object shareChannel(Req r) throws Exception {
        int left = TUITUI_PER_DAY - tuituiToday(r.me);
        String id = r.s("circle_id").isEmpty() ? r.s("aid") : r.s("circle_id");
        User owner = st.users.containsKey(r.l("rec_uid")) ? st.users.get(r.l("rec_uid")) : r.me;
        String[] names = {"推推", "微信", "朋友圈", "QQ", "QQ空间"};
        JSONArray list = new JSONArray();
        boolean card = r.i("type") == 3 || r.i("type") == 6;   // a profile card: no 推推 channel
        for (int i = card ? 1 : 0; i < names.length; i++) {
            list.put(new JSONObject().put("id", i + 1).put("channel_name", names[i]).put("share_type", i == 0 ? 2 : i).put("share_type_auto", 0)
                    .put("order", i).put("status", i == 0 && left <= 0 ? 2 : 1).put("title", names[i])
                    .put("status_tips", i == 0 ? "今日还可推推" + Math.max(0, left) + "次" : "").put("remind", "")
                    .put("copy_tips", "").put("button_tips", ""));
        }
        JSONArray codeList = new JSONArray().put(new JSONObject().put("id", 8).put("channel_name", "推推码").put("share_type", 1).put("status", 1));
        JSONObject info = new JSONObject().put("h5_url", st.url("h5/share?circle_id=" + id)).put("share_code", "£T" + id + "£")
                .put("share_title", owner.nickname + "的推推").put("share_desc", "来推推看看我的分享")
                .put("share_url", st.url("h5/share?circle_id=" + id)).put("share_img", st.url(owner.pic)).put("share_img_type", 1);
        return new JSONObject().put("share_info", info).put("share_channel", new JSONObject().put("list", list).put("tui_code_share_list", codeList)
                .put("title", card ? "分享名片" : "").put("share_title", card ? "分享名片" : ""));
    }

    /** article/rec: channel 5 reposts (推推) the post to my friends; the other channels only count a share. */
    private Object rec(Req r) throws Exception {
        Circle src = circle(r.l(r.s("circle_id").isEmpty() ? "aid" : "circle_id"));
        if (src.relayOf != null) src = src.relayOf;
        if (r.i("channel") != 5) {
            src.shares++;
            return new JSONObject().put("circleId", "" + src.id);
        }
        if (tuituiToday(r.me) >= TUITUI_PER_DAY) throw new ApiError(-1, "今日转发推推次数已达上限");
        Circle c = st.addCircle(r.me.uid, src.content);
        c.relayOf = src;
        c.relayRemark = r.p.containsKey("comment") ? r.s("comment") : r.s("contents");
        r.msg = "推文成功";
        return new JSONObject().put("circleId", "" + c.id);
    }

    private Object zan(Req r) throws Exception {
        Circle c = circle(r.l("circle_id"));
        if (r.i("type") == 1) {
            if (c.likes.add(r.me.uid)) st.event(c.uid, r.me.uid, 7, c.id, "赞了你的推推");
        } else {
            c.likes.remove(r.me.uid);
        }
        return new JSONObject().put("zan_num", c.likes.size());
    }

    private Object zanList(Req r) throws Exception {
        long before = r.l("last_time"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10, total = 0;
        JSONArray list = new JSONArray();
        for (Circle c : newestFirst()) {
            if (c.deleted || !c.likes.contains(r.me.uid)) continue;
            total++;
            if (list.length() >= count || (before > 0 && c.time >= before)) continue;
            list.put(st.circle(c, r.me));
            last = c.time;
        }
        return new JSONObject().put("last_time", last).put("total_num", total).put("list", list);
    }

    // ---- comments --------------------------------------------------------------------------------

    private Object addComment(Req r) throws Exception {
        Circle c = circle(r.l("circle_id"));
        if (r.s("contents").isEmpty()) throw new ApiError(-1, "留言不能为空");
        if (r.i("type") == 3 && c.uid == r.me.uid) { // type 3: the author's text for the post (a repost's 推荐语)
            if (c.relayOf != null) c.relayRemark = r.s("contents");
            else c.content = r.s("contents");
            return new JSONObject().put("id", 0);
        }
        Comment m = st.addComment(c, r.me.uid, r.l("pid"), r.s("contents"));
        st.event(c.uid, r.me.uid, 1, c.id, m.contents);
        if (m.puid != 0 && m.puid != c.uid) st.event(m.puid, r.me.uid, 1, c.id, m.contents);
        r.msg = "留言成功";
        return new JSONObject().put("id", m.id);
    }

    private Object commentsList(Req r) throws Exception {
        Circle c = circle(r.l("circle_id"));
        List<Comment> all = st.liveComments(c);
        Collections.reverse(all);
        long before = r.l("last_time"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray list = new JSONArray();
        for (Comment m : all) {
            if (list.length() >= count) break;
            if (before > 0 && m.time >= before) continue;
            list.put(st.comment(m));
            last = m.time;
        }
        return new JSONObject().put("total", all.size()).put("last_time", last).put("list", list);
    }

    private Object delComment(Req r) throws Exception {
        Circle c = circle(r.l("circleId"));
        Comment m = st.comment(c, r.l("commentId"));
        if (m == null) throw new ApiError(-1, "该留言已删除");
        if (m.uid != r.me.uid && c.uid != r.me.uid) throw new ApiError(-1, "无权删除该留言");
        m.deleted = true;
        r.msg = "删除成功";
        return null;
    }

    private Object commentTips(Req r) throws Exception {
        List<Event> events = new ArrayList<>(r.me.events);
        Collections.reverse(events);
        long before = r.l("lastId"), last = before;
        int count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray list = new JSONArray();
        for (Event e : events) {
            if (list.length() >= count) break;
            if (before > 0 && e.id >= before) continue;
            User from = st.users.get(e.fromUid);
            Circle c = st.circles.get(e.circleId);
            list.put(new JSONObject().put("id", e.id).put("type", e.type).put("uid", from.uid).put("nickname", from.nickname)
                    .put("pic", st.url(from.pic)).put("content", e.content).put("show_time", Store.showTime(e.time))
                    .put("aid", e.circleId).put("circle_id", "" + e.circleId).put("circle_exists", c != null && !c.deleted ? 1 : 0)
                    .put("rec_uid", c == null ? 0 : c.uid).put("en_code", "c" + e.circleId)
                    .put("article_img", c == null ? "" : st.url(c.cover)).put("is_video", c == null ? 0 : 1).put("is_on", 1)
                    .put("gift_icon", e.giftId > 0 ? st.url(st.gifts.get(e.giftId).img) : ""));
            last = e.id;
        }
        long readId = r.me.eventsReadId;
        if (before == 0 && !events.isEmpty()) r.me.eventsReadId = Math.max(readId, events.get(0).id);
        return new JSONObject().put("lastId", last).put("lastReadId", readId).put("list", list);
    }

    private Object groupNewMsg(Req r) throws Exception {
        Event zan = null, cmt = null;
        for (Event e : r.me.events) {
            if (e.type == 7) zan = e;
            if (e.type == 1) cmt = e;
        }
        return new JSONObject().put("fans", "" + st.fansCount(r.me.uid)).put("attn", "" + r.me.friends.size())
                .put("last_zan", zan == null ? "" : st.users.get(zan.fromUid).nickname + zan.content)
                .put("last_comment", cmt == null ? "" : st.users.get(cmt.fromUid).nickname + "：" + cmt.content)
                .put("zan_is_new", zan != null && zan.id > r.me.eventsReadId ? 1 : 0)
                .put("comment_is_new", cmt != null && cmt.id > r.me.eventsReadId ? 1 : 0)
                .put("rec_url", "").put("recommendList", new JSONArray());
    }

    // ---- friends, stars, blacklist --------------------------------------------------------------

    private JSONArray users(List<User> users, int from, int count, User viewer) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = from; i < users.size() && i < from + count; i++) list.put(st.user(users.get(i), viewer));
        return list;
    }

    private List<User> usersOf(Set<Long> ids) {
        List<User> list = new ArrayList<>();
        for (Long id : ids) list.add(st.users.get(id));
        return list;
    }

    private Object friendList(Req r) throws Exception {
        List<User> friends = usersOf(r.me.friends);
        int start = r.i("start"), count = r.i("count") > 0 ? r.i("count") : 20;
        int starredMe = 0;
        for (User u : st.users.values()) {
            if (u.stars.contains(r.me.uid)) starredMe++;
        }
        JSONArray tabs = new JSONArray()
                .put(new JSONObject().put("type", 1).put("num", r.me.stars.size()).put("desc", "我的星标"))
                .put(new JSONObject().put("type", 2).put("num", starredMe).put("desc", "星标我的"))
                .put(new JSONObject().put("type", 3).put("num", 0).put("desc", "离我最近"));
        JSONArray list = users(friends, start, count, r.me);
        return new JSONObject().put("total_count", friends.size()).put("is_filter", 0).put("start", start + list.length())
                .put("date", System.currentTimeMillis() / 1000).put("list", list).put("star_friend_list", tabs);
    }

    private Object addFriend(Req r) throws Exception {
        User u = user(r.l("attn_uid"));
        if (u == r.me) throw new ApiError(-1, "不能添加自己");
        if (r.i("type") == 2) {
            r.me.friends.remove(u.uid);
            r.me.stars.remove(u.uid);
            r.msg = "已删除好友";
        } else {
            if (r.me.blacks.contains(u.uid)) throw new ApiError(-1, "请先将对方移出黑名单");
            if (u.blacks.contains(r.me.uid)) throw new ApiError(-1, "对方拒绝添加");
            r.me.friends.add(u.uid);
            r.msg = "添加成功";
        }
        return null;
    }

    private Object star(Req r) throws Exception {
        User u = user(r.l("pid"));
        if (r.i("type") == 1) {
            if (u == r.me) throw new ApiError(-1, "不能星标自己");
            if (!r.me.friends.contains(u.uid) || r.me.blacks.contains(u.uid)) throw new ApiError(-1, "只能星标好友");
            r.me.stars.add(u.uid);
        } else {
            r.me.stars.remove(u.uid);
        }
        return new JSONObject().put("star_type", r.me.stars.contains(u.uid) ? 1 : 0);
    }

    private Object starList(Req r) throws Exception {
        List<User> list = new ArrayList<>();
        if (r.i("type") == 2) {
            for (User u : st.users.values()) {
                if (u.stars.contains(r.me.uid)) list.add(u);
            }
        } else {
            list = usersOf(r.me.stars);
        }
        int from = (int) r.l("last_time"), count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray page = users(list, from, count, r.me);
        return new JSONObject().put("is_filter", 0).put("last_time", from + page.length()).put("list", page);
    }

    private Object nearby(Req r) throws Exception {
        if (!locate(r)) return new JSONObject().put("is_filter", 0).put("from", 0).put("list", new JSONArray()); // the app then asks for location
        User me = r.me;
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u != me && u.lon != null && !me.blacks.contains(u.uid) && !u.blacks.contains(me.uid)) list.add(u);
        }
        list.sort((a, b) -> Double.compare(dist2(me, a), dist2(me, b)));
        int from = r.i("from"), count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray page = users(list, from, count, me);
        return new JSONObject().put("is_filter", 0).put("from", from + page.length()).put("list", page);
    }

    private static double dist2(User a, User b) {
        double x = a.lon - b.lon, y = a.lat - b.lat;
        return x * x + y * y;
    }

    private Object black(Req r) throws Exception {
        User u = user(r.l("pid"));
        if (u == r.me) throw new ApiError(-1, "不能拉黑自己");
        if (r.i("type") == 1) {
            r.me.blacks.add(u.uid);
            r.me.stars.remove(u.uid);
            r.msg = "已加入黑名单";
        } else {
            r.me.blacks.remove(u.uid);
            r.msg = "已移出黑名单";
        }
        return null;
    }

    private Object blackFans(Req r) throws Exception {
        User u = user(r.l("pid"));
        if (r.i("type") == 0) {   // RecSettingActivity: 0 不看Ta推推, 1 看
            r.me.hideFeedOf.add(u.uid);
            r.msg = "已设置不看Ta的推推";
        } else {
            r.me.hideFeedOf.remove(u.uid);
            r.msg = "已取消不看Ta的推推";
        }
        return null;
    }

    private Object blackList(Req r) throws Exception {
        int from = (int) r.l("last_time"), count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray page = users(usersOf(r.me.blacks), from, count, r.me);
        return new JSONObject().put("last_time", from + page.length()).put("list", page);
    }

    private Object findUsers(Req r) throws Exception {
        String key = r.s("key_word");
        if (key.isEmpty()) throw new ApiError(-1, "请输入要搜索的内容");
        List<User> found = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u != r.me && (u.nickname.contains(key) || ("" + u.uid).equals(key) || u.mobile.equals(key))) found.add(u);
        }
        int page = Math.max(1, r.i("page"));
        JSONArray list = users(found, (page - 1) * 10, 10, r.me);
        return new JSONObject().put("page", page + 1).put("list", list);
    }

    private Object addUserConfig() throws Exception {
        return new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("id", 1).put("title", "扫一扫").put("contents", "扫描二维码添加好友"))
                .put(new JSONObject().put("id", 2).put("title", "我的名片").put("contents", "分享名片给好友"))
                .put(new JSONObject().put("id", 3).put("title", "邀请好友").put("contents", "填写邀请码，一起赚").put("to_url", st.url("h5/invite_code")))
                .put(new JSONObject().put("id", 6).put("title", "发起群聊").put("contents", "和好友一起聊天")));
    }

    private Object invite(Req r, String code) throws Exception {
        for (User u : st.users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return new JSONObject().put("uid", u.uid).put("nickname", u.nickname).put("url", st.url("h5/invite?code=" + u.inviteCode))
                        .put("jump_url", st.url("h5/invite?code=" + u.inviteCode));
            }
        }
        throw new ApiError(-1, "邀请码无效");
    }

    // ---- wallet -----------------------------------------------------------------------------------

    private int withdrawsToday(User me) {
        long dayStart = System.currentTimeMillis() / 86400000 * 86400000;
        int n = 0;
        for (long t : me.withdrawTimes) {
            if (t >= dayStart) n++;
        }
        return n;
    }

    private Object wallet(Req r) throws Exception {
        User me = r.me;
        return new JSONObject().put("balance_coin", "" + me.coins).put("today_coin", "0").put("total_coin", "" + me.coins)
                .put("total", Store.yuan(me.incomeFen)).put("balance", Store.yuan(me.balanceFen))
                .put("withdraw", Store.yuan(me.withdrawnFen)).put("exchange_rate", "10000").put("is_withdraw", me.balanceFen >= 100 ? 1 : 0);
    }

    private Object withdrawPage(Req r) throws Exception {
        User me = r.me;
        JSONArray amounts = new JSONArray();
        for (int i = 0; i < WITHDRAW_AMOUNTS.length; i++) {
            amounts.put(new JSONObject().put("id", i + 1).put("money", "" + WITHDRAW_AMOUNTS[i]).put("desc", WITHDRAW_AMOUNTS[i] + "元"));
        }
        boolean phone = !me.mobile.isEmpty();
        return new JSONObject().put("uid", me.uid).put("balance", Store.yuan(me.balanceFen)).put("unit", "元")
                .put("balance_msg", "可提现余额").put("last_withdraw_type", me.lastWithdrawType)
                .put("aliPay_bind", me.aliAccount.isEmpty() ? 0 : 1).put("aliPay_account", me.aliAccount).put("aliPay_name", me.aliName)
                .put("wx_bind", me.unionid == null ? 0 : 1).put("wx_name", me.wxName).put("wx_pic", st.url(me.wxPic))
                .put("phone_bind", phone ? 1 : 0).put("phone_num", me.mobile).put("alert_phone_flag", !phone ? 1 : me.phoneCheck ? 2 : 0)
                .put("alert_phone_flag_msg_title", "绑定手机号").put("alert_phone_flag_msg_content", "提现前请先绑定手机号")
                .put("alert_phone_flag_msg_button", "去绑定")
                .put("withdraw_num", Math.max(0, WITHDRAWS_PER_DAY - withdrawsToday(me)))
                .put("wx_alert_msg", "提现到微信需要先绑定微信").put("alipay_alert_msg", "请填写支付宝账号和真实姓名")
                .put("display_msg", "每日最多提现" + WITHDRAWS_PER_DAY + "次").put("tips_msg", "提现帮助")
                .put("tips_url", st.url("h5/withdraw_rule")).put("allow_withdraw_list", amounts);
    }

    /** Withdraws a listed amount (yuan) to WeChat (type 1) or Alipay (type 2); never more than the balance. */
    private Object withdraw(Req r) throws Exception {
        User me = r.me;
        int cash = r.i("cash"), type = r.i("type");
        boolean listed = false;
        for (int a : WITHDRAW_AMOUNTS) listed |= a == cash;
        if (!listed) throw new ApiError(-1, "请选择提现金额");
        if (me.mobile.isEmpty()) throw new ApiError(-1, "提现前请先绑定手机号");
        if (me.phoneCheck) throw new ApiError(-1, "请先验证手机号");
        if (withdrawsToday(me) >= WITHDRAWS_PER_DAY) throw new ApiError(-1, "今日提现次数已用完");
        if (cash * 100L > me.balanceFen) throw new ApiError(-1, "余额不足");
        String to;
        if (type == 1) {
            if (me.unionid == null) throw new ApiError(-1, "请先绑定微信");
            to = "微信";
        } else if (type == 2) {
            if (!r.s("aliPay_withdraw_account").isEmpty()) {
                if (r.s("aliPay_real_name").isEmpty()) throw new ApiError(-1, "请填写真实姓名");
                me.aliAccount = r.s("aliPay_withdraw_account");
                me.aliName = r.s("aliPay_real_name");
            }
            if (me.aliAccount.isEmpty()) throw new ApiError(-1, "请先绑定支付宝");
            to = "支付宝";
        } else {
            throw new ApiError(-1, "提现方式错误");
        }
        // The withdrawal only moves the amount from balanceFen to withdrawnFen and logs a flow. No
        // money reaches WeChat or Alipay, which a real payout to those services would need.
        me.balanceFen -= cash * 100L;
        me.withdrawnFen += cash * 100L;
        me.lastWithdrawType = type;
        me.withdrawTimes.add(System.currentTimeMillis());
        st.flow(me, "2", -cash * 100L, "提现到" + to);
        r.msg = "提现申请已提交，请留意到账通知";
        return new JSONObject().put("balance", Store.yuan(me.balanceFen));
    }

    private Object bindWx(Req r) throws Exception {
        if (r.s("code").isEmpty()) throw new ApiError(-1, "微信授权失败");
        // As in register, the unionid comes from the code itself and not from WeChat's servers, so
        // binding with a different code gives the account a different unionid.
        String unionid = "wx-" + r.s("code");
        for (User u : st.users.values()) {
            if (u != r.me && unionid.equals(u.unionid)) throw new ApiError(-1, "该微信已绑定其他账号");
        }
        r.me.unionid = unionid;
        r.me.wxName = r.me.nickname;
        r.me.wxPic = r.me.pic;
        return new JSONObject().put("wx_name", r.me.wxName).put("wx_pic", st.url(r.me.wxPic));
    }

    private Object walletFlow(Req r) throws Exception {
        List<Store.Flow> flows = new ArrayList<>(r.me.flows);
        Collections.reverse(flows);
        long before = r.l("last_time"), last = before;
        int count = r.i("num") > 0 ? r.i("num") : 10;
        JSONArray list = new JSONArray();
        for (Store.Flow f : flows) {
            if (list.length() >= count) break;
            if (before > 0 && f.time >= before) continue;
            list.put(new JSONObject().put("type", f.type).put("money", f.money).put("instruction", f.instruction).put("c_time", Store.date(f.time)));
            last = f.time;
        }
        return new JSONObject().put("last_time", last).put("list", list);
    }

    // ---- gifts ------------------------------------------------------------------------------------

    private JSONObject gift(Gift g) throws Exception {
        return new JSONObject().put("id", g.id).put("name", g.name).put("img", st.url(g.img)).put("img2", st.url(g.img))
                .put("coin", g.coin).put("status", 1).put("type", g.owner == 0 ? 0 : 2);
    }

    /** type 1: the system gifts; type 2: my custom gifts, in my order. */
    private Object giftList(Req r) throws Exception {
        List<Gift> list = new ArrayList<>();
        for (Gift g : st.gifts.values()) {
            if (!g.deleted && (r.i("type") == 2 ? g.owner == r.me.uid : g.owner == 0)) list.add(g);
        }
        list.sort((a, b) -> Integer.compare(a.order, b.order));
        JSONArray arr = new JSONArray();
        for (Gift g : list) arr.put(gift(g));
        return new JSONObject().put("balance_coin", "" + r.me.coins).put("list", arr);
    }

    /** Sends a gift: its coins move from me to the receiver; on a post it shows in the post's gift list. */
    private Object giveGift(Req r) throws Exception {
        User to = user(r.l("pid"));
        if (to == r.me) throw new ApiError(-1, "不能给自己送礼物");
        Gift g = st.gifts.get(r.l("gift_id"));
        if (g == null || g.deleted || (g.owner != 0 && g.owner != r.me.uid)) throw new ApiError(-1, "礼物不存在");
        if (r.me.coins < g.coin) throw new ApiError(-1, "金币不足");
        Circle c = r.l("circle_id") > 0 ? circle(r.l("circle_id")) : null;
        r.me.coins -= g.coin;
        to.coins += g.coin;
        if (c != null) c.gifts.add(new long[]{r.me.uid, g.id});
        st.event(to.uid, r.me.uid, 10, c == null ? 0 : c.id, "送给你一个" + g.name).giftId = g.id;
        r.msg = "赠送成功";
        return new JSONObject().put("balance_coin", "" + r.me.coins).put("gift_name", g.name).put("gift_coin", "" + g.coin).put("gift_img", st.url(g.img));
    }

    private Gift newGift(long owner, String name, String img, int coin) {
        Gift g = new Gift();
        g.id = st.nextId();
        g.owner = owner;
        g.name = name;
        g.img = img;
        g.coin = coin;
        g.order = -(int) g.id;
        st.gifts.put(g.id, g);
        return g;
    }

    private Object createGift(Req r) throws Exception {
        if (r.s("img").isEmpty()) throw new ApiError(-1, "请上传礼物图片");
        if (r.i("coin") <= 0) throw new ApiError(-1, "请选择礼物价格");
        return gift(newGift(r.me.uid, "定制礼物", uploaded(r.s("img")), r.i("coin")));
    }

    /** The path of an uploaded key (served from media/), or the URL as it is. */
    private static String uploaded(String key) {
        return key.startsWith("http") ? key : "media/" + key;
    }

    /** Adds a custom gift seen on a post to my own gifts. */
    private Object addGift(Req r) throws Exception {
        Gift g = st.gifts.get(r.l("gift_id"));
        if (g == null || g.deleted) throw new ApiError(-1, "礼物不存在");
        for (Gift x : st.gifts.values()) {
            if (!x.deleted && x.owner == r.me.uid && x.img.equals(g.img)) throw new ApiError(-1, "已添加过该礼物");
        }
        newGift(r.me.uid, g.name, g.img, g.coin);
        r.msg = "添加成功";
        return null;
    }

    /** user/orderGift puts the given gifts on top (in the given order); user/delGift deletes them. */
    private Object manageGifts(Req r) throws Exception {
        JSONArray ids = r.json.optJSONArray("gift_ids");
        if (ids == null || ids.length() == 0) throw new ApiError(-1, "请选择礼物");
        int top = 0;
        for (Gift g : st.gifts.values()) top = Math.min(top, g.order);
        for (int i = 0; i < ids.length(); i++) {
            Gift g = st.gifts.get(ids.optLong(i));
            if (g == null || g.owner != r.me.uid) continue;
            if (r.path.equals("user/delGift")) g.deleted = true;
            else g.order = top - ids.length() + i;
        }
        return null;
    }

    // ---- reports and messages -------------------------------------------------------------------

    private Object reportReasons() throws Exception {
        JSONArray list = new JSONArray();
        for (String s : new String[]{"色情低俗", "政治敏感", "违法犯罪", "广告营销", "人身攻击", "其他"}) {
            list.put(new JSONObject().put("id", list.length() + 1).put("content", s));
        }
        return new JSONObject().put("list", list);
    }

    private Object report(Req r) throws Exception {
        if (r.s("rid").isEmpty()) throw new ApiError(-1, "请选择举报原因");
        st.reports.add(new String[]{"" + r.me.uid, r.s("oid"), r.s("circle_id"), r.s("type"), r.s("rid")});
        r.msg = "举报成功，我们会尽快处理";
        return null;
    }

    private Object sysMsgs(Req r) throws Exception {
        int type = r.i("type"), count = r.i("count") > 0 ? r.i("count") : 10, unread = 0;
        long before = r.l("last_time"), last = before;
        JSONArray list = new JSONArray();
        for (int i = st.sysMsgs.size() - 1; i >= 0; i--) {
            Store.SysMsg m = st.sysMsgs.get(i);
            if (m.uid != 0 && m.uid != r.me.uid) continue;
            if (m.type == 2 && m.time > r.me.noticeReadTime) unread++;
            if (m.type != type) continue;
            if (list.length() >= count || (before > 0 && m.time >= before)) continue;
            list.put(new JSONObject().put("title", m.title).put("content", m.content).put("show_time", Store.showTime(m.time)));
            last = m.time;
        }
        if (type == 1) r.me.noticeReadTime = System.currentTimeMillis();
        return new JSONObject().put("last_time", last).put("pub_notice_unread_num", unread).put("list", list);
    }
}
