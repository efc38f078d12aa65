package com.belrara.tuitui.bean;

/**
 * The task card of a feed; passed on whole.
 */
public class TaskCard {
}
