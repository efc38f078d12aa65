/*
 * Describes one recommendation of an article by a user: who recommended it, when, and two int
 * flags about that user. It is Serializable and has both a no-argument constructor and a full one,
 * so it can be filled field by field or in a single call.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

public class RecArticle implements Serializable {
    private long uid;/*推荐文章的用户id*/
    private String pic;/*推荐文章的用户头像*/
    private String nickname;/*推荐文章的用户昵称*/
    private long rec_time;/*推荐时间戳*/
    private int is_own;/*是否自己推荐文章的标记位*/
    private int is_attn;/*是否关注推荐文章的用户标记位*/

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Unlike most beans in this package, the text getters here return null as stored rather than
     * an empty string.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getRec_time() {
        return rec_time;
    }

    public void setRec_time(long rec_time) {
        this.rec_time = rec_time;
    }

    public int getIs_own() {
        return is_own;
    }

    public void setIs_own(int is_own) {
        this.is_own = is_own;
    }

    public int getIs_attn() {
        return is_attn;
    }

    public void setIs_attn(int is_attn) {
        this.is_attn = is_attn;
    }

    public RecArticle() {

    }

    /**
     * Parameters map one to one onto the fields in declaration order, and nothing is checked or
     * defaulted.
     */
    public RecArticle(long uid,String pic,String nickname,
                      long rec_time,int is_own,int is_attn) {
        this.uid = uid;
        this.pic = pic;
        this.nickname = nickname;
        this.rec_time = rec_time;
        this.is_own = is_own;
        this.is_attn = is_attn;
    }

    @Override
    public String toString() {
        return "RecArticle{" +
                "uid=" + uid +
                ", pic='" + pic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", rec_time=" + rec_time +
                ", is_own=" + is_own +
                ", is_attn=" + is_attn +
                '}';
    }
}
