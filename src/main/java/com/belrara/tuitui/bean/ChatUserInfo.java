/*
 * Holds one chat member's nickname, picture, star-friend flag, uid, look time and un_cid, and is
 * Serializable so it can be serialized inside a ChatInfo member list.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

public class ChatUserInfo  implements Serializable{
    private String   nickname;
    private String pic;
    private int is_star_friend;
    private int uid;
    private int look_time;
    private int un_cid;

    public int getUn_cid() {
        return un_cid;
    }

    public void setUn_cid(int un_cid) {
        this.un_cid = un_cid;
    }

    /**
     * nickname and pic come back as an empty string when null; the int fields are returned as
     * stored and default to 0.
     */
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

    public int getIs_star_friend() {
        return is_star_friend;
    }

    public void setIs_star_friend(int is_star_friend) {
        this.is_star_friend = is_star_friend;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getLook_time() {
        return look_time;
    }

    public void setLook_time(int look_time) {
        this.look_time = look_time;
    }
}
