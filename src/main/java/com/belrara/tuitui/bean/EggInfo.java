/*
 * Holds an egg record's text, coin count, video data, link data and image lists, with getters that
 * turn null strings into "" and null lists into new empty lists. The link accessors use the names
 * egg_link_url, egg_link_title and egg_link_cover_img but read and write the fields egg_tui_url,
 * egg_tui_url_title and egg_tui_url_cover_img. The two video info objects are returned as stored
 * and may be null.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;
import java.util.List;

public class EggInfo {
    private String out_url;
    private String out_url_content;
    private int egg_id;
    private String egg_theme;
    private String egg_content;
    private int egg_coin;
    private String egg_video_img_show_url;
    private Video_img_info egg_video_img_info;
    private String egg_video_m3u8_url;
    private Video_Info egg_video_info;
    /**
     * Reached only through getEgg_link_url and setEgg_link_url; no accessor carries this field's
     * own name.
     */
    private String egg_tui_url;//链接地址
    /**
     * Reached through getEgg_link_cover_img and setEgg_link_cover_img, not through accessors named
     * after the field.
     */
    private List<CommentPicInfo> egg_tui_url_cover_img;
    private String egg_tui_url_title;//链接标题
    private List<CommentPicInfo> egg_article_imgs;

    public String getOut_url() {
        return out_url == null ? "" : out_url;
    }

    public void setOut_url(String out_url) {
        this.out_url = out_url;
    }

    public String getOut_url_content() {
        return out_url_content == null ? "" : out_url_content;
    }

    public void setOut_url_content(String out_url_content) {
        this.out_url_content = out_url_content;
    }

    public String getEgg_link_url() {
        return egg_tui_url == null ? "" : egg_tui_url;
    }

    public void setEgg_link_url(String egg_tui_url) {
        this.egg_tui_url = egg_tui_url;
    }

    public String getEgg_link_title() {
        return egg_tui_url_title == null ? "" : egg_tui_url_title;
    }

    public void setEgg_link_title(String egg_tui_url_title) {
        this.egg_tui_url_title = egg_tui_url_title;
    }

    /**
     * A null field yields a new ArrayList that is not stored, so adding to the returned list does
     * not change this object.
     */
    public List<CommentPicInfo> getEgg_link_cover_img() {
        if (egg_tui_url_cover_img == null)
            return new ArrayList<>();
        return egg_tui_url_cover_img;
    }

    public void setEgg_link_cover_img(List<CommentPicInfo> egg_tui_url_cover_img) {
        this.egg_tui_url_cover_img = egg_tui_url_cover_img;
    }

    public int getEgg_id() {
        return egg_id;
    }

    public void setEgg_id(int egg_id) {
        this.egg_id = egg_id;
    }

    public int getEgg_coin() {
        return egg_coin;
    }

    public void setEgg_coin(int egg_coin) {
        this.egg_coin = egg_coin;
    }

    public String getEgg_content() {
        return egg_content == null ? "" : egg_content;
    }

    public void setEgg_content(String egg_content) {
        this.egg_content = egg_content;
    }

    public String getEgg_theme() {
        return egg_theme == null ? "" : egg_theme;
    }

    public void setEgg_theme(String egg_theme) {
        this.egg_theme = egg_theme;
    }

    public String getEgg_video_img_show_url() {
        return egg_video_img_show_url == null ? "" : egg_video_img_show_url;
    }

    public void setEgg_video_img_show_url(String egg_video_img_show_url) {
        this.egg_video_img_show_url = egg_video_img_show_url;
    }

    /**
     * Unlike the string and list getters, this has no fallback and returns null when nothing was
     * set, so callers reading its members must check first; getEgg_video_info behaves the same
     * way.
     */
    public Video_img_info getEgg_video_img_info() {
        return egg_video_img_info;
    }

    public void setEgg_video_img_info(Video_img_info egg_video_img_info) {
        this.egg_video_img_info = egg_video_img_info;
    }

    public String getEgg_video_m3u8_url() {
        return egg_video_m3u8_url == null ? "" : egg_video_m3u8_url;
    }

    public void setEgg_video_m3u8_url(String egg_video_m3u8_url) {
        this.egg_video_m3u8_url = egg_video_m3u8_url;
    }

    public Video_Info getEgg_video_info() {
        return egg_video_info;
    }

    public void setEgg_video_info(Video_Info egg_video_info) {
        this.egg_video_info = egg_video_info;
    }

    /**
     * Same empty-list fallback as getEgg_link_cover_img; use the setter to attach images.
     */
    public List<CommentPicInfo> getEgg_article_imgs() {
        if (egg_article_imgs == null)
            return new ArrayList<>();
        return egg_article_imgs;
    }

    public void setEgg_article_imgs(List<CommentPicInfo> egg_article_imgs) {
        this.egg_article_imgs = egg_article_imgs;
    }
}
