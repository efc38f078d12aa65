package com.belrara.tuitui.bean;

/**
 * A group invitation: group gid from user pid (pname); is_accept 1 accepted, 3 refused.
 */
public class FriendMsgInfo {

    private int gid;
    private int pid;
    private String pname;
    private int is_accept;

    public int getGid() {
        return gid;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname == null ? "" : pname;
    }

    public int getIs_accept() {
        return is_accept;
    }

    public void setIs_accept(int is_accept) {
        this.is_accept = is_accept;
    }
}
