package com.belrara.tuitui.view.banner.holder;

/**
 * Makes one MZViewHolder per banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
