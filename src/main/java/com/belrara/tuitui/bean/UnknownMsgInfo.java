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

    public String getArticle_title() {
        return article_title == null ? "" : article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public int getPuid() {
        return puid;
    }

    public void setPuid(int puid) {
        this.puid = puid;
    }

    public String getP_nickname() {
        return p_nickname == null ? "" : p_nickname;
    }

    public void setP_nickname(String p_nickname) {
        this.p_nickname = p_nickname;
    }

    public String getP_comment() {
        return p_comment == null ? "" : p_comment;
    }

    public void setP_comment(String p_comment) {
        this.p_comment = p_comment;
    }
}
