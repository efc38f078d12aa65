package com.belrara.tuitui.bean;

/**
 * A price choice for an egg gift (0 is custom).
 */
public class EggPricesInfo {

    private int price;

    public EggPricesInfo(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
