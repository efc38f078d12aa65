/*
 * Holds one award entry as a mutable bean: circle and user ids as text, an encode string, a time,
 * four small integer codes and a date value. Its ten fields match the first ten of
 * HasSendAwardInfo and TemporaryAwardInfo in name, type and order, without their is_egg,
 * chat-room, raw_ or video fields. Values pass through the constructor and accessors unchanged.
 */
package com.belrara.tuitui.db;

/**
 * 服务器返回的消息中包含领取红包
 */
public class ReadAwardInfo {
    /**
     * id is the only boxed field and may be null; the numeric fields default to 0.
     */
    private Long   id;
    private String circle_id;
    private String uid;
    private String encode;
    private long time;
    private int    type;//   2:红包
    private int    info_from;//1:冒泡 2：评论
    private int    article_from;//1：行业 2.话题
    private int    article_type;//1.普通 2.星币红包 3.红包墙回答
    private long   date;//是否已读

    /**
     * Takes the ten fields in declaration order. The four int codes sit next to each other, so
     * swapped codes still compile.
     */
    public ReadAwardInfo(Long id, String circle_id, String uid, String encode, long time, int type, int info_from, int article_from, int article_type, long date) {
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
    }

    public ReadAwardInfo() {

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
}
