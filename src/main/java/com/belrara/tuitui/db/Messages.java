/*
 * Describes one message entry as a mutable bean: ids for the message, user, circle and article, a
 * count, an article title and link, comment details with the commenter's nickname and a time, a
 * receiver id, a display time string and a JSON string of user ids. The 15-argument constructor
 * sets every field in declaration order, and the no-arg constructor leaves them at their defaults
 * for setters to fill. Nothing is parsed or validated, so show_time and rec_user_json come back
 * exactly as stored.
 */
package com.belrara.tuitui.db;

/**
 * 消息
 */
public class Messages {
    /**
     * id is a boxed Long that may be null, separate from message_id, which is a primitive long and
     * reads 0 when never set.
     */
    private Long   id;
    private long message_id;
    /**
     * Ids in this class use three types: String userId, long circleId and message_id, and int aid,
     * comment_id and rec_uid. Comparing them across fields needs explicit conversion.
     */
    private String userId;
    private long   circleId;
    private int aid;
    private int    num;//消息数量
    private String   article_title, to_url;
    private int  comment_id;
    private String comment, comment_user_nickname;
    /**
     * comment_t is a numeric time while show_time below is text, and this class does nothing to
     * keep the two in step.
     */
    private long comment_t;
    private int rec_uid;
    private String show_time;//时间
    /**
     * Holds the id set as serialized text. Callers parse it and rebuild it, and the setter stores
     * the String without checking it.
     */
    private String   rec_user_json;//用户id集合


    public Messages(Long id, long message_id, String userId, long circleId, int aid, int num, String article_title, String to_url, int comment_id, String comment, String comment_user_nickname, long comment_t, int rec_uid, String show_time, String rec_user_json) {
        this.id = id;
        this.message_id = message_id;
        this.userId = userId;
        this.circleId = circleId;
        this.aid = aid;
        this.num = num;
        this.article_title = article_title;
        this.to_url = to_url;
        this.comment_id = comment_id;
        this.comment = comment;
        this.comment_user_nickname = comment_user_nickname;
        this.comment_t = comment_t;
        this.rec_uid = rec_uid;
        this.show_time = show_time;
        this.rec_user_json = rec_user_json;
    }

    public Messages() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_user_nickname() {
        return comment_user_nickname;
    }

    public void setComment_user_nickname(String comment_user_nickname) {
        this.comment_user_nickname = comment_user_nickname;
    }

    public long getComment_t() {
        return comment_t;
    }

    public void setComment_t(long comment_t) {
        this.comment_t = comment_t;
    }

    public int getRec_uid() {
        return rec_uid;
    }

    public void setRec_uid(int rec_uid) {
        this.rec_uid = rec_uid;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getRec_user_json() {
        return rec_user_json;
    }

    public void setRec_user_json(String rec_user_json) {
        this.rec_user_json = rec_user_json;
    }
}
