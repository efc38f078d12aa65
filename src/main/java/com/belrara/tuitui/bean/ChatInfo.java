/*
 * Holds a chat room's id, fullness flag, total, name, count and member list, and is Serializable;
 * the name getter returns an empty string for null.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatInfo implements Serializable {

    private  int crid;
    private int is_full;
    private int total;
    private String name;
    private  int count;
    private List<ChatUserInfo> user_list;

    public int getIs_full() {
        return is_full;
    }

    public void setIs_full(int is_full) {
        this.is_full = is_full;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCrid() {
        return crid;
    }

    public void setCrid(int crid) {
        this.crid = crid;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Exposes user_list under the name ChatUserInfos; when the field is null, each call returns a
     * new empty list that is not stored, so additions need setChatUserInfos.
     */
    public List<ChatUserInfo> getChatUserInfos() {
        return user_list==null?new ArrayList<>():user_list;
    }

    public void setChatUserInfos(List<ChatUserInfo> user_list) {
        this.user_list = user_list;
    }
}
