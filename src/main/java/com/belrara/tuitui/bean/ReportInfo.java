/*
 * Report reason with a numeric id and a content text. getContent returns "" for null, while
 * toString prints the raw content, with a null shown as "null".
 */
package com.belrara.tuitui.bean;

/**
 * A report reason.
 */
public class ReportInfo {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    @Override
    public String toString() {
        return "ReportInfo{" +
                "id=" + id +
                ", content='" + content + '\'' +
                '}';
    }
}
