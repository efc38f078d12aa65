package com.belrara.tuitui.util;

/**
 * 频道移动监听
 *
 */
public interface OnChannelListener {

    /**
     * 移动
     * @param starPos
     * @param endPos
     */
    void onItemMove(int starPos, int endPos);

    /**
     * 移动到我的频道
     * @param starPos
     * @param endPos
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 移动到其他频道
     *
     * @param starPos
     * @param endPos
     */
    void onMoveToOtherChannel(int starPos, int endPos);

    /**
     * 编辑操作
     * @param isEdit
     */
    void onEditing(boolean isEdit);

    /**
     * 编辑完成
     *
     * @param mychannelString 我的频道
     * @param otherChannel 其他频道
     */
    void onFinish(String mychannelString, String otherChannel);


}
