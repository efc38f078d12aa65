/*
 * Serializable holder for an image's three URL strings and a SizeInfo; its getters replace null
 * strings with "" and a null size with a new SizeInfo(0, 0, "").
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

public class CommentPicInfo implements Serializable {
    private String url;
    private String thumb_url;
    private String show_url;
    private SizeInfo size;

    public CommentPicInfo() {
    }

    public CommentPicInfo(String url, String thumb_url, String show_url, SizeInfo size) {
        this.url = url;
        this.thumb_url = thumb_url;
        this.show_url = show_url;
        this.size = size;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url == null ? "" : thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getShow_url() {
        return show_url == null ? "" : show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    /**
     * The fallback object is created on each call and not stored, so changes made to it do not
     * reach this instance; use setSize to keep one.
     */
    public SizeInfo getSize() {
        if (size == null)
            return new SizeInfo(0, 0, "");
        return size;
    }

    public void setSize(SizeInfo size) {
        this.size = size;
    }
}
