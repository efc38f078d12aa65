/*
 * Holds one award record waiting to be sent, as an entity of a greenDAO table that DaoMaster
 * registers. Its eighteen fields match HasSendAwardInfo column for column, as the properties of
 * HasSendAwardInfoDao show, which lets a record be carried into that table by copying each field
 * through the getters and setters. The full constructor takes every field in that order; the empty
 * one with the setters builds a record step by step.
 */
package com.belrara.tuitui.db;

/**
 * 待上传红包: a TemporaryAwardInfo copied here (same fields) until the server has taken it.
 */
public class UnSendAwardInfo {

    /**
     * Boxed so it can be null until the record has been stored and given a key.
     */
    private Long id;
    private String circle_id;
    private String uid;
    private String encode;
    /**
     * time and date are two separate long values; nothing in this class derives one from the
     * other.
     */
    private long time;
    private int type;
    private int info_from;//1:冒泡 2：评论
    private int article_from;//1：行业 2.话题
    private int article_type;//1.普通 2.星币红包 3.红包墙回答
    private long date;
    /**
     * An int rather than a boolean, matching the IS_EGG INTEGER NOT NULL column of the sent table.
     */
    private int is_egg;
    private int look_type;
    private int chat_room_uid;
    private int chat_room_id;
    /**
     * The coordinates are text while raw_p is an int, mirroring RAW_X and RAW_Y TEXT and RAW_P
     * INTEGER in the sent table; a null raw_x or raw_y stays null when copied there.
     */
    private String raw_x;
    private String raw_y;
    private int raw_p;
    /**
     * Kept as text, like VIDEO_LENGTH TEXT in the sent table, so it may be null.
     */
    private String video_length;//视频时长

    /**
     * Arguments follow the column order of the sent table; swapping two neighbouring ints such as
     * info_from and article_from still compiles but mixes the fields silently.
     */
    public UnSendAwardInfo(Long id, String circle_id, String uid, String encode, long time, int type, int info_from, int article_from, int article_type, long date, int is_egg, int look_type, int chat_room_uid, int chat_room_id, String raw_x, String raw_y, int raw_p, String video_length) {
        this.id = id;
        this.circle_id = circle_id;
        this.uid = uid;
        this.encode = encode;
        this.time = time;
        this.type = type;
        this.info_from = info_from;
        this.article_from = article_from;
        this.article_type = article_type;
        this.date = date;
        this.is_egg = is_egg;
        this.look_type = look_type;
        this.chat_room_uid = chat_room_uid;
        this.chat_room_id = chat_room_id;
        this.raw_x = raw_x;
        this.raw_y = raw_y;
        this.raw_p = raw_p;
        this.video_length = video_length;
    }

    /**
     * Leaves every int and long at 0 and the id and every String null until the setters run.
     */
    public UnSendAwardInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInfo_from() {
        return info_from;
    }

    public void setInfo_from(int info_from) {
        this.info_from = info_from;
    }

    public int getArticle_from() {
        return article_from;
    }

    public void setArticle_from(int article_from) {
        this.article_from = article_from;
    }

    public int getArticle_type() {
        return article_type;
    }

    public void setArticle_type(int article_type) {
        this.article_type = article_type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getIs_egg() {
        return is_egg;
    }

    public void setIs_egg(int is_egg) {
        this.is_egg = is_egg;
    }

    public int getLook_type() {
        return look_type;
    }

    public void setLook_type(int look_type) {
        this.look_type = look_type;
    }

    public int getChat_room_uid() {
        return chat_room_uid;
    }

    public void setChat_room_uid(int chat_room_uid) {
        this.chat_room_uid = chat_room_uid;
    }

    public int getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(int chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getRaw_x() {
        return raw_x;
    }

    public void setRaw_x(String raw_x) {
        this.raw_x = raw_x;
    }

    public String getRaw_y() {
        return raw_y;
    }

    public void setRaw_y(String raw_y) {
        this.raw_y = raw_y;
    }

    public int getRaw_p() {
        return raw_p;
    }

    public void setRaw_p(int raw_p) {
        this.raw_p = raw_p;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

}
