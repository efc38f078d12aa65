/*
 * Describes one interest tag by id, name and description, plus a checked flag, the only field with
 * a setter, which setChecked flips as tags are picked.
 */
package com.belrara.tuitui.bean;

/**
 * An interest tag to choose.
 */
public class TasteCateInfo {

    private int cate_id;
    private String cate_name;
    private String cate_desc;
    private boolean checked;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name == null ? "" : cate_name;
    }

    public String getCate_desc() {
        return cate_desc == null ? "" : cate_desc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null name or description appears as null here although the
        // getters return an empty string.
        return "TasteCateInfo{" +
                "cate_id=" + cate_id +
                ", cate_name='" + cate_name + '\'' +
                ", cate_desc='" + cate_desc + '\'' +
                ", checked=" + checked +
                '}';
    }
}
