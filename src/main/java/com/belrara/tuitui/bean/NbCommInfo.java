/*
 * Holds one ranked comment entry: the comment's rank and counters, the user who wrote it, and the
 * article it belongs to. All eleven values are set at once through the constructor and read or
 * changed through getters and setters. The text getters, except getMoney, turn a null field into
 * an empty string, so display code can use them without null checks. toString reads the fields
 * directly and so still prints null.
 */
package com.belrara.tuitui.bean;

public class NbCommInfo {
    private int rank;
    private int zan_times;
    /**
     * Kept as a String, and getMoney returns it unchanged, including null, unlike the other text
     * getters in this class.
     */
    private String money;
    private int user_id;
    private String user_nickname;
    private String user_pic;
    private int article_id;
    private String article_title;
    private String article_to_url;
    private int comment_id;
    private String comment_contents;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getZan_times() {
        return zan_times;
    }

    public void setZan_times(int zan_times) {
        this.zan_times = zan_times;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        // Here and in the other guarded getters an empty string takes the place of null, so a
        // caller cannot tell an unset nickname from an empty one.
        return user_nickname==null?"":user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_pic() {
        return user_pic==null?"":user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title==null?"":article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_to_url() {
        return article_to_url==null?"":article_to_url;
    }

    public void setArticle_to_url(String article_to_url) {
        this.article_to_url = article_to_url;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_contents() {
        return comment_contents==null?"":comment_contents;
    }

    public void setComment_contents(String comment_contents) {
        this.comment_contents = comment_contents;
    }

    /**
     * Because this constructor is declared, Java generates no no-argument constructor for the
     * class. Every argument is stored as given, and nulls stay in place until a getter masks them.
     */
    public NbCommInfo(int rank, int zan_times, String money, int user_id, String user_nickname, String user_pic, int article_id, String article_title, String article_to_url, int comment_id, String comment_contents) {
        this.rank = rank;
        this.zan_times = zan_times;
        this.money = money;
        this.user_id = user_id;
        this.user_nickname = user_nickname;
        this.user_pic = user_pic;
        this.article_id = article_id;
        this.article_title = article_title;
        this.article_to_url = article_to_url;
        this.comment_id = comment_id;
        this.comment_contents = comment_contents;
    }

    @Override
    public String toString() {
        // Uses the fields rather than the getters, so unset text shows as null here where a getter
        // would return an empty string. money is printed without quotes, like the numeric fields.
        return "NbCommInfo{" +
                "rank=" + rank +
                ", zan_times=" + zan_times +
                ", money=" + money +
                ", user_id=" + user_id +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_pic='" + user_pic + '\'' +
                ", article_id=" + article_id +
                ", article_title='" + article_title + '\'' +
                ", article_to_url='" + article_to_url + '\'' +
                ", comment_id=" + comment_id +
                ", comment_contents='" + comment_contents + '\'' +
                '}';
    }
}
