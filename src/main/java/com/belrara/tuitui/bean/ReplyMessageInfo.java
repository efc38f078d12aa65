/*
 * Holds one reply message: an article's id, title, link and display time, the comment and its
 * author, a comment time value, and the recommendation entries tied to it. Every String getter
 * maps null to an empty string, and getRec_list maps null to an empty list, so callers can read
 * any field without null checks.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;
import java.util.List;

public class ReplyMessageInfo {
/**
 * id and circleId are long while aid, comment_id and rec_uid are int, so values copied in from
 * elsewhere must fit each declared width.
 */
private long id;
    private int aid;
    private long circleId;
    private int num;
    private String article_title;
    private String to_url;
    private String show_time;
    private int comment_id;
    private String comment;
    private String comment_user;
    private String comment_user_nickname;
    /**
     * comment_t is a raw long with no unit applied here, while show_time holds ready text. The
     * class never derives one from the other.
     */
    private long comment_t;
    private int rec_uid;/*评论推荐的uid*/
    private List<RecArticle> rec_list;/*评论推荐的信息*/

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getArticle_title() {
        return article_title==null?"":article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getTo_url() {
        return to_url==null?"":to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public String getShow_time() {
        return show_time==null?"":show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment() {
        return comment==null?"":comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_user() {
        return comment_user==null?"":comment_user;
    }

    public void setComment_user(String comment_user) {
        this.comment_user = comment_user;
    }

    public String getComment_user_nickname() {
        return comment_user_nickname==null?"":comment_user_nickname;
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

    public List<RecArticle> getRec_list() {
        // A null list yields a fresh ArrayList on every call and is not stored, so adding to the
        // result leaves the bean unchanged. Set a list first to build it up.
        if (rec_list==null){
            return new ArrayList<>();
        }
        return rec_list;
    }

    public void setRec_list(List<RecArticle> rec_list) {
        this.rec_list = rec_list;
    }
}
