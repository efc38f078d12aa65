/*
 * Holds one sign-in reward entry: an id, a name, two reward amounts as text and a status int. It
 * is built only through its five-argument constructor, since no no-argument constructor is
 * declared, and then read or updated through getters and setters.
 */
package com.belrara.tuitui.bean;

/**
 * 每日签到信息bean类
 */

public class SignInfo {
    private int id;/*每日签到奖励的id*/
    private String name;/*签到名称*/
    /**
     * The amounts are Strings, so any arithmetic needs parsing by the caller. The getters return
     * an empty string for null, and Integer.parseInt on that throws NumberFormatException.
     */
    private String coin_num;/*奖励属性的数量*/
    private String extra_coin_num;/*活动额外奖励属性的数量*/
    private int sign_status;/*签到是否获取当天奖励的状态*/

    public SignInfo(int id, String name, String coin_num, String extra_coin_num, int sign_status) {
        this.id = id;
        this.name = name;
        this.coin_num = coin_num;
        this.extra_coin_num = extra_coin_num;
        this.sign_status = sign_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoin_num() {
        return coin_num == null ? "" : coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getExtra_coin_num() {
        return extra_coin_num == null ? "" : extra_coin_num;
    }

    public void setExtra_coin_num(String extra_coin_num) {
        this.extra_coin_num = extra_coin_num;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }
}
