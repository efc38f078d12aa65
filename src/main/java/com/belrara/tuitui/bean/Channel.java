/*
 * Describes one entry of the channel editor, either a channel row or a title row as itemType
 * marks; the string getters give an empty string for any missing id, name, flag or link, so the
 * editor can bind them without null checks.
 */
package com.belrara.tuitui.bean;

/**
 * A channel in the channel editor; itemType tells title rows from channel rows.
 */
public class Channel {

    private String channelId;
    private String channelName;
    private int channelType;//1:固定栏目
    private String channel_flag;
    private String to_url;
    private int itemType;

    /**
     * Channel ids are strings here, while CateArticleInfo keys channels by an int cate_id.
     */
    public String getChannelId() {
        return channelId == null ? "" : channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName == null ? "" : channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getChannel_flag() {
        return channel_flag == null ? "" : channel_flag;
    }

    public void setChannel_flag(String channel_flag) {
        this.channel_flag = channel_flag;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Spelled setItemtype, unlike the getter getItemType; callers must use this exact name.
     */
    public void setItemtype(int itemType) {
        this.itemType = itemType;
    }
}
