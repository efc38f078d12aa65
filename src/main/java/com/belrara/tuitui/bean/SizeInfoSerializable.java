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

    public int getW() {
        return w;
    }

    public String getF() {
        return f == null ? "" : f;
    }
}
