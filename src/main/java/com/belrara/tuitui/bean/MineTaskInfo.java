/*
 * Models one task of the task list with its description, coin reward text, status and link. status
 * and status_info both have setters, so a screen can move a task between states 1, 2 and 3 and
 * change its label locally; toString shows the raw fields with nulls.
 */
package com.belrara.tuitui.bean;

/**
 * A task of the task list; status 1 to do, 2 done, 3 reward taken.
 */
public class MineTaskInfo {

    private int id;
    private String name;
    private String desc;
    /**
     * The reward is kept as text, not a number, so it is shown as sent and any arithmetic needs
     * parsing first.
     */
    private String coin_num;
    private int status;
    private String status_info;
    private String to_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getCoin_num() {
        return coin_num == null ? "" : coin_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_info() {
        return status_info == null ? "" : status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public String getTo_url() {
        return to_url == null ? "" : to_url;
    }

    @Override
    public String toString() {
        return "MineTaskInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", coin_num='" + coin_num + '\'' +
                ", status=" + status +
                ", status_info='" + status_info + '\'' +
                ", to_url='" + to_url + '\'' +
                '}';
    }
}
