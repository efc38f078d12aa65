package com.belrara.tuitui.util;

/**
 * ViewHolder拖拽监听
 *
 */
public interface OnDragVHListener {

    /**
     * Item被选中
     */
    void onItemSelected();

    /**
     * Item完成拖拽
     */
    void onItemFinish();

}
