/*
 * Groups a category id and name with a list of RedUserList entries. Neither the name getter nor
 * the list getter ever returns null.
 */
package com.belrara.tuitui.bean;

import java.util.ArrayList;

public class RecommendBean {
    private int cate_id;
    private String cate_name;
    private ArrayList<RedUserList> red_user_list;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name==null?"":cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public ArrayList<RedUserList> getRed_user_list() {
        // When the list is unset, each call returns a new empty list that is not stored, so items
        // added to it are lost. Call setRed_user_list first to build the list up.
        if (red_user_list==null){
            return  new ArrayList<>();
        }
        return red_user_list;
    }

    public void setRed_user_list(ArrayList<RedUserList> red_user_list) {
        this.red_user_list = red_user_list;
    }
}
