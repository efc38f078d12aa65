/*
 * Reply in a comment thread, holding the replier's id, uid, nickname, picture, text, add_time and
 * show_time, the parent comment's pid, puid, p_nickname and p_contents, and a list of
 * CommentPicInfo pictures. Most fields have both a getter and a setter. add_time and p_contents
 * can be set but have no getter, so only toString shows them. String getters return "" for null,
 * but getComment_imgs returns the list field itself, which is null when no pictures were set.
 */
package com.belrara.tuitui.bean;

import java.util.List;

/**
 * A reply in a comment thread; p_* describe the comment replied to.
 */
public class ReplyMsgDetailInfo {

    private int id;
    private int uid;
    private String nickname;
    private String pic;
    private String contents;
    private long add_time;
    /**
     * show_time is a separate string from add_time. Nothing here derives one from the other, so
     * setting one leaves the other unchanged.
     */
    private String show_time;
    private int pid;
    private int puid;
    private String p_nickname;
    private String p_contents;
    /**
     * getComment_imgs hands back this list itself rather than a copy, so a caller's changes to it
     * show up in this object.
     */
    private List<CommentPicInfo> comment_imgs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getContents() {
        return contents == null ? "" : contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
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

    public String getP_nickname() {
        return p_nickname == null ? "" : p_nickname;
    }

    public void setP_nickname(String p_nickname) {
        this.p_nickname = p_nickname;
    }

    public void setP_contents(String p_contents) {
        this.p_contents = p_contents;
    }

    public List<CommentPicInfo> getComment_imgs() {
        return comment_imgs;
    }

    @Override
    public String toString() {
        return "ReplyMsgDetailInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", pic='" + pic + '\'' +
                ", contents='" + contents + '\'' +
                ", add_time=" + add_time +
                ", show_time='" + show_time + '\'' +
                ", pid=" + pid +
                ", puid=" + puid +
                ", p_nickname='" + p_nickname + '\'' +
                ", p_contents='" + p_contents + '\'' +
                ", comment_imgs=" + comment_imgs +
                '}';
    }
}
