/*
 * Carries one count tile's type, number and description; getDesc maps null to an empty string,
 * while toString prints the raw field, so a missing desc shows there as null.
 */
package com.belrara.tuitui.bean;

/**
 * A count tile at the top of the friends page.
 */
public class TabTopBean {

    private int type;
    private int num;
    private String desc;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    @Override
    public String toString() {
        return "TabTopBean{" +
                "type=" + type +
                ", num=" + num +
                ", desc='" + desc + '\'' +
                '}';
    }
}
