/*
 * Read-only row of the mine-page menu as the server delivers it; the text fields return empty
 * strings when absent, and the int flags stay 0 when the server omits them.
 */
package com.belrara.tuitui.bean;

/**
 * A row of the "mine" page menu; is_blank 1 is a spacer row.
 */
public class ConfigureInfo {

    private int id;
    private String name;
    private String img;
    private int type;//2:链接
    private String to_url;
    private int is_new;
    private int is_blank;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public int getType() {
        return type;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_blank() {
        return is_blank;
    }
}
