package com.belrara.tuitui.bean;

/**
 * A tile of the income page.
 */
public class InComeInfo {

    private int id;
    private String name;
    private String img;
    private String coin;
    private String url;
    private int is_new;
    private int is_black;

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

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }
}
