/*
 * Carries one article channel: id, name, selection status, type and an optional link. It is
 * Serializable so instances can be written into the stored recent-channels map, and the string
 * getters turn a missing name or link into an empty string.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

/**
 * An article channel (category). Serializable: recent channels are kept in a stored
 * FixedSizeLinkedHashMap.
 */
public class CateArticleInfo implements Serializable {

    /**
     * There is no explicit serialVersionUID, so adding, removing or retyping fields changes the
     * default one and can make earlier stored channels fail to read back.
     */
    private int cate_id;
    private String cate_name;
    private int cate_status;//1:已选 2:未选
    private int cate_type;
    private String to_url;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name == null ? "" : cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getCate_status() {
        return cate_status;
    }

    public int getCate_type() {
        return cate_type;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    @Override
    public String toString() {
        return "CateArticleInfo{" +
                "cate_id=" + cate_id +
                ", cate_name='" + cate_name + '\'' +
                ", cate_status=" + cate_status +
                ", cate_type=" + cate_type +
                ", to_url='" + to_url + '\'' +
                '}';
    }
}
