/*
 * Holds a system notice's title, content and display time text; each getter turns a null value
 * into an empty string.
 */
package com.belrara.tuitui.bean;

/**
 * A system notice.
 */
public class SysMsgInfo {

    private String title;
    private String content;
    private String show_time;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }
}
