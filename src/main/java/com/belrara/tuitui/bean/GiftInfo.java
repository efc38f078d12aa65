/*
 * Describes one gift that can be sent, with its name, two images, coin price, status and type,
 * plus is_checked marking the gift chosen on screen. Name and image getters return empty strings
 * for missing values, while toString prints the raw fields including nulls.
 */
package com.belrara.tuitui.bean;

/**
 * A gift that can be sent; type 1 is the custom-gift entry.
 */
public class GiftInfo {

    private int id;
    private String name;
    private String img;
    /**
     * A second image, read separately from img; which one is shown is up to the caller.
     */
    private String img2;
    private int coin;
    private int status;
    private int type;
    private boolean is_checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2 == null ? "" : img2;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The getter is named after the field, is_checked(), rather than the usual isChecked form; the
     * flag defaults to false.
     */
    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    @Override
    public String toString() {
        return "GiftInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", img2='" + img2 + '\'' +
                ", coin=" + coin +
                ", status=" + status +
                ", type=" + type +
                ", is_checked=" + is_checked +
                '}';
    }
}
