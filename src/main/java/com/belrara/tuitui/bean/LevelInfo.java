/*
 * Holds one level row: an int gear, coin and money kept as strings, a tip text and a fan-count
 * range. Its string getters return "" for null.
 */
package com.belrara.tuitui.bean;

/**
 * 用户等级
 */
public class LevelInfo {
    private int gear;
    /**
     * Kept as a String, not a number, so arithmetic needs parsing first, and an unset value reads
     * back as "".
     */
    private String coin;
    private String money;
    private String money_tips;
    private int min_fans;
    private int max_fans;

    public String getMoney_tips() {
        return money_tips == null ? "" : money_tips;
    }

    public void setMoney_tips(String money_tips) {
        this.money_tips = money_tips;
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMin_fans() {
        return min_fans;
    }

    public void setMin_fans(int min_fans) {
        this.min_fans = min_fans;
    }

    public int getMax_fans() {
        return max_fans;
    }

    public void setMax_fans(int max_fans) {
        this.max_fans = max_fans;
    }
}
