/*
 * Holds a message detail made of three comment records side by side: one with plain field names,
 * one with f_ names and one with z_ names. Each record has id, contents, zan_times, status, pid,
 * mid, add_time, uid, nickname and pic. A type value and two image lists, for the plain and f_
 * records, sit outside those groups. String getters return "" for null and list getters return a
 * new empty list for null. Instances come either from the no-arg constructor plus setters or from
 * the thirty-argument constructor, which leaves type and both image lists unset.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 */

public class MsgDetailInfo {

    private int type;
    /**
     * Images of the plain-named record; the z_ record has no image list.
     */
    private List<CommentPicInfo> comment_imgs;//每张图片的具体地址
    /**
     * Images of the f_ record.
     */
    private List<CommentPicInfo> f_comment_imgs;//每张图片的具体地址

    /**
     * add_time and the f_ and z_ add_time fields are long, while every other numeric field is int.
     */
    private int id;
    private String contents;
    private int zan_times;
    private int status;
    private int pid;
    private int mid;
    private long add_time;
    private int uid;
    private String nickname;
    private String pic;

    /**
     * The f_ group mirrors the plain group field for field, in the same order.
     */
    private int f_id;
    private String f_contents;
    private int f_zan_times;
    private int f_status;
    private int f_pid;
    private int f_mid;
    private long f_add_time;
    private int f_uid;
    private String f_nickname;
    private String f_pic;

    /**
     * The z_ group declares pid and mid before status, and the constructor takes them in that
     * order too, unlike the other two groups.
     */
    private int z_id;
    private String z_contents;
    private int z_zan_times;
    private int z_pid;
    private int z_mid;
    private int z_status;
    private long z_add_time;
    private int z_uid;
    private String z_nickname;
    private String z_pic;


    /**
     * A null field yields a new empty list that is not stored, so adding to it does not change
     * this object.
     */
    public List<CommentPicInfo> getF_comment_imgs() {
        if (f_comment_imgs == null)
            return new ArrayList<>();
        return f_comment_imgs;
    }

    public void setF_comment_imgs(List<CommentPicInfo> f_comment_imgs) {
        this.f_comment_imgs = f_comment_imgs;
    }

    /**
     * Same fallback as getF_comment_imgs.
     */
    public List<CommentPicInfo> getComment_imgs() {
        if (comment_imgs == null)
            return new ArrayList<>();
        return comment_imgs;
    }

