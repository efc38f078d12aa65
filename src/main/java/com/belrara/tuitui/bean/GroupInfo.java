package com.belrara.tuitui.bean;

import java.util.List;

/**
 * A chat group of the user.
 */
public class GroupInfo {

    private int group_id;
    private String name;
    private List<String> pic;//成员头像, merged into the group picture
    private int user_num;

    public int getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public List<String> getPic() {
        return pic;
    }

    public int getUser_num() {
        return user_num;
    }
}
