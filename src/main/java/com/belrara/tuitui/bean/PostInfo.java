/*
 * Stores one paragraph of a post draft: its text, picture paths, a base64 copy, video path and
 * frame, link title and url, a SizeInfo, a qiniuInfo string, and the flags needupload and
 * need_delete. The class is Serializable, so every field must stay serializable for a PostInfo to
 * be written out; the SizeInfo field qualifies because SizeInfo implements Serializable. String
 * getters return "" in place of null, while getInfo returns the field as is. toString prints the
 * raw fields, so nulls appear as "null".
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

/**
 * A paragraph of a post being edited: text, picture, video or link, and its upload state.
 */
public class PostInfo implements Serializable {

    private String content;
    private String img;
    private String img_show;
    /**
     * base64 can hold a whole encoded picture, so the toString output of a PostInfo with this set
     * can be very long.
     */
    private String base64;
    private String video_path;
    private String video_framepath;
    /**
     * is_shot is an int rather than a boolean, with a default of 0; its meaning rests with the
     * callers that set and read it.
     */
    private int is_shot;
    /**
     * info has no setter, and getInfo does not replace null, so callers must handle a missing
     * size.
     */
    private SizeInfo info;
    private String qiniuInfo;
    private String link_title;
    private String link_url;
    /**
     * needupload and need_delete both start as false on a new PostInfo and change only through
     * their setters.
     */
    private boolean needupload;
    private boolean need_delete;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_show() {
        return img_show == null ? "" : img_show;
    }

    public void setImg_show(String img_show) {
        this.img_show = img_show;
    }

    public String getBase64() {
        return base64 == null ? "" : base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getVideo_path() {
        return video_path == null ? "" : video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_framepath() {
        return video_framepath == null ? "" : video_framepath;
    }

    public void setVideo_framepath(String video_framepath) {
        this.video_framepath = video_framepath;
    }

    public int getIs_shot() {
        return is_shot;
    }

    public void setIs_shot(int is_shot) {
        this.is_shot = is_shot;
    }

    public SizeInfo getInfo() {
        return info;
    }

    public String getQiniuInfo() {
        return qiniuInfo == null ? "" : qiniuInfo;
    }

    public void setQiniuInfo(String qiniuInfo) {
        this.qiniuInfo = qiniuInfo;
    }

    public String getLink_title() {
        return link_title == null ? "" : link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getLink_url() {
        return link_url == null ? "" : link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public boolean isNeedupload() {
        return needupload;
    }

    public void setNeedupload(boolean needupload) {
        this.needupload = needupload;
    }

    public boolean isNeed_delete() {
        return need_delete;
    }

    public void setNeed_delete(boolean need_delete) {
        this.need_delete = need_delete;
    }

    @Override
    public String toString() {
        return "PostInfo{" +
                "content='" + content + '\'' +
                ", img='" + img + '\'' +
                ", img_show='" + img_show + '\'' +
                ", base64='" + base64 + '\'' +
                ", video_path='" + video_path + '\'' +
                ", video_framepath='" + video_framepath + '\'' +
                ", is_shot=" + is_shot +
                ", info=" + info +
                ", qiniuInfo='" + qiniuInfo + '\'' +
                ", link_title='" + link_title + '\'' +
                ", link_url='" + link_url + '\'' +
                ", needupload=" + needupload +
                ", need_delete=" + need_delete +
                '}';
    }
}
