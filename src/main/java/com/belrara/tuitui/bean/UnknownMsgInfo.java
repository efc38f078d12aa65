/*
 * Holds one comment a stranger left: who wrote it (uid, nickname, pic), the comment text, id and
 * display time, the article it sits under (aid, article_title), and the author and text of the
 * comment it answers (puid, p_nickname, p_comment). Every String getter returns an empty string
 * instead of null, and each int field stays 0 if nothing sets it.
 */
package com.belrara.tuitui.bean;

/**
 * A comment from a stranger; p_* describe the comment replied to.
 */
public class UnknownMsgInfo {

    private int uid;
    private String nickname;
    private String pic;
    private String comment;
    private int comment_id;
    private String show_time;
    private int aid;
    private String article_title;
    private int puid;
    private String p_nickname;
    private String p_comment;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public int getAid() {
        return aid;
    }

    public String getArticle_title() {
        return article_title == null ? "" : article_title;
    }

    public int getPuid() {
        return puid;
    }

    public String getP_nickname() {
        return p_nickname == null ? "" : p_nickname;
    }

    public String getP_comment() {
        return p_comment == null ? "" : p_comment;
    }
}
