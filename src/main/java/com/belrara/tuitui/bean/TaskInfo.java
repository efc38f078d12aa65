/*
 * Describes a task entry with a name and to_url, plus its category id, name and description and a
 * task_num count. Only the implicit no-argument constructor exists, so instances are filled
 * through setters. Text getters map null to an empty string, while the two int fields stay zero
 * when unset.
 */
package com.belrara.tuitui.bean;

public class TaskInfo {
    private String name;
    private String to_url;
    private int cate_id;
    private String cate_name;
    private String cate_desc;
    private int task_num;

    public String getTo_url() {
        return to_url==null?"":to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getCate_desc() {
        return cate_desc==null?"":cate_desc;
    }

    public void setCate_desc(String cate_desc) {
        this.cate_desc = cate_desc;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }
}
