/*
 * One taken red packet, with nickname, picture, coin and show_time all held as strings. It has no
 * setters, and each getter returns "" instead of null.
 */
package com.belrara.tuitui.bean;

/**
 * A red packet taken by a user.
 */
public class RedPacketRecordInfo {

    private String nickname;
    private String pic;
    private String coin;
    private String show_time;

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }
}
