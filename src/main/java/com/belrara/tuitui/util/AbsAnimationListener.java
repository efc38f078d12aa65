package com.belrara.tuitui.util;

/**
 * Empty defaults, so subclasses override only the callbacks they need.
 */
public abstract class AbsAnimationListener implements OnAnimationListener {
    @Override
    public void onAnimationPrepare() {
        // Nothing to do
    }

    @Override
    public void onAnimationStart() {
        // Nothing to do
    }

    @Override
    public void onAnimationEnd() {
        // Nothing to do
    }
}
