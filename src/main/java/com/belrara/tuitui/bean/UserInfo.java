/*
 * Holds one user's profile, relationship flags and message or star-diary context as a mutable
 * bean, filled either field by field through setters or all at once through the long constructor.
 * Nothing is computed here: each getter returns the stored value, except that seven String getters
 * turn null into "" and the coin-recipient getter turns null into a fresh empty list. The other
 * String getters (mobile, nickname, pic, bg_pic, big_pic, birthday, sid, title) return the raw
 * field, so callers must still expect null from them. toString and the long constructor cover the
 * same subset of fields.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * Kept as text rather than a number, so any formatting comes from whoever sets it. getDistance
     * turns an unset value into "".
     */
    private String distance;//两个用户之间距离
    private int star_type;//是否是明星发帖
    private int is_read;//是否已读
    /**
     * May stay null. The getter hides that by handing back a new empty list, so read
     * getUser_coin_user before changing what it returns.
     */
    private List<Integer> user_coin_user;//红包发放对象列表
    /**
     * These three ints are not taken by the long constructor and are not printed by toString. They
     * reach the object only through their own setters and keep the value 0 until then.
     */
    private int sum
            ,level//用户星级
            ,is_star_friend;//是否是关注的明星好友  为了下拉判断key值
    /**
     * un_cid and the three love fields are likewise left at 0 by the long constructor and are
     * absent from toString, so each must be set individually.
     */
    private int un_cid,
            love_stage,//上次-下次星动期的距离天数
            love_score,//0:星动值，大于0：星动期天数
            love_level;//星动等级
    /**
     * Both Strings here fall back to "" in their getters. balance_coin is text, so any arithmetic
     * on it requires the caller to parse it first.
     */
    private String detail,//星动宣言
            balance_coin;//该用户当前零钱(分)
    private int first_red_bag;//是否领取了新人红包: 1.已经领取 0.未领取
    private int is_cate;//0:未开通 其他：已开通
    private String to_url;//音乐地址
    private int aid;//明星日志所需id
    private int comment_id;
    private String article_title,article_comment,article_comment_p;//明星日志所需title，明星日志所得评论内容，明星评论回复所需评论id
    private int type;//消息类型
    /**
     * uid is a long here, while the db classes in this package hold user ids as String, so any
     * conversion between them has to happen outside this class.
     */
    private long   uid;//用户id
    private String mobile;//用户电话
    private String nickname;//昵称
    private String pic;//头像
    private String bg_pic;//背景图
    private String big_pic;
    private int sex;//性别

    /**
     * Held as a String, so its format is whatever the setter receives; nothing here parses or
     * checks it.
     */
    private String birthday;//生日
    private long   rec_times;//推推数量
    private long   attn_times;//关注数目
    private long   attn_d_times;//被关注数目
    private long   reg_time;//注册时间
    private long   login_times;//登陆时间
    private int    status;//0是正常，1是已删除，2是禁用，3是销优
    private String sid;//登录标识
    private long   expire;//sid过期时间
    private long   rec_time;//推推时间。
    private int    is_own;//私聊所需
    private int    is_attn;//是否关注该用户
    private int    is_review;//私聊所需
    private String title;//用户关注的话题名称
    private long   msg_time;

    public String getDistance() {
        // Null becomes "" so the value can be shown directly. An empty string set on purpose looks
        // the same to callers.
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getStar_type() {
        return star_type;
    }

    public void setStar_type(int star_type) {
        this.star_type = star_type;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public List<Integer> getUser_coin_user() {
        // When the field is null, this returns a new ArrayList without storing it, so items added
        // to that list are lost. When the field is set, the stored list itself is returned, and
        // changes to it are seen by every holder of this object.
        if (user_coin_user == null)
            return new ArrayList<Integer>();
        else
            return user_coin_user;
    }

    public void setUser_coin_user(List<Integer> user_coin_user) {
        this.user_coin_user = user_coin_user;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIs_star_friend() {
        return is_star_friend;
    }

    public void setIs_star_friend(int is_star_friend) {
        this.is_star_friend = is_star_friend;
    }

    public int getUn_cid() {
        return un_cid;
    }

    public void setUn_cid(int un_cid) {
        this.un_cid = un_cid;
    }

    public int getLove_stage() {
        return love_stage;
    }

    public void setLove_stage(int love_stage) {
        this.love_stage = love_stage;
    }

    public int getLove_score() {
        return love_score;
    }

    public void setLove_score(int love_score) {
        this.love_score = love_score;
    }

    public int getLove_level() {
        return love_level;
    }

    public void setLove_level(int love_level) {
        this.love_level = love_level;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBalance_coin() {
        return balance_coin == null ? "" : balance_coin;
    }

    public void setBalance_coin(String balance_coin) {
        this.balance_coin = balance_coin;
    }

    public int getFirst_red_bag() {
        return first_red_bag;
    }

    public void setFirst_red_bag(int first_red_bag) {
        this.first_red_bag = first_red_bag;
    }

    public int getIs_cate() {
        return is_cate;
    }

    public void setIs_cate(int is_cate) {
        this.is_cate = is_cate;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getArticle_title() {
        return article_title == null ? "" : article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_comment() {
        return article_comment == null ? "" : article_comment;
    }

    public void setArticle_comment(String article_comment) {
        this.article_comment = article_comment;
    }

    public String getArticle_comment_p() {
        return article_comment_p == null ? "" : article_comment_p;
    }

    public void setArticle_comment_p(String article_comment_p) {
        this.article_comment_p = article_comment_p;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Unlike the getters above, mobile and the profile Strings after it are returned exactly as
     * stored and may be null.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getRec_times() {
        return rec_times;
    }

    public void setRec_times(long rec_times) {
        this.rec_times = rec_times;
    }

    public long getAttn_times() {
        return attn_times;
    }

    public void setAttn_times(long attn_times) {
        this.attn_times = attn_times;
    }

    public long getAttn_d_times() {
        return attn_d_times;
    }

    public void setAttn_d_times(long attn_d_times) {
        this.attn_d_times = attn_d_times;
    }

    public long getReg_time() {
        return reg_time;
    }

    public void setReg_time(long reg_time) {
        this.reg_time = reg_time;
    }

    public long getLogin_times() {
        return login_times;
    }

    public void setLogin_times(long login_times) {
        this.login_times = login_times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public long getRec_time() {
        return rec_time;
    }

    public void setRec_time(long rec_time) {
        this.rec_time = rec_time;
    }

    public int getIs_own() {
        return is_own;
    }

    public void setIs_own(int is_own) {
        this.is_own = is_own;
    }

    public int getIs_attn() {
        return is_attn;
    }

    public void setIs_attn(int is_attn) {
        this.is_attn = is_attn;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public String getBig_pic() {
        return big_pic;
    }

    public void setBig_pic(String big_pic) {
        this.big_pic = big_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    /**
     * Leaves every field at its Java default (0 for numbers, null for Strings and the list) until
     * setters fill them.
     */
    public UserInfo() {

    }

    /**
     * Sets 29 of the fields, in an order that differs from their declaration order. Many
     * neighbouring parameters share a type (long, int or String), so arguments passed in the wrong
     * position still compile. Fields it does not take, such as distance, level, the love fields,
     * balance_coin and user_coin_user, stay at their defaults.
     */
    public UserInfo(long uid, String mobile, String nickname, String pic, String bg_pic, String big_pic, int sex, String birthday, long rec_times, long attn_times, long attn_d_times, long reg_time, long login_times, int status, String sid, long expire, long rec_time, int is_own, int is_attn, int is_review, String title, long msg_time, int type, int comment_id, String article_title, String article_comment, String article_comment_p, int aid, String to_url) {
        this.uid = uid;
        this.mobile = mobile;
        this.nickname = nickname;
        this.pic = pic;
        this.bg_pic = bg_pic;
        this.big_pic = big_pic;
        this.sex = sex;
        this.birthday = birthday;
        this.rec_times = rec_times;
        this.attn_times = attn_times;
        this.attn_d_times = attn_d_times;
        this.reg_time = reg_time;
        this.login_times = login_times;
        this.status = status;
        this.sid = sid;
        this.expire = expire;
        this.rec_time = rec_time;
        this.is_own = is_own;
        this.is_attn = is_attn;
        this.is_review = is_review;
        this.title = title;
        this.msg_time = msg_time;
        this.type = type;
        this.comment_id = comment_id;
        this.article_title = article_title;
        this.article_comment = article_comment;
        this.article_comment_p = article_comment_p;
        this.aid = aid;
        this.to_url = to_url;
    }

    @Override
    public String toString() {
        // Prints exactly the fields the long constructor takes, in the same order. It reads the
        // fields directly, so an unset String shows as "null" rather than the "" some getters
        // give. Every other field is left out.
        return "UserInfo{" +
                "uid=" + uid +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", pic='" + pic + '\'' +
                ", bg_pic='" + bg_pic + '\'' +
                ", big_pic='" + big_pic + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", rec_times=" + rec_times +
                ", attn_times=" + attn_times +
                ", attn_d_times=" + attn_d_times +
                ", reg_time=" + reg_time +
                ", login_times=" + login_times +
                ", status=" + status +
                ", sid='" + sid + '\'' +
                ", expire=" + expire +
                ", rec_time=" + rec_time +
                ", is_own=" + is_own +
                ", is_attn=" + is_attn +
                ", is_review=" + is_review +
                ", title='" + title + '\'' +
                ", msg_time=" + msg_time +
                ", type=" + type +
                ", comment_id=" + comment_id +
                ", article_title='" + article_title + '\'' +
                ", article_comment='" + article_comment + '\'' +
                ", article_comment_p='" + article_comment_p + '\'' +
                ", aid=" + aid +
                ", to_url='" + to_url + '\'' +
                '}';
    }
}
