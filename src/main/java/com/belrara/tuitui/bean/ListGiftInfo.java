/*
 * Records one gift given to a feed item together with the giver's nickname and avatar. Every field
 * but is_add can be both read and set, so a gift can be built locally as well as parsed; image,
 * nickname and avatar read as empty strings when missing.
 */
package com.belrara.tuitui.bean;

/**
 * A gift given to a feed item, with the giver.
 */
public class ListGiftInfo {

    private int gift_id;
    private String img;
    private int coin;
    private int is_sys_gift;
    /**
     * Write-only here: setIs_add exists, but no getter reads it.
     */
    private int is_add;
    private String nickname;
    private String pic;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIs_sys_gift() {
        return is_sys_gift;
    }

    public void setIs_sys_gift(int is_sys_gift) {
        this.is_sys_gift = is_sys_gift;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
