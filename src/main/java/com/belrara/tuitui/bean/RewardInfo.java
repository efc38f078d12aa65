/*
 * Reward with an id, name, description and coin amount, and no setters. String getters return ""
 * for null, the int fields read 0 when never set, and toString prints all four raw fields.
 */
package com.belrara.tuitui.bean;

/**
 * A reward shown on a user page.
 */
public class RewardInfo {

    private int id;
    private String name;
    private String desc;
    private int coin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public int getCoin() {
        return coin;
    }

    @Override
    public String toString() {
        return "RewardInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", coin=" + coin +
                '}';
    }
}
