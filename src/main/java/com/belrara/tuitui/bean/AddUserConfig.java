package com.belrara.tuitui.bean;

/**
 * An entry of the add-friends menu (id picks the action, to_url the page).
 */
public class AddUserConfig {

    private int id;
    private String title;
    private String contents;
    private String to_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents == null ? "" : contents;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }
}
