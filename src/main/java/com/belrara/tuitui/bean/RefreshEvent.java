package com.belrara.tuitui.bean;

import com.belrara.tuitui.db.TemporaryAwardInfo;

import org.json.JSONArray;

import io.rong.imlib.model.Message;

/**
 * EventBus events of the app. A RefreshEvent itself carries only refreshtype ("2" is posted
 * after sign-in and sign-out).
 */
public class RefreshEvent {

    private final String refreshtype;

    public RefreshEvent(String refreshtype) {
        this.refreshtype = refreshtype;
    }

    public String getRefreshtype() {
        return refreshtype;
    }

    /** Closes the chat screens. */
    public static class closeChat {
        private boolean close;

        public closeChat(boolean close) {
            this.close = close;
        }

        public boolean isClose() {
            return close;
        }
    }

    /** A user was blocked: drop their posts (user_id). */
    public static class DelCircles {
        private String user_id;

        public DelCircles(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    /** Asks the main page to load today's share/read coins (type 1). */
    public static class getTodayCoin {
        private int type;

        public int getType() {
            return type;
        }
    }

    /** Asks the main page to load the token secret (type 1). */
    public static class getTokenSecret {
        private int type;

        public int getType() {
            return type;
        }
    }

    /** Opens the tasks tab for the sign-in notice. */
    public static class HandleSignNotice {
    }

    /** Asks for the location (type 1). */
    public static class InitLocation {
        private int type;

        public InitLocation(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Asks the main page to save a draft article (type 0). */
    public static class MainSaveArticle {
        private int type;
        private int id;
        private String title;
        private JSONArray json;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public JSONArray getJson() {
            return json;
        }

        @Override
        public String toString() {
            return "MainSaveArticle{type=" + type + ", id=" + id + ", title='" + title + "'"
                    + ", json=" + json + '}';
        }
    }

    /** A message of a comment thread changed (type, aid). */
    public static class MessageRefresh {
        private String type;
        private String aid;

        public String getType() {
            return type;
        }

        public String getAid() {
            return aid;
        }
    }

    /** Opens the red packet dialog with the coins and the allowed range. */
    public static class OpenRedPacketDialog {
        private int type;
        private int coin;
        private int min;
        private int max;

        public OpenRedPacketDialog(int type, int coin, int min, int max) {
            this.type = type;
            this.coin = coin;
            this.min = min;
            this.max = max;
        }
    }

    /** Type "1": the chosen channels changed; "2": select channel id/name. */
    public static class RefreshChannel {
        private String type;
        private String selectedChannelId;
        private String selectedChannelName;

        public RefreshChannel(String type, String selectedChannelId, String selectedChannelName) {
            this.type = type;
            this.selectedChannelId = selectedChannelId;
            this.selectedChannelName = selectedChannelName;
        }

        public String getType() {
            return type;
        }

        public String getSelectedChannelId() {
            return selectedChannelId;
        }

        public String getSelectedChannelName() {
            return selectedChannelName;
        }
    }

    /** The comment count of post circleId is now cmt_num (type is the sender). */
    public static class RefreshCommentCount {
        private String circleId;
        private int type;
        private int cmt_num;

        public RefreshCommentCount(String circleId, int type, int cmt_num) {
            this.circleId = circleId;
            this.type = type;
            this.cmt_num = cmt_num;
        }

        public String getCircleId() {
            return circleId;
        }

        public int getType() {
            return type;
        }

        public int getCmt_num() {
            return cmt_num;
        }
    }

    /** The follow state of user uid (in category cate_id) changed. */
    public static class RefreshFindPeopleState {
        private int uid;
        private int cate_id;

        public RefreshFindPeopleState(int uid, int cate_id) {
            this.uid = uid;
            this.cate_id = cate_id;
        }

        public int getUid() {
            return uid;
        }

        public int getCate_id() {
            return cate_id;
        }
    }

    /** Reloads the tab of the type; needTop scrolls it to the top. */
    public static class RefreshFragment {
        private int type;
        private boolean needTop;

        public RefreshFragment(int type, boolean needTop) {
            this.type = type;
            this.needTop = needTop;
        }

        public int getType() {
            return type;
        }

        public boolean isNeedTop() {
            return needTop;
        }
    }

    /** Friend uid at list position pos changed (type 1..3). */
    public static class RefreshFriendInfo {
        private String uid;
        private int pos;
        private int type;

        public RefreshFriendInfo(String uid, int pos, int type) {
            this.uid = uid;
            this.pos = pos;
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public int getPos() {
            return pos;
        }

        public int getType() {
            return type;
        }
    }

    /** Post circleId is now liked (is_like 1) or not (type is the sender). */
    public static class RefreshLikeState {
        private String circleId;
        private int type;
        private int is_like;

        public RefreshLikeState(String circleId, int type, int is_like) {
            this.circleId = circleId;
            this.type = type;
            this.is_like = is_like;
        }

        public String getCircleId() {
            return circleId;
        }

        public int getType() {
            return type;
        }

        public int getIs_like() {
            return is_like;
        }
    }

    /** The messages of article aid changed. */
    public static class RefreshMessageList {
        private int aid;

        public RefreshMessageList(int aid) {
            this.aid = aid;
        }
    }

    /** Unread message count changed (type 1: chats). */
    public static class RefreshMsgCount {
        private int type;
        private int count;

        public RefreshMsgCount(int type, int count) {
            this.type = type;
            this.count = count;
        }

        public int getType() {
            return type;
        }
    }

    /** The follow state of user uid changed. */
    public static class RefreshQyPeopleState {
        private int uid;

        public RefreshQyPeopleState(int uid) {
            this.uid = uid;
        }
    }

    /** Reloads the feed lists (type), e.g. "2" after sign-in or sign-out. */
    public static class RefreshReadAndFunList {
        private String type;
        private UserInfo userInfo;

        public RefreshReadAndFunList(String type, UserInfo userInfo) {
            this.type = type;
            this.userInfo = userInfo;
        }

        public String getType() {
            return type;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /** A post was recommended from list position of source; circleid is the new post. */
    public static class RefreshReCommend {
        private String source;
        private int position;
        private String circleid;
        private String circle_title;
        // Each event is posted after the user's own recommend succeeded.
        private boolean own_rec = true;

        public RefreshReCommend(String source, int position, String circleid, String circle_title) {
            this.source = source;
            this.position = position;
            this.circleid = circleid;
            this.circle_title = circle_title;
        }

        public String getSource() {
            return source;
        }

        public int getPosition() {
            return position;
        }

        public String getCircleid() {
            return circleid;
        }

        public String getCircle_title() {
            return circle_title;
        }

        public boolean isown_rec() {
            return own_rec;
        }
    }

    /** User at position changed (type). */
    public static class RefreshRecUserList {
        private String type;
        private int position;

        public String getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }
    }

    /** Chat tab title state (type 1..3) for a received message. */
    public static class RefreshTopText {
        private int type;
        private Message message;

        public RefreshTopText(int type, Message message) {
            this.type = type;
            this.message = message;
        }

        public int getType() {
            return type;
        }
    }

    /** Type 1/2: the user list (adapter_data, JSON) at current_pos changed. */
    public static class RefreshUserList {
        private int type;
        private String adapter_data;
        private int current_pos;

        public RefreshUserList(int type, String adapter_data, int current_pos) {
            this.type = type;
            this.adapter_data = adapter_data;
            this.current_pos = current_pos;
        }

        public int getType() {
            return type;
        }

        public String getAdapter_data() {
            return adapter_data;
        }

        public int getCurrent_pos() {
            return current_pos;
        }
    }

    /** Reloads the user page (type 1). */
    public static class RefreshUserRec {
        private int type;

        public RefreshUserRec(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** The red packet coins and allowed range changed. */
    public static class RefresRedPacket {
        private int coin;
        private int min;
        private int max;

        public RefresRedPacket(int coin, int min, int max) {
            this.coin = coin;
            this.min = min;
            this.max = max;
        }
    }

    /** Reloads the withdrawal page (type). */
    public static class ReloadWithDrawPage {
        private int type;

        public ReloadWithDrawPage(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Selects main tab pos. */
    public static class SetCurrentPos {
        private int pos;

        public SetCurrentPos(int pos) {
            this.pos = pos;
        }

        public int getPos() {
            return pos;
        }
    }

    /** A share ended (type 1: done). */
    public static class ShareResult {
        private int type;

        public ShareResult(int type) {
            this.type = type;
        }
    }

    /** Shows (type 1) or hides (type 2) the QR code. */
    public static class ShowCodeStop {
        private int type;

        public ShowCodeStop(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Shows (type 1) or hides (type 2) the red point of tab index. */
    public static class showRedPoint {
        private int index;
        private int type;

        public showRedPoint(int index, int type) {
            this.index = index;
            this.type = type;
        }

        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }
    }

    /** Number of unread system notices. */
    public static class SysNoticeNum {
        private int num;

        public SysNoticeNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /** A read reward to upload. */
    public static class UploadReadTask {
        private TemporaryAwardInfo temporaryAwardInfo;

        public UploadReadTask(TemporaryAwardInfo temporaryAwardInfo) {
            this.temporaryAwardInfo = temporaryAwardInfo;
        }

        public TemporaryAwardInfo getTemporaryAwardInfo() {
            return temporaryAwardInfo;
        }
    }

    /** Uploads the stored touch events (type). */
    public static class UpLoadTouchEvent {
        private int type;

        public UpLoadTouchEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** WeChat auth came back: "1" login, "2" withdrawal binding. */
    public static class WechatLogin {
        private String type;

        public WechatLogin(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** Comment count, like state and likes of list item position changed. */
    public static class WevDetailEvent {
        private String position;
        private String type;
        private String comment_count;
        private String isred;
        private int praise;

        public WevDetailEvent(String position, String type, String comment_count,
                              String isred, int praise) {
            this.position = position;
            this.type = type;
            this.comment_count = comment_count;
            this.isred = isred;
            this.praise = praise;
        }
    }

    /** Reloads (type, with flag) or scrolls the feed list to pos. */
    public static class RefreshOrScroll {
        private int flag;
        private String type;
        private int pos;

        public RefreshOrScroll(String type, int pos) {
            this.type = type;
            this.pos = pos;
        }

        public RefreshOrScroll(int flag, String type, int pos) {
            this.flag = flag;
            this.type = type;
            this.pos = pos;
        }

        public int getFlag() {
            return flag;
        }

        public String getType() {
            return type;
        }

        public int getPos() {
            return pos;
        }
    }
}
