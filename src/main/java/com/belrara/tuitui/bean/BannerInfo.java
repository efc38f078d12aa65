/*
 * Holds the income-page banner's image and link, each read back as an empty string when the server
 * left it out; toString shows the raw values.
 */
package com.belrara.tuitui.bean;

/**
 * The banner of the income page.
 */
public class BannerInfo {

    private String banner_imgs;
    private String url;

    public String getBanner_imgs() {
        return banner_imgs == null ? "" : banner_imgs;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        return "BannerInfo{" +
                "banner_imgs='" + banner_imgs + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
