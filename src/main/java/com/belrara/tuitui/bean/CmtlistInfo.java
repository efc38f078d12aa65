/*
 * Models one comment on a feed item as the server sends it: author, text, time, like count and
 * state, attached pictures, and the author and text of the comment it answers. String getters
 * return an empty string in place of null, while the picture list is returned as stored.
 */
package com.belrara.tuitui.bean;

import java.util.List;

/**
 * A comment under a feed item. f_* describe the comment it replies to.
 */
public class CmtlistInfo {

    private int id;
    private String contents;
    /**
     * Raw timestamp kept as a long; show_time holds the text shown on screen separately, and
     * neither is derived from the other here.
     */
    private long add_time;
    private int uid;
    private int zan_times;
    private String nickname;
    private String pic;
    private int f_uid;
    private String f_nickname;
    private String f_pic;
    /**
     * The JSON key is comment_imgs, but the accessor is named getCommentPicInfos.
     */
    private List<CommentPicInfo> comment_imgs;
    private int type;
    private int is_zan;
    private int is_attn;
    private String show_time;
    private String f_contents;
    /**
     * Has a setter only; nothing in this class reads it.
     */
    private boolean ishasPriased;

    public CmtlistInfo() {
    }

    /**
     * Fills every field except is_attn, show_time, f_contents and ishasPriased, which keep Java
     * defaults (0, null, false) until their setters run; getShow_time and getF_contents then read
     * as empty strings.
     */
    public CmtlistInfo(int id, String contents, long add_time, int uid, int zan_times, String nickname, String pic, int f_uid, String f_nickname, String f_pic, List<CommentPicInfo> comment_imgs, int type, int is_zan) {
        this.id = id;
        this.contents = contents;
        this.add_time = add_time;
        this.uid = uid;
        this.zan_times = zan_times;
        this.nickname = nickname;
        this.pic = pic;
        this.f_uid = f_uid;
        this.f_nickname = f_nickname;
        this.f_pic = f_pic;
        this.comment_imgs = comment_imgs;
        this.type = type;
        this.is_zan = is_zan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContents() {
        return contents == null ? "" : contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getZan_times() {
        return zan_times;
    }

    /**
     * The like count and is_zan are separate fields; neither setter updates the other.
     */
    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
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

    public int getF_uid() {
        return f_uid;
    }

    public String getF_nickname() {
        return f_nickname == null ? "" : f_nickname;
    }

    public String getF_pic() {
        return f_pic == null ? "" : f_pic;
    }

    /**
     * Returns the stored list itself, which is null when the comment_imgs key was absent, so
     * callers check before iterating.
     */
    public List<CommentPicInfo> getCommentPicInfos() {
        return comment_imgs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getIs_attn() {
        return is_attn;
    }

    public void setIs_attn(int is_attn) {
        this.is_attn = is_attn;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getF_contents() {
        return f_contents == null ? "" : f_contents;
    }

    public void setF_contents(String f_contents) {
        this.f_contents = f_contents;
    }

    public void setIshasPriased(boolean ishasPriased) {
        this.ishasPriased = ishasPriased;
    }
}
