/*
 * User who rewarded a feed item, holding uid, nickname and picture. The no-argument constructor
 * leaves all three unset, so the getters return 0 and "" until the setters run. The three-argument
 * constructor fills them at once.
 */
package com.belrara.tuitui.bean;

/**
 * A user who rewarded a feed item.
 */
public class RewardUserInfo {

    private int uid;
    private String nickname;
    private String pic;

    public RewardUserInfo() {
    }

    public RewardUserInfo(int uid, String nickname, String pic) {
        this.uid = uid;
        this.nickname = nickname;
        this.pic = pic;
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
}
