package com.belrara.tuitui.util;

/**
 * 布局动画监听
 *
 */
public interface OnAnimationListener {

    /**
     * 动画开始
     */
    void onAnimationStart();

    /**
     * 动画准备ing
     */
    void onAnimationPrepare();

    /**
     * 动画结束
     */
    void onAnimationEnd();


}
