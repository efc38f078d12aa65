/*
 * Read-only view of push notification extras: id, type and url return "" when null, and aid and
 * article_type read 0 when never filled, since the class has no setters.
 */
package com.belrara.tuitui.bean;

/**
 * The extras of a push notification.
 */
public class PushInfo {

    private String id;
    private String type;
    private String url;
    private int aid;
    private int article_type;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public int getAid() {
        return aid;
    }

    public int getArticle_type() {
        return article_type;
    }
}
