package com.belrara.tuitui.bean;

import java.util.List;

/**
 * Likes of a comment: the first liker and the list of likers.
 */
public class ZanInfo {

    private int aid;
    private String comment;
    private int comment_id;
    private String desc;
    private int first_zan_uid;
    private String first_zan_nickname;
    private String show_time;
    private List<RecArticle> zan_user_list;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFirst_zan_uid() {
        return first_zan_uid;
    }

    public void setFirst_zan_uid(int first_zan_uid) {
        this.first_zan_uid = first_zan_uid;
    }

    public String getFirst_zan_nickname() {
        return first_zan_nickname == null ? "" : first_zan_nickname;
    }

    public void setFirst_zan_nickname(String first_zan_nickname) {
        this.first_zan_nickname = first_zan_nickname;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public List<RecArticle> getZan_user_list() {
        return zan_user_list;
    }

    public void setZan_user_list(List<RecArticle> zan_user_list) {
        this.zan_user_list = zan_user_list;
    }
}
