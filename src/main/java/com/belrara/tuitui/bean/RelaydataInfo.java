/*
 * Carries a nickname and uid together with a circle title, circle id and en_code value. It has
 * only the implicit no-argument constructor and is filled through setters.
 */
package com.belrara.tuitui.bean;

public class RelaydataInfo {
    private String nickname;
    private int uid;
    private String circle_title;
    private String circle_id;
    private String en_code;

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCircle_title() {
        return circle_title==null?"":circle_title;
    }

    public void setCircle_title(String circle_title) {
        this.circle_title = circle_title;
    }

    public String getCircle_id() {
        // circle_id is kept as a String, unlike the int uid, and like every text getter here it
        // reads null back as an empty string.
        return circle_id==null?"":circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getEn_code() {
        return en_code==null?"":en_code;
    }

    public void setEn_code(String en_code) {
        this.en_code = en_code;
    }
}
