/*
 * Holds one user in a group member list or friend picker: id and code, nickname, avatar and detail
 * text, a type and an invitation flag, and a checked state for selection. Missing strings read
 * back as empty.
 */
package com.belrara.tuitui.bean;

/**
 * A member of a chat group, or a friend to choose for one.
 */
public class GroupUserInfo {

    private int uid;
    private String uid_code;
    private String nickname;
    private String pic;
    private String detail;
    private int type;
    private int is_invite;
    /**
     * Defaults to false until setChecked runs or the JSON supplies it.
     */
    private boolean checked;

    public int getUid() {
        return uid;
    }

    public String getUid_code() {
        return uid_code == null ? "" : uid_code;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
