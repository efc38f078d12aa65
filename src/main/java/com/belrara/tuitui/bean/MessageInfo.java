/*
 * Carries one entry of the message list: who acted (uid, nickname, avatar), what and when (type,
 * content, show_time), the article or circle it refers to, a gift icon and an optional reason with
 * a link. Only id, uid, nickname, avatar, show_time, pid and puid have setters; the rest stay as
 * parsed, and every string getter maps null to an empty string.
 */
package com.belrara.tuitui.bean;

/**
 * A message of the message list (type 7 is a like).
 */
public class MessageInfo {

    private int id;
    /**
     * Read-only: with no setter, the message kind parsed from the server cannot be changed through
     * this class.
     */
    private int type;
    private int uid;
    private String nickname;
    private String pic;
    private String content;
    private String show_time;
    private int aid;
    /**
     * Stored as a string, unlike the int ids around it, so a missing value reads as an empty
     * string rather than 0.
     */
    private String circle_id;
    private int circle_exists;
    private int rec_uid;
    private String en_code;
    /**
     * pid and puid are, besides id and uid, the only ids with setters, so a caller can rewrite
     * them after parsing.
     */
    private int pid;
    private int puid;
    private String article_img;
    private int is_video;
    private int is_on;
    private String gift_icon;
    private String reason_word;
    private String reason_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public int getAid() {
        return aid;
    }

    public String getCircle_id() {
        return circle_id == null ? "" : circle_id;
    }

    public int getCircle_exists() {
        return circle_exists;
    }

    public int getRec_uid() {
        return rec_uid;
    }

    public String getEn_code() {
        return en_code == null ? "" : en_code;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPuid() {
        return puid;
    }

    public void setPuid(int puid) {
        this.puid = puid;
    }

    public String getArticle_img() {
        return article_img == null ? "" : article_img;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIs_on() {
        return is_on;
    }

    public String getGift_icon() {
        return gift_icon == null ? "" : gift_icon;
    }

    public String getReason_word() {
        return reason_word == null ? "" : reason_word;
    }

    public String getReason_url() {
        return reason_url == null ? "" : reason_url;
    }
}
