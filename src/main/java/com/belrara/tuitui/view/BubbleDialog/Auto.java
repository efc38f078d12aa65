package com.belrara.tuitui.view.BubbleDialog;

/**
 * Where BubbleDialog may place itself around the clicked view.
 */
public enum Auto {
    /**
     * Below the view when there is room, otherwise above it.
     */
    AROUND
}
