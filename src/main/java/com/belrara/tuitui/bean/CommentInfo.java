/*
 * Holds one comment record as plain fields with getters and setters, plus a second set of f_
 * fields carried alongside it. String getters turn a null field into "" and getComment_imgs turns
 * a null list into a new empty list, so readers never get null from those. toString prints the raw
 * fields, so a null shows as "null" there. The class has only the all-fields constructor, so every
 * instance is built with all fifteen values in one call.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像等评论信息
 */
public class CommentInfo {
    private int id;//评论ID
    private String contents;//评论内容
    private int zan_times;//喜欢次数
    private long add_time;//创建时间
    private int uid;//评论者用户ID
    private String nickname;//评论者用户名
    private String pic;//头像
    private int r_count;//评论数
    private String ispraised;//是否点赞
    private int f_uid;//回复者uid
    private String f_nickname;//回复者用户名
    private String f_contents;//回复内容
    private String f_pic;//回复者头像

    private int type;//评论类型
    /**
     * May be null when the constructor or setter was given null; getComment_imgs hides that from
     * readers.
     */
    private List<CommentPicInfo> comment_imgs;

    public int getId() {
        return id;
    }

    public int getF_uid() {
        return f_uid;
    }

    public void setF_uid(int f_uid) {
        this.f_uid = f_uid;
    }

    public String getF_nickname() {
        return f_nickname == null ? "" : f_nickname;
    }

    public void setF_nickname(String f_nickname) {
        this.f_nickname = f_nickname;
    }

    public String getF_contents() {
        return f_contents == null ? "" : f_contents;
    }

    public void setF_contents(String f_contents) {
        this.f_contents = f_contents;
    }

    public String getF_pic() {
        return f_pic == null ? "" : f_pic;
    }

    public void setF_pic(String f_pic) {
        this.f_pic = f_pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * When the field is null this returns a new ArrayList on each call and does not store it, so
     * items added to it are lost; call setComment_imgs to attach a list.
     */
    public List<CommentPicInfo> getComment_imgs() {
        if (comment_imgs == null)
            return new ArrayList<>();
        return comment_imgs;
    }

    public void setComment_imgs(List<CommentPicInfo> comment_imgs) {
        this.comment_imgs = comment_imgs;
    }

    /**
     * Returns the same id field as getId; both names read one value, and setId is the only setter
     * for it.
     */
    public int getid() {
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

    public int getZan_times() {
        return zan_times;
    }

    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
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

    public int getR_count() {
        return r_count;
    }

    public void setR_count(int r_count) {
        this.r_count = r_count;
    }


    /**
     * Unlike getIspraised, this returns the field as stored, so it yields null when no value was
     * set; callers comparing it to a string need a null check, while getIspraised gives ""
     * instead.
     */
    public String ispraised() {
        return ispraised;
    }

    public void setIspraised(String ispraised) {
        this.ispraised = ispraised;
    }

    public String getIspraised() {
        return ispraised == null ? "" : ispraised;
    }

    /**
     * Arguments are positional and of mixed types: type comes between ispraised and f_uid rather
     * than beside the other ints, so a swapped int argument compiles silently. The list reference
     * is stored as given.
     */
    public CommentInfo(int id, String contents, int zan_times, long add_time, int uid, String nickname, String pic, int r_count, String ispraised, int type, int f_uid, String f_nickname, String f_contents, String f_pic, List<CommentPicInfo> comment_imgs) {
        this.id = id;
        this.contents = contents;
        this.zan_times = zan_times;
        this.add_time = add_time;
        this.uid = uid;
        this.nickname = nickname;
        this.pic = pic;
        this.r_count = r_count;
        this.ispraised = ispraised;
        this.type = type;
        this.f_uid = f_uid;
        this.f_nickname = f_nickname;
        this.f_contents = f_contents;
        this.f_pic = f_pic;
        this.comment_imgs = comment_imgs;
    }

    /**
     * Prints fields as stored, so a null string or list appears as null here even though its
     * getter would return "" or an empty list.
     */
    @Override
    public String toString() {
        return "CommentInfo{" +
                "id=" + id +
                ", contents='" + contents + '\'' +
                ", zan_times=" + zan_times +
                ", add_time=" + add_time +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", pic='" + pic + '\'' +
                ", r_count=" + r_count +
                ", ispraised='" + ispraised + '\'' +
                ", type=" + type +
                ", f_uid=" + f_uid +
                ", f_nickname='" + f_nickname + '\'' +
                ", f_contents='" + f_contents + '\'' +
                ", f_pic='" + f_pic + '\'' +
                ", comment_imgs=" + comment_imgs +
                '}';
    }
}
