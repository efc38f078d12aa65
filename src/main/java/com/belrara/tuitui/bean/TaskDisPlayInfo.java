/*
 * Holds a description, a to_url link and a pic_id, all set together by the constructor. Each
 * getter returns an empty string instead of null.
 */
package com.belrara.tuitui.bean;

public class TaskDisPlayInfo {
    private String desc;
    private String to_url;
    private String pic_id;

    public TaskDisPlayInfo(String desc, String to_url, String pic_id) {
        this.desc = desc;
        this.to_url = to_url;
        this.pic_id = pic_id;
    }

    public String getDesc() {
        return desc==null?"":desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTo_url() {
        return to_url==null?"":to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    /**
     * pic_id is a String here, so an absent id reads as an empty string rather than zero.
     */
    public String getPic_id() {
        return pic_id==null?"":pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }
}
