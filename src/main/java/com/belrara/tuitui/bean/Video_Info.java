package com.belrara.tuitui.bean;

import java.io.Serializable;

/**
 * A feed video: width, height and length text.
 */
public class Video_Info implements Serializable {

    private int w;
    private int h;
    private String t;

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getT() {
        return t == null ? "" : t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
