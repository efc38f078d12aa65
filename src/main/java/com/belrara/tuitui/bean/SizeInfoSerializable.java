package com.belrara.tuitui.bean;

import java.io.Serializable;

/**
 * Size of a picture (height, width, format), for SerializableCommentPicInfo.
 */
public class SizeInfoSerializable implements Serializable {

    private int h;
    private int w;
    private String f;

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public String getF() {
        return f == null ? "" : f;
    }

    public void setF(String f) {
        this.f = f;
    }
}
