/*
 * Holds one withdrawal amount from the server, with money and desc read back as empty strings when
 * absent, plus a selected flag the screen toggles; toString prints the raw fields, so nulls show
 * there as null.
 */
package com.belrara.tuitui.bean;

/**
 * A withdrawal amount the user may choose; selected is the choice on screen.
 */
public class AllowWithDrawInfo {

    private int id;
    private String money;
    private String desc;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "AllowWithDrawInfo{" +
                "id=" + id +
                ", money='" + money + '\'' +
                ", desc='" + desc + '\'' +
                ", selected=" + selected +
                '}';
    }
}