    public void setComment_imgs(List<CommentPicInfo> comment_imgs) {
        this.comment_imgs = comment_imgs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This class never checks or limits status, f_status or z_status; it stores whatever int a
     * setter or the constructor gives.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getF_status() {
        return f_status;
    }

    public void setF_status(int f_status) {
        this.f_status = f_status;
    }

    public int getZ_status() {
        return z_status;
    }

    public void setZ_status(int z_status) {
        this.z_status = z_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns "" for a null contents, so an empty comment and a missing one look the same to
     * callers.
     */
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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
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

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getF_contents() {
        return f_contents == null ? "" : f_contents;
    }

    public void setF_contents(String f_contents) {
        this.f_contents = f_contents;
    }

    public int getF_zan_times() {
        return f_zan_times;
    }

    public void setF_zan_times(int f_zan_times) {
        this.f_zan_times = f_zan_times;
    }

    public int getF_pid() {
        return f_pid;
    }

    public void setF_pid(int f_pid) {
        this.f_pid = f_pid;
    }

    public int getF_mid() {
        return f_mid;
    }

    public void setF_mid(int f_mid) {
        this.f_mid = f_mid;
    }

    public long getF_add_time() {
        return f_add_time;
    }

    public void setF_add_time(long f_add_time) {
        this.f_add_time = f_add_time;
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

    public String getF_pic() {
        return f_pic == null ? "" : f_pic;
    }

    public void setF_pic(String f_pic) {
        this.f_pic = f_pic;
    }

    public int getZ_id() {
        return z_id;
    }

    public void setZ_id(int z_id) {
        this.z_id = z_id;
    }

    public String getZ_contents() {
        return z_contents == null ? "" : z_contents;
    }

    public void setZ_contents(String z_contents) {
        this.z_contents = z_contents;
    }

    public int getZ_zan_times() {
        return z_zan_times;
    }

    public void setZ_zan_times(int z_zan_times) {
        this.z_zan_times = z_zan_times;
    }

    public int getZ_pid() {
        return z_pid;
    }

    public void setZ_pid(int z_pid) {
        this.z_pid = z_pid;
    }

    public int getZ_mid() {
        return z_mid;
    }

    public void setZ_mid(int z_mid) {
        this.z_mid = z_mid;
    }

    public long getZ_add_time() {
        return z_add_time;
    }

    public void setZ_add_time(long z_add_time) {
        this.z_add_time = z_add_time;
    }

    public int getZ_uid() {
        return z_uid;
    }

    public void setZ_uid(int z_uid) {
        this.z_uid = z_uid;
    }

    public String getZ_nickname() {
        return z_nickname == null ? "" : z_nickname;
    }

    public void setZ_nickname(String z_nickname) {
        this.z_nickname = z_nickname;
    }

    public String getZ_pic() {
        return z_pic == null ? "" : z_pic;
    }

    public void setZ_pic(String z_pic) {
        this.z_pic = z_pic;
    }

    /**
     * Leaves every field at its default: ints and longs 0, strings and lists null. The getters
     * show these as 0, "" or an empty list.
     */
    public MsgDetailInfo() {
    }

    /**
     * Positional and long, with many int parameters in a row, so a swapped pair compiles
     * unnoticed. Within each group the order is id, contents, zan_times, then status, pid, mid for
     * the plain and f_ groups, but pid, mid, status for the z_ group. type, comment_imgs and
     * f_comment_imgs are not parameters; set them afterwards or they stay 0 and null.
     */
    public MsgDetailInfo(int id, String contents, int zan_times, int status, int pid, int mid, long add_time,
                         int uid, String nickname, String pic, int f_id, String f_contents, int f_zan_times,
                         int f_status, int f_pid, int f_mid, long f_add_time, int f_uid, String f_nickname,
                         String f_pic, int z_id, String z_contents, int z_zan_times, int z_pid, int z_mid,
                         int z_status, long z_add_time, int z_uid, String z_nickname, String z_pic) {
        this.id = id;
        this.contents = contents;
        this.zan_times = zan_times;
        this.status = status;
        this.pid = pid;
        this.mid = mid;
        this.add_time = add_time;
        this.uid = uid;
        this.nickname = nickname;
        this.pic = pic;
        this.f_id = f_id;
        this.f_contents = f_contents;
        this.f_zan_times = f_zan_times;
        this.f_status = f_status;
        this.f_pid = f_pid;
        this.f_mid = f_mid;
        this.f_add_time = f_add_time;
        this.f_uid = f_uid;
        this.f_nickname = f_nickname;
        this.f_pic = f_pic;
        // The z_ assignments match each parameter to the field of the same name, so the changed
        // parameter order does not shuffle values.
        this.z_id = z_id;
        this.z_contents = z_contents;
        this.z_zan_times = z_zan_times;
        this.z_pid = z_pid;
        this.z_mid = z_mid;
        this.z_status = z_status;
        this.z_add_time = z_add_time;
        this.z_uid = z_uid;
        this.z_nickname = z_nickname;
        this.z_pic = z_pic;
    }

    /**
     * Covers the thirty grouped fields as stored, so null strings print as null; type and both
     * image lists are left out.
     */
    @Override
    public String toString() {
        return "MsgDetailInfo{" +
                "id=" + id +
                ", contents='" + contents + '\'' +
                ", zan_times=" + zan_times +
                ", status=" + status +
                ", pid=" + pid +
                ", mid=" + mid +
                ", add_time=" + add_time +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", pic='" + pic + '\'' +
                ", f_id=" + f_id +
                ", f_contents='" + f_contents + '\'' +
                ", f_zan_times=" + f_zan_times +
                ", f_status=" + f_status +
                ", f_pid=" + f_pid +
                ", f_mid=" + f_mid +
                ", f_add_time=" + f_add_time +
                ", f_uid=" + f_uid +
                ", f_nickname='" + f_nickname + '\'' +
                ", f_pic='" + f_pic + '\'' +
                ", z_id=" + z_id +
                ", z_contents='" + z_contents + '\'' +
                ", z_zan_times=" + z_zan_times +
                ", z_pid=" + z_pid +
                ", z_mid=" + z_mid +
                ", z_status=" + z_status +
                ", z_add_time=" + z_add_time +
                ", z_uid=" + z_uid +
                ", z_nickname='" + z_nickname + '\'' +
                ", z_pic='" + z_pic + '\'' +
                '}';
    }
}
