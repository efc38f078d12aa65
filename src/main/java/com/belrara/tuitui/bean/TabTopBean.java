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

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
