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

    public int getH() {
        return h;
    }

    public String getT() {
        return t == null ? "" : t;
    }
}
