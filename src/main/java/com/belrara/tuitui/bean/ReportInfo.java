package com.belrara.tuitui.bean;

/**
 * A report reason.
 */
public class ReportInfo {

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReportInfo{" +
                "content='" + content + '\'' +
                '}';
    }
}
