/*
 * One tile of the income page: name, image, coin text and link, with is_new the only flag that can
 * be changed after parsing; missing strings read back as empty strings.
 */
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
    /**
     * Spelled is_black here, not is_blank as in ConfigureInfo.
     */
    private int is_black;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public String getUrl() {
        return url == null ? "" : url;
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
}
