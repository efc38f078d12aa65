package com.belrara.tuitui.bean;

/**
 * A message of the message list (type 7 is a like).
 */
public class MessageInfo {

    private int id;
    private int type;
    private int uid;
    private String nickname;
    private String pic;
    private String content;
    private String show_time;
    private int aid;
    private String circle_id;
    private int circle_exists;
    private int rec_uid;
    private String en_code;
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

    public void setType(int type) {
        this.type = type;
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

    public void setContent(String content) {
        this.content = content;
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

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getCircle_id() {
        return circle_id == null ? "" : circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public int getCircle_exists() {
        return circle_exists;
    }

    public void setCircle_exists(int circle_exists) {
        this.circle_exists = circle_exists;
    }

    public int getRec_uid() {
        return rec_uid;
    }

    public void setRec_uid(int rec_uid) {
        this.rec_uid = rec_uid;
    }

    public String getEn_code() {
        return en_code == null ? "" : en_code;
    }

    public void setEn_code(String en_code) {
        this.en_code = en_code;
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

    public void setArticle_img(String article_img) {
        this.article_img = article_img;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getIs_on() {
        return is_on;
    }

    public void setIs_on(int is_on) {
        this.is_on = is_on;
    }

    public String getGift_icon() {
        return gift_icon == null ? "" : gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getReason_word() {
        return reason_word == null ? "" : reason_word;
    }

    public void setReason_word(String reason_word) {
        this.reason_word = reason_word;
    }

    public String getReason_url() {
        return reason_url == null ? "" : reason_url;
    }

    public void setReason_url(String reason_url) {
        this.reason_url = reason_url;
    }
}
