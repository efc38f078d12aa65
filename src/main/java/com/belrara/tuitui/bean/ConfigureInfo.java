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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_blank() {
        return is_blank;
    }

    public void setIs_blank(int is_blank) {
        this.is_blank = is_blank;
    }
}
