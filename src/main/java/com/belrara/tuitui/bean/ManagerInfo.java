/*
 * Serializable record of a managed article, holding its ids, title, timestamps, status text and
 * color, recommendation data, and content as an image list, text, or a video with a cover image.
 * Getters turn null strings into "" and null lists into new empty lists. getVideo_img_info returns
 * a new Video_img_info(0, 0, "") when unset, while getVideo_info has no fallback. Java
 * serialization of an instance succeeds only if every non-null object in its fields, list elements
 * included, is itself serializable.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理的文章信息
 */
public class ManagerInfo implements Serializable {

    private int id;
    private int source_id;
    private int aid;
    private String title;
    private long t_time;
    private int is_t;
    private String is_t_txt;
    private String is_t_color;
    private String source_name;
    private String to_url;
    private int own_is_rec;
    /**
     * Elements are RecArticle objects; they must be serializable when this object is written
     * through Java serialization.
     */
    private List<RecArticle> rec_list;
    private long rec_time;
    private long rec_d_times;

    private int type;
    /**
     * Uses SerializableCommentPicInfo rather than CommentPicInfo, so a CommentPicInfo list cannot
     * be passed to setArticle_imgs.
     */
    private List<SerializableCommentPicInfo> article_imgs;//图集
    private String t_content;//文章
    private String video_img_show_url;
    private Video_img_info video_img_info;
    private String video_m3u8_url;
    private Video_Info video_info;//视频
    private String show_time;
    private String error_txt;
    /**
     * A long kept apart from the int id, so the two ids can differ and code must pick the right
     * one.
     */
    private long db_id;

    public String getShow_time() {
        return show_time == null ? "" : show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    /**
     * The fallback is built on each call and not stored, so setting values on it does not change
     * this object; call setVideo_img_info to keep one.
     */
    public Video_img_info getVideo_img_info() {
        if (video_img_info == null)
            return new Video_img_info(0, 0, "");
        return video_img_info;
    }

    public void setVideo_img_info(Video_img_info video_img_info) {
        this.video_img_info = video_img_info;
    }

    public String getVideo_img_show_url() {
        return video_img_show_url == null ? "" : video_img_show_url;
    }

    public void setVideo_img_show_url(String video_img_show_url) {
        this.video_img_show_url = video_img_show_url;
    }

    /**
     * Returns the stored value, null when unset, unlike getVideo_img_info above.
     */
    public Video_Info getVideo_info() {
        return video_info;
    }

    public void setVideo_info(Video_Info video_info) {
        this.video_info = video_info;
    }

    public String getVideo_m3u8_url() {
        return video_m3u8_url == null ? "" : video_m3u8_url;
    }

    public void setVideo_m3u8_url(String video_m3u8_url) {
        this.video_m3u8_url = video_m3u8_url;
    }

    public String getT_content() {
        return t_content == null ? "" : t_content;
    }

    public void setT_content(String t_content) {
        this.t_content = t_content;
    }

    /**
     * A null field yields a new empty list that is not stored, so additions to it are lost.
     */
    public List<SerializableCommentPicInfo> getArticle_imgs() {
        if (article_imgs == null)
            return new ArrayList<>();
        return article_imgs;
    }

    public void setArticle_imgs(List<SerializableCommentPicInfo> article_imgs) {
        this.article_imgs = article_imgs;
    }

    public long getDb_id() {
        return db_id;
    }

    public void setDb_id(long db_id) {
        this.db_id = db_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getT_time() {
        return t_time;
    }

    public void setT_time(long t_time) {
        this.t_time = t_time;
    }

    public int getIs_t() {
        return is_t;
    }

    public void setIs_t(int is_t) {
        this.is_t = is_t;
    }

    public String getIs_t_txt() {
        return is_t_txt == null ? "" : is_t_txt;
    }

    public void setIs_t_txt(String is_t_txt) {
        this.is_t_txt = is_t_txt;
    }

    public String getIs_t_color() {
        return is_t_color == null ? "" : is_t_color;
    }

    public void setIs_t_color(String is_t_color) {
        this.is_t_color = is_t_color;
    }

    public String getSource_name() {
        return source_name == null ? "" : source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getOwn_is_rec() {
        return own_is_rec;
    }

    public void setOwn_is_rec(int own_is_rec) {
        this.own_is_rec = own_is_rec;
    }

    /**
     * Same empty-list fallback as getArticle_imgs.
     */
    public List<RecArticle> getRec_list() {
        if (rec_list == null)
            return new ArrayList<>();
        return rec_list;
    }

    public void setRec_list(List<RecArticle> rec_list) {
        this.rec_list = rec_list;
    }

    public long getRec_d_times() {
        return rec_d_times;
    }

    public void setRec_d_times(long rec_d_times) {
        this.rec_d_times = rec_d_times;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRec_time() {
        return rec_time;
    }

    public void setRec_time(long rec_time) {
        this.rec_time = rec_time;
    }

    public String getError_txt() {
        return error_txt == null ? "" : error_txt;
    }

    public void setError_txt(String error_txt) {
        this.error_txt = error_txt;
    }
}
