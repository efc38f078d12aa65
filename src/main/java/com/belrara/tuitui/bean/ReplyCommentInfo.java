/*
 * Reply to a comment, with the replier's id, uid, nickname, picture, text, add time and like
 * count, plus f_uid, f_nickname and f_contents for the comment replied to. Only zan_times has a
 * setter, so a like can update the count in place. String getters return "" for null.
 */
package com.belrara.tuitui.bean;

/**
 * A reply to a comment; f_* describe the comment replied to.
 */
public class ReplyCommentInfo {

    private int id;
    private int uid;
    private String nickname;
    private String pic;
    private String contents;
    /**
     * add_time is kept as a raw long, and nothing here formats it.
     */
    private long add_time;
    private int zan_times;
    private int f_uid;
    private String f_nickname;
    private String f_contents;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getContents() {
        return contents == null ? "" : contents;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getZan_times() {
        return zan_times;
    }

    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
    }

    public int getF_uid() {
        return f_uid;
    }

    public String getF_nickname() {
        return f_nickname == null ? "" : f_nickname;
    }

    public String getF_contents() {
        return f_contents == null ? "" : f_contents;
    }
}
