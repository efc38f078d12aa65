// Replacement of the app's backend for tests and the start command: endpoints of gifts and chat: private chat, groups, chat rooms and red packets.
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.Store.Gift;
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

/**
 * Dispatches gift and chat request paths to handlers and returns Api.NOT_MINE for any other path,
 * keeping rooms, red packets, platform mutes and each user's last entered room in
 * insertion-ordered maps held in memory. Most room handlers go through room(), which rejects a
 * missing or closed room and a user the owner removed, and otherwise adds the caller as a member
 * and records the room as current, so reading a room's detail or posting to it also joins it.
 * Owner actions go through ownRoom, which adds the owner check. List endpoints page by position,
 * treating last_time as an offset into the list. A red packet gives each opener coins / count and
 * the last opener what is left, so 10 coins for 3 openers pay 3, 3 and 4.
 */
class ChatApi implements Api.Module {
    static final long MUTE_MS = 2 * 3600 * 1000L;

    /** A chat room (the app's group): the owner, the members in joining order, its moderation. */
    static class Room {
        long id, owner;
        String name;
        boolean closed;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> removed = new LinkedHashSet<>();
        final Map<Long, Long> mutedUntil = new LinkedHashMap<>();
        final List<String[]> contents = new ArrayList<>();   // {uid, content, msg_id, msg_time}
    }

    /** A red packet sent into a chat room: its coins are shared out among the first count openers. */
    static class RedPacket {
        long id, from, crid, time;
        int coins, count;
        String wish;
        final Map<Long, Integer> got = new LinkedHashMap<>();
        final Map<Long, Long> gotTime = new LinkedHashMap<>();
    }

    private final Store st;
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Long, RedPacket> packets = new LinkedHashMap<>();
    /** uid -> end (ms) of a platform mute: no chatting at all. */
    final Map<Long, Long> mutedUntil = new LinkedHashMap<>();
    /** uid -> the room the user entered last (the list's current room while the user is still in it). */
    final Map<Long, Long> current = new LinkedHashMap<>();

    ChatApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            case "user/addGiftStatus": return addGiftStatus(r);
            case "group/muteStatus": return muteStatus(r);
            case "group/createGroup": return createGroup(r);
            case "group/chatRoomList": return list(r);
            case "group/addChatRoom": return join(r);
            case "group/chatRoomDetail": return detail(r);
            case "group/chatRoomFriendList": return friendList(r);
            case "group/chatRoomUserStatus": return userStatus(r);
            case "group/chatRoomMute": return mute(r);
            case "group/chatRoomDel": return del(r);
            case "group/chatRoomClose": return close(r);
            case "group/saveChatRoomName": return rename(r);
            case "group/addChatRoomContent": return addContent(r);
            case "group/redpacketStatus": return packetStatus(r);
            case "group/openRedpacket": return openPacket(r);
            case "group/redpacketList": return packetList(r);
            default: return Api.NOT_MINE;
        }
    }

    /** is_add 1 when I already own a gift with this gift's picture. */
    private Object addGiftStatus(Req r) throws Exception {
        Gift g = st.gifts.get(r.l("gift_id"));
        if (g == null) throw new ApiError(-1, "礼物不存在");
        int added = 0;
        for (Gift x : st.gifts.values()) {
            if (!x.deleted && x.owner == r.me.uid && x.img.equals(g.img)) added = 1;
        }
        return new JSONObject().put("is_add", added);
    }

    private Object muteStatus(Req r) throws Exception {
        Long until = mutedUntil.get(r.me.uid);
        boolean muted = until != null && until > System.currentTimeMillis();
        return new JSONObject().put("is_mute", muted ? 1 : 0)
                .put("mute_msg", muted ? "你已被禁言，暂时不能发言" : "");
    }

    Room newRoom(User owner, String name) {
        Room room = new Room();
        room.id = st.nextId();
        room.owner = owner.uid;
        room.name = name;
        room.members.add(owner.uid);
        rooms.put(room.id, room);
        return room;
    }

    private Object createGroup(Req r) throws Exception {
        Room room = newRoom(r.me, r.me.nickname + "的聊天室");
        r.msg = "创建成功";
        return new JSONObject().put("group_id", "" + room.id).put("group_name", room.name);
    }

    /** The room, open and with me in it: entering a room joins it, unless its owner removed me. */
    private Room room(Req r, String key) throws ApiError {
        Room room = rooms.get(r.l(key));
        if (room == null || room.closed) throw new ApiError(-3, "该聊天室已关闭");
        if (room.removed.contains(r.me.uid)) throw new ApiError(-4, "你已被移出该聊天室");
        room.members.add(r.me.uid);
        current.put(r.me.uid, room.id);
        return room;
    }

    /** The open rooms I am in, paged by position; crid and crpic: my current room and its owner's picture. */
    private Object list(Req r) throws Exception {
        List<Room> mine = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (!room.closed && room.members.contains(r.me.uid)) mine.add(room);
        }
        int from = (int) r.l("last_time"), count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray page = new JSONArray();
        for (int i = from; i < mine.size() && page.length() < count; i++) {
            Room room = mine.get(i);
            JSONArray users = new JSONArray();
            for (long uid : room.members) users.put(member(st.users.get(uid), r.me));
            page.put(new JSONObject().put("crid", room.id).put("name", room.name).put("total", room.members.size())
                    .put("is_full", 0).put("user_list", users));
        }
        Room cur = rooms.get(current.getOrDefault(r.me.uid, 0L));
        boolean in = cur != null && mine.contains(cur);
        return new JSONObject().put("last_time", from + page.length()).put("crid", in ? cur.id : 0)
                .put("crpic", in ? st.url(st.users.get(cur.owner).pic) : "").put("list", page);
    }

    /** Entering a listed room: -2 when I am in it already (the app opens it then too). */
    private Object join(Req r) throws Exception {
        Room found = rooms.get(r.l("crid"));
        boolean was = found != null && found.members.contains(r.me.uid);
        Room room = room(r, "crid");
        if (was) throw new ApiError(-2, "你已在该聊天室中");
        r.msg = "加入成功";
        return new JSONObject().put("crid", "" + room.id);
    }

    private Room ownRoom(Req r) throws ApiError {
        Room room = room(r, "crid");
        if (room.owner != r.me.uid) throw new ApiError(-1, "只有聊天室主人可以操作");
        return room;
    }

    private JSONObject member(User u, User viewer) throws Exception {
        return new JSONObject().put("uid", u.uid).put("nickname", u.nickname).put("pic", st.url(u.pic))
                .put("is_star_friend", viewer.stars.contains(u.uid) ? 1 : 0).put("un_cid", viewer.hideFeedOf.contains(u.uid) ? 1 : 0);
    }

    /** The owner first, then the members who are my friends. */
    private List<User> friendsIn(Room room, User me) {
        List<User> list = new ArrayList<>();
        list.add(st.users.get(room.owner));
        for (long uid : room.members) {
            if (uid != room.owner && me.friends.contains(uid)) list.add(st.users.get(uid));
        }
        return list;
    }

    private Object detail(Req r) throws Exception {
        Room room = room(r, "crid");
        User owner = st.users.get(room.owner);
        JSONArray friends = new JSONArray(), users = new JSONArray();
        for (User u : friendsIn(room, r.me)) friends.put(member(u, r.me));
        for (long uid : room.members) users.put(member(st.users.get(uid), r.me));
        return new JSONObject().put("crid", room.id).put("name", room.name).put("masterUid", room.owner).put("masterPic", st.url(owner.pic))
                .put("total", room.members.size()).put("total_num", room.members.size())
                .put("black_url", st.url("h5/chat_black?crid=" + room.id)).put("mute_url", st.url("h5/chat_mute?crid=" + room.id))
                .put("friend_list", friends).put("user_list", users);
    }

    private Object friendList(Req r) throws Exception {
        Room room = room(r, "crid");
        List<User> list = friendsIn(room, r.me);
        int from = (int) r.l("last_time"), count = r.i("count") > 0 ? r.i("count") : 10;
        JSONArray page = new JSONArray();
        for (int i = from; i < list.size() && page.length() < count; i++) page.put(member(list.get(i), r.me));
        return new JSONObject().put("last_time", from + page.length()).put("list", page);
    }

    private boolean muted(Room room, long uid) {
        Long until = room.mutedUntil.get(uid);
        return until != null && until > System.currentTimeMillis();
    }

    private Object userStatus(Req r) throws Exception {
        Room room = ownRoom(r);
        long pid = r.l("pid");
        boolean muted = muted(room, pid);
        return new JSONObject().put("is_out", room.removed.contains(pid) ? 1 : 0).put("out_desc", "已移出聊天室")
                .put("is_mute", muted ? 1 : 0).put("mute_desc", muted ? "已禁言至" + Store.date(room.mutedUntil.get(pid)) : "");
    }

    private Object mute(Req r) throws Exception {
        Room room = ownRoom(r);
        long pid = r.l("pid");
        if (pid == room.owner || !room.members.contains(pid)) throw new ApiError(-1, "该用户不在聊天室中");
        room.mutedUntil.put(pid, System.currentTimeMillis() + MUTE_MS);
        r.msg = "已禁言，该用户2小时不能发表言论";
        return null;
    }

    /** pid 0: I leave the room; another uid: the owner removes that member for good. */
    private Object del(Req r) throws Exception {
        Room room = room(r, "crid");
        long pid = r.l("pid");
        if (pid == 0 || pid == r.me.uid) {
            if (room.owner == r.me.uid) throw new ApiError(-1, "你是聊天室主人，请关闭聊天室");
            room.members.remove(r.me.uid);
            r.msg = "已退出聊天室";
        } else {
            if (room.owner != r.me.uid) throw new ApiError(-1, "只有聊天室主人可以操作");
            if (!room.members.remove(pid)) throw new ApiError(-1, "该用户不在聊天室中");
            room.removed.add(pid);
            r.msg = "已将该用户移出聊天室";
        }
        return null;
    }

    private Object close(Req r) throws Exception {
        ownRoom(r).closed = true;
        r.msg = "聊天室已关闭";
        return null;
    }

    private Object rename(Req r) throws Exception {
        Room room = ownRoom(r);
        String name = r.s("name");
        if (name.isEmpty()) throw new ApiError(-1, "请输入聊天室名称");
        if (name.length() > 20) throw new ApiError(-1, "聊天室名称不能超过20个字");
        room.name = name;
        r.msg = "修改成功";
        return null;
    }

    private Object addContent(Req r) throws Exception {
        Room room = room(r, "crid");
        Long until = mutedUntil.get(r.me.uid);
        if (muted(room, r.me.uid) || (until != null && until > System.currentTimeMillis())) throw new ApiError(-1, "你已被禁言");
        if (r.s("content").isEmpty()) throw new ApiError(-1, "内容不能为空");
        room.contents.add(new String[]{"" + r.me.uid, r.s("content"), r.s("msg_id"), r.s("msg_time")});
        return null;
    }

    RedPacket newPacket(long from, long crid, int coins, int count, String wish) {
        RedPacket p = new RedPacket();
        p.id = st.nextId();
        p.from = from;
        p.crid = crid;
        p.coins = coins;
        p.count = count;
        p.wish = wish;
        p.time = st.now();
        packets.put(p.id, p);
        return p;
    }

    private RedPacket packet(Req r) throws ApiError {
        RedPacket p = packets.get(r.l("red_id"));
        if (p == null) throw new ApiError(-1, "红包不存在");
        return p;
    }

    private static int left(RedPacket p) {
        int taken = 0;
        for (int c : p.got.values()) taken += c;
        return p.coins - taken;
    }

    /** status 1: I opened it; 2: all taken; 4: I can open it. */
    private Object packetStatus(Req r) throws Exception {
        RedPacket p = packet(r);
        int status = p.got.containsKey(r.me.uid) ? 1 : p.got.size() >= p.count ? 2 : 4;
        return new JSONObject().put("status", status);
    }

    /** The last opener takes what is left; the others an even share. */
    private Object openPacket(Req r) throws Exception {
        RedPacket p = packet(r);
        if (p.got.containsKey(r.me.uid)) throw new ApiError(-3, "你已经领取过该红包");
        if (p.got.size() >= p.count) throw new ApiError(-2, "红包已被领完");
        int coin = p.got.size() == p.count - 1 ? left(p) : p.coins / p.count;
        p.got.put(r.me.uid, coin);
        p.gotTime.put(r.me.uid, st.now());
        r.me.coins += coin;
        return new JSONObject().put("coin", coin).put("msg", "恭喜你抢到" + coin + "金币").put("msg1", p.wish);
    }

    private Object packetList(Req r) throws Exception {
        RedPacket p = packet(r);
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, Integer> e : p.got.entrySet()) {
            User u = st.users.get(e.getKey());
            list.put(new JSONObject().put("nickname", u.nickname).put("pic", st.url(u.pic)).put("coin", "" + e.getValue())
                    .put("show_time", Store.showTime(p.gotTime.get(e.getKey()))));
        }
        Integer mine = p.got.get(r.me.uid);
        return new JSONObject().put("status", p.got.size() >= p.count ? 2 : 1).put("coin", mine == null ? 0 : mine).put("list", list);
    }
}
