/*
 * Holds one recommended user's id, follow state, nickname, picture, counters and category, with
 * getters and setters; the nickname, picture and category name getters return an empty string for
 * null.
 */
package com.belrara.tuitui.bean;

public class ChannelRecUserInfo {

    /**
     * uid and cate_id are plain ints, but since the only constructor always sets them, 0 appears
     * only if it was passed in.
     */
    private  int  uid;
    private   int is_attn;
    private   String  nickname;
    private  String   pic;
    private   int  rec_times;
    private  int attn_d_times;
    private  int  cate_id;
    private  String   cate_name;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_attn() {
        return is_attn;
    }

    public void setIs_attn(int is_attn) {
        this.is_attn = is_attn;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic==null?"":pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getRec_times() {
        return rec_times;
    }

    public void setRec_times(int rec_times) {
        this.rec_times = rec_times;
    }

    public int getAttn_d_times() {
        return attn_d_times;
    }

    public void setAttn_d_times(int attn_d_times) {
        this.attn_d_times = attn_d_times;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name==null?"":cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    /**
     * The only constructor, so every instance needs all eight values up front; null strings are
     * accepted, and the getters turn them into empty strings.
     */
    public ChannelRecUserInfo(int uid, int is_attn, String nickname, String pic, int rec_times, int attn_d_times, int cate_id, String cate_name) {
        this.uid = uid;
        this.is_attn = is_attn;
        this.nickname = nickname;
        this.pic = pic;
        this.rec_times = rec_times;
        this.attn_d_times = attn_d_times;
        this.cate_id = cate_id;
        this.cate_name = cate_name;
    }
}
