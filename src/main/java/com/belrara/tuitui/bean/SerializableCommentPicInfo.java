/*
 * Serializable record of a comment picture's three URLs and its size. Its fallbacks of an empty
 * string and a default object mean no getter returns null.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

public class SerializableCommentPicInfo implements Serializable {
    private String url;
    private String thumb_url;
    private String show_url;
    private SizeInfoSerializable size;

    public SerializableCommentPicInfo() {
    }

    public SerializableCommentPicInfo(String url, String thumb_url, String show_url, SizeInfoSerializable size) {

        this.url = url;
        this.thumb_url = thumb_url;
        this.show_url = show_url;
        this.size = size;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url==null?"":thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getShow_url() {
        return show_url==null?"":show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public SizeInfoSerializable getSize() {
        // When size is unset, each call builds a new SizeInfoSerializable that is not kept, so
        // changes made to the returned object do not reach this one.
        if(size == null){
            return new SizeInfoSerializable();
        }
        return size;
    }

    public void setSize(SizeInfoSerializable size) {
        this.size = size;
    }
}
