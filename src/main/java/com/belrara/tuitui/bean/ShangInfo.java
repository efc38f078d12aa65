package com.belrara.tuitui.bean;

/**
 * A reward amount to choose.
 */
public class ShangInfo {

    private int num;

    public ShangInfo(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
