/*
 * Describes a video cover's height, width and format; the empty constructor leaves them 0, 0 and
 * null, so getF then gives an empty string, while the other sets all three.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

/**
 * A feed video cover: height, width and format.
 */
public class Video_img_info implements Serializable {

    private int h;
    private int w;
    private String f;

    public Video_img_info() {
    }

    public Video_img_info(int h, int w, String f) {
        this.h = h;
        this.w = w;
        this.f = f;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public String getF() {
        return f == null ? "" : f;
    }
}
