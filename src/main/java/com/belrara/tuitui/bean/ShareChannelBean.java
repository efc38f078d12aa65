/*
 * Describes one share channel: its id, name, share type, automatic-share flag, ordering value,
 * status and the tip texts shown with it. Every String getter returns an empty string for a null
 * field, so tips can be shown directly.
 */
package com.belrara.tuitui.bean;

public class ShareChannelBean {
    private int id;
    private String channel_name;
    private int share_type;
    private int share_type_auto;/*是否自动分享，1：是，0：否*/
    private int order;/*分享顺序标记位*/
    private int status;/*分享状态*/
    private String title;/*分享标题*/
    private String status_tips;/*不可用分享状态的提示*/
    private String remind;/*分享气泡*/
    private String copy_tips;/*复制口令的提示*/
    private String button_tips;/*需要复制口令的分享端，分享按钮增加提示*/

    /**
     * This getter and setter pair is named share_code_tips but reads and writes the copy_tips
     * field. No accessor is named after copy_tips, so anything that matches accessors by name sees
     * share_code_tips.
     */
    public String getShare_code_tips() {
        return copy_tips==null?"":copy_tips;
    }

    public void setShare_code_tips(String copy_tips) {
        this.copy_tips = copy_tips;
    }

    public String getButton_tips() {
        return button_tips==null?"":button_tips;
    }

    public void setButton_tips(String button_tips) {
        this.button_tips = button_tips;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public int getShare_type_auto() {
        return share_type_auto;
    }

    public void setShare_type_auto(int share_type_auto) {
        this.share_type_auto = share_type_auto;
    }

    public int getStatus() {
        // status is returned exactly as stored. The class does not link it to status_tips, so
        // callers decide when that tip applies.
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_tips() {
        return status_tips==null?"":status_tips;
    }

    public void setStatus_tips(String status_tips) {
        this.status_tips = status_tips;
    }

    public String getRemind() {
        return remind==null?"":remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Nothing in the class sorts by order; the value is only stored and returned.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getChannel_name() {
        return channel_name==null?"":channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
