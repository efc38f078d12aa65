/*
 * Stores one user activity record tied to an article: the user, the kind of action, the article id
 * and title, raw JSON content, a URL and a time. It is a plain bean with a full constructor, an
 * empty one and getters and setters, and nothing converts or checks the values.
 */
package com.belrara.tuitui.db;

public class Articles
{

    /**
     * Boxed Long, so unlike the primitive fields it can be null, and the full constructor accepts
     * null here.
     */
    private Long id;
    private String userId;
    private int type; //评论0   赞1  关注2
    private int articlesId;
    private String articlesTitleName;
    /**
     * Raw JSON text, stored and returned unchanged; parsing is left to callers.
     */
    private String jsoncontent;
    private String url;
    private long rec_time ;//动态详情年月日

    public Articles(Long id, String userId, int type, int articlesId, String articlesTitleName, String jsoncontent, String url, long rec_time) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.articlesId = articlesId;
        this.articlesTitleName = articlesTitleName;
        this.jsoncontent = jsoncontent;
        this.url = url;
        this.rec_time = rec_time;
    }

    public Articles() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArticlesId() {
        return articlesId;
    }

    public void setArticlesId(int articlesId) {
        this.articlesId = articlesId;
    }

    public String getArticlesTitleName() {
        return articlesTitleName;
    }

    public void setArticlesTitleName(String articlesTitleName) {
        this.articlesTitleName = articlesTitleName;
    }

    public String getJsoncontent() {
        return jsoncontent;
    }

    public void setJsoncontent(String jsoncontent) {
        this.jsoncontent = jsoncontent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRec_time() {
        return rec_time;
    }

    public void setRec_time(long rec_time) {
        this.rec_time = rec_time;
    }
}
