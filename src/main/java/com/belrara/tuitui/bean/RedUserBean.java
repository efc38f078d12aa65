/*
 * Recommended-user row for a multi-type list adapter: getItemType returns itemType, which the
 * adapter library behind MultiItemEntity uses to pick the row layout. Only checked has a setter,
 * so selection can change in place while the other fields stay as loaded. String getters return ""
 * for null.
 */
package com.belrara.tuitui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A recommended user; the item type is the row layout.
 */
public class RedUserBean implements MultiItemEntity {

    private int uid;
    private String nickname;
    private String pic;
    private String cate_name;
    private int rec_times;
    private int attn_d_times;
    private boolean checked;
    private boolean show_dividerline;
    /**
     * With no setter, itemType stays 0 on a bean built in code, so such rows report item type 0.
     */
    private int itemType;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public String getCate_name() {
        return cate_name == null ? "" : cate_name;
    }

    public int getRec_times() {
        return rec_times;
    }

    public int getAttn_d_times() {
        return attn_d_times;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShow_dividerline() {
        return show_dividerline;
    }

    public int getItemType() {
        return itemType;
    }
}
