package com.belrara.tuitui.bean;

/**
 * An interest category with its article count; status 1 is selected.
 */
public class CateInfo {

    private String name;
    private int count;
    private int status;

    public String getName() {
        return name == null ? "" : name;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
