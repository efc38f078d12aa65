/*
 * Summarizes the likes on one comment: the article and comment they concern, a description, the
 * first liker's id and nickname, the display time and the list of likers, with each String getter
 * turning null into an empty string.
 */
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

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public int getFirst_zan_uid() {
        return first_zan_uid;
    }

    public String getFirst_zan_nickname() {
        return first_zan_nickname == null ? "" : first_zan_nickname;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    /**
     * Returns the list as held, so it is null when never set; unlike the String getters it has no
     * fallback value.
     */
    public List<RecArticle> getZan_user_list() {
        return zan_user_list;
    }
}
